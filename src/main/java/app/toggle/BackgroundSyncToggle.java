/*
 * A tile for the system-wide master auto-sync switch, which is always reported available. toggle
 * sets the opposite of the current flag in the ToggleTask prepare step and polls ContentResolver
 * until it reads back. When the task finishes, onToggled sends the sync-state action that
 * ToggleManager.refresh also checks to refresh this tile.
 */
package app.toggle;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;

import net.garvotec.android.apps.reborn.pro.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BackgroundSyncToggle extends ToggleItem
{
    public static final Logger LOG = LoggerFactory.getLogger(BackgroundSyncToggle.class);

    public BackgroundSyncToggle(Context context)
    {
        super(context);
    }

    @Override
    public int getIconRes()
    {
        return R.drawable.ic_appwidget_settings_bkgsync_high_res;
    }

    @Override
    public boolean isAvailable()
    {
        return true;
    }

    @Override
    public boolean isChecked()
    {
        return ContentResolver.getMasterSyncAutomatically();
    }

    @Override
    public void onToggled()
    {
        super.onToggled();
        Intent mInent = new Intent("net.garvotec.android.apps.reborn.pro.action.KBG_SYNC_STATE_CHANGED");
        context.sendBroadcast(mInent);
        LOG.debug("&&& TOGGLE Sending broadcast {}", mInent.getAction());
    }

    @Override
    public void toggle()
    {
        // Read once up front so prepare and the poll agree on the target. For example, if sync is
        // on now, enable is false and the poll ends once sync reads off.
        final boolean enable = !ContentResolver.getMasterSyncAutomatically();
        //starts background task and enqueues checking state until the state is reached
        new ToggleTask(BackgroundSyncToggle.this, button) {
            @Override
            public void prepare()
            {
                ContentResolver.setMasterSyncAutomatically(enable);
            }

            @Override
            public boolean isTargetReached()
            {
                return ContentResolver.getMasterSyncAutomatically() == enable;
            }
        }.execute();
    }
}

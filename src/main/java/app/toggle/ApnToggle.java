/*
 * A power-control tile for the APN setting. Whether it is offered comes from CachedFlag, and its
 * state is read through the SettingsBackend that ToggleBackendFactory returns. toggle flips that
 * state inside a ToggleTask that polls until the backend reports the new value. It then broadcasts
 * the same action string that ToggleManager.refresh matches for this tile.
 */
package app.toggle;

import android.content.Context;
import android.content.Intent;

import app.battery3.CachedFlag;
import net.garvotec.android.apps.reborn.pro.R;

public class ApnToggle extends ToggleItem
{
    public ApnToggle(Context context)
    {
        super(context);
    }

    @Override
    public int getIconRes()
    {
        return R.drawable.ic_appwidget_settings_apn_high_res;
    }

    @Override
    public boolean isAvailable()
    {
        return CachedFlag.isEnabled(context);
    }

    @Override
    public boolean isChecked()
    {
        return ToggleBackendFactory.createBackend()
            .isEnabled(context);
    }

    @Override
    public void onToggled()
    {
        super.onToggled();
        Intent mInent = new Intent("net.garvotec.android.apps.reborn.pro.action.APN_STATUS_CHANGED");
        context.sendBroadcast(mInent);
    }

    @Override
    public void toggle()
    {
        final SettingsBackend backend = ToggleBackendFactory.createBackend();
        // The target is read once before the task starts, so prepare writes it and isTargetReached
        // compares against the same value.
        final boolean enable = !backend.isEnabled(context);
        //starts background task and enqueues checking state until the state is reached
        new ToggleTask(this, button) {
            @Override
            public void prepare()
            {
                backend.setEnabled(context, enable);
            }

            @Override
            public boolean isTargetReached()
            {
                return backend.isEnabled(context) == enable;
            }
        }.execute();
    }
}

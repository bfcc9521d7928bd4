/*
 * Switches night mode through NightModeUtils and reports isNightModeOn as the checked state; the
 * tile is always available.
 */
package app.toggle;

import android.content.Context;

import net.garvotec.android.apps.reborn.pro.R;

import net.garvotec.android.apps.reborn.utils.NightModeUtils;

/**
 * Toggle item for Night Mode
 */

public class NightModeTile extends ToggleItem {

    public NightModeTile(Context context) {
        super(context);
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_appwidget_settings_nighmode_high_res;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isChecked() {
        return NightModeUtils.isNightModeOn(context);
    }

    @Override
    public void toggle() {
        // The target is read once at tap time. Example: night mode is on when tapped, so the
        // target is false, prepare turns it off, and isTargetReached is true once the helper
        // reports off.
        final boolean targetState = !NightModeUtils.isNightModeOn(context);
        new ToggleTask(this, button) {
            @Override
            public void prepare() {
                NightModeUtils.setNightMode(NightModeTile.this.context, targetState);
            }

            @Override
            public boolean isTargetReached() {
                return NightModeUtils.isNightModeOn(NightModeTile.this.context) == targetState;
            }
        }.execute();
    }
}

/*
 * Reads and writes the system auto-rotate setting, ACCELEROMETER_ROTATION. Writing needs
 * write-settings permission; without it the tile refreshes and shows a dialog asking for that
 * permission instead of changing the setting.
 */
package app.toggle;

import android.content.Context;
import android.provider.Settings;

import net.garvotec.android.apps.reborn.pro.R;

import app.brightness.BrightnessPermissionDialogs;

/**
 * Toggle item for Auto-rotation
 */

public class RotationTile extends ToggleItem {


    public RotationTile(Context context) {
        super(context);
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_appwidget_settings_rotation_high_res;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isChecked() {
        // A missing setting defaults to 0 and counts as off; only exactly 1 counts as on.
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION,
                0) == 1;
    }

    @Override
    public void onToggled() {
        super.onToggled();
    }

    @Override
    public void toggle() {
        // The write happens at once, without a ToggleTask. refresh runs in both branches, so the
        // tile redraws even when nothing changed, before the permission dialog opens.
        if (BrightnessPermissionDialogs.hasWriteSettingsPermission(context)) {
            if (isChecked()) {
                Settings.System.putInt(context.getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 0);
            } else {
                Settings.System.putInt(context.getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 1);
            }
            refresh();
        } else {
            refresh();
            BrightnessPermissionDialogs.showWriteSettingsDialog(context, null,
                    R.string.we_need_permissions_title,
                    R.string.we_need_permissions_rationale,
                    R.string.we_need_permissions_activity_not_found);
        }
    }
}

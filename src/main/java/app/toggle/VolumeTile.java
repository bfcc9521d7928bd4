/*
 * Opens a volume dialog from the tile instead of switching any state, so the tile is always
 * available and always reports checked.
 */
package app.toggle;

import android.content.Context;
import android.content.Intent;

import net.garvotec.android.apps.reborn.activities.VolumeSettingsActivity;
import net.garvotec.android.apps.reborn.pro.R;

import app.volume.VolumeControlDialog;

/**
 * Adjust volume toggle item
 */

public class VolumeTile extends ToggleItem {
    public VolumeTile(Context context) {
        super(context);
    }

    @Override
    public void toggle() {
        VolumeControlDialog.showVolumeDialog(context, R.string.dialog_volume_settings_title, null);
    }

    /**
     * Builds an intent for VolumeSettingsActivity, separate from toggle. CLEAR_TOP with SINGLE_TOP
     * reuses an existing instance and closes the activities above it, rather than starting a new
     * one.
     */
    public static Intent createIntent(Context context) {
        final Intent intent = new Intent(context, VolumeSettingsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_volume_up_white;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isChecked() {
        return true;
    }
}

/*
 * Button that opens VolumeSettingsActivity instead of toggling a setting. It always reports
 * enabled and on, and all five image getters return the same volume icon, so its look does not
 * change with state or dark variant.
 */
package net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers;

import android.content.Context;
import android.content.Intent;

import net.garvotec.android.apps.reborn.R;
import net.garvotec.android.apps.reborn.activities.VolumeSettingsActivity;

public class VolumeSettingsHandler extends AbstractButtonHandler {

    public VolumeSettingsHandler(Context context) {
        super(context);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isOn() {
        return true;
    }

    @Override
    public int getImageHighRes() {
        return R.drawable.ic_volume_up_white;
    }

    @Override
    public int getImageOnState() {
        return R.drawable.ic_volume_up_white_36dp;
    }

    @Override
    public int getImageOffState() {
        return R.drawable.ic_volume_up_white_36dp;
    }

    @Override
    public int getImageOnStateDark() {
        return R.drawable.ic_volume_up_white_36dp;
    }

    @Override
    public int getImageOffStateDark() {
        return R.drawable.ic_volume_up_white_36dp;
    }

    @Override
    public void switchState() {

        context.startActivity(createIntent(context));

    }

    public static Intent createIntent(Context context) {
        Intent i = new Intent(context, VolumeSettingsActivity.class);

        // With CLEAR_TOP and SINGLE_TOP together, an existing VolumeSettingsActivity in the task
        // has the activities above it closed and receives this intent instead of being recreated.
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return i;
    }
}

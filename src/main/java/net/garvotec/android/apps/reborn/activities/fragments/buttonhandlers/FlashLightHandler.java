/*
 * Button handler that toggles nothing itself: it always reports enabled and on. A tap starts a
 * torch screen, going first through a camera-permission check screen on newer Android versions.
 */
package net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import net.garvotec.android.apps.reborn.R;
import net.garvotec.android.apps.reborn.activities.CheckCameraPermissionsActivity;
import net.garvotec.android.apps.reborn.activities.TorchActivity;

public class FlashLightHandler extends AbstractButtonHandler {

    public FlashLightHandler(Context context) {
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
    public int getImageOnState() {
        return R.drawable.ic_appwidget_settings_flashlight_on_holo;
    }

    @Override
    public int getImageOffState() {
        return R.drawable.ic_appwidget_settings_flashlight_off_holo;
    }

    @Override
    public int getImageOnStateDark() {
        return R.drawable.ic_appwidget_settings_flashlight_on_holo_dark_on;
    }

    @Override
    public int getImageOffStateDark() {
        return R.drawable.ic_appwidget_settings_flashlight_on_holo_dark_off;
    }

    @Override
    public int getImageHighRes() {
        return R.drawable.ic_appwidget_settings_flashlight_high_res;
    }

    @Override
    public void switchState() {
        context.startActivity(createIntent(context));
    }

    /**
     * Builds the launch intent for the torch. SINGLE_TOP reuses the target activity when it is
     * already on top of its task, instead of stacking a new instance.
     */
    public static Intent createIntent(Context context) {
        if (isMNC()) {
            // Check if you can continue or you should ask for permissions.
            Intent result = new Intent(context, CheckCameraPermissionsActivity.class);
            result.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            return result;
        } else {
            Intent result = new Intent(context, TorchActivity.class);
            result.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            return result;
        }
    }

    /**
     * True for API level 23 and above, because the test is strictly greater than LOLLIPOP_MR1
     * (22). On those versions createIntent routes through CheckCameraPermissionsActivity.
     */
    public static boolean isMNC() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }
}

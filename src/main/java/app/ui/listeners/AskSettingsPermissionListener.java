/*
 * BrightnessCancelCallback that finishes the captured AskForSettingsWritePermissionActivity when
 * onCancel fires, so cancelling closes that activity.
 */
package app.ui.listeners;

import net.garvotec.android.apps.reborn.activities.AskForSettingsWritePermissionActivity;

import app.brightness.BrightnessCancelCallback;

public final class AskSettingsPermissionListener implements BrightnessCancelCallback {
    public final AskForSettingsWritePermissionActivity activity;

    public AskSettingsPermissionListener(AskForSettingsWritePermissionActivity askForSettingsWritePermissionActivity) {
        this.activity = askForSettingsWritePermissionActivity;
    }

    @Override
    public final void onCancel() {
        this.activity.finish();
    }
}

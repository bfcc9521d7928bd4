/*
 * Dialog dismiss callback that hands the dismissed dialog to finishOnDismiss on the captured
 * PopUpSettingsActivity, whatever way the dialog was closed.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import net.garvotec.android.apps.reborn.activities.PopUpSettingsActivity;

public final class PopUpDismissListener implements DialogInterface.OnDismissListener {
    public final PopUpSettingsActivity activity;

    public PopUpDismissListener(PopUpSettingsActivity popUpSettingsActivity) {
        this.activity = popUpSettingsActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.finishOnDismiss(dialogInterface);
    }
}

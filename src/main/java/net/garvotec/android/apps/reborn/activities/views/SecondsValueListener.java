/*
 * Connects an EveryNSecondsView to an alert dialog by passing each seconds change, with the stored
 * dialog view, to AlertDialogView.handleSecondsChanged.
 */
package net.garvotec.android.apps.reborn.activities.views;

import net.garvotec.android.apps.reborn.components.EveryNSecondsView;

public final class SecondsValueListener implements EveryNSecondsView.ValueChangesListener {
    public final AlertEditDialog.AlertDialogView dialogView;

    public SecondsValueListener(AlertEditDialog.AlertDialogView dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    public final void onSecondsChanged(int seconds) {
        // Seconds are forwarded unmodified; this class does no conversion or bounds checking.
        AlertEditDialog.AlertDialogView.handleSecondsChanged(dialogView, seconds);
    }
}

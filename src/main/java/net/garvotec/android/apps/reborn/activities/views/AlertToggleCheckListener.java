/*
 * Relays check-state changes from a compound button to AlertDialogView.handleAlertToggleChanged
 * for one dialog view.
 */
package net.garvotec.android.apps.reborn.activities.views;

import android.widget.CompoundButton;

public final class AlertToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AlertEditDialog.AlertDialogView dialogView;

    public AlertToggleCheckListener(AlertEditDialog.AlertDialogView dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The button is passed along with its new checked state, and every decision is left to the
        // static handler.
        AlertEditDialog.AlertDialogView.handleAlertToggleChanged(dialogView, compoundButton, isChecked);
    }
}

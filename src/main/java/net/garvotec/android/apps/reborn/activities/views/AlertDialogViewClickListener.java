/*
 * Forwards a dialog button click to AlertDialogView.handleColorPickerClick, along with the dialog
 * view and color picker captured when the listener was built.
 */
package net.garvotec.android.apps.reborn.activities.views;

import android.content.DialogInterface;

public final class AlertDialogViewClickListener implements DialogInterface.OnClickListener {
    public final AlertEditDialog.AlertDialogView dialogView;
    public final RgbColorsPicker picker;

    public AlertDialogViewClickListener(AlertEditDialog.AlertDialogView dialogView, RgbColorsPicker picker) {
        this.dialogView = dialogView;
        this.picker = picker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int keyCode) {
        // The dialog and the index of the clicked button or item are passed through unchanged.
        AlertEditDialog.AlertDialogView.handleColorPickerClick(dialogView, picker, dialog, keyCode);
    }
}

/*
 * Turns ValueChangeListener callbacks into calls to AlertDialogView.handleIntValueChanged for one
 * dialog view.
 */
package net.garvotec.android.apps.reborn.activities.views;

public final class IntValueListener implements AlertEditDialog.ValueChangeListener {
    public final AlertEditDialog.AlertDialogView dialogView;

    public IntValueListener(AlertEditDialog.AlertDialogView dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    public final void onValueChanged(int value) {
        // The int is forwarded as is, with no range check here.
        AlertEditDialog.AlertDialogView.handleIntValueChanged(dialogView, value);
    }
}

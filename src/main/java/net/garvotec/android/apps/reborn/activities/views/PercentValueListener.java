/*
 * Connects a PercentEditText to an alert dialog: each percent change is passed to
 * AlertDialogView.handlePercentChanged with the dialog view held here.
 */
package net.garvotec.android.apps.reborn.activities.views;

import net.garvotec.android.apps.reborn.components.PercentEditText;

public final class PercentValueListener implements PercentEditText.OnPercentChangedListener {
    public final AlertEditDialog.AlertDialogView dialogView;

    public PercentValueListener(AlertEditDialog.AlertDialogView dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    public final void onPercentChanged(int percent) {
        // The percent arrives as an int, and no clamping or validation is done before it is handed
        // on.
        AlertEditDialog.AlertDialogView.handlePercentChanged(dialogView, percent);
    }
}

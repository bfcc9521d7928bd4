/*
 * Routes a dialog click to AlertEditDialog.handleSaveClick, together with three objects captured
 * at construction: the edit callback, the dialog view and the alerts fragment listener.
 */
package net.garvotec.android.apps.reborn.activities.views;

import android.content.DialogInterface;

import net.garvotec.android.apps.reborn.activities.fragments.AlertsFragment;

public final class AlertEditSaveClickListener implements DialogInterface.OnClickListener {
    public final AlertEditDialog.EditCallback callback;
    public final AlertEditDialog.AlertDialogView dialogView;
    public final AlertsFragment.AlertsListener fragmentListener;

    public AlertEditSaveClickListener(AlertEditDialog.EditCallback callback, AlertEditDialog.AlertDialogView dialogView, AlertsFragment.AlertsListener fragmentListener) {
        this.callback = callback;
        this.dialogView = dialogView;
        this.fragmentListener = fragmentListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int keyCode) {
        // All three stored references are read only when the click happens. They must stay usable
        // for as long as the dialog can be clicked, and the handler decides what to do with them.
        AlertEditDialog.handleSaveClick(callback, dialogView, fragmentListener, dialog, keyCode);
    }
}

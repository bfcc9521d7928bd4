/*
 * Holds no state and hands every dialog click to AlertDialogView.handleDismissClick.
 */
package net.garvotec.android.apps.reborn.activities.views;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * Because the class has no fields, one shared instance can serve every dialog.
     */
    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int keyCode) {
        AlertEditDialog.AlertDialogView.handleDismissClick(dialog, keyCode);
    }
}

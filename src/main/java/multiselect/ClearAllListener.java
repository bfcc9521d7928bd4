/*
 * Click listener for the dialog's clear button that forwards the click to
 * MultiSelectDialog.onClearClick.
 */
package multiselect;

import android.view.View;

public final class ClearAllListener implements View.OnClickListener {
    public final MultiSelectDialog dialog;

    public ClearAllListener(MultiSelectDialog multiSelectDialog) {
        this.dialog = multiSelectDialog;
    }

    public final void onClick(View view) {
        MultiSelectDialog.onClearClick(this.dialog, view);
    }
}

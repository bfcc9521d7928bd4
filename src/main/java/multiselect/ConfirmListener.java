/*
 * Click listener for the dialog's OK button that forwards the click to
 * MultiSelectDialog.onConfirmClick.
 */
package multiselect;

import android.view.View;

public final class ConfirmListener implements View.OnClickListener {
    public final MultiSelectDialog dialog;

    public ConfirmListener(MultiSelectDialog multiSelectDialog) {
        this.dialog = multiSelectDialog;
    }

    public final void onClick(View view) {
        MultiSelectDialog.onConfirmClick(this.dialog, view);
    }
}

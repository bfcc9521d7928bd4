/*
 * Click listener for the dialog's select-all button that forwards the click to
 * MultiSelectDialog.onSelectAllClick.
 */
package multiselect;

import android.view.View;

public final class SelectAllListener implements View.OnClickListener {
    public final MultiSelectDialog dialog;

    public SelectAllListener(MultiSelectDialog multiSelectDialog) {
        this.dialog = multiSelectDialog;
    }

    public final void onClick(View view) {
        MultiSelectDialog.onSelectAllClick(this.dialog, view);
    }
}

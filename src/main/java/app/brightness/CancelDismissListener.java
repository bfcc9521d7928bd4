/*
 * Negative-button handler for the write-settings permission dialog. A click only calls onCancel on
 * the held callback, and is skipped when the callback is null.
 */
package app.brightness;

import android.content.DialogInterface;

final class CancelDismissListener implements DialogInterface.OnClickListener {
    private final BrightnessCancelCallback callback;

    CancelDismissListener(final BrightnessCancelCallback callback) {

        this.callback = callback;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        BrightnessPermissionDialogs.onNegativeClicked(callback, dialog, which);
    }
}

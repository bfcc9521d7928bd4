/*
 * Cancel-button handler for the brightness dialog. It keeps the raw level and mode read when the
 * dialog opened. On click, BrightnessDialogs writes both back to the system settings and then
 * calls the callback's onCancel.
 */
package app.brightness;

import android.content.ContentResolver;
import android.content.DialogInterface;

final class RestoreBrightnessClickListener implements DialogInterface.OnClickListener {
    private final ContentResolver resolver;
    private final int originalLevel;
    private final boolean originalAuto;
    private final BrightnessCallback callback;

    RestoreBrightnessClickListener(final ContentResolver resolver, final int originalLevel, final boolean originalAuto, final BrightnessCallback callback) {
        this.resolver = resolver;
        this.originalLevel = originalLevel;
        this.originalAuto = originalAuto;
        this.callback = callback;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        BrightnessDialogs.restoreBrightness(resolver, originalLevel, originalAuto, callback, dialog, which);
    }
}

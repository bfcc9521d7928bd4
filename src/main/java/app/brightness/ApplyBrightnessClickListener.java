/*
 * Positive-button handler for the brightness dialog. A click passes the seek bar, callback and
 * auto switch to BrightnessDialogs, which reports the seek bar's current percent and the switch
 * state to the callback. It writes no settings itself.
 */
package app.brightness;

import android.content.DialogInterface;

import androidx.appcompat.widget.SwitchCompat;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

final class ApplyBrightnessClickListener implements DialogInterface.OnClickListener {
    private final DiscreteSeekBar seekBar;
    private final BrightnessCallback callback;
    private final SwitchCompat autoToggle;

    ApplyBrightnessClickListener(final DiscreteSeekBar seekBar, final BrightnessCallback callback, final SwitchCompat autoToggle) {
        this.seekBar = seekBar;
        this.callback = callback;
        this.autoToggle = autoToggle;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        BrightnessDialogs.applySeekBarProgress(seekBar, callback, autoToggle, dialog, which);
    }
}

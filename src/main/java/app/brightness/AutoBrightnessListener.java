/*
 * Listener for the brightness dialog's auto switch. It holds the resolver and views captured when
 * the dialog was built, and passes each checked change to BrightnessDialogs.onAutoModeChanged.
 * That method greys out the seek bar and both labels while auto is on and writes the matching
 * SCREEN_BRIGHTNESS_MODE value; the level setting is left unchanged.
 */
package app.brightness;

import android.content.ContentResolver;
import android.content.Context;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Enables or disables the brightness controls and stores the auto brightness mode when the switch is toggled.
 */
final class AutoBrightnessListener implements CompoundButton.OnCheckedChangeListener {
    private final Context context;
    private final ContentResolver resolver;
    private final DiscreteSeekBar seekBar;
    private final TextView zeroLabel;
    private final TextView fullLabel;

    AutoBrightnessListener(final Context context, final ContentResolver resolver, final DiscreteSeekBar seekBar, final TextView zeroLabel, final TextView fullLabel) {
        this.context = context;
        this.resolver = resolver;
        this.seekBar = seekBar;
        this.zeroLabel = zeroLabel;
        this.fullLabel = fullLabel;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        BrightnessDialogs.onAutoModeChanged(context, resolver, seekBar, zeroLabel, fullLabel, buttonView, isChecked);
    }
}

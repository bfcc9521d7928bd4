/*
 * Checks that the dialog in BrightnessSettingsActivity writes screen brightness to the system
 * settings as the slider moves, and that Cancel puts back the value that was there before. Each
 * test sets manual mode and a starting level, then opens the activity, takes the slider from the
 * dialog, and calls its change listener directly.
 */
package net.garvotec.android.apps.reborn.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import net.garvotec.android.apps.reborn.pro.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BrightnessSettingsActivityTest {

    @Test
    public void sliderAt50Writes127AndCancelRestoresTheOldValue() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Both settings are written before setup, so they are in place when the dialog opens.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255);

        ActivityController<BrightnessSettingsActivity> controller = Robolectric.buildActivity(BrightnessSettingsActivity.class).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        DiscreteSeekBar seekBar = dialog.findViewById(R.id.brightnessSeekBar);
        // the user drags the slider to 50 %
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 50, true);
        // 255 × 50 / 100 = 127.5, which becomes 127, so the percent-to-level conversion drops the
        // fraction.
        assertEquals(127, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the dismissal and finish posted by the button run before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals(255, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void cancelRestoresALevelThatIsNoWholePercent() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        // 101 of 255 is about 39.6 %. Rebuilding it from a percent would give 255 × 39 / 100 = 99
        // or 255 × 40 / 100 = 102, so only the stored raw value can be restored as 101.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 101);

        Robolectric.buildActivity(BrightnessSettingsActivity.class).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        DiscreteSeekBar seekBar = dialog.findViewById(R.id.brightnessSeekBar);
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 50, true);

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(101, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
    }
}

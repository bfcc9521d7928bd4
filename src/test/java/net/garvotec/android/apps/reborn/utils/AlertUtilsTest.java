/*
 * Checks that two alert definitions survive a save to and a load from ConfigHelper, and that the
 * LED colour picker tracks its selected preset. The save/load test also reads the stored alert
 * count and one raw property. It compares each loaded definition with its original through a local
 * assertSame that matches toString and the sound title.
 */
package net.garvotec.android.apps.reborn.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

import net.garvotec.android.apps.reborn.activities.views.RgbColorsPicker;
import net.garvotec.android.apps.reborn.service.alerts.AlertDefinition;
import net.garvotec.android.apps.reborn.service.alerts.AlertType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlertUtilsTest {

    @Test
    public void twoAlertDefinitionsSavedAndLoadedComeBackEqual() {
        Context context = RuntimeEnvironment.getApplication();
        AlertDefinition low = new AlertDefinition();
        low.setAlertType(AlertType.DISCHARGING);
        low.setBatteryLevel(15);
        low.setPlaySoundEveryNSeconds(30);
        low.setSoundUri(Uri.parse("content://media/internal/audio/media/7"));
        low.setSoundTitle("Beep");
        low.setLedColor(0x00FF00);
        // The second definition turns off sound, LED and enabled, so the round trip is checked for
        // cleared flags as well as set values.
        AlertDefinition full = new AlertDefinition();
        full.setAlertType(AlertType.FULL);
        full.setPlaySound(false);
        full.setBlinkLed(false);
        full.setEnabled(false);

        AlertUtils.saveListToConfiguration(ConfigHelper.getInstance(context), Arrays.asList(low, full));
        List<AlertDefinition> loaded = AlertUtils.extractAlertsFromConfiguration(ConfigHelper.getInstance(context));

        assertEquals(2, ConfigHelper.getInstance(context).getNumberOfAlerts());
        // The -1 default can't equal 15, so this fails unless index 0 holds the low alert's
        // battery level.
        assertEquals(15, ConfigHelper.getInstance(context).getAlertDefinitionProperty(0, "batteryLevel", -1));
        assertEquals(2, loaded.size());
        assertSame(low, loaded.get(0));
        assertSame(full, loaded.get(1));
    }

    @Test
    public void ledColourPickerMarksTheClickedPreset() {
        RgbColorsPicker picker = new RgbColorsPicker(RuntimeEnvironment.getApplication());
        assertEquals(RgbColorsPicker.PresetColor.values().length, picker.getChildCount());
        // Child 0 must be selected, so DEFAULT_COLOR has to match the first preset.
        picker.setSelectedColor(AlertDefinition.DEFAULT_COLOR);
        assertTrue(picker.getChildAt(0).isSelected());

        // Clicking the second preset must move the selection: GREEN becomes the selected colour
        // and only child 1 stays selected.
        picker.getChildAt(1).performClick();

        assertEquals(RgbColorsPicker.PresetColor.GREEN.getColor(), picker.getSelectedColor());
        assertFalse(picker.getChildAt(0).isSelected());
        assertTrue(picker.getChildAt(1).isSelected());
        assertNotNull(((android.widget.ImageView) picker.getChildAt(1).findViewById(
                net.garvotec.android.apps.reborn.pro.R.id.settings_fragment_colors_dialog_item_image)).getDrawable());
    }

    /**
     * Compares content rather than identity, unlike JUnit's assertSame, which is not imported
     * here.
     */
    private static void assertSame(AlertDefinition expected, AlertDefinition actual) {
        // toString names every property but the sound title
        assertEquals(expected.toString(), actual.toString());
        assertEquals(expected.getSoundTitle(), actual.getSoundTitle());
    }
}

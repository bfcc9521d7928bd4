/*
 * Checks the volume dialog two ways. When VolumeSettingsActivity shows it, its positive button
 * must finish the activity. When VolumeControlDialog.showVolumeDialog shows it directly, the same
 * button must run the given close callback exactly once. The ringtone row's name is compared with
 * its string resource to show that the row layout is filled in.
 */
package net.garvotec.android.apps.reborn.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.concurrent.atomic.AtomicInteger;

import app.volume.VolumeControlDialog;
import net.garvotec.android.apps.reborn.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VolumeSettingsActivityTest {

    @Test
    public void closeFinishesTheActivityAndCallsBackOnce() {
        ActivityController<VolumeSettingsActivity> controller = Robolectric.buildActivity(VolumeSettingsActivity.class).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView ringName = dialog.findViewById(R.id.volumeControlRingtone).findViewById(R.id.volumeControlName);
        assertEquals(controller.get().getString(R.string.volume_control_ringtone), ringName.getText().toString());
        // After the click the main looper is idled so any posted dismiss or finish work runs
        // before isFinishing is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(controller.get().isFinishing());

        // The AtomicInteger is a counter the method reference can increment; a final value of 2
        // would mean the callback ran twice.
        AtomicInteger closed = new AtomicInteger();
        VolumeControlDialog.showVolumeDialog(controller.get(), R.string.dialog_volume_settings_title, closed::incrementAndGet);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The looper is idled before counting, so a callback posted after the click is counted
        // too.
        assertEquals(1, closed.get());
    }
}

/*
 * Puts a BatteryChartFragment into a themed FragmentActivity and drives it with battery data. The
 * first test records three samples through a BatteryMonitor, with the clock moved ten minutes
 * between them. It then exports them with shareBatteryHistory and checks the CSV file and the
 * share chooser, and finally checks the chart points and the AC note icon after a stats broadcast.
 * The second test fills per-source average stores directly and checks which note icons show. Both
 * tests use showChartFragment and batteryChanged to set up.
 */
package app.notification.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import app.battery.ChargingSource;
import app.battery2.BatteryMonitor;
import app.battery3.AveragePrefsStore;
import lecho.lib.hellocharts.model.PointValue;
import net.garvotec.android.apps.reborn.intents.BatteryStatsBroadcastIntent;
import net.garvotec.android.apps.reborn.pro.R;
import net.garvotec.android.apps.reborn.service.battery.BatteryStatsDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class BatteryChartTabTest {

    @Test
    public void historyIsSharedAsCsvOldestFirstAndDrawnAsTheChartLine() throws Exception {
        BatteryChartFragment fragment = showChartFragment();
        FragmentActivity activity = fragment.requireActivity();

        // samples: 80 % and 79 % discharging, then 81 % charging on AC, ten minutes apart
        activity.sendStickyBroadcast(batteryChanged(80, BatteryManager.BATTERY_STATUS_DISCHARGING, 0));
        // The first expected row, 80, comes from the sticky intent sent just above, so the monitor
        // must be built after that broadcast.
        BatteryMonitor battery = new BatteryMonitor(activity, "batteryChartTabTest");
        // Moving the emulated clock gives each sample its own time; without it the strictly
        // increasing time check and the 600-second spacing would fail.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        battery.updateFromIntent(batteryChanged(79, BatteryManager.BATTERY_STATUS_DISCHARGING, 0), null);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        battery.updateFromIntent(batteryChanged(81, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC), null);

        BatteryChartFragment.shareBatteryHistory(activity, new BatteryStatsDTO(battery));
        // The export is looked for in the cache's shared_files folder, where exactly one file is
        // expected.
        File[] files = new File(activity.getCacheDir(), "shared_files").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName(), files[0].getName().matches("battery_history.*\\.csv"));
        List<String> lines = Files.readAllLines(files[0].toPath());
        assertEquals("Unix Time,Date/Time,Battery Level,Charging,Charging Source", lines.get(0));
        assertEquals(4, lines.size());
        String[][] expected = {{"80", "false", ""}, {"79", "false", ""}, {"81", "true", "AC"}};
        long previousTime = 0;
        for (int i = 0; i < 3; i++) {
            // A limit of -1 keeps trailing empty fields: with the default limit, "…,80,false,"
            // would split into four parts instead of five, and the empty charging source would be
            // lost.
            String[] row = lines.get(i + 1).split(",", -1);
            assertEquals(5, row.length);
            // A strictly increasing Unix time from one row to the next shows that rows are written
            // oldest first.
            assertTrue(Long.parseLong(row[0]) > previousTime);
            previousTime = Long.parseLong(row[0]);
            assertEquals(expected[i][0], row[2]);
            assertEquals(expected[i][1], row[3]);
            assertEquals(expected[i][2], row[4]);
        }
        // The share is expected as a chooser that wraps the send intent in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/csv", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI must carry the authority named in the app's file_provider_authority
        // string.
        assertEquals(activity.getString(R.string.file_provider_authority), uri.getAuthority());

        // The fragment redraws from this broadcast, and idling the main looper delivers it.
        activity.sendBroadcast(new BatteryStatsBroadcastIntent(battery, battery, false));
        shadowOf(Looper.getMainLooper()).idle();
        List<PointValue> points = fragment.chartView.getLineChartData().getLines().get(0).getValues();
        assertEquals(3, points.size());
        assertEquals(80f, points.get(0).getY(), 0f);
        assertEquals(79f, points.get(1).getY(), 0f);
        assertEquals(81f, points.get(2).getY(), 0f);
        // X values are in seconds: ten minutes between the first two samples gives 600, within a
        // tolerance of 1.
        assertEquals(600f, points.get(1).getX() - points.get(0).getX(), 1f);

        // with so few samples the AC figure is an estimate: its note icon shows and opens the note
        assertNotNull(fragment.acIconView.getDrawable());
        // The note opens as a dialog, which getLatestDialog then reports.
        fragment.acIconView.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noteIconsFollowTheSampleCountOfTheirOwnState() {
        BatteryChartFragment fragment = showChartFragment();
        FragmentActivity activity = fragment.requireActivity();

        activity.sendStickyBroadcast(batteryChanged(80, BatteryManager.BATTERY_STATUS_DISCHARGING, 0));
        BatteryMonitor battery = new BatteryMonitor(activity, "noteIconsTest");
        // Each store holds averages for one charging source, and putStorage attaches it to the
        // monitor so the broadcast below carries its figures.
        AveragePrefsStore ac = new AveragePrefsStore(activity, ChargingSource.AC);
        AveragePrefsStore usb = new AveragePrefsStore(activity, ChargingSource.USB);
        battery.putStorage(ac);
        battery.putStorage(usb);
        // many discharging levels and many USB charging levels, but no AC charging beyond the start
        ac.addAverage(60 * 800000L, 60, false);
        usb.addAverage(60 * 95000L, 60, true);

        activity.sendBroadcast(new BatteryStatsBroadcastIntent(battery, battery, false));
        shadowOf(Looper.getMainLooper()).idle();
        // Hidden icons are INVISIBLE, not GONE, so they keep their place in the layout.
        assertEquals(View.VISIBLE, fragment.acIconView.getVisibility());
        assertEquals(View.INVISIBLE, fragment.usbIconView.getVisibility());
        assertEquals(View.INVISIBLE, fragment.dischargingIconView.getVisibility());
    }

    private static BatteryChartFragment showChartFragment() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set on the activity before setup, so the views inflated during setup and in
        // the fragment use it.
        controller.get().setTheme(R.style.BatteryWidgetReborn_AppTheme_Teal);
        FragmentActivity activity = controller.setup().get();
        BatteryChartFragment fragment = new BatteryChartFragment();
        // commitNow runs the transaction at once, so the fragment's views exist when this method
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Temperature and voltage are fixed. BatteryManager gives temperature in tenths of a degree
     * Celsius, so 312 means 31.2 °C, and voltage in millivolts.
     */
    private static Intent batteryChanged(int level, int status, int plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3900);
    }
}

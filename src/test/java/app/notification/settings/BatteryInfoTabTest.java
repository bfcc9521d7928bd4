/*
 * Shows BatteryInfoFragment in a themed FragmentActivity and feeds it two stats broadcasts from
 * one BatteryMonitor: first discharging at 37 %, then charging on AC at 38 %. After each broadcast
 * it checks the percent view and the remaining-time label. The main looper is idled after each
 * broadcast because the fragment receives it on the main thread.
 */
package app.notification.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.battery2.BatteryMonitor;
import net.garvotec.android.apps.reborn.intents.BatteryStatsBroadcastIntent;
import net.garvotec.android.apps.reborn.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BatteryInfoTabTest {

    @Test
    public void statsBroadcastShowsTheLevelAndTheChargingSourceOnlyWhileCharging() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.BatteryWidgetReborn_AppTheme_Teal);
        FragmentActivity activity = controller.setup().get();
        BatteryInfoFragment fragment = new BatteryInfoFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Lets any work the fragment posted while starting run before the first broadcast.
        shadowOf(Looper.getMainLooper()).idle();

        activity.sendStickyBroadcast(batteryChanged(37, BatteryManager.BATTERY_STATUS_DISCHARGING, 0));
        // The monitor takes its first state from the sticky 37 % intent, so it must be built after
        // that broadcast.
        BatteryMonitor battery = new BatteryMonitor(activity, "batteryInfoTabTest");
        activity.sendBroadcast(new BatteryStatsBroadcastIntent(battery, battery, false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(37, fragment.percentView.getPercent());
        // The label is compared as literal English text, so this check depends on the string
        // resources of the locale the test runs under.
        assertEquals("Remaining time", fragment.timeToCompleteLabel.getText().toString());

        // A null second argument is passed, and the charging intent goes straight into the monitor
        // without a system broadcast.
        battery.updateFromIntent(batteryChanged(38, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC), null);
        activity.sendBroadcast(new BatteryStatsBroadcastIntent(battery, battery, false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(38, fragment.percentView.getPercent());
        // The source suffix comes from EXTRA_PLUGGED, here AC, and appears only once the status is
        // charging.
        assertEquals("Remaining time (AC)", fragment.timeToCompleteLabel.getText().toString());
    }

    private static Intent batteryChanged(int level, int status, int plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3900);
    }
}

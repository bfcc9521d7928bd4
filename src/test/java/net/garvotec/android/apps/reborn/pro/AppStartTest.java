/*
 * Checks what the application sets up when it starts: three notification channels, whose ids are
 * the package name plus ALERTS, SERVICE or ERROR, and a dock and a regular battery monitor. It
 * then checks that a new BatteryMonitor estimates the time left from a short series of readings.
 * The sticky broadcast is sent before the monitor's constructor runs, so the monitor can start
 * from it.
 */
package net.garvotec.android.apps.reborn.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import app.battery2.BatteryMonitor;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationCreatesChannelsAndMonitorsAndAMonitorEstimatesTheTimeLeft() {
        RebornBatteryWidgetApplication app = (RebornBatteryWidgetApplication) RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel name is the assertion message, so a failure names the missing channel.
        for (String channel : new String[]{"ALERTS", "SERVICE", "ERROR"}) {
            assertNotNull(channel, notifications.getNotificationChannel("net.garvotec.android.apps.reborn.pro." + channel));
        }
        assertNotNull(app.getDockBattery());

        assertNotNull(app.getRegularBattery());

        // a monitor starts from the sticky intent (43 %), then gets 42, 41, 40 % a minute apart
        app.sendStickyBroadcast(batteryChanged(43));
        BatteryMonitor battery = new BatteryMonitor(app, "estimateTest");
        for (int level = 42; level >= 40; level--) {
            // Each reading comes one minute after the previous one, so the level falls one percent
            // a minute.
            ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
            battery.updateFromIntent(batteryChanged(level), null);
        }
        // At one percent a minute, 40 % left is 40 minutes: 40 × 60 000 ms = 2 400 000 ms.
        assertEquals(60_000L * 40, battery.getEstimate());
        // The 312 sent as EXTRA_TEMPERATURE must come back unchanged, in the broadcast's tenths of
        // a degree.
        assertEquals(312f, battery.getTemperature(), 0f);
    }

    /**
     * Builds a discharging battery broadcast at the given level with temperature 312 and voltage
     * 3900; unlike HostApplication.batteryChanged, it sets no scale, plugged or present extras.
     */
    private static Intent batteryChanged(int level) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3900);
    }
}

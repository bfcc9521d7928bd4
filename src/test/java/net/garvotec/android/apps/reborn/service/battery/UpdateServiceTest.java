/*
 * Runs the battery update service end to end under Robolectric and checks a long level run on the
 * application's battery monitor. The first test restarts the service and starts it with the
 * captured intent. It then feeds a sticky battery broadcast and checks the stats broadcast, the
 * foreground notification built from the AppSettings choices and the day's history file. It also
 * checks that destroying the service drops its brightness observer. The second test calls
 * updateFromIntent directly and checks the charging flag of sample 0.
 */
package net.garvotec.android.apps.reborn.service.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;

import app.battery.DailyFileStorage;
import app.battery2.BatteryMonitor;
import app.battery3.AppSettings;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.garvotec.android.apps.reborn.AbstractRebornBatteryWidgetApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

    @Test
    public void startedServiceBroadcastsTheStatsPostsTheNotificationAndKeepsTheHistory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppSettings settings = AppSettings.create(app);
        // Celsius is chosen so the bottom text ends in °C; EXTRA_TEMPERATURE is in tenths of a
        // degree, so 312 reads as 31.2.
        settings.setUseFahrenheit(false);
        UpdateService.restartService(app, "test");
        Intent started = shadowOf(app).getNextStartedService();
        // Queued started-service intents that name no component are skipped until one does; if the
        // queue runs out, started is null and the assertion below throws a NullPointerException.
        while (started != null && started.getComponent() == null) {
            started = shadowOf(app).getNextStartedService();
        }
        assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());

        ServiceController<UpdateService> controller = Robolectric.buildService(UpdateService.class, started).create().startCommand(0, 1);
        UpdateService service = controller.get();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 43)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3900));
        // Idling the main looper runs the posted work, so the service handles the broadcast before
        // the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        Intent broadcast = null;
        // There is no break, so when several stats broadcasts were sent the last one is the one
        // checked.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (UpdateService.ACTION_BATTERY_STATS_UPDATED.equals(intent.getAction())) {
                broadcast = intent;
            }
        }
        assertNotNull(broadcast);
        BatteryStatsDTO stats = broadcast.getParcelableExtra(UpdateService.EXTRA_BATTERY_STATS);
        assertEquals(43, stats.getPercent());
        assertEquals(312, stats.getTemperature());

        // the notification: level icon of the chosen style, top and bottom text as the settings choose
        AbstractRebornBatteryWidgetApplication application = (AbstractRebornBatteryWidgetApplication) app;
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(settings.getStatusBarIconStyle().getIconIdForLevel(43), notification.getSmallIcon().getResId());
        assertEquals(settings.getStatusBarTopText().formatPreview(app, app.getResources(), application.getRegularBattery()).toString(),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        String text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        assertEquals(settings.getStatusBarBottomText().formatPreview(app, app.getResources(), application.getRegularBattery()).toString(), text);
        assertTrue(text, text.endsWith(" 31.2 \u00b0C"));

        // the day's history file holds the samples: the start level (the host's sticky intent) and then 43 %
        DailyFileStorage history = (DailyFileStorage) application.getRegularBattery().storage;
        File today = history.fileFor(history.now());
        String lines = new String(Files.readAllBytes(today.toPath()), StandardCharsets.UTF_8);
        String[] samples = lines.split("\n");
        assertEquals(lines, 2, samples.length);
        // Integer.getInteger reads the system property "level" with 50 as default, the level of
        // the first sample; the second line must carry the broadcast's 43.
        assertTrue(lines, samples[0].contains("," + Integer.getInteger("level", 50) + ",0,") && samples[1].contains(",43,0,"));

        // a destroyed service no longer follows the screen brightness
        controller.destroy();
        // The check reads the content observers registered for the SCREEN_BRIGHTNESS URI, which
        // must be none after destroy().
        assertTrue(shadowOf(app.getContentResolver()).getContentObservers(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS)).isEmpty());
    }

    @Test
    public void pluggingInAfterALongRunThatEndsAtItsStartLevelRecordsTheChargingSample() {
        BatteryMonitor battery = ((AbstractRebornBatteryWidgetApplication) RuntimeEnvironment.getApplication()).getRegularBattery();
        int start = battery.getLevel();
        // 18 level changes between start + 1 and start, ending at the level the run began with
        for (int i = 1; i <= 18; i++) {
            battery.updateFromIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra(BatteryManager.EXTRA_LEVEL, start + i % 2)
                    .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING), null);
        }
        // The plug-in arrives at the same level as the last update, with AC plugged and charging
        // status; the test requires it to mark sample 0 as charging although the level did not
        // change.
        battery.updateFromIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, start)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC), null);

        assertTrue(battery.getSampleArray()[0].charging);
    }
}

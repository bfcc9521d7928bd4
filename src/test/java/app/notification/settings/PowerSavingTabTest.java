/*
 * Covers the power-saving screen and the night-mode alarms. The first test passes a picked time
 * through the listener chain the day-end button uses, then checks the stored minutes and the
 * button text. The other tests schedule alarms with NightModeUtils.scheduleAlarms and trigger them
 * through fire, which finds a scheduled alarm by receiver class and action, fires it, and idles
 * the main looper. makeToday moves the process-wide default time zone so that today falls on a
 * chosen weekday, and the test that calls it restores the zone in a finally block.
 */
package app.notification.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import app.battery3.AppSettings;
import net.garvotec.android.apps.reborn.pro.R;
import net.garvotec.android.apps.reborn.service.NightModeDisableAlarmReceiver;
import net.garvotec.android.apps.reborn.service.NightModeEnableAlarmReceiver;
import net.garvotec.android.apps.reborn.settings.SettingsItem;
import net.garvotec.android.apps.reborn.utils.NightModeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class PowerSavingTabTest {

    @Test
    public void pickingTheDayEndStoresItsMinutesAndShowsTheTime() {
        Application app = RuntimeEnvironment.getApplication();
        // Sets 24-hour format, so the button is expected to show "22:15" and not a 12-hour time.
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.BatteryWidgetReborn_AppTheme_Teal);
        FragmentActivity activity = controller.setup().get();
        PowerSavingSettingsFragment fragment = new PowerSavingSettingsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // the time button hands its picker result on as MainActivity's time-set listener does
        Button dayEnds = fragment.rootView.findViewById(R.id.dayEndsButton);
        ButtonClickListener click = (ButtonClickListener) shadowOf(dayEnds).getOnClickListener();
        new TimeSetListener(click.fragment, click.index, click.valueAccessor, click.button).onTimeSet(null, 22, 15);

        // 22 × 60 + 15 = 1335 minutes after midnight.
        assertEquals(1335, AppSettings.create(activity).getDayEnds());
        assertEquals("22:15", dayEnds.getText().toString());
    }

    @Test
    public void nightModeAlarmsTurnWifiOffAndOnAgain() {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts on, so switching it off at night can be seen.
        wifi.setWifiEnabled(true);
        AppSettings settings = AppSettings.create(app);
        settings.setFlightMode(true);
        settings.setPowerSavingToggle("wifi", true);
        NightModeUtils.scheduleAlarms(app);

        fire(app, NightModeEnableAlarmReceiver.class, NightModeUtils.ACTION_WORKING_DAY);
        assertTrue(NightModeUtils.isNightModeOn(app));
        assertFalse(wifi.isWifiEnabled());
        // Checked while night mode is on, before the disable alarm below turns Wi-Fi back on.
        assertTrue(settings.isNightModeStatus("wifi"));

        fire(app, NightModeDisableAlarmReceiver.class, NightModeUtils.ACTION_WORKING_DAY);
        assertFalse(NightModeUtils.isNightModeOn(app));
        assertTrue(wifi.isWifiEnabled());
    }

    @Test
    public void weekendTimesActOnSaturdayAndSundayOnlyWhileTheyAreOn() {
        Application app = RuntimeEnvironment.getApplication();
        AppSettings settings = AppSettings.create(app);
        settings.setFlightMode(true);
        settings.setWeekendSpecificFlightModeSettings(true);
        NightModeUtils.scheduleAlarms(app);
        TimeZone zone = TimeZone.getDefault();
        try {
            // On a Wednesday the weekend enable alarm must leave night mode off, and only the
            // working-day one turns it on.
            makeToday(Calendar.WEDNESDAY);
            fire(app, NightModeEnableAlarmReceiver.class, NightModeUtils.ACTION_WEEKEND);
            assertFalse(NightModeUtils.isNightModeOn(app));
            fire(app, NightModeEnableAlarmReceiver.class, NightModeUtils.ACTION_WORKING_DAY);
            assertTrue(NightModeUtils.isNightModeOn(app));

            makeToday(Calendar.SATURDAY);
            // On Saturday, with weekend times on, the working-day disable alarm must not end night
            // mode, and only the weekend one does.
            fire(app, NightModeDisableAlarmReceiver.class, NightModeUtils.ACTION_WORKING_DAY);
            assertTrue(NightModeUtils.isNightModeOn(app));
            fire(app, NightModeDisableAlarmReceiver.class, NightModeUtils.ACTION_WEEKEND);
            assertFalse(NightModeUtils.isNightModeOn(app));

            // without weekend times the working-day times act on Saturday too
            settings.setWeekendSpecificFlightModeSettings(false);
            fire(app, NightModeEnableAlarmReceiver.class, NightModeUtils.ACTION_WORKING_DAY);
            assertTrue(NightModeUtils.isNightModeOn(app));
            fire(app, NightModeDisableAlarmReceiver.class, NightModeUtils.ACTION_WORKING_DAY);
        } finally {
            // The default zone is shared by the whole process, so it is restored even when an
            // assertion fails, and later tests see the real date.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void switchingWeekendTimesOffKeepsTheWorkingDayAlarms() {
        Application app = RuntimeEnvironment.getApplication();
        AppSettings settings = AppSettings.create(app);
        settings.setFlightMode(true);
        settings.setWeekendSpecificFlightModeSettings(true);
        NightModeUtils.scheduleAlarms(app);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.BatteryWidgetReborn_AppTheme_Teal);
        FragmentActivity activity = controller.setup().get();
        PowerSavingSettingsFragment fragment = new PowerSavingSettingsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        SettingsItem weekendSettings = fragment.rootView.findViewById(R.id.weekendSettings);
        // Calls the item's listener directly with false, as turning its switch off does.
        weekendSettings.getOnValueChangedListener().onValueChanged(false);

        boolean workingDayAlarm = false;
        // Any scheduled alarm whose saved intent carries the working-day action makes the check
        // pass.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            workingDayAlarm |= NightModeUtils.ACTION_WORKING_DAY.equals(shadowOf(alarm.operation).getSavedIntent().getAction());
        }
        assertTrue(workingDayAlarm);
    }

    /** Calendar reads the default time zone: an offset of whole days makes today the given weekday. */
    private static void makeToday(int dayOfWeek) {
        // Adding 7 keeps the result from going negative, since Java's % keeps the sign of the left
        // operand. Example: today is Friday in UTC (6) and Wednesday (4) is wanted: (4 − 6 + 7) %
        // 7 = 5 days ahead.
        int days = (dayOfWeek - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.DAY_OF_WEEK) + 7) % 7;
        // SimpleTimeZone takes its raw offset in milliseconds, and local time runs that many whole
        // days ahead of UTC, so the local weekday moves by days.
        TimeZone.setDefault(new SimpleTimeZone(days * NightModeUtils.ONE_DAY, "UTC+" + days + "d"));
    }

    private static void fire(Context context, Class<?> receiver, String action) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm found = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // When several alarms match, the last one in the list is fired.
            if (receiver.getName().equals(intent.getComponent().getClassName()) && action.equals(intent.getAction())) {
                found = alarm;
            }
        }
        alarms.fireAlarm(found);
        // Idling lets receiver work posted to the main looper finish before the caller's
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

package app.notification.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import app.battery3.AppSettings;
import net.garvotec.android.apps.reborn.pro.R;
import net.garvotec.android.apps.reborn.service.NightModeDisableAlarmReceiver;
import net.garvotec.android.apps.reborn.service.NightModeEnableAlarmReceiver;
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

        assertEquals(1335, AppSettings.create(activity).getDayEnds());
        assertEquals("22:15", dayEnds.getText().toString());
    }

    @Test
    public void nightModeAlarmsTurnWifiOffAndOnAgain() {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        AppSettings settings = AppSettings.create(app);
        settings.setFlightMode(true);
        settings.setPowerSavingToggle("wifi", true);
        NightModeUtils.scheduleAlarms(app);

        fire(app, NightModeEnableAlarmReceiver.class);
        assertTrue(NightModeUtils.isNightModeOn(app));
        assertFalse(wifi.isWifiEnabled());
        assertTrue(settings.isNightModeStatus("wifi"));

        fire(app, NightModeDisableAlarmReceiver.class);
        assertFalse(NightModeUtils.isNightModeOn(app));
        assertTrue(wifi.isWifiEnabled());
    }

    private static void fire(Context context, Class<?> receiver) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm found = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (receiver.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                found = alarm;
            }
        }
        alarms.fireAlarm(found);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

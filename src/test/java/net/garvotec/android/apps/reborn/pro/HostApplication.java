package net.garvotec.android.apps.reborn.pro;

import android.content.Intent;
import android.os.BatteryManager;

/**
 * The host's part that Robolectric lacks: a device always holds a sticky ACTION_BATTERY_CHANGED
 * before any app starts. This sends one (level from -Dlevel, default 50, discharging) and then
 * starts the application that the manifest names.
 */
public class HostApplication extends RebornBatteryWidgetApplication {

    @Override
    public void onCreate() {
        Intent battery = batteryChanged(Integer.parseInt(System.getProperty("level", "50")));
        sendStickyBroadcast(battery);
        super.onCreate();
    }

    /** A device's ACTION_BATTERY_CHANGED at the given level: discharging on battery, 31.2 °C, 3.9 V. */
    public static Intent batteryChanged(int level) {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, level);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        battery.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING);
        battery.putExtra(BatteryManager.EXTRA_PLUGGED, 0);
        battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, 312);
        battery.putExtra(BatteryManager.EXTRA_VOLTAGE, 3900);
        battery.putExtra(BatteryManager.EXTRA_PRESENT, true);
        return battery;
    }
}

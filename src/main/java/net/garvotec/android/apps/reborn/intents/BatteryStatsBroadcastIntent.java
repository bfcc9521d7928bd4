/*
 * Builds the stats-updated broadcast in its constructor by wrapping each battery monitor in a
 * BatteryStatsDTO under the UpdateService extra keys.
 */
package net.garvotec.android.apps.reborn.intents;

import android.content.Intent;

import app.battery2.BatteryMonitor;

import net.garvotec.android.apps.reborn.service.battery.BatteryStatsDTO;
import net.garvotec.android.apps.reborn.service.battery.UpdateService;

/**
 * The BATTERY_STATS_UPDATED broadcast carrying snapshots of the main and the dock battery.
 */
public class BatteryStatsBroadcastIntent extends Intent {

    public BatteryStatsBroadcastIntent(BatteryMonitor mainBattery, BatteryMonitor dockBattery, boolean demoIntent) {
        super(UpdateService.ACTION_BATTERY_STATS_UPDATED);
        putExtra(UpdateService.EXTRA_BATTERY_STATS, new BatteryStatsDTO(mainBattery));
        putExtra(UpdateService.EXTRA_DOCK_BATTERY_STATS, new BatteryStatsDTO(dockBattery));
        // The flag is always put, so the extra is present whether it is true or false.
        putExtra(UpdateService.EXTRA_DEMO_DATA, demoIntent);
    }
}

package net.garvotec.android.apps.reborn.activities.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import net.garvotec.android.apps.reborn.service.battery.BatteryStatsDTO;
import net.garvotec.android.apps.reborn.service.battery.UpdateService;

/**
 * Abstract broadcast receiver extracting relevant data and passing them to {@link
 * #onBatteryStatsUpdated(BatteryStatsDTO, BatteryStatsDTO)} method on the implementing class.
 */
public abstract class BatteryInfoChangedReceiver extends BroadcastReceiver {

  /**
   * Matches only the action that onReceive handles, so register this receiver with this filter.
   */
  public static final IntentFilter batteryStatsFilter = new IntentFilter(UpdateService.ACTION_BATTERY_STATS_UPDATED);

  @Override public void onReceive(Context context,
      Intent intent) {
    // The intent must carry an action: a switch on a null String throws NullPointerException. Any
    // other action is ignored.
    switch (intent.getAction()) {
      case UpdateService.ACTION_BATTERY_STATS_UPDATED:
        boolean demoIntent = intent.getBooleanExtra("extra.demoIntent", false);
        BatteryStatsDTO mainStats = intent.getParcelableExtra("extra.mainBatteryStats");
        // getParcelableExtra returns null when the extra is absent, so either argument passed on
        // may be null.
        BatteryStatsDTO dockStats = intent.getParcelableExtra("extra.dockBatteryStats");
        onBatteryStatsUpdated(mainStats, dockStats);
        break;
    }
  }

  /**
   * Callback when battery stats are updated.
   *
   * @param mainBattery main battery stats
   * @param dockBattery dock battery stats or null if not present
   */
  public abstract void onBatteryStatsUpdated(BatteryStatsDTO mainBattery,
      BatteryStatsDTO dockBattery);
}

/*
 * Queries on battery statistics: current level, charging state and source, per-source charging and
 * discharging averages, the sample list, and the remaining time used as the prediction end point.
 */
package net.garvotec.android.apps.reborn.utils;

import java.util.List;

import net.garvotec.android.reborn.service.ChargingSource;

public interface IBatteryStats {
  boolean isEmpty();

  long getCurrentTime();

  ChargingSource getChargingSource();

  boolean isDischarging();

  int getCurrentLevel();

  long getNumberOfChargingSamplesAC();

  long getAverageChargingSpeedAC();

  long getNumberOfChargingSamplesUSB();

  long getAverageChargingSpeedUSB();

  long getNumberOfDischargingSamples();

  long getAverageDischargingSpeed();

  List<ISample> getSamplesList();

  long getChargingStatusChangedOn();

  long remainingTimeToComplete();
}

/*
 * One battery reading: its time, level, charging flag and charging source.
 */
package net.garvotec.android.apps.reborn.utils;

import net.garvotec.android.reborn.service.ChargingSource;

public interface ISample {
  long getTime();

  int getLevel();

  boolean isCharging();

  ChargingSource getChargingSource();
}

/*
 * One recorded battery reading: charge source, timestamp, level and plug state.
 */
package app.battery3;

import app.battery.ChargingSource;

public interface BatterySample {
   ChargingSource getSource();

   long getTimestamp();

   int getLevel();

   boolean isPlugged();
}

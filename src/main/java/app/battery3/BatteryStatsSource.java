/*
 * Battery statistics read by ChartSamples: the samples, an estimate, the current state and timing.
 */
package app.battery3;

import java.util.List;

public interface BatteryStatsSource {
    long getAcDischargeSpeed();

    long getEstimate();

    List getSamples();

    long getStartTime();

    boolean isDischarging();

    boolean isEmpty();

    long currentTime();
}

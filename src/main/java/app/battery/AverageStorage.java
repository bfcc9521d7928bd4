package app.battery;

/**
 * The estimator treats a speed of -1 as no data for that source.
 */
public interface AverageStorage {

    /**
     * Charging source for these average values.
     */
    ChargingSource getChargingSource();

    /**
     * @return average discharge speed, -1 if no data is available
     */
    long getDischargeSpeed();

    long getDischargeTime();

    long getChargeTime();

    long getChargeSpeed();

    /**
     * Adds a new average value
     */
    void addAverage(long timeDelta, long levelDelta, boolean charging);
}

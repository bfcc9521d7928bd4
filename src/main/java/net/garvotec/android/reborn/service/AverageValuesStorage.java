package net.garvotec.android.reborn.service;

/**
 * Persists and provides the average values for charging or discharging.
 */
public interface AverageValuesStorage {

    /**
     * Both deltas are absolute spans of one uninterrupted run. Charging selects which average is
     * updated.
     */
    void addSample(long timeDelta, long levelDelta, boolean charging);

    long getAverageDischargingSpeed();

    long getAverageChargingSpeed();

    long getNumberOfDischargingSamples();

    long getNumberOfChargingSamples();

    /**
     * This value is the key under which the storage is registered.
     */
    ChargingSource getChargingSource();
}

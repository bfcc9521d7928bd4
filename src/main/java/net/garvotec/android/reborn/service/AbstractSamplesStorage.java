package net.garvotec.android.reborn.service;

/**
 * Stores and loads samples used by the {@link net.garvotec.android.reborn.service.AbstractBatteryStats}.
 */
public abstract class AbstractSamplesStorage {

    /**
     * Called once for each new sample, before that sample enters the in-memory history.
     */
    public abstract void storeSample(AbstractBatteryStats.Sample sample);

    /**
     * Loads the stored samples into the given history array.
     */
    public abstract void loadSamples(AbstractBatteryStats.Sample[] samplesHistory);
}

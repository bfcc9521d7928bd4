/*
 * Estimator persistence: restore fills the sample array at construction, save records each added
 * sample.
 */
package app.battery;

public abstract class SampleStorage {

    public abstract void restore(BatteryTimeEstimator.Sample[] samples);

    public abstract void save(BatteryTimeEstimator.Sample sample);
}

/*
 * Persists the charging and discharging sum and count pairs that BatterySpeedTracker loads and
 * stores, each under a PrefsBackend key made of the prefix followed by a versioned name. Each pair
 * is written with two separate puts. The defaults apply only while a key is absent from the
 * backend.
 */
package app.battery3;

import app.battery.BatterySpeedTracker;

/**
 * Average charging and discharging speeds kept in a {@link PrefsBackend} under keys that begin
 * with a prefix, so several series share one store. Discharging starts from 800000 ms per 1 %,
 * charging from the given default sum; each count starts at 1.
 */
public abstract class DataSeries extends BatterySpeedTracker {
    /**
     * Part of every key, so changing it leaves earlier stored totals unreachable and reads fall
     * back to the defaults.
     */
    public static final String SUMS_VERSION = "6";
    public static final String PREF_DISCHARGING_SUM = "discharging_sum_" + SUMS_VERSION;
    public static final String PREF_DISCHARGING_COUNT = "discharging_count_" + SUMS_VERSION;
    public static final String PREF_CHARGING_SUM = "charging_sum_" + SUMS_VERSION;
    public static final String PREF_CHARGING_COUNT = "charging_count_" + SUMS_VERSION;
    public static final long DEFAULT_DISCHARGING_SUM = 800000;

    private final PrefsBackend backend;
    private final long defaultChargingSum;
    private final String prefix;

    public DataSeries(PrefsBackend backend, long defaultChargingSum, String prefix) {
        this.backend = backend;
        this.defaultChargingSum = defaultChargingSum;
        this.prefix = prefix;
        // Must stay after the assignments, because the load methods it reaches read backend,
        // prefix and defaultChargingSum.
        loadInitialData();
    }

    @Override
    public long loadChargingCount() {
        return backend.getLong(prefix + PREF_CHARGING_COUNT, 1);
    }

    @Override
    public long loadChargingSum() {
        return backend.getLong(prefix + PREF_CHARGING_SUM, defaultChargingSum);
    }

    @Override
    public long loadDischargingCount() {
        return backend.getLong(prefix + PREF_DISCHARGING_COUNT, 1);
    }

    @Override
    public long loadDischargingSum() {
        return backend.getLong(prefix + PREF_DISCHARGING_SUM, DEFAULT_DISCHARGING_SUM);
    }

    @Override
    public void storeChargingTotals(long chargingSum, long chargingCount) {
        // No separator is added: with prefix "main" the keys become "maincharging_sum_6" and
        // "maincharging_count_6".
        backend.putLong(prefix + PREF_CHARGING_SUM, chargingSum);
        backend.putLong(prefix + PREF_CHARGING_COUNT, chargingCount);
    }

    @Override
    public void storeDischargingTotals(long dischargingSum, long dischargingCount) {
        backend.putLong(prefix + PREF_DISCHARGING_SUM, dischargingSum);
        backend.putLong(prefix + PREF_DISCHARGING_COUNT, dischargingCount);
    }
}

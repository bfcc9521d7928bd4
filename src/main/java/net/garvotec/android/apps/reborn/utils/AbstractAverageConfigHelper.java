/*
 * Keeps running sums and counts for four battery states in preferences, through the inherited
 * accessors: discharging, charging, and the dock variants of both. Each key is this helper's
 * prefix followed by a versioned name from AverageValuesConfigHelper. Helpers built with different
 * prefixes therefore keep separate values in the same storage. Before anything is stored, every
 * count reads as 1 and every sum reads as a default, so sum divided by count already gives a value
 * on first use.
 */
package net.garvotec.android.apps.reborn.utils;

public class AbstractAverageConfigHelper extends AbstractConfigHelper implements AverageValuesConfigHelper {

    /**
     * Default for both the charging sum and the dock charging sum. The discharging defaults use
     * the fixed interface constant instead.
     */
    private final long mDefaultChargingSum;
    /**
     * Put before every key. For example, a prefix "x_" turns PREF_CHARGING_SUM into
     * "x_charging_sum_6".
     */
    private final String mPrefsPrefix;

    public AbstractAverageConfigHelper(ConfigStorage configStorage, long defaultChargingSum, String prefsPrefix) {
        super(configStorage);
        this.mDefaultChargingSum = defaultChargingSum;
        this.mPrefsPrefix = prefsPrefix;
    }

    @Override
    public void setDischargingSum(long dischargingSum) {
        // Each sum and each count is written by its own call. A caller that updates an average
        // must set both.
        putPreferencesLong(mPrefsPrefix + PREF_DISCHARGING_SUM, dischargingSum);
    }

    @Override
    public void setDischargingCount(long dischargingCount) {
        putPreferencesLong(mPrefsPrefix + PREF_DISCHARGING_COUNT, dischargingCount);
    }

    @Override
    public void setChargingSum(long chargingSum) {
        putPreferencesLong(mPrefsPrefix + PREF_CHARGING_SUM, chargingSum);
    }

    @Override
    public void setChargingCount(long chargingCount) {
        putPreferencesLong(mPrefsPrefix + PREF_CHARGING_COUNT, chargingCount);
    }

    @Override
    public long getDischargingSum() {
        return getPreferencesLong(mPrefsPrefix + PREF_DISCHARGING_SUM, DEFAULT_DISCHARGING_SUM);
    }

    @Override
    public long getDischargingCount() {
        // An unset count reads as 1. With nothing stored, sum over count is 800000 / 1 for
        // discharging, and the divisor is never zero.
        return getPreferencesLong(mPrefsPrefix + PREF_DISCHARGING_COUNT, 1);
    }

    @Override
    public long getChargingSum() {
        return getPreferencesLong(mPrefsPrefix + PREF_CHARGING_SUM, mDefaultChargingSum);
    }

    @Override
    public long getChargingCount() {
        return getPreferencesLong(mPrefsPrefix + PREF_CHARGING_COUNT, 1);
    }

    @Override
    public void setDockDischargingSum(long dockDischargingSum) {
        putPreferencesLong(mPrefsPrefix + PREF_DOCK_DISCHARGING_SUM, dockDischargingSum);
    }

    @Override
    public void setDockDischargingCount(long dockDischargingCount) {
        putPreferencesLong(mPrefsPrefix + PREF_DOCK_DISCHARGING_COUNT, dockDischargingCount);
    }

    @Override
    public void setDockChargingSum(long dockChargingSum) {
        putPreferencesLong(mPrefsPrefix + PREF_DOCK_CHARGING_SUM, dockChargingSum);
    }

    @Override
    public void setDockChargingCount(long dockChargingCount) {
        putPreferencesLong(mPrefsPrefix + PREF_DOCK_CHARGING_COUNT, dockChargingCount);
    }

    @Override
    public long getDockDischargingSum() {
        // Dock discharging shares the plain discharging default.
        return getPreferencesLong(mPrefsPrefix + PREF_DOCK_DISCHARGING_SUM, DEFAULT_DISCHARGING_SUM);
    }

    @Override
    public long getDockDischargingCount() {
        return getPreferencesLong(mPrefsPrefix + PREF_DOCK_DISCHARGING_COUNT, 1);
    }

    @Override
    public long getDockChargingSum() {
        return getPreferencesLong(mPrefsPrefix + PREF_DOCK_CHARGING_SUM, mDefaultChargingSum);
    }

    @Override
    public long getDockChargingCount() {
        return getPreferencesLong(mPrefsPrefix + PREF_DOCK_CHARGING_COUNT, 1);
    }
}

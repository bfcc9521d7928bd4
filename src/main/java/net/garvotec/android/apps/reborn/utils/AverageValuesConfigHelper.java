/*
 * Contract for storing running sums and counts in four states: discharging, charging, dock
 * discharging and dock charging. It also fixes the preference key names and default sums that
 * implementations use.
 */
package net.garvotec.android.apps.reborn.utils;

public interface AverageValuesConfigHelper {

    /**
     * Appended to every key, for example "discharging_sum_6". Changing it makes all eight keys
     * new, so earlier stored values are no longer read and the defaults apply again.
     */
    String SUMS_VERSION = "6";

    String PREF_DISCHARGING_SUM = "discharging_sum_" + SUMS_VERSION;
    String PREF_DISCHARGING_COUNT = "discharging_count_" + SUMS_VERSION;
    String PREF_CHARGING_SUM = "charging_sum_" + SUMS_VERSION;
    String PREF_CHARGING_COUNT = "charging_count_" + SUMS_VERSION;

    String PREF_DOCK_DISCHARGING_SUM = "dock_discharging_sum_" + SUMS_VERSION;
    String PREF_DOCK_DISCHARGING_COUNT = "dock_discharging_count_" + SUMS_VERSION;
    String PREF_DOCK_CHARGING_SUM = "dock_charging_sum_" + SUMS_VERSION;
    String PREF_DOCK_CHARGING_COUNT = "dock_charging_count_" + SUMS_VERSION;

    // Default sums used before any measured values are stored
    int DEFAULT_DISCHARGING_SUM = 800000;
    /**
     * The other charging defaults are multiples of this one: USB is 2 × 95000, quick is 95000 / 2,
     * and wireless is 3 × 95000.
     */
    int DEFAULT_CHARGING_SUM = 95000;
    int DEFAULT_USB_CHARGING_SUM = 190000;
    int DEFAULT_QUICK_CHARGING_SUM = 47500;
    int DEFAULT_WIRELESS_CHARGING_SUM = 285000;

    /**
     * Setters and getters come in matching sum and count pairs for each of the four states.
     */
    void setDischargingSum(long dischargingSum);

    void setDischargingCount(long dischargingCount);

    void setChargingSum(long chargingSum);

    void setChargingCount(long chargingCount);

    void setDockDischargingSum(long dockDischargingSum);

    void setDockDischargingCount(long dockDischargingCount);

    void setDockChargingSum(long dockChargingSum);

    void setDockChargingCount(long dockChargingCount);

    long getDischargingSum();

    long getDischargingCount();

    long getChargingSum();

    long getChargingCount();

    long getDockDischargingSum();

    long getDockDischargingCount();

    long getDockChargingSum();

    long getDockChargingCount();
}

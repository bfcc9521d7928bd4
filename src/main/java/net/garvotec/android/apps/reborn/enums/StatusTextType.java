/*
 * Supplies the status bar text choices, each computing its text from a BatteryMonitor snapshot
 * when formatPreview is called. Time texts are delegated to TimeFormatter and temperature to
 * TemperatureFormatter, while capacity, voltage and health are built here from string resources.
 * The charging-status texts combine a localised prefix with a time derived from the monitor's
 * start time and current time.
 */
package net.garvotec.android.apps.reborn.enums;

import android.content.Context;
import android.content.res.Resources;
import android.os.BatteryManager;

import net.garvotec.android.apps.reborn.R;
import android.text.format.DateUtils;

import app.battery2.BatteryMonitor;
import net.garvotec.android.apps.reborn.utils.EnumBasedSpinnerAdapter;
import net.garvotec.android.apps.reborn.utils.TemperatureFormatter;
import net.garvotec.android.apps.reborn.utils.TimeFormatter;

/**
 * Text choices for the status bar. Each constant pairs a title and an icon with a formatter that
 * turns the current BatteryMonitor into display text. Some formatters return a String and others any
 * CharSequence, and callers must accept both.
 */
public enum StatusTextType implements EnumBasedSpinnerAdapter.ImageTextProvider {

    REMAINING_CAPACITY(R.string.status_bar_fragment_text_list_remaining_capacity, R.drawable.main_activity_menu_status_bar, new StatsFormatter() {
        @Override
        public String formatStats(final Context context, final Resources res, final BatteryMonitor batteryStats) {
            // The battery level fills the single format argument of the capacity string.
            return res.getString(R.string.status_bar_text_remaining_capacity, batteryStats.getLevel());
        }
    }),
    TIME_TO_CHARGE(R.string.status_bar_fragment_text_list_remaining_time, R.drawable.ic_status_bar_text_time, new StatsFormatter() {
        @Override
        public CharSequence formatStats(final Context context, final Resources res, final BatteryMonitor batteryStats) {
            // The charging flag is the negation of isDischarging, so any state that is not
            // discharging is formatted as charging.
            return new TimeFormatter().formatRemainingTime(batteryStats.getLevel(), batteryStats.getEstimate(), !batteryStats.isDischarging(), res);
        }
    }),
    WHEN_CHARGED(R.string.status_bar_fragment_text_list_when_discharged, R.drawable.ic_status_bar_text_time, new StatsFormatter() {
        @Override
        public CharSequence formatStats(final Context context, final Resources res, final BatteryMonitor batteryStats) {
            return new TimeFormatter().formatTimeWhenDone(batteryStats.getLevel(), batteryStats.getEstimate(), !batteryStats.isDischarging(), res, context);
        }
    }),
    CHARGING_STATUS_CHANGE_ABSOLUTE(R.string.status_bar_fragment_text_list_charging_status_change_absolute, R.drawable.ic_status_bar_text_time, new StatsFormatter() {
        @Override
        public CharSequence formatStats(final Context context, final Resources resources, final BatteryMonitor batteryStats) {
            // The prefix wording follows the current direction, discharging or charging.
            int textId = batteryStats.isDischarging() ? R.string.battery_chart_fragment_discharging_at : R.string.battery_chart_fragment_charging_at;
            String statusText = resources.getString(textId);
            // A start time of -1 marks an unknown moment of the last status change, so the
            // not-available text follows the prefix instead of a time.
            if (batteryStats.getStartTime() == -1) {
                return appendTextWithExtraSpaceIfNecessary(statusText) + context.getString(R.string.quantity_na);
            }
            // The elapsed span, currentTime minus startTime, is subtracted from the wall clock to
            // recover when the change happened; with currentTime 5000 and startTime 2000 the time
            // shown is 3000 ms before now, formatted as time of day only.
            return appendTextWithExtraSpaceIfNecessary(statusText) + DateUtils.formatDateTime(context, System.currentTimeMillis() - (batteryStats.currentTime() - batteryStats.getStartTime()), DateUtils.FORMAT_SHOW_TIME);
        }
    }),
    CHARGING_STATUS_CHANGE_RELATIVE(R.string.status_bar_fragment_text_list_charging_status_change_relative, R.drawable.ic_status_bar_text_time, new StatsFormatter() {
        @Override
        public CharSequence formatStats(final Context context, final Resources resources, final BatteryMonitor batteryStats) {
            int textId = batteryStats.isDischarging() ? R.string.battery_chart_fragment_discharging_for : R.string.battery_chart_fragment_charging_for;
            String statusText = resources.getString(textId);
            // Unlike the absolute variant there is no -1 check here; the raw start time and the
            // elapsed span are both handed to TimeFormatter.
            return appendTextWithExtraSpaceIfNecessary(statusText) + TimeFormatter.formatTimeFromLastChargingStatusChange(context, batteryStats.getStartTime(), batteryStats.currentTime() - batteryStats.getStartTime());
        }
    }),
    VOLTAGE(R.string.status_bar_fragment_text_list_voltage, R.drawable.ic_status_bar_text_voltage, new StatsFormatter() {
        @Override
        public String formatStats(final Context context, final Resources resources, final BatteryMonitor batteryStats) {
            // The voltage is divided by 1000 as a float and suffixed with V, so 4200 becomes
            // "4.2V" and 3850 becomes "3.85V".
            return (batteryStats.getVoltage() / 1000.0F) + "V";
        }
    }),
    BATTERY_TEMPERATURE(R.string.status_bar_fragment_text_list_temperature, R.drawable.ic_status_bar_text_temperature, new StatsFormatter() {
        @Override
        public CharSequence formatStats(final Context context, final Resources resources, final BatteryMonitor batteryStats) {
            return new TemperatureFormatter().format(context, resources, batteryStats.getTemperature());
        }
    }),
    BATTERY_HEALTH(R.string.battery_fragment_battery_info_health, R.drawable.ic_status_bar_text_health, new StatsFormatter() {
        @Override
        public CharSequence formatStats(final Context context, final Resources resources, final BatteryMonitor batteryStats) {
            String healthStatusString;
            // The switched value is compared against the BatteryManager health constants, and any
            // value matching none of them, including the unknown health constant, falls to the
            // default unknown text.
            switch (batteryStats.getCapacityLevel()) {
                case BatteryManager.BATTERY_HEALTH_COLD:
                    healthStatusString = resources.getString(R.string.battery_health_cold);
                    break;
                case BatteryManager.BATTERY_HEALTH_DEAD:
                    healthStatusString = resources.getString(R.string.battery_health_dead);
                    break;
                case BatteryManager.BATTERY_HEALTH_GOOD:
                    healthStatusString = resources.getString(R.string.battery_health_good);
                    break;
                case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                    healthStatusString = resources.getString(R.string.battery_health_overheat);
                    break;
                case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                    healthStatusString = resources.getString(R.string.battery_health_over_voltage);
                    break;
                case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                    healthStatusString = resources.getString(R.string.battery_health_unspecified_failure);
                    break;
                default:
                    healthStatusString = resources.getString(R.string.battery_health_unknown);
                    break;
            }
            return healthStatusString;
        }
    });
    private static String appendTextWithExtraSpaceIfNecessary(String statusText) {
        // A blank or whitespace-only prefix collapses to an empty string so no stray space is
        // emitted; otherwise exactly one space is appended, turning "Charging for" into "Charging
        // for " before the time is concatenated.
        return statusText.trim().length() > 0 ? statusText + " " : "";
    }
    /**
     * String resource id of the choice's title.
     */
    private final int textId;
    /**
     * Drawable id shown next to the title.
     */
    private final int iconResId;
    /**
     * Per-constant formatter supplied by the anonymous class in the constant's declaration.
     */
    private final StatsFormatter statsFormatter;
    StatusTextType(final int textId, final int iconResId, final StatsFormatter statsFormatter) {
        this.textId = textId;
        this.iconResId = iconResId;
        this.statsFormatter = statsFormatter;
    }

    @Override
    public int getTextResId() {
        return textId;
    }

    @Override
    public int getIconResId() {
        return iconResId;
    }

    /**
     * Delegates straight to the constant's formatter, so the result reflects the monitor's values
     * at the moment of the call.
     */
    public CharSequence formatPreview(final Context context, final Resources res, final BatteryMonitor stats) {
        return statsFormatter.formatStats(context, res, stats);
    }

    /**
     * Private, so only the constants above can supply formatters.
     */
    private interface StatsFormatter {
        CharSequence formatStats(Context context, Resources resources, BatteryMonitor batteryStats);
    }
}

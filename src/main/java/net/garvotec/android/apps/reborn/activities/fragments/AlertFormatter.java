/*
 * Turns an AlertDefinition into short display text built from string resources. formatTrigger
 * describes the battery condition that fires the alert, and formatAction lists the enabled
 * actions. Both methods are static and only read from the definition.
 */
package net.garvotec.android.apps.reborn.activities.fragments;

import android.content.Context;
import android.content.res.Resources;

import net.garvotec.android.apps.reborn.R;
import net.garvotec.android.apps.reborn.service.alerts.AlertDefinition;

public class AlertFormatter {
    public static String formatTrigger(Context context, AlertDefinition alertDefinition) {
        StringBuilder stringBuilder = new StringBuilder();
        Resources resources = context.getResources();
        // The battery level is passed as a format argument for the charging and discharging cases,
        // while the full case takes no argument. Any alert type not listed leaves the result
        // empty.
        switch (alertDefinition.getAlertType()) {
            case CHARGING:
                stringBuilder.append(resources.getString(R.string.alert_formatted_battery_above, alertDefinition.getBatteryLevel()));
                break;
            case DISCHARGING:
                stringBuilder.append(resources.getString(R.string.alert_formatted_battery_bellow, alertDefinition.getBatteryLevel()));
                break;
            case FULL:
                stringBuilder.append(resources.getString(R.string.alert_formatted_battery_full));
                break;
        }
        return stringBuilder.toString();
    }

    public static String formatAction(Context context, AlertDefinition alertDefinition) {
        StringBuilder stringBuilder = new StringBuilder();
        Resources resources = context.getResources();
        // Each enabled action adds its text followed by ". ". With both actions enabled the result
        // is "sound. led. ", with a trailing space; with neither it is an empty string.
        if (alertDefinition.isPlaySound()) {
            // The sound text takes the repeat interval in seconds as its format argument.
            stringBuilder.append(resources.getString(R.string.alert_formatter_play_sound, alertDefinition.getPlaySoundEveryNSeconds()));
            stringBuilder.append(". ");
        }
        if (alertDefinition.isBlinkLed()) {
            stringBuilder.append(resources.getString(R.string.alert_formatter_blink_led));
            stringBuilder.append(". ");
        }
        return stringBuilder.toString();
    }
}

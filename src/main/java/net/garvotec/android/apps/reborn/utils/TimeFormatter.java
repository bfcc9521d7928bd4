/*
 * Builds the user-facing battery status strings: how long until charging or discharging finishes,
 * the clock time it will finish, and how long ago or at what time the charging status last
 * changed. Durations go through TimeSpanFormatter, clock times through DateUtils, and all wording
 * comes from string resources. A remaining time of -1 and a change time of -1 are both treated as
 * unknown. The two static methods that take battery stats derive the elapsed time and pass it on;
 * the second converts it to a wall-clock time.
 */
package net.garvotec.android.apps.reborn.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateUtils;

import java.util.Calendar;
import java.util.Locale;

import net.garvotec.android.apps.reborn.R;

public class TimeFormatter {

    /**
     * A full battery takes precedence over everything, including an unknown time. Otherwise the
     * result is the charged or discharged label, a space, then either the unknown-time text or the
     * span. For example, 5,400,000 ms gives the label followed by the hour and minute quantity
     * strings for 1 and 30.
     */
    public CharSequence formatRemainingTime(final int batteryPercentage,
                                            final long timeRemaining, boolean isCharging,
                                            final Resources res) {
        CharSequence chargeText;
        if (batteryPercentage == 100) {
            chargeText = res.getString(R.string.fully_charged);
        } else {
            final StringBuilder chargeBuilder = new StringBuilder();
            if (isCharging) {
                chargeBuilder.append(res.getString(R.string.charged));
            } else {
                chargeBuilder.append(res.getString(R.string.discharged));
            }
            chargeBuilder.append(' ');
            if (timeRemaining == -1) {
                chargeBuilder.append(res.getString(R.string.time_unknown));
            } else {
                chargeBuilder.append(TimeSpanFormatter.formatTimeSpan(res,
                                                                      timeRemaining));
            }
            chargeText = chargeBuilder;
        }
        return chargeText;
    }

    public CharSequence formatTimeWhenDone(final int batteryPercentage,
                                           final long timeRemaining, boolean isCharging,
                                           final Resources res, Context c) {
        CharSequence chargeText;
        if (batteryPercentage == 100) {
            chargeText = res.getString(R.string.fully_charged);
        } else {
            final StringBuilder chargeBuilder = new StringBuilder();
            if (isCharging) {
                chargeBuilder.append(res.getString(R.string.charged_at));
            } else {
                chargeBuilder.append(res.getString(R.string.discharged_at));
            }
            chargeBuilder.append(' ');
            // This is computed before the -1 check. For -1 it lands one millisecond before now, so
            // the weekday suffix below can never be added after the unknown text.
            long targetTime = timeRemaining + System.currentTimeMillis();
            if (timeRemaining == -1) {
                chargeBuilder.append(res.getString(R.string.time_unknown_at));
            } else {
                chargeBuilder.append(DateUtils.formatDateTime(c,
                                                              targetTime,
                                                              DateUtils.FORMAT_SHOW_TIME));
            }
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            // calendar is now tomorrow starting 00:00:00
            long milisTomorrowMorning = calendar.getTimeInMillis();
            // The comparison is strictly greater, so a finish exactly at midnight gets no weekday.
            // For example, now Monday 22:00 plus 4 hours is Tuesday 02:00, which shows the time
            // followed by Tuesday's short name in parentheses in the default locale.
            if (targetTime > milisTomorrowMorning) {
                Calendar targetTimeCal = Calendar.getInstance();
                targetTimeCal.setTimeInMillis(targetTime);
                chargeBuilder.append(' ')
                             .append('(')
                             .append(targetTimeCal.getDisplayName(
                                                Calendar.DAY_OF_WEEK,
                                                Calendar.SHORT,
                                                Locale.getDefault()))
                             .append(')');
            }

            chargeText = chargeBuilder;
        }
        return chargeText;
    }

    /**
     * Formats the time elapsed since the last charging status change in a human readable form
     * (eg 1 day 3 hours 15 minutes)
     */
    public static String formatTimeFromLastChargingStatusChange(Context c, IBatteryStats batteryInfo) {
        // The elapsed time is the difference of two readings from batteryInfo. When the change
        // time is -1 the difference means nothing, but the callee then returns the not-available
        // text anyway.
        long time = batteryInfo.getCurrentTime();
        long chargingOn = batteryInfo.getChargingStatusChangedOn();
        // in millis
        long uptime = time - chargingOn;
        return formatTimeFromLastChargingStatusChange(c, chargingOn, uptime);
    }

    public static String formatTimeOfLastChargingStatusChange(Context c, IBatteryStats batteryInfo) {
        long time = batteryInfo.getCurrentTime();
        long chargingOn = batteryInfo.getChargingStatusChangedOn();
        if (chargingOn == -1) {
            return c.getString(R.string.quantity_na);
        }
        // in millis
        long uptime = time - chargingOn;
        // Subtracting the elapsed time from the wall clock turns it into the moment of the change.
        // The two batteryInfo readings therefore need to share a clock only with each other, not
        // with System.currentTimeMillis().
        return DateUtils.formatDateTime(c, System.currentTimeMillis() - uptime, DateUtils.FORMAT_SHOW_TIME);
    }

    public static String formatTimeFromLastChargingStatusChange(Context c, long chargingOn, long uptime) {
        String uptimeStr;
        if (chargingOn != -1) {
            // Anything under one minute reads as right now. Past that, the span uses the default
            // one-minute threshold, so 90,000 ms becomes one minute inside the time-ago text and
            // seconds never appear.
            if (uptime < 60000) {
                uptimeStr = c.getString(R.string.time_right_now);
            } else {
                uptimeStr = c.getString(R.string.time_ago, TimeSpanFormatter.formatTimeSpan(c, uptime));
            }
        } else {
            uptimeStr = c.getString(R.string.quantity_na);
        }
        return uptimeStr;
    }

}

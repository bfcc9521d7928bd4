/*
 * Turns a millisecond duration into text made of day, hour, minute and second plural resources,
 * dropping units that are zero and the final space. The two-argument overloads use a one-minute
 * threshold.
 */
package net.garvotec.android.apps.reborn.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateUtils;

import net.garvotec.android.apps.reborn.R;

public class TimeSpanFormatter {

    /**
     * Formats a duration in milliseconds as days, hours, minutes and seconds. Units below a day
     * are only used while the remaining time exceeds minForMinutes.
     */
    public static CharSequence formatTimeSpan(Resources r, long time, long minForMinutes) {
        int days = 0;
        int hours = 0;
        int minutes = 0;
        int seconds = 0;
        // The comparison is strictly greater, so exactly one day skips this step and is shown as
        // 24 hours by the next one. Zero or negative input skips every step and yields an empty
        // result.
        if (time > DateUtils.DAY_IN_MILLIS) {
            days = (int) (time / DateUtils.DAY_IN_MILLIS);
            time = time % DateUtils.DAY_IN_MILLIS;
        }
        // Worked case with the one-minute threshold: 5,400,000 ms gives 1 hour with 1,800,000
        // left, then 30 minutes with nothing left, so seconds stay zero. By contrast, 30,000 ms
        // fills no unit and returns empty.
        if (time > minForMinutes && time > DateUtils.HOUR_IN_MILLIS) {

            hours = (int) (time / DateUtils.HOUR_IN_MILLIS);
            time = time % DateUtils.HOUR_IN_MILLIS;

        }

        if (time > minForMinutes && time > DateUtils.MINUTE_IN_MILLIS) {
            minutes = (int) (time / DateUtils.MINUTE_IN_MILLIS);
            time = time % DateUtils.MINUTE_IN_MILLIS;
        }

        // With the default threshold the remainder here is always under a minute, so seconds
        // appear only when a smaller minForMinutes is passed.
        if (time > minForMinutes && time > DateUtils.SECOND_IN_MILLIS) {
            seconds = (int) (time / DateUtils.SECOND_IN_MILLIS);
            time = time % DateUtils.MINUTE_IN_MILLIS;
        }

        StringBuilder ret = new StringBuilder();

        // add plurals

        if (days > 0) {
            ret.append(r.getQuantityString(R.plurals.quantity_day, days, days));
            ret.append(' ');
        }

        if (hours > 0) {
            ret.append(r.getQuantityString(R.plurals.quantity_hour, hours, hours));
            ret.append(' ');
        }

        if (minutes > 0) {
            ret.append(r.getQuantityString(R.plurals.quantity_minute, minutes, minutes));
            ret.append(' ');
        }

        if (seconds > 0) {
            ret.append(r.getQuantityString(R.plurals.quantity_second, seconds, seconds));
            ret.append(' ');
        }

        // remove trailing space
        if (ret.length() > 0) {
            ret.deleteCharAt(ret.length() - 1);
        }
        return ret;
    }

    public static CharSequence formatTimeSpan(Context c, long time) {
        return formatTimeSpan(c.getResources(), time);
    }

    public static CharSequence formatTimeSpan(Resources resources, long timeInMillis) {
        return formatTimeSpan(resources, timeInMillis, DateUtils.MINUTE_IN_MILLIS);
    }
}

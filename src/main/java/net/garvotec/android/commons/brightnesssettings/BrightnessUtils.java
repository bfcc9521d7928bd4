/*
 * Reads the screen brightness as a percent and whether auto mode is on, caching each result for
 * 300 ms so that repeated calls do not query the settings provider. Both methods are synchronized
 * on the class, so the deadlines and cached values change together.
 */
package net.garvotec.android.commons.brightnesssettings;

import android.content.ContentResolver;
import android.provider.Settings;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BrightnessUtils {

    private static final Logger LOGGER = LoggerFactory.getLogger(BrightnessUtils.class);

    /**
     * Limit probing of screen brightness levels to specified interval
     * in milliseconds.
     */
    private static final long QUERY_THRESHOLD = 300;

    /**
     * Long.MIN_VALUE makes the first call always read. After that, a call reads again only when
     * strictly more than 300 ms have passed: a read at t is cached through t+300 and re-read at
     * t+301.
     */
    private static long nextLevelQueryDeadline = Long.MIN_VALUE;

    private static long nextAutoQueryDeadline = Long.MIN_VALUE;

    private static int mBrightnessLevelPct = 0;

    private static boolean mAutoBrightnessEnabled = false;


    public static synchronized int getBrightnessLevelPct(ContentResolver contentResolver) throws Settings.SettingNotFoundException {
        long now = System.currentTimeMillis();
        if (now > nextLevelQueryDeadline) {
            // Scales the raw 0..255 value down with integer division: 255 gives 100, 127 gives 49
            // and 0 gives 0. If getInt throws, the deadline is left unchanged, so the next call
            // tries again.
            mBrightnessLevelPct = Settings.System.getInt(
                    contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS) * 100 / 255;
            nextLevelQueryDeadline = now + QUERY_THRESHOLD;
            LOGGER.debug("Brightness detected: " + mBrightnessLevelPct + ", took " + (System.currentTimeMillis() - now) + " msec");
        } else {
            LOGGER.debug("Returned cached level: " + mBrightnessLevelPct);
        }
        return mBrightnessLevelPct;
    }

    public static synchronized boolean autoBrightnessEnabled(ContentResolver contentResolver) throws Settings.SettingNotFoundException {
        long now = System.currentTimeMillis();
        if (now > nextAutoQueryDeadline) {
            mAutoBrightnessEnabled = (Settings.System.getInt(
                    contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
            nextAutoQueryDeadline = now + QUERY_THRESHOLD;
            LOGGER.debug("Auto settings detected: " + mAutoBrightnessEnabled + ", took " + (System.currentTimeMillis() - now) + " msec");
        } else {
            LOGGER.debug("Auto settings returned cached: " + mAutoBrightnessEnabled);
        }
        return mAutoBrightnessEnabled;
    }

}

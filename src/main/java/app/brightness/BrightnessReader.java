/*
 * Reads the screen brightness as a percent and the auto-mode flag from the system settings. Each
 * result is cached for 300 ms, so calls within that window skip the settings lookup. Both readers
 * lock on the class, so the shared cache fields are read and updated under one monitor.
 */
package app.brightness;

import android.content.ContentResolver;
import android.provider.Settings;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BrightnessReader {
    private static final Logger LOG = LoggerFactory.getLogger(BrightnessReader.class);
    /**
     * Time until which the cached brightness level is used.
     */
    private static long lastLevelReadMillis = Long.MIN_VALUE;
    /**
     * Time until which the cached brightness mode is used.
     */
    private static long lastModeReadMillis = Long.MIN_VALUE;
    /**
     * Last read level brightness.
     */
    private static int cachedLevel = 0;
    /**
     * Cached auto brightness mode.
     */
    private static boolean cachedAutoMode = false;


    /**
     * Returns brightness level in percents.
     *
     * @param resolver content resolver
     * @return brightness value in percents
     * @throws android.provider.Settings.SettingNotFoundException if it cannot read value
     */
    public static int readBrightnessLevel(final ContentResolver resolver) throws Settings.SettingNotFoundException {
        synchronized (BrightnessReader.class) {
            final long startMillis = System.currentTimeMillis();
            // Long.MIN_VALUE as the starting deadline forces a read on the first call. If getInt
            // throws, neither the cache nor the deadline changes, so the next call tries again.
            if (startMillis > lastLevelReadMillis) {
                final int currentBrightnessValue = Settings.System.getInt(resolver,
                        Settings.System.SCREEN_BRIGHTNESS);
                // Scales raw 0..255 to a percent with truncation: 128 gives 12800 / 255 = 50, and
                // 255 gives 100.
                cachedLevel = currentBrightnessValue * 100 / 255;
                // Calls in the next 300 ms return this value even if the setting changes in the
                // meantime.
                lastLevelReadMillis = startMillis + 300L;
                LOG.debug("Brightness detected: " + cachedLevel + ", took " + (System.currentTimeMillis() - startMillis) + " msec");
            } else {
                LOG.debug("Returned cached level: " + cachedLevel);
            }
            return cachedLevel;
        }
    }

    public static boolean isAutoBrightness(final ContentResolver resolver) throws Settings.SettingNotFoundException {
        synchronized (BrightnessReader.class) {
            final long startMillis = System.currentTimeMillis();
            if (startMillis > lastModeReadMillis) {
                // Any mode value other than SCREEN_BRIGHTNESS_MODE_AUTOMATIC counts as manual.
                cachedAutoMode = (Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                lastModeReadMillis = startMillis + 300L;
                LOG.debug("Auto settings detected: " + cachedAutoMode + ", took " + (System.currentTimeMillis() - startMillis) + " msec");
            } else {
                LOG.debug("Auto settings returned cached: " + cachedAutoMode);
            }
            return cachedAutoMode;
        }
    }

    private BrightnessReader() {
    }
}

/*
 * Keeps battery state in static fields shared across the process, plus a check for a readable
 * charge-counter file and a setter that keeps the charging flag and reset time consistent.
 */
package app.battery3;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BatteryUtils {
    public static final Logger LOG = LoggerFactory.getLogger(BatteryUtils.class);

    public static Boolean cachedCharging;
    public static long lastResetTime;
    public static int cachedLevel = -1;

    public static boolean hasChargeCounter() {
        if (DockLevelIntents.enabled) {
            return true;
        }
        final File file = new File("/sys/class/power_supply/battery/charge_counter");
        return file.exists() && file.canRead();
    }

    public static void setCachedCharging(Boolean charging) {
        cachedCharging = charging;
        // charging must be non-null because the condition unboxes it; a true value clears
        // lastResetTime.
        if (charging) {
            lastResetTime = 0L;
        }
    }
}

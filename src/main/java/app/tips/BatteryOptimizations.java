/*
 * Static wrapper that asks PowerManager whether the given package is exempt from battery
 * optimizations.
 */
package app.tips;

import android.os.PowerManager;

public abstract class BatteryOptimizations {

    public static boolean isIgnoringBatteryOptimizations(PowerManager powerManager, String packageName) {
        return powerManager.isIgnoringBatteryOptimizations(packageName);
    }
}

/*
 * Rewrites battery intents for debugging and for the Motorola charge-counter workaround. Both
 * paths are driven by two static flags that start false.
 */
package net.garvotec.android.apps.reborn.utils;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DebugSupport {

    private static final Logger LOGGER = LoggerFactory.getLogger(DebugSupport.class);
    static boolean DEBUG_MODE = false;
    static boolean DOCK_DEBUG_MODE = false;

    public static void addFakeDockLevel(Intent intent) {
        if (DOCK_DEBUG_MODE) {
            int currLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            // The fake dock level is one below the battery level, so 57 gives 56. A missing level
            // (-1) stays -1.
            int dockLevel = currLevel == -1 ? -1: currLevel -1;
            intent.putExtra("dock_level", dockLevel);
            intent.putExtra("dock_status", 3);
            LOGGER.warn("DEBUG_MODE: adding {} ... {} ", "dock_level", dockLevel);
        }
    }

    public static void addLevelViaMotorolaHackUtils(Context context, Intent intent) {
        // Skipped in debug mode. Otherwise, whenever the hack applies, the level extra is replaced
        // with the charge-counter value.
        if (!DEBUG_MODE && MotorolaHackUtils.useMotorolaHack(context)) {
            intent.putExtra(BatteryManager.EXTRA_LEVEL, MotorolaHackUtils.getBatteryLevelFromChargeCounter(context));
        }
    }
}

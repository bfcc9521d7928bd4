/*
 * Adds simulated dock-battery extras to a battery intent, but only while the static debugMode flag
 * is on; otherwise the intent is untouched.
 */
package app.battery3;

import android.content.Intent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DockLevelIntents {
   public static boolean debugMode = false;
   public static boolean enabled = false;
   public static final Logger LOG = LoggerFactory.getLogger(DockLevelIntents.class);

   // In debug mode, simulates a dock battery one percent below the main one
   public static void addDockExtras(Intent intent) {
      if (debugMode) {
         int level = intent.getIntExtra("level", -1);
         // A missing level (-1) stays -1; otherwise the dock reads one lower, e.g. level 80 gives
         // dock_level 79.
         int dockLevel = level != -1 ? level - 1 : -1;
         intent.putExtra("dock_level", dockLevel);
         intent.putExtra("dock_status", 3);
         LOG.warn("DEBUG_MODE: adding {} ... {} ", "dock_level", dockLevel);
      }
   }
}

/*
 * Records the time of the first launch once, in the private preferences file
 * "FirstInstallHoursGuard", and caches it in the static firstRunTime. A stored value of 0 counts
 * as not yet recorded. The write uses apply(), so it completes in the background while
 * firstRunTime already holds the new value. Until recordFirstRun runs, firstRunTime is 0.
 */
package app.battery3;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FirstRunGuard {
   public static final Logger LOG = LoggerFactory.getLogger(FirstRunGuard.class);
   public static long firstRunTime;
   public static final FirstRunGuard instance = new FirstRunGuard();

   /**
    * Synchronized on the object it is called on, so two calls through the shared instance cannot
    * both read 0 and write different times.
    */
   public final synchronized void recordFirstRun(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      SharedPreferences preferences = context.getSharedPreferences("FirstInstallHoursGuard", Context.MODE_PRIVATE);
      firstRunTime = preferences.getLong("firstRun", 0L);
      if (firstRunTime == 0L) {
         long firstRun = firstRunTime = System.currentTimeMillis();
         LOG.debug("Setting first run to {}", new Date(firstRun));
         preferences.edit().putLong("firstRun", firstRun).apply();
      } else {
         LOG.debug("First run is {}/{}", firstRunTime, new Date(firstRunTime));
      }

   }
}

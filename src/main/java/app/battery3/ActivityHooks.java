/*
 * Static hook that takes an activity; its body is empty, so calling it has no effect.
 */
package app.battery3;

import android.app.Activity;

public abstract class ActivityHooks {
   public static void onActivityReady(Activity activity) {
   }
}

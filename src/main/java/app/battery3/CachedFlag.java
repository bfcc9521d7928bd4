/*
 * Returns cachedValue under the class lock, first storing false if nothing is set; the context
 * argument is never read.
 */
package app.battery3;

import android.content.Context;

public abstract class CachedFlag {
    public static Boolean cachedValue;
    public static boolean isEnabled(Context context) {
        synchronized (CachedFlag.class) {
            if (cachedValue != null) {
                return cachedValue.booleanValue();
            }
            cachedValue = false;
            return false;
        }
    }
}

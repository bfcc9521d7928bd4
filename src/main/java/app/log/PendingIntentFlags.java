/*
 * Adds FLAG_IMMUTABLE to PendingIntent flags only above API level R, where a mutability flag must
 * be stated; older levels get the flags unchanged.
 */
package app.log;

import android.app.PendingIntent;
import android.os.Build;

public final class PendingIntentFlags {
    public final static PendingIntentFlags INSTANCE = new PendingIntentFlags();

    public static final int withImmutableFlag(int flags) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            return flags | PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }
}

/*
 * Version-dependent helpers: a service PendingIntent that uses the foreground-service variant from
 * API 26 on, and dp/px conversion by the system display density.
 */
package app.log;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public abstract class CompatUtils {

    public static final PendingIntent getServicePendingIntent(Context context, int requestCode, Intent intent, int flags) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        final PendingIntent pending;
        // From Oreo the PendingIntent starts the service as a foreground service; older releases
        // get a plain service start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pending = ForegroundPendingIntents.getForegroundServicePendingIntent(context, requestCode, intent, flags);
            Intrinsics.checkNotNull(pending);
        } else {
            pending = PendingIntent.getService(context, requestCode, intent, flags);
            Intrinsics.checkNotNull(pending);
        }
        return pending;
    }

    /**
     * Converts using the system display density.
     */
    public static final int dpToPx(int dp) {
        // The product is truncated toward zero, e.g. 10 dp at density 2.625 gives 26.25, so 26 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Converts using the system display density.
     */
    public static final int pxToDp(int px) {
        // Also truncated, so 26 px at density 2.625 gives 9 dp, not 10; a round trip can lose one
        // unit.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }
}

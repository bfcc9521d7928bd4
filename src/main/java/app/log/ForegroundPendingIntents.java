/*
 * Keeps the call to PendingIntent.getForegroundService, which exists only from API 26, in its own
 * class; CompatUtils reaches it only after checking the SDK level.
 */
package app.log;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/** Holds the API 26+ call to PendingIntent.getForegroundService. */
public abstract class ForegroundPendingIntents {
    public static PendingIntent getForegroundServicePendingIntent(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getForegroundService(context, requestCode, intent, flags);
    }
}

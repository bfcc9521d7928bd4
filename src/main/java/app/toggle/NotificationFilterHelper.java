/*
 * Wraps NotificationManager.getCurrentInterruptionFilter behind an API 23 requirement; MuteTile's
 * notification controller reads the filter through it.
 */
package app.toggle;

import android.app.NotificationManager;
import android.os.Build.VERSION_CODES;

import androidx.annotation.RequiresApi;

/**
 * Gets the current interruption filter
 */

@RequiresApi(api = VERSION_CODES.M)
public abstract class NotificationFilterHelper {
    public static int getInterruptionFilter(NotificationManager manager) {
        return manager.getCurrentInterruptionFilter();
    }
}

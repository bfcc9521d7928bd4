package app.toggle;

import android.app.NotificationManager;
import android.os.Build.VERSION_CODES;

import androidx.annotation.RequiresApi;

/**
 * Allows to check is policy is granted to interrupt notifications
 */

@RequiresApi(VERSION_CODES.M)
public abstract class NotificationPolicyHelper {
    /**
     * True once the user has granted this app notification policy access.
     */
    public static boolean isPolicyAccessGranted(NotificationManager manager) {
        return manager.isNotificationPolicyAccessGranted();
    }
}

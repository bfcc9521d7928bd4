/*
 * Wraps the NotificationChannel constructor in a static call, passing id, name and importance
 * through unchanged; no instances are made from outside.
 */
package app.battery3;

import android.app.NotificationChannel;

/** Creates a notification channel (API 26+). */
public final class ChannelFactory {
    private ChannelFactory() {
    }

    public static NotificationChannel create(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}

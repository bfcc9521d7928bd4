/*
 * Passes a lock-screen visibility value straight to NotificationChannel.setLockscreenVisibility
 * through a static method; no instances are made from outside.
 */
package app.battery3;

import android.app.NotificationChannel;

/** Sets a channel's lock-screen visibility (API 26+). */
public final class ChannelVisibility {
    private ChannelVisibility() {
    }

    public static void setLockscreenVisibility(NotificationChannel channel, int visibility) {
        channel.setLockscreenVisibility(visibility);
    }
}

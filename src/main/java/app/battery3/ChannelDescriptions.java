/*
 * Static helper that hands a description straight to NotificationChannel.setDescription; no
 * instances are made from outside.
 */
package app.battery3;

import android.app.NotificationChannel;

/** Sets a channel's description (API 26+). */
public final class ChannelDescriptions {
    private ChannelDescriptions() {
    }

    public static void setDescription(NotificationChannel channel, String description) {
        channel.setDescription(description);
    }
}

package app.battery3;

import android.app.NotificationChannel;

/** Sets whether a channel shows a launcher badge (API 26+). */
public final class ChannelBadges {
    private ChannelBadges() {
    }

    public static void setShowBadge(NotificationChannel channel, boolean showBadge) {
        channel.setShowBadge(showBadge);
    }
}

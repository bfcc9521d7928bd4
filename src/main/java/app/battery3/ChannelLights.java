package app.battery3;

import android.app.NotificationChannel;

/** Sets whether a channel uses the notification light (API 26+). */
public final class ChannelLights {
    private ChannelLights() {
    }

    public static void setLightsEnabled(NotificationChannel channel, boolean lights) {
        channel.enableLights(lights);
    }
}

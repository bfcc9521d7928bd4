package app.battery3;

import android.app.NotificationChannel;
import android.media.AudioAttributes;
import android.net.Uri;

/** Sets a channel's sound; null for none (API 26+). */
public final class ChannelSound {
    private ChannelSound() {
    }

    public static void setSound(NotificationChannel channel, Uri sound, AudioAttributes audioAttributes) {
        channel.setSound(sound, audioAttributes);
    }
}

/*
 * A ContextWrapper, shared through getInstance, that registers the app's three notification
 * channels (alerts, service and error). Each channel id is BuildConfig.ACTIONS_PREFIX plus a
 * suffix, and its name and description come from string resources. The NotificationManager is
 * fetched lazily and cached for reuse.
 */
package app.battery3;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import net.garvotec.android.apps.reborn.BuildConfig;
import net.garvotec.android.apps.reborn.pro.R;

public class NotificationChannels extends ContextWrapper {
    public static NotificationChannels instance;
    public NotificationManager notificationManager;

    public static boolean isOreoOrAbove() {
        // API 26 is the first level with notification channels; hasChannelSupport below makes the
        // same check.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean hasChannelSupport() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static NotificationChannels getInstance(Context context) {
        // The first context passed is kept; later calls return the same instance whatever context
        // they pass.
        if (instance == null) {
            instance = new NotificationChannels(context);
        }
        return instance;
    }

    public NotificationChannels(Context baseContext) {
        super(baseContext);
    }

    /**
     * NotificationChannel exists only from API 26, so call this only when hasChannelSupport() is
     * true. Registering an id that already exists does not fail, so repeat calls are allowed.
     */
    public void createChannels() {
        Compat.prepare();
        NotificationChannel alerts = ChannelFactory.create(BuildConfig.ACTIONS_PREFIX + ".ALERTS", getString(R.string.notification_channel_name_alerts), NotificationManager.IMPORTANCE_DEFAULT);
        ChannelDescriptions.setDescription(alerts, getString(R.string.notification_channel_name_alerts_description));
        ChannelBadges.setShowBadge(alerts, false);
        NotificationManager mgr = getNotificationManager();
        Compat.prepare();
        NotificationChannel service = ChannelFactory.create(BuildConfig.ACTIONS_PREFIX + ".SERVICE", getString(R.string.notification_channel_service), NotificationManager.IMPORTANCE_DEFAULT);
        // The service channel is public on the lock screen but silent: no sound, lights, vibration
        // or badge.
        ChannelVisibility.setLockscreenVisibility(service, Notification.VISIBILITY_PUBLIC);
        ChannelSound.setSound(service, null, null);
        ChannelDescriptions.setDescription(service, getString(R.string.notification_channel_service_description));
        ChannelLights.setLightsEnabled(service, false);
        service.enableVibration(false);
        ChannelBadges.setShowBadge(service, false);
        Compat.prepare();
        NotificationChannel error = ChannelFactory.create(BuildConfig.ACTIONS_PREFIX + ".ERROR", getString(R.string.notification_channel_name_errors), NotificationManager.IMPORTANCE_DEFAULT);
        ChannelDescriptions.setDescription(error, getString(R.string.notification_channel_name_errors_description));
        ChannelBadges.setShowBadge(error, false);
        mgr.createNotificationChannel(error);
        mgr.createNotificationChannel(service);
        mgr.createNotificationChannel(alerts);
    }

    public final NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            // "notification" is the value of Context.NOTIFICATION_SERVICE; the cast result is
            // reused for later calls.
            this.notificationManager = (NotificationManager) getSystemService("notification");
        }
        return this.notificationManager;
    }
}

/*
 * Base application class that, at startup, registers a silent, low-importance notification channel
 * for the widget update service on Android 8.0 and later, then calls AppInitializer for the rest
 * of app setup. Locale handling comes from the inherited LocaleAwareApplication.
 */
package net.garvotec.android.commons

import android.app.NotificationChannel
import android.os.Build

import com.zeugmasolutions.localehelper.LocaleAwareApplication

import androidx.core.app.NotificationManagerCompat

import startup.AppInitializer

import res.StringRes

open class BaseApplication : LocaleAwareApplication() {

    override fun onCreate() {
        super.onCreate()

        // Create notification channel for widget update service as required by Android Oreo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = NotificationManagerCompat.from(this)
            // Creating a channel whose ID already exists does not add a second one, so this can
            // run on every launch.
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "CHANNEL_ID_WIDGET_UPDATE_SERVICE",
                    getString(StringRes.notification_channel_widget_update_service),
                    android.app.NotificationManager.IMPORTANCE_LOW
                ).apply {
                    // no sound for this notification channel
                    setSound(null, null)
                }
            )
        }

        // This runs after the channel is registered.
        AppInitializer.initialize(this)
    }
}

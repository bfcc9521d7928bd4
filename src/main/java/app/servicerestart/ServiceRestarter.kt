/*
 * Restarts a foreground service found not running, choosing how by Android version and by whether
 * the call comes from the UI. restartService first checks isServiceRunning and does nothing if the
 * service is found. Below Android 12 it starts the service directly. On Android 12 and up it
 * starts the service directly only from the UI, and otherwise posts a notification through
 * showRestartNotification. Tapping that notification and pressing its restart action both fire the
 * same service PendingIntent, while a second action opens a background-work tips screen. Each path
 * records its own analytics event.
 */
package app.servicerestart

import analytics.Analytics
import android.Manifest
import android.app.ActivityManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.log.CompatUtils
import app.log.Logger2
import app.log.PendingIntentFlags
import net.garvotec.android.commons.backgroundservicesupport.BackgroundWorkTipsActivity
import resids.DrawableIds
import resids.StringIds

object ServiceRestarter {
    /**
     * PermissionDenied is reported to the optional callback of showRestartNotification when
     * notifications are enabled but POST_NOTIFICATIONS is not granted. NotificationsSuppressed is
     * reported when notifications are disabled for the app.
     */
    sealed class RestartOutcome {
        object PermissionDenied : RestartOutcome()
        object NotificationsSuppressed : RestartOutcome()
    }

    /**
     * Restarts the service with [serviceClass] if it is not running.
     */
    @JvmStatic
    fun restartService(
        context: Context,
        fromUi: Boolean,
        serviceClass: Class<*>,
        restartIntent: Intent,
        channelId: String,
        notificationId: Int,
        @StringRes titleRes: Int,
        @StringRes textRes: Int
    ) {
        if (!context.isServiceRunning(serviceClass)) {
            // on Android 12+ the service is started only from the UI, otherwise the user restarts it from a notification
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12 restricts starting foreground services from the background, which is
                // why only the UI path starts the service directly here.
                if (fromUi) {
                    Logger2.wtf("Service is not running, starting from UI")
                    ContextCompat.startForegroundService(context, restartIntent)
                    Analytics.trackEvent(ServiceRestartEvents.uiRestartEvent(Analytics.INSTANCE))
                } else {
                    Logger2.wtf("Service is not running, showing notification")
                    restartIntent.putExtra(
                        "com.example.android.commons.backgroundservicesupport.util.extra.RESTARTED_FROM_NOTIFICATION",
                        true
                    )
                    // Called without onOutcome, so a denied permission or suppressed notifications
                    // are only logged on this path.
                    showRestartNotification(context, channelId, notificationId, titleRes, textRes, restartIntent)
                    Analytics.trackEvent(ServiceRestartEvents.notificationRestartEvent(Analytics.INSTANCE))
                }
            } else {
                Logger2.wtf("Restarting service as it is not running")
                Analytics.trackEvent(ServiceRestartEvents.restartEvent(Analytics.INSTANCE))
                ContextCompat.startForegroundService(context, restartIntent)
            }
        }
    }

    /**
     * Show a notification so the user can restart using a PendingIntent.
     */
    @JvmStatic
    fun showRestartNotification(
        context: Context,
        channelId: String,
        notificationId: Int,
        @StringRes titleRes: Int,
        @StringRes textRes: Int,
        restartIntent: Intent,
        onOutcome: ((RestartOutcome) -> Unit)? = null
    ) {
        val notifManagerCompat = NotificationManagerCompat.from(context)
        // Two checks must pass before posting: first that notifications are enabled for the app,
        // then that the runtime permission is granted. Each failure reports its own outcome.
        if (notifManagerCompat.areNotificationsEnabled()) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                val notificationManager: NotificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val title = context.getString(titleRes)
                val text = context.getString(textRes)

                restartIntent.putExtra(
                    "com.example.android.commons.backgroundservicesupport.util.extra.RESTARTED_FROM_NOTIFICATION",
                    true
                )
                // This one PendingIntent serves as both the content intent and the restart action,
                // so tapping the notification body or the button restarts the service the same
                // way.
                val pendingIntent = CompatUtils.getServicePendingIntent(
                    context, 0, restartIntent, PendingIntentFlags.withImmutableFlag(0)
                )

                // setAutoCancel removes the notification once its body is tapped, and BigTextStyle
                // lets the full text show when the notification is expanded.
                val notification = NotificationCompat.Builder(context, channelId)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setSmallIcon(DrawableIds.ic_baseline_error_outline_24)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(text).setBigContentTitle(title))
                    .addAction(
                        NotificationCompat.Action(
                            DrawableIds.ic_baseline_info_24,
                            context.getString(StringIds.bssl_notification_action_optimization_tips),
                            PendingIntent.getActivity(
                                context,
                                961,
                                BackgroundWorkTipsActivity.createIntent(context),
                                PendingIntentFlags.withImmutableFlag(0)
                            )
                        ))
                    .addAction(
                        NotificationCompat.Action(
                            DrawableIds.ic_baseline_refresh_24,
                            context.getString(StringIds.bssl_notification_action_restart),
                            pendingIntent
                        )
                    )
                    .build()
                // Posting again with the same notificationId replaces an earlier restart
                // notification instead of adding a second one.
                notificationManager.notify(notificationId, notification)
            } else {
                Logger2.w("Notification permission is not granted")
                onOutcome?.invoke(RestartOutcome.PermissionDenied)

            }
        } else {
            Logger2.w("Notifications are suppressed")
            onOutcome?.invoke(RestartOutcome.NotificationsSuppressed)
        }
    }

    /**
     * Check if the service with [serviceClass] is running or not.
     */
    @Suppress("DEPRECATION")
    fun Context.isServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Integer.MAX_VALUE asks for every running service the manager will report, and matching
        // is by fully qualified class name. Since Android 8 this deprecated call returns only the
        // calling app's own services.
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }
}

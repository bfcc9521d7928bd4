/*
 * Handles the alarm that turns night (flight) mode on. If the alarm is for today and the mode is
 * currently off, it enables the mode when the phone module is idle. Otherwise it posts an
 * auto-cancelling notification whose tap sends a broadcast back to this same receiver to retry.
 * After every branch it reschedules the night-mode alarms whenever NightModeUtils says explicit
 * rescheduling is needed.
 */
package net.garvotec.android.apps.reborn.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import net.garvotec.android.apps.reborn.AbstractRebornBatteryWidgetApplication;
import net.garvotec.android.apps.reborn.pro.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.zeugmasolutions.localehelper.LocaleHelper;

import net.garvotec.android.apps.reborn.utils.NightModeUtils;

import app.log.PendingIntentFlags;

public class NightModeEnableAlarmReceiver extends BroadcastReceiver {

    public static final Logger logger = LoggerFactory.getLogger(NightModeEnableAlarmReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        logger.debug("### NightModeEnableAlarmReceiver called... ");
        // Does nothing but log if flight mode is already on, or if this alarm's times are not today's.
        if (!NightModeUtils.isAlarmForToday(context, intent)) {
            logger.debug("Alarm {} is not for today", intent.getAction());
        } else if (!NightModeUtils.isNightModeOn(context)) {
            // Flight mode is switched on only when the application class reports the phone module
            // as idle. In every other case the user is told instead.
            if (AbstractRebornBatteryWidgetApplication.isPhoneIdle()) {
                logger.debug("Phone module is idle, we can set flight mode...");
                NightModeUtils.setNightMode(context, true);
            } else {
                logger.debug("Phone module is not idle, we can't set flight mode. Lets show notification...");

                Intent retryIntent = new Intent(context, NightModeEnableAlarmReceiver.class);
                // Because the request code is fixed at 0 and the intent is always the same,
                // repeated failures reuse one PendingIntent. PendingIntentFlags adds the immutable
                // flag to the 0 base flags.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, retryIntent,
                        PendingIntentFlags.withImmutableFlag(0));

                // Strings are resolved through the locale-wrapped context so the text follows the
                // app's chosen language. The NotificationManager is taken from the plain context.
                Context localizedContext = LocaleHelper.INSTANCE.onAttach(context);
                Notification notification = (new NotificationCompat.Builder(localizedContext, "net.garvotec.android.apps.reborn.pro.ALERTS"))
                        .setContentTitle(localizedContext.getString(R.string.notification_night_mode_not_enabled_title))
                        .setContentText(localizedContext.getString(R.string.notification_night_mode_not_enabled_body))
                        .setSmallIcon(R.drawable.ic_night_mode_alert)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .build();

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // A fixed notification id means a later failure replaces the earlier notification
                // instead of adding a second one.
                notificationManager.notify(R.id.flight_mode_not_enabled_notification, notification);

            }
        } else {
            logger.warn("Attempt to start flight mode during the day!");
        }

        // do we have to reschedule alarms explicitely?
        if (NightModeUtils.shouldRescheduleAlarms()) {
            // This runs after every branch, including the not-for-today, already-on and
            // notification paths.
            NightModeUtils.scheduleAlarms(context);
        }

    }
}

/*
 * Turns a scheduled night mode on and off. Daily repeating alarms are armed at the stored day
 * start and day end, and they target the disable or enable receiver. setNightMode is where the
 * state changes: it runs each chosen toggle through its button handler, saving that toggle's prior
 * state when night begins and restoring it when night ends. It then persists the new state, shows
 * or clears an ongoing notification and broadcasts the change. The in-memory state lives in the
 * NightModeStateHolder singleton, loaded from AppSettings once and written back on every change.
 */
package net.garvotec.android.apps.reborn.utils;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.core.app.NotificationCompat;

import java.util.Calendar;

import net.garvotec.android.apps.reborn.R;
import net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers.AbstractButtonHandler;
import net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers.ApnHandler;
import net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers.BkgSyncHandler;
import net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers.BluetoothHandler;
import net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers.FlightModeSettingsHandler;
import net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers.MuteAllSoundsHandler;
import net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers.WifiSettingsHandler;
import net.garvotec.android.apps.reborn.service.NightModeDisableAlarmReceiver;
import net.garvotec.android.apps.reborn.service.NightModeEnableAlarmReceiver;
import net.garvotec.android.apps.reborn.service.ToggleService;

import app.battery3.AppSettings;
import app.log.PendingIntentFlags;
import net.garvotec.android.apps.reborn.BuildConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NightModeUtils {

    public static final String ACTION_WEEKEND = "net.garvotec.android.apps.reborn.WEEKEND";
    public static final String ACTION_WORKING_DAY = "net.garvotec.android.apps.reborn.WEEKDAY";
    /**
     * Milliseconds in a day (86,400,000), used both to push a past alarm time to tomorrow and as
     * the repeat interval.
     */
    public static final int ONE_DAY = 24 * 60 * 60 * 1000;
    public final static String ACTION_NIGHT_MODE_CHANGED = "net.garvotec.android.apps.reborn.pro.action.NIGHT_MODE_STATE_CHANGED";
    private static final String EXTRA_NEW_STATE = "newState";
    /**
     * Posting and cancelling use the same id, so a later post replaces the ongoing notification
     * rather than adding a second one.
     */
    private static final int NIGHT_MODE_NOTIFICATION_ID = R.id.night_mode_notification;
    private static final Logger LOGGER = LoggerFactory.getLogger(NightModeUtils.class);

    /**
     * Arms one alarm set, for either the start or the end of night. The working-day alarm is armed
     * in both branches; the weekend-time alarm is armed only when weekend-specific times are on.
     */
    public static void setNightModeAlarm(Context context, Integer minutesSinceMidnight, Integer minutesSinceMidnightWeekend,
                                         boolean weekendSpecificFlightModeSettings, boolean enableNightMode) {
        if (!weekendSpecificFlightModeSettings) {
            scheduleToNextOccurrence(context, minutesSinceMidnight, enableNightMode, true);
        } else {
            scheduleToNextOccurrence(context, minutesSinceMidnight, enableNightMode, true);
            scheduleToNextOccurrence(context, minutesSinceMidnightWeekend, enableNightMode, false);
        }
    }

    /**
     * Builds today's date at the given minute and arms a repeating RTC_WAKEUP alarm for it.
     * Example: 1350 gives hour 22 and minute 30; if it is already 23:00, 22:30 today is in the
     * past, so the first alarm fires at 22:30 tomorrow. A null minutes value throws
     * NullPointerException when it is unboxed for the division.
     */
    private static void scheduleToNextOccurrence(Context context, Integer minutesSinceMidnight, boolean enableNightMode, boolean workingDay) {
        Calendar updateTime = Calendar.getInstance();
        int hourOfDay = minutesSinceMidnight / 60;
        updateTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
        int minuteOfTheDay = minutesSinceMidnight % 60;
        updateTime.set(Calendar.MINUTE, minuteOfTheDay);
        updateTime.set(Calendar.SECOND, 0);

        long timeToAlarm = updateTime.getTimeInMillis();
        // A time equal to now is kept; only times strictly earlier than now move forward by a day.
        if (updateTime.getTimeInMillis() < System.currentTimeMillis()) {
            // we set the alarm for the next day
            timeToAlarm += ONE_DAY;
        }


        PendingIntent flightModePendingIntent = buildPendingIntent(context, enableNightMode, workingDay);

        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Arming with an equal PendingIntent replaces the earlier alarm, so calling this again
        // does not stack alarms.
        alarms.setRepeating(AlarmManager.RTC_WAKEUP, timeToAlarm, ONE_DAY, flightModePendingIntent);
    }

    /**
     * The receiver class selects enable or disable, and the action marks the working-day or
     * weekend set. The four combinations therefore give four distinct PendingIntents even though
     * they share request code 1, and FLAG_UPDATE_CURRENT reuses the one that already exists for
     * each combination.
     */
    private static PendingIntent buildPendingIntent(Context context, boolean enableNightMode, boolean workingDay) {
        Class<? extends BroadcastReceiver> cls;
        if (enableNightMode) {
            cls = NightModeEnableAlarmReceiver.class;
        } else {
            cls = NightModeDisableAlarmReceiver.class;
        }
        Intent flightModeIntent = new Intent(context, cls);
        flightModeIntent.setAction(workingDay ? ACTION_WORKING_DAY : ACTION_WEEKEND);
        addReceiverFlag(flightModeIntent);
        return PendingIntent.getBroadcast(context, 1, flightModeIntent, PendingIntentFlags.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void addReceiverFlag(Intent flightModeIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flightModeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    /**
     * Arms the daily alarms at the stored day start (night mode off) and day end (night mode on).
     */
    public static void scheduleAlarms(Context context) {
        AppSettings settings = AppSettings.create(context);
        setNightModeAlarm(context, settings.getDayStarts(), settings.getWeekendDayStarts(),
                settings.isWeekendSpecificFlightModeSettings(), false);
        setNightModeAlarm(context, settings.getDayEnds(), settings.getWeekendDayEnds(),
                settings.isWeekendSpecificFlightModeSettings(), true);
    }

    /**
     * Since KitKat a repeating alarm is inexact, so each alarm arms the set again at the stored times.
     */
    public static boolean shouldRescheduleAlarms() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Both alarm sets repeat daily. With weekend-specific times on, the working-day alarms act Monday to Friday
     * and the weekend alarms on Saturday and Sunday; with them off, the working-day alarms act every day and the
     * weekend alarms never. An intent with neither action (the retry from a notification) always acts.
     */
    public static boolean isAlarmForToday(Context context, Intent intent) {
        int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        boolean weekendTimes = AppSettings.create(context).isWeekendSpecificFlightModeSettings()
                && (dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY);
        // Worked example on a Saturday with weekend times on: weekendTimes is true, so a
        // working-day alarm returns false and a weekend alarm returns true. On a Wednesday the
        // same working-day alarm returns true and the weekend alarm returns false.
        return ACTION_WORKING_DAY.equals(intent.getAction()) ? !weekendTimes : !ACTION_WEEKEND.equals(intent.getAction()) || weekendTimes;
    }

    /**
     * Rebuilds all four intents that buildPendingIntent can produce, so every combination
     * scheduleAlarms may have armed is cancelled. This includes a weekend set that is still armed
     * after weekend times were switched off.
     */
    public static void cancelAlarms(Context context) {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.cancel(buildPendingIntent(context, true, true));
        alarms.cancel(buildPendingIntent(context, true, false));
        alarms.cancel(buildPendingIntent(context, false, true));
        alarms.cancel(buildPendingIntent(context, false, false));
    }

    /**
     * Returns true whenever night handling is off. Otherwise it compares the current minute of the
     * day with today's start and end, using the weekend pair only on Saturday and Sunday with
     * weekend times on.
     */
    public static boolean isDuringTheDay(Context context) {

        // without night handling enabled it is always considered day
        boolean duringDay = true;

        AppSettings configHelper = AppSettings.create(context);
        if (configHelper.isFlightMode()) {
            Calendar calendar = Calendar.getInstance();
            int currentTimeInMinutesSinceMidnight = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
            boolean useWeekendValues = configHelper.isWeekendSpecificFlightModeSettings();
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            boolean isWeekend = (dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY);


            int dayStartsMinutes = (useWeekendValues && isWeekend ? configHelper.getWeekendDayStarts() : configHelper.getDayStarts());
            int dayEndsMinutes = (useWeekendValues && isWeekend ? configHelper.getWeekendDayEnds() : configHelper.getDayEnds());
            // Normal window, e.g. start 420 (07:00) and end 1320 (22:00): at 600 it is day, and at
            // 1320 it is already night because the end is exclusive.
            if (dayStartsMinutes < dayEndsMinutes) {
                LOGGER.debug("FlightModeUtils: time comparison: {} < {} < {}", dayStartsMinutes, currentTimeInMinutesSinceMidnight, dayEndsMinutes);
                duringDay = currentTimeInMinutesSinceMidnight >= dayStartsMinutes && currentTimeInMinutesSinceMidnight < dayEndsMinutes;
            } else {
                // A start after the end means the day wraps past midnight; start 1320 with end 420
                // is day from 22:00 through 06:59. When start equals end, the test is true for
                // every minute, so it is always day.
                duringDay = currentTimeInMinutesSinceMidnight >= dayStartsMinutes || currentTimeInMinutesSinceMidnight < dayEndsMinutes;
            }
        }
        return duringDay;
    }

    /**
     * Brings the state in line with the clock: during the day it turns night mode off, at night it
     * turns it on, and it does nothing when the state already matches.
     */
    public static void enableDisableNightModeAccordingCurrentTime(Context context) {
        if (isDuringTheDay(context)) {
            if (isNightModeOn(context)) {
                setNightMode(context, false);
            }
        }

        if (!isDuringTheDay(context)) {
            if (!isNightModeOn(context)) {
                setNightMode(context, true);
            }
        }
    }

    /**
     * Reads the in-memory holder, so it reflects the last setNightMode made in this process.
     */
    public static boolean isNightModeOn(Context context) {
        return NightModeStateHolder.getInstance(context).isNightModeOn();
    }


    /**
     * Does nothing when the holder already has targetState, so repeated calls neither re-toggle
     * handlers nor overwrite their saved states. Toggles are switched before the state is stored,
     * and a toggle that throws is only logged inside switchToState, so the state still changes.
     */
    public static void setNightMode(Context context, boolean targetState) {

        final NightModeStateHolder nightModeStateHolder = NightModeStateHolder.getInstance(context);

        if (nightModeStateHolder.isNightModeOn() != targetState) {

            AppSettings configHelper = AppSettings.create(context);

            NightModeUtils.switchToState(configHelper, context, targetState);

            nightModeStateHolder.setNightModeOn(context, targetState);

            // The notification is shown only when the "displayNotification" power-saving toggle is
            // set, but it is cleared on every switch back to day regardless of that setting.
            if (targetState) {
                // displaying notification
                if (configHelper.isPowerSavingToggle("displayNotification")) {
                    displayNightModeNotification(context);
                }

            } else {
                dismissNightModeNotification(context);
            }

            // notifying about night mode state change
            Intent intent = new Intent(ACTION_NIGHT_MODE_CHANGED);
            // Listeners read the new state from the "newState" extra.
            intent.putExtra(EXTRA_NEW_STATE, targetState);
            context.sendBroadcast(intent);
        }
    }

    private static void dismissNightModeNotification(Context context) {
        LOGGER.debug("Canceling night mode notification...");
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(NIGHT_MODE_NOTIFICATION_ID);
    }

    /**
     * Posts an ongoing notification on the channel named BuildConfig.ACTIONS_PREFIX plus
     * ".ALERTS". Tapping it starts ToggleService with what_to_toggle set to nightMode.
     */
    private static void displayNightModeNotification(Context context) {

        LOGGER.debug("Notifying about night mode...");

        // Forming notification
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, BuildConfig.ACTIONS_PREFIX + ".ALERTS")
                        .setSmallIcon(R.drawable.ic_appwidget_settings_nightmode_on_holo)
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText(context.getString(R.string.night_mode_is_ongoing)).setOngoing(true)
                        .setWhen(System.currentTimeMillis());

        // tapping the notification toggles night mode
        Intent resultIntent = new Intent(context, ToggleService.class);
        resultIntent.putExtra("what_to_toggle", "nightMode");
        PendingIntent resultPendingIntent =
                PendingIntent.getService(context, 0, resultIntent, PendingIntentFlags.withImmutableFlag(0));
        mBuilder.setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // mId allows you to update the notification later on.
        mNotificationManager.notify(NIGHT_MODE_NOTIFICATION_ID, mBuilder.build());
    }

    /**
     * Flight mode is handled only where FlightModeHidingUtils.isFlightModeAvailable allows it.
     * Flight mode and mute are not inverted: night mode turns them on. The rest are inverted: night
     * mode turns them off.
     */
    private static void switchToState(AppSettings configHelper, Context context, boolean nightModeOn) {
        // Handlers run in this fixed order both on entering and on leaving night. Each toggle is
        // guarded separately, so one that fails does not stop the rest.
        if (FlightModeHidingUtils.isFlightModeAvailable()) {
            switchToState(configHelper, "flight_mode", new FlightModeSettingsHandler(context), nightModeOn, true);
        }
        switchToState(configHelper, "wifi", new WifiSettingsHandler(context), nightModeOn, false);
        switchToState(configHelper, "bluetooth", new BluetoothHandler(context), nightModeOn, false);
        switchToState(configHelper, "background_sync", new BkgSyncHandler(context), nightModeOn, false);
        switchToState(configHelper, "mute", new MuteAllSoundsHandler(context), nightModeOn, true);
        switchToState(configHelper, "apnData", new ApnHandler(context), nightModeOn, false);

    }

    /**
     * Acts on a toggle only when its name is enabled in the power-saving settings: entering night
     * saves its state and switches it, and leaving night restores it. Any exception is logged and
     * swallowed.
     */
    private static void switchToState(AppSettings configHelper, String toggleName,
                                      AbstractButtonHandler handler, boolean nightModeNeedsToBeSetToOn, boolean notInverted) {
        try {
            if (configHelper.isPowerSavingToggle(toggleName)) {
                // user decided that this toggle should be handled in night mode

                if (nightModeNeedsToBeSetToOn) {
                    // remember current status and invoke current handler
                    rememberStatusAndInvokeHandler(configHelper, handler, toggleName, notInverted);
                } else {
                    restoreStatus(configHelper, handler, toggleName, notInverted);
                }

            } else {
                LOGGER.debug("TOGGLE {} ignored", toggleName);
            }
        } catch (Exception e) {
            LOGGER.warn("Error switching state of " + toggleName + " to " + nightModeNeedsToBeSetToOn, e);
        }
    }

    /**
     * Works out the state to return to. For an inverted toggle the stored status is negated here
     * because setupNewState negates it again. Example: wifi was on (stored true) and is now off;
     * the target becomes false, handlerOn false equals it, so wifi is switched back on. Both
     * branches switch exactly when the current state differs from the stored one.
     */
    private static void restoreStatus(AppSettings configHelper, AbstractButtonHandler handler, String toggleName, boolean notInverted) {
        boolean handlerOn = handler.isOn();
        boolean getlNightModeStatus;
        if (notInverted) {
            getlNightModeStatus = configHelper.isNightModeStatus(toggleName);
        } else {
            getlNightModeStatus = !configHelper.isNightModeStatus(toggleName) ? true : false;
        }
        LOGGER.debug("TOGGLE {} reset back as {}", toggleName, getlNightModeStatus);
        setupNewState(notInverted, getlNightModeStatus, handlerOn, handler);
    }

    /**
     * Saves the pre-night state under the toggle's name before switching, so that restoreStatus
     * can read it later. Example: bluetooth on, inverted: true is stored, handlerOn true equals
     * the target true, so it is switched off. Mute off, not inverted: false is stored, then mute
     * is switched on.
     */
    private static void rememberStatusAndInvokeHandler(AppSettings configHelper,
                                                       AbstractButtonHandler handler, String toggleName, boolean notInverted) {
        boolean handlerOn = handler.isOn();
        configHelper.setNightModeStatus(toggleName, handlerOn);
        setupNewState(notInverted, true, handlerOn, handler);
        LOGGER.debug("TOGGLE {} remembered as {}", toggleName, handlerOn);
    }

    /**
     * Drives a not-inverted handler to targetNightModeOn and an inverted one to its opposite.
     * switchState is called at most once, and only when the current state differs.
     */
    private static void setupNewState(boolean notInverted, boolean targetNightModeOn, boolean handlerOn, AbstractButtonHandler handler) {
        if (notInverted) {
            if (handlerOn != targetNightModeOn) {
                handler.switchState();
            }
        } else {
            if (handlerOn == targetNightModeOn) {
                handler.switchState();
            }
        }
    }

    /**
     * Holds the current night mode state, initially loaded from the configuration.
     */
    public static class NightModeStateHolder {
        /**
         * Created lazily on the first getInstance and then shared by all callers; the contexts
         * passed later are used only for writes.
         */
        private static NightModeStateHolder instance = null;
        private boolean isNightModeOn;

        /**
         * Loads the persisted state, so a new process starts from the last stored value.
         */
        private NightModeStateHolder(Context context) {
            isNightModeOn = AppSettings.create(context).isNightModeOn();
        }

        public static NightModeStateHolder getInstance(Context context) {
            if (instance == null) {
                instance = new NightModeStateHolder(context);
            }
            return instance;
        }

        public boolean isNightModeOn() {
            return isNightModeOn;
        }

        /**
         * Writes AppSettings only on a real change, which keeps memory and storage in step.
         */
        public void setNightModeOn(Context context, boolean nightModeOn) {
            if (nightModeOn != this.isNightModeOn) {
                AppSettings.create(context).setNightModeOn(nightModeOn);
                this.isNightModeOn = nightModeOn;
            }
        }
    }
}

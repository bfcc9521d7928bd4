/*
 * Runs a started service that keeps a foreground status-bar notification, home-screen widgets, a
 * DashClock extension and a stats broadcast in step with the application's main and dock battery
 * monitors. Each start goes through onStartCommand. It promotes the service to the foreground with
 * a warm-up notification, refreshes widgets, then calls updateNotifications. That call either
 * replaces the warm-up notification with a battery notification or drops foreground state, and
 * broadcasts the stats in both cases. Receivers and observers created in onCreate and
 * onStartCommand are held in fields so each is registered once per instance, released in
 * onDestroy, and they call back into updateNotifications. The companion offers restart helpers for
 * other components and the chart rendering used for the notification picture, with SmartRange
 * choosing its time window.
 */
package net.garvotec.android.apps.reborn.service.battery

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.SystemClock
import android.text.format.DateUtils

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.PendingIntentCompat
import androidx.core.content.ContextCompat

import analytics.Analytics

import ui.chart.TimeChartRenderer

import core.AnalyticsEvents
import app.battery3.AppSettings
import app.battery3.BatteryStatsSource
import app.battery3.ChartSamples
import app.battery3.ContextReceiversKt.registerReceiverCompat

import locale.LocaleUtils

import app.log.Logger2
import app.log.PendingIntentFlags

import app.battery2.BatteryMonitor
import app.battery2.ForegroundServiceHelper

import observer.BrightnessSettingsObserver

import app.battery.TimeRange

import app.widget2.BatteryWidgetUpdater
import app.widget2.WidgetIds

import app.widgetaction.WidgetClickAction

import java.util.Date
import java.util.Locale

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import net.garvotec.android.apps.reborn.AbstractRebornBatteryWidgetApplication
import net.garvotec.android.apps.reborn.BuildConfig
import net.garvotec.android.apps.reborn.dashclock.DashClockExtension
import net.garvotec.android.apps.reborn.intents.BatteryStatsBroadcastIntent
import net.garvotec.android.apps.reborn.pro.R
import net.garvotec.android.commons.backgroundservicesupport.BackgroundWorkTipsActivity
import net.garvotec.android.commons.charting.LineChartComponent
import net.garvotec.android.apps.reborn.utils.NightModeUtils

/**
 * Service keeping the battery state displayed in status bar and home screen widgets up to date.
 */
@Keep
class UpdateService : Service() {
    /**
     * Keys, actions and notification ids shared with other components, plus static helpers that
     * work without a running instance.
     */
    companion object {

        const val EXTRA_DOCK_BATTERY_STATS = "extra.dockBatteryStats"

        const val EXTRA_BATTERY_STATS = "extra.mainBatteryStats"

        /**
         * Boolean extra marking a start requested after the service died.
         */
        const val FLAG_ALARM_RESTART_SERVICE_DIED = "ALARM_RESTART_SERVICE_DIED"

        /**
         * id of notification displayed when the service cannot be started in foreground.
         */
        @JvmField
        val MISSING_SERVICE_NOTIFICATION = R.id.missing_service_notification_id

        /**
         * Creates intent targeting this service.
         *
         * @param context Android context
         * @return created Intent
         */
        @JvmStatic
        fun newIntent(context: Context): Intent {
            // Builds an explicit intent from the package name and class name, so it always targets
            // this service in the calling context's package.
            val componentName =
                ComponentName(context.packageName, UpdateService::class.java.name)
            return Intent().setComponent(componentName)
        }

        /**
         * Creates a 2x2 bitmap filled with the given color.
         *
         * @param color the color of the bitmap
         * @return bitmap
         */
        @JvmStatic
        fun createBackgroundBitmap(color: Int): Bitmap {
            // A 2x2 ARGB_8888 bitmap holds only 16 bytes of pixels (4 pixels x 4 bytes), and
            // eraseColor sets all four to the color, giving a uniform block.
            val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(color)
            return bitmap
        }

        /**
         * Renders the line chart into canvas.
         *
         * @param context  context of application
         * @param stats current battery stats
         * @param now    time the chart data is computed for
         * @param width  width of the canvas
         * @param height height of canvas
         * @param canvas canvas to draw In
         */
        @JvmStatic
        fun renderChartWithSmartDataRange(
            lineChartRenderer: TimeChartRenderer,
            context: Context?,
            stats: BatteryStatsSource?,
            now: Long,
            density: Float,
            width: Int,
            height: Int,
            canvas: Canvas?
        ) {
            // ChartBuilder turns the stats into two data sets at time now: the full history and a
            // recent set, which is passed to the renderer as the prediction series.
            val chartBuilder = ChartSamples.ChartBuilder(stats, now).build()
            val fullDataSet = chartBuilder.fullChart
            val predictionDataSet = chartBuilder.recentChart
            // The `!!` make a null data set fail here with NullPointerException. computeRange only
            // takes the min of the start times and the max of the end times, so swapping the two
            // arguments yields the same window.
            val smartRange = SmartRange(fullDataSet!!, predictionDataSet!!).computeRange()
            val rangeStart = smartRange.rangeStart
            val rangeEnd = smartRange.rangeEnd
            Logger2.d(
                "Rendering range: %s ... %s",
                Date(rangeStart),
                Date(rangeEnd)
            )
            // The value axis is fixed from 0 to 100 whatever the samples hold; only the time axis
            // adapts, through SmartRange.
            lineChartRenderer.drawChart(
                context,
                canvas,
                height,
                width,
                rangeStart,
                rangeEnd,
                0,
                100,
                LineChartComponent.minScaleFactor,
                density,
                predictionDataSet.points,
                fullDataSet.points
            )
        }

        /**
         * Requests restart of the service. Calls `startForegroundService()` and
         * triggers update of all knows widgets.
         *
         * @param context Android context
         * @param reason  reason of the restart (set to logcat)
         */
        @JvmStatic
        fun restartService(context: Context, reason: String?) {
            // Delegates with an empty id array, which makes the three-argument overload update
            // only the currently active widgets.
            restartService(context, reason, EMPTY_INT_ARRAY)
        }

        /**
         * Requests restart of the service. Calls `startForegroundService()` and
         * triggers update of all knows widgets.
         *
         * @param context        Android context
         * @param reason         reason of the restart (set to logcat)
         * @param previousUpdate previous update time in millis from epoch
         */
        @JvmStatic
        fun restartService(context: Context, reason: String?, previousUpdate: Long) {
            // The logged delay is now minus previousUpdate: a previousUpdate 1000 ms in the past
            // logs 1000, and a future one logs a negative number. The restart itself continues
            // through the two-argument overload.
            Logger2.d(
                "Restarting service (%d ms after deadline), source: %s...",
                System.currentTimeMillis() - previousUpdate, reason
            )
            restartService(context, reason)
        }

        /**
         * Requests restart of the service. Calls `startForegroundService()` and
         * triggers update of all active widgets and the specified ones.
         *
         * @param context   Android context
         * @param reason    reason of the restart (set to logcat)
         * @param widgetIds ids of additional widgets to update
         */
        @JvmStatic
        fun restartService(context: Context, reason: String?, widgetIds: IntArray) {
            Logger2.d("Restarting service, source: %s...", reason)
            // Since Android 8, startForegroundService obliges the service to call startForeground
            // soon after starting; onCreate and onStartCommand do that with the warm-up
            // notification. Any failure here, such as a refused background start, is only logged,
            // and the widget update below still runs.
            try {
                ContextCompat.startForegroundService(context, newIntent(context))
            } catch (t: Throwable) {
                Logger2.wtf(t, "Unable to start foreground service")
            }
            // fetch all widgets and update them
            val toUpdate = HashSet<Int>()
            // A HashSet merges the active ids with the extra ones and drops duplicates: active {3,
            // 5} plus extra {5, 7} gives {3, 5, 7}, in no guaranteed order.
            if (widgetIds.isNotEmpty()) {
                WidgetIds.getActiveIds(context)!!.forEach { id -> toUpdate.add(id) }
                widgetIds.forEach{  id -> toUpdate.add(id) }
            } else {
                WidgetIds.getActiveIds(context).forEach {id -> toUpdate.add(id)}
            }
            val toUpdateAsArray = toUpdate.toIntArray()
            Logger2.d(
                "Requesting update of following ids: %s and component %s",
                toUpdateAsArray.joinToString { i -> i.toString() },
                newIntent(context).component
            )
            // The cast requires the application class to be an
            // AbstractRebornBatteryWidgetApplication; otherwise it throws ClassCastException.
            val application = context.applicationContext as AbstractRebornBatteryWidgetApplication
            // Widgets get the application's shared main and dock monitors, the same objects
            // onStartCommand uses.
            BatteryWidgetUpdater(context).updateWidgets(toUpdateAsArray, application.regularBattery, application.dockBattery)
        }

        /**
         * Shared zero-length array, so the two-argument restartService allocates nothing per call.
         */
        private val EMPTY_INT_ARRAY = IntArray(0)

        /**
         * Actions are namespaced with BuildConfig.ACTIONS_PREFIX. ACTION_DEMO_DATA is the only one
         * this class listens for, through the demo listener registered in onStartCommand.
         */
        const val ACTION_DEMO_DATA = BuildConfig.ACTIONS_PREFIX + ".actions.SET_DEMO_DATA"
        const val EXTRA_DEMO_DATA = "extra.demoIntent"
        const val ACTION_SEND_US_CURRENT_BATTERY_STATS =
            BuildConfig.ACTIONS_PREFIX + ".actions.SEND_US_CURRENT_BATTERY_STATS"
        const val ACTION_BATTERY_STATS_UPDATED =
            BuildConfig.ACTIONS_PREFIX + ".actions.BATTERY_STATS_UPDATED"

        /**
         * Used for displaying service notifications.
         */
        @JvmField
        val MY_NOTIFICATION = R.id.notification_unique_id
    }

    /**
     * Registration in onCreate is guarded by a null check on this field, and onDestroy resets it
     * to null after unregistering.
     */
    var mBatteryInfoBroadcastReceiver: BatteryInfoBroadcastReceiver? = null
    /**
     * Exists only while the setting for hiding the notification on the lock screen is on;
     * onStartCommand creates or removes it on every start.
     */
    private var mScreenStatusReceiver: ScreenStatusReceiver? = null
    /**
     * Created once in onStartCommand. Together with mDemoModeBroadcastListener, it also marks that
     * a restart after service death can skip the remaining setup.
     */
    private var mBrightnessSettingsObserver: BrightnessSettingsObserver? = null
    private var mDemoModeBroadcastListener: BroadcastReceiver? = null
    /**
     * Created anew in each onCreate and unregistered in onDestroy.
     */
    private var mConfigChangedReceiver: BroadcastReceiver? = null

    /**
     * Picks the time range shown in the chart from the time spans of both data sets.
     */
    class SmartRange(val predictionDataSet: ChartSamples.ChartData, val dataSet: ChartSamples.ChartData) {
        /**
         * Both bounds stay 0 until computeRange runs, so callers must call it before reading them.
         */
        var rangeStart: Long = 0
            private set
        var rangeEnd: Long = 0
            private set
        /**
         * Takes the earliest start and latest end over both sets, then picks a window by the span.
         * Under one hour the window is rangeStart plus exactly one hour: samples from 10:00 to
         * 10:20 show 10:00 to 11:00. Over ten hours, the bounds come from a TimeRange built with
         * the start, the span and a ten-hour width. Spans of exactly one or ten hours, and
         * anything between, keep the full range, so a 3 h span stays 3 h. Returns this for
         * chaining.
         */
        fun computeRange(): SmartRange {
            val dataSetStartTime = dataSet.startTime
            val predictionDataSetStartTime = predictionDataSet.startTime
            val rangeStart = min(dataSetStartTime, predictionDataSetStartTime)
            val dataSetEndTime = dataSet.endTime
            val predictionDataSetEndTime = predictionDataSet.endTime
            val rangeEnd = max(dataSetEndTime, predictionDataSetEndTime)
            // abs keeps the span non-negative even if the latest end precedes the earliest start,
            // so the branch tests compare a magnitude.
            val duration = abs(rangeEnd - rangeStart)
            if (duration < 1 * DateUtils.HOUR_IN_MILLIS) {
                Logger2.d(
                    "Smart range: %d/ now +/- one hour",
                    duration
                )
                this.rangeStart = rangeStart
                this.rangeEnd = rangeStart + 1 * DateUtils.HOUR_IN_MILLIS
            } else if (duration > 10 * DateUtils.HOUR_IN_MILLIS) {
                Logger2.d(
                    "Smart range: %d/  +/- five hours",
                    duration
                )
                // The start, the full span and the ten-hour width go to TimeRange; the object
                // returned by updateNow() supplies the bounds copied below.
                val timeRange = TimeRange(
                    rangeStart,
                    duration,
                    10 * DateUtils.HOUR_IN_MILLIS
                ).updateNow()
                this.rangeStart = timeRange.rangeStart
                this.rangeEnd = timeRange.rangeEnd
            } else {
                Logger2.d(
                    "Smart range: %d/full dataset range",
                    duration
                )
                this.rangeStart = rangeStart
                this.rangeEnd = rangeEnd
            }
            return this
        }

    }

    /**
     * Clears info about missing service.
     */
    private fun clearServiceNotRunningInfoNotification() {
        // obtain a reference to the NotificationManager
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Cancels by id only, matching the notify call in notifyStartForegroundFailed; it does
        // nothing if that notification is not showing.
        notificationManager.cancel(MISSING_SERVICE_NOTIFICATION)
    }

    /**
     * Assigning flags replaces any flags the action's intent already carried, leaving only
     * FLAG_ACTIVITY_CLEAR_TOP.
     */
    private fun createIntent(context: Service, action: WidgetClickAction): Intent {
        val intent = action.action.createIntent(context, 0, null)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        return intent
    }

    private fun createPendingIntent(context: Service, action: WidgetClickAction): PendingIntent {
        // The request code is always 0. With FLAG_UPDATE_CURRENT, a later intent that matches an
        // earlier one under Intent.filterEquals reuses that PendingIntent and replaces its extras.
        // The immutable flag is added through PendingIntentFlags.
        return PendingIntent.getActivity(
            context,
            0,
            createIntent(context, action),
            PendingIntentFlags.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }

    private fun createPendingIntentForServiceRestart(context: UpdateService): PendingIntent {
        // From Android 8 the restart goes through getForegroundService, since a plain background
        // service start may be refused there; older releases use getService. Both are immutable
        // (last argument false) and reuse request code 0 with FLAG_UPDATE_CURRENT. The `!!` turns
        // a null result into an exception.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PendingIntentCompat.getForegroundService(context, 0, newIntent(context), PendingIntent.FLAG_UPDATE_CURRENT, false)!!
        } else {
            PendingIntentCompat.getService(context, 0, newIntent(context), PendingIntent.FLAG_UPDATE_CURRENT, false)!!
        }
    }

    /**
     * Starts as the JVM default and is refreshed from LocaleUtils in onCreate and on each
     * onStartCommand.
     */
    private var mLocale: Locale = Locale.getDefault()

    /**
     * Rebuilds the foreground notification from the given settings, then tells listeners about the
     * stats. When the status icon is disabled, it still calls displayStatusBarNotification with
     * show false, which leaves foreground state; the broadcast happens in both cases.
     */
    private fun updateNotifications(
        context: Context,
        settings: AppSettings,
        batteryStats: BatteryMonitor,
        dockBatteryStats: BatteryMonitor
    ) {
        val statusBarIconEnabled = settings.isStatusBarIconEnabled

        Logger2.d(
            "updateNotifications(%s) called, level=%d",
            statusBarIconEnabled,
            batteryStats.level
        )
        if (statusBarIconEnabled) {
            // show icon and text
            val iconStyle = settings.statusBarIconStyle
            // The icon style maps the main battery level to a drawable. The dock monitor plays no
            // part in the notification itself, only in the broadcast.
            val iconRes = iconStyle.getIconIdForLevel(batteryStats.level)
            // Text lines are formatted against the resources of the localized context, so they
            // follow the locale chosen by LocaleUtils rather than the raw system default.
            val localizedContext = LocaleUtils.localizedContext(context)
            val resources = localizedContext.resources
            val textLine1 = settings.statusBarTopText.formatPreview(
                applicationContext,
                resources,
                batteryStats
            )
            val textLine2 = settings.statusBarBottomText.formatPreview(
                applicationContext,
                resources,
                batteryStats
            )
            val showChartInNotification = settings.isShowChartInNotificationArea
            val action = settings.statusBarOnClickAction
            // Tapping the notification launches the configured click action through
            // createPendingIntent.
            displayStatusBarNotification(
                context,
                batteryStats,
                iconRes,
                show = true,
                showChart = showChartInNotification,
                textLine1,
                textLine2,
                createPendingIntent(this, action)
            )
        } else {
            // The zero icon and null texts are never read, because show is false.
            displayStatusBarNotification(
                context,
                batteryStats,
                0,
                false,
                false,
                null,
                null,
                null
            )
        }
        // send intent to anyone interested about new battery stats...
        try {
            // The third argument is false here, while the demo listener passes true with demo
            // stats. A RuntimeException from sendBroadcast is only logged, so a broadcast failure
            // never undoes the notification update above.
            context.sendBroadcast(
                BatteryStatsBroadcastIntent(
                    batteryStats,
                    dockBatteryStats,
                    false
                )
            )
        } catch (e: RuntimeException) {
            Logger2.e(e, "Error updating battery stats.")
        }
    }

    /**
     * Runs when the system constructs the service object, before onCreate.
     */
    init {
        Logger2.d("Update service instance created...")
    }

    /**
     * Displays notification. The notification is removed if `show` parameter is set to false. To change display status
     * call this method with `true` or `false` as `show`.
     *
     * @param context    application context
     * @param stats current battery stats
     * @param iconRes    icon to be used with the battery notification (can be 0, if notification is not shown, ignored)
     * @param show       if true, display notification, hide otherwise
     */
    private fun displayStatusBarNotification(
        context: Context,
        stats: BatteryMonitor,
        @DrawableRes iconRes: Int,
        show: Boolean,
        showChart: Boolean,
        textLine1: CharSequence?,
        textLine2: CharSequence?,
        pendingIntent: PendingIntent?
    ) {
        // Each call builds a fresh notification and posts it under MY_NOTIFICATION through
        // startForeground, replacing the warm-up notification that uses the same id.
        if (show) {
            val now = System.currentTimeMillis()
            // prepare the notification
            val line1 = textLine1?.toString() ?: "---"
            val line2 = textLine2?.toString() ?: "---"

            // Uses the same channel id as the warm-up notification, with ongoing set and default
            // priority.
            val notificationBuilder =
                NotificationCompat.Builder(context, BuildConfig.ACTIONS_PREFIX + ".SERVICE")
            notificationBuilder.setContentTitle(line1)
                .setContentText(line2)
                .setSmallIcon(iconRes)
                .setWhen(now)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setOngoing(true)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            if (showChart) {
                // The chart is rendered for the same now that setWhen stamps on the notification.
                val bitmap = BatteryWidgetUpdater(context).renderChart(context, stats, now, true)
                val bigPictureStyle = NotificationCompat.BigPictureStyle()
                bigPictureStyle.bigPicture(bitmap).setBigContentTitle(line1)
                // The summary line and the picture in collapsed state are set only from Android 12
                // on; on older releases, the collapsed view shows just the normal title and text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    bigPictureStyle.setSummaryText(line2)
                    bigPictureStyle.showBigPictureWhenCollapsed(true)
                }
                notificationBuilder.setStyle(bigPictureStyle)
            }
            val notification = notificationBuilder.build()
            Logger2.d("Notification is $notification")
            // Any failure to enter the foreground is caught there and reported through a separate
            // error notification.
            safeStartForeground(MY_NOTIFICATION, notification)
        } else {
            // From Android 7, leaving the foreground goes through the compat helper; before that,
            // the deprecated stopForeground(true) also removes the notification. In both cases the
            // service itself keeps running.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ForegroundServiceHelper.stopForegroundCompat(this, 1)
            } else {
                @Suppress("DEPRECATION")
                stopForeground(true)
            }
        }
    }

    /**
     * Builds an error notification on the ".ERROR" channel. Tapping its body starts the service
     * again, and its action opens BackgroundWorkTipsActivity. It is posted under
     * MISSING_SERVICE_NOTIFICATION only when POST_NOTIFICATIONS is granted and notifications are
     * enabled. Each path records one analytics event: start failed, notifications disabled, or
     * permission denied.
     */
    private fun notifyStartForegroundFailed() {

        val notification = NotificationCompat.Builder(this, BuildConfig.ACTIONS_PREFIX + ".ERROR")
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    getString(R.string.foreground_service_failed_to_start_text)
                )
            )
            .setContentTitle(getString(R.string.foreground_service_failed_to_start_title))
            .setContentText(getString(R.string.foreground_service_failed_to_start_text))
            .setSmallIcon(R.drawable.ic_error_24)
            .addAction(
                NotificationCompat.Action.Builder(
                    R.drawable.ic_baseline_info_24,
                    getString(R.string.foreground_service_failed_to_start_btn_tips),
                    PendingIntentCompat.getActivity(
                        this,
                        0,
                        BackgroundWorkTipsActivity.createIntent(this),
                        PendingIntent.FLAG_UPDATE_CURRENT,
                        false
                    )
                ).build()
            )
            .setContentIntent(createPendingIntentForServiceRestart(this))
            .build()
        val notificationManagerCompat = NotificationManagerCompat.from(this)
        // try to send a user notification that app was not able to start foreground
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (notificationManagerCompat.areNotificationsEnabled()) {
                notificationManagerCompat.notify(
                    MISSING_SERVICE_NOTIFICATION, notification
                )
                Analytics.trackEvent(AnalyticsEvents.startFailedEvent(Analytics.INSTANCE))
            } else {
                Analytics.trackEvent(AnalyticsEvents.notificationEvent(Analytics.INSTANCE), Pair(AnalyticsEvents.reasonKey(Analytics.INSTANCE), AnalyticsEvents.disabledValue(Analytics.INSTANCE)))
            }
        } else { // if we cannot display the notification, log it in analytics
            Analytics.trackEvent(
                AnalyticsEvents.notificationEvent(Analytics.INSTANCE),
                Pair(AnalyticsEvents.reasonKey(Analytics.INSTANCE), AnalyticsEvents.deniedValue(Analytics.INSTANCE))
            )
        }
    }

    /**
     * Catches any Throwable from startForeground, so callers continue whether or not foreground
     * promotion worked.
     */
    private fun safeStartForeground(id: Int, notification: Notification) {
        try {
            startForeground(id, notification)
        } catch (t: Throwable) {
            notifyStartForegroundFailed()
        }
    }


    /**
     * Clears the field after unregistering so a later start can register a new receiver; does
     * nothing when none is registered.
     */
    private fun unregisterScreenStatusReceiver() {
        mScreenStatusReceiver?.let {
            unregisterReceiver(it)
            mScreenStatusReceiver = null
        }
    }

    private fun updateLocales() {
        mLocale = LocaleUtils.currentLocale(this)
        Logger2.d("Using locale %s", mLocale)
    }

    /**
     * Builds the placeholder notification shown until the battery state is known.
     */
    private fun warmUpNotification(): Notification {
        // Localized so the placeholder text uses the same locale as the real notification built
        // later.
        val context = LocaleUtils.localizedContext(this)
        return NotificationCompat.Builder(context, BuildConfig.ACTIONS_PREFIX + ".SERVICE")
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.warming_up_service))
            .setSmallIcon(R.drawable.ic_three_dots_24dp)
            .build()
    }

    /**
     * Binding is not supported; returning null leaves starting as the only way to use the service.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Reads settings again and rebuilds the notification so its text and resources follow the new
     * configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger2.w("onConfigurationChanged(%s) called...", newConfig)
        val context = applicationContext
        val application = application as AbstractRebornBatteryWidgetApplication
        val batteryStats = application.regularBattery
        val settings = AppSettings.create(context)
        updateNotifications(context, settings, batteryStats, application.dockBattery)
    }

    /**
     * On Android 8+, the service enters the foreground before any other setup, so the
     * startForegroundService deadline is met even if later work is slow. It then applies the
     * flight mode setting, registers the configuration receiver and, once per instance, the
     * battery receiver, and finally clears any earlier failure notification.
     */
    override fun onCreate() {
        super.onCreate()
        Logger2.d("onCreate called...")
        updateLocales()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            safeStartForeground(MY_NOTIFICATION, warmUpNotification())
        }
        // The settings read here are captured by the configuration receiver and reused for its
        // whole lifetime.
        val configHelper = AppSettings.create(this)
        // When the setting is on, alarms are scheduled and the night mode state is applied right
        // away for the current time; otherwise pending alarms are cancelled.
        if (configHelper.isFlightMode) {
            Logger2.d("Enabling flight mode alarms...")
            NightModeUtils.scheduleAlarms(this)
            NightModeUtils.enableDisableNightModeAccordingCurrentTime(this)
        } else {
            Logger2.d("Canceling flight mode alarms...")
            NightModeUtils.cancelAlarms(this)
        }
        mConfigChangedReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                Logger2.d("Config change intent received")
                val application = application as AbstractRebornBatteryWidgetApplication
                val batteryStats = application.regularBattery
                updateNotifications(context, configHelper, batteryStats, application.dockBattery)
            }
        }
        registerReceiverCompat(
            this,
            mConfigChangedReceiver,
            IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED)
        )
        // register the listener once per instance of this service
        if (mBatteryInfoBroadcastReceiver == null) {
            Logger2.d("mBI is null, registering broadcast receiver...")
            val app = application as AbstractRebornBatteryWidgetApplication
            // The receiver gets both the application and this service instance.
            mBatteryInfoBroadcastReceiver = BatteryInfoBroadcastReceiver(app, this)
            registerReceiverCompat(
                this,
                mBatteryInfoBroadcastReceiver,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            )
        }
        clearServiceNotRunningInfoNotification()
    }

    /**
     * Each of the first three releases has its own try block, so an exception from one does not
     * skip the others. The configuration receiver and brightness observer are released last, then
     * super.onDestroy runs.
     */
    override fun onDestroy() {
        Logger2.d("onDestroy() called...")
        try {
            if (mBatteryInfoBroadcastReceiver != null) {
                unregisterReceiver(mBatteryInfoBroadcastReceiver)
                mBatteryInfoBroadcastReceiver = null
            }
        } catch (t: Throwable) {
            Logger2.e(t, "Error destroying update service")
        }
        try {
            if (mDemoModeBroadcastListener != null) {
                unregisterReceiver(mDemoModeBroadcastListener)
                mDemoModeBroadcastListener = null
            }
        } catch (t: Throwable) {
            Logger2.e(t, "Error destroying update service")
        }
        try {
            unregisterScreenStatusReceiver()
        } catch (t: Throwable) {
            Logger2.e(t, "Error destroying update service")
        }
        mConfigChangedReceiver?.let { unregisterReceiver(it) }
        mBrightnessSettingsObserver?.let { contentResolver.unregisterContentObserver(it) }
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Logger2.d("onLowMemory called...")
    }

    /**
     * Runs on every start request, including the restart with a null intent that START_STICKY
     * causes after the process is killed. The order matters: clear the failure notification, enter
     * the foreground with the warm-up notification, sync the lock-screen receiver with the
     * setting, refresh widgets and DashClock, then build the real notification, which replaces the
     * warm-up one.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        clearServiceNotRunningInfoNotification()
        Logger2.d("onStartCommand called...")
        updateLocales()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            safeStartForeground(MY_NOTIFICATION, warmUpNotification())
        }

        val application = application as AbstractRebornBatteryWidgetApplication
        val applicationContext = applicationContext
        val settings = AppSettings.create(applicationContext)
        val batteryStats = application.regularBattery
        val dockBatteryStats = application.dockBattery
        // On each start, the screen receiver follows the setting: it is created once while the
        // setting is on, and unregistered and cleared when it is off.
        if (settings.isDontShowNotificationOnLockScreen) {
            if (mScreenStatusReceiver == null) {
                mScreenStatusReceiver =
                    ScreenStatusReceiver(BatteryWidgetUpdater(applicationContext))
                val filter = IntentFilter()
                filter.addAction(Intent.ACTION_SCREEN_OFF)
                filter.addAction(Intent.ACTION_SCREEN_ON)
                filter.addAction(Intent.ACTION_USER_PRESENT)
                filter.priority = 1000 // make it high priority

                registerReceiverCompat(this, mScreenStatusReceiver, filter)
            }
        } else {
            unregisterScreenStatusReceiver()
        }
        // All widgets are refreshed on each start, not only when stats change.
        BatteryWidgetUpdater(applicationContext).updateAllWidgets(batteryStats, dockBatteryStats)
        // The extension is nullable; when it is null, only a log line is written.
        val extension: DashClockExtension? = application.dashClockExtension
        if (extension != null) {
            Logger2.d("Requesting dashclock update...")
            extension.updateExtensionData()
            Logger2.d("Dashlock update requested...")
        } else {
            Logger2.d("Ignoring dashclock update...")
        }
        updateNotifications(applicationContext, settings, batteryStats, dockBatteryStats)
        if (intent != null) {
            // The early return happens only when the restart flag is set and the brightness
            // observer and demo listener set up below already exist, so skipping them loses
            // nothing in that case.
            if (intent.getBooleanExtra(FLAG_ALARM_RESTART_SERVICE_DIED, false)) {
                Logger2.d("onStartCommand after ALARM_RESTART_SERVICE_DIED")
                if (mBrightnessSettingsObserver != null && mDemoModeBroadcastListener != null) {
                    Logger2.d("Service already running - return immediately...")
                    return START_STICKY
                }
            }
        }
        // The observer captures the settings and monitors of this start call, so later brightness
        // changes reuse those settings rather than reading them again.
        if (mBrightnessSettingsObserver == null) {
            // create a handler to post messages to the main thread
            val mHandler = Handler()
            val brightnessSettingsObserver = object : BrightnessSettingsObserver(this, mHandler) {
                override fun onBrightnessChanged() {
                    updateNotifications(
                        applicationContext,
                        settings,
                        batteryStats,
                        dockBatteryStats
                    )
                }
            }
            brightnessSettingsObserver.register()
            mBrightnessSettingsObserver = brightnessSettingsObserver
        }
        if (mDemoModeBroadcastListener == null) {
            // Demo data replaces both main and dock stats with one DemoBatteryStats object,
            // broadcasts it with the flag true, and redraws the notification from it.
            mDemoModeBroadcastListener = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val demoStats =
                        AbstractRebornBatteryWidgetApplication.DemoBatteryStats(
                            context.applicationContext
                        )
                    applicationContext.sendBroadcast(
                        BatteryStatsBroadcastIntent(
                            demoStats,
                            demoStats,
                            true
                        )
                    )
                    updateNotifications(applicationContext, settings, demoStats, demoStats)
                }
            }
            // RECEIVER_NOT_EXPORTED limits the listener to broadcasts from this app, so other apps
            // cannot push demo data.
            ContextCompat.registerReceiver(
                this,
                mDemoModeBroadcastListener,
                IntentFilter(ACTION_DEMO_DATA),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again with a null intent.
        return START_STICKY
    }

    /**
     * When the user removes the app's task, this schedules a one-shot restart 5000 ms later.
     * ELAPSED_REALTIME does not wake the device, so the alarm may fire late while the device
     * sleeps. The index assignment calls AlarmManager.set(type, triggerAt, operation). Request
     * code 1 keeps this PendingIntent apart from the code-0 ones above.
     */
    override fun onTaskRemoved(rootIntent: Intent) {
        Logger2.w("onTaskRemoved() called...")
        val context = applicationContext
        val restartTaskForServiceRestartIntent = Intent(context, UpdateService::class.java)
        restartTaskForServiceRestartIntent.setPackage(packageName)
        val restartServicePI = PendingIntent.getService(
            context,
            1,
            restartTaskForServiceRestartIntent,
            PendingIntentFlags.withImmutableFlag(PendingIntent.FLAG_ONE_SHOT)
        )
        val myAlarmService = context.getSystemService(ALARM_SERVICE) as AlarmManager
        myAlarmService[AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 5000] = restartServicePI
    }

    /**
     * Only logs; nothing is released at any trim level.
     */
    override fun onTrimMemory(level: Int) {
        Logger2.d("onTrimMemory (%d) called...", level)
    }

    /**
     * Public entry for outside callers that hold new stats; unlike the observers, it reads
     * settings fresh on each call.
     */
    fun updateNotification(batteryStats: BatteryMonitor, dockBatteryStats: BatteryMonitor) {
        val settings = AppSettings.create(this)
        updateNotifications(this, settings, batteryStats, dockBatteryStats)
    }
}

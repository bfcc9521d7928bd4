/*
 * Keeps home-screen battery widgets and a foreground status-bar notification current. The provider
 * reacts to widget lifecycle events: it hands widget ids to the UpdateService of the
 * service.battery package, stores resized bounds in per-widget configs, and stops that service
 * when no status-bar icon is wanted. The nested UpdateService is started with a list of widget
 * ids. It registers its battery, brightness and demo listeners once per instance, redraws each
 * listed widget through buildUpdate, refreshes a DashClock extension and rebuilds the
 * notification. The notification chart is a static bitmap guarded by mChartBitmapLock and is
 * redrawn only when stale. A Handler keeps re-arming a restart alarm, and ScreenStatusReceiver
 * restarts the service with a low-priority flag on screen events.
 */
package net.garvotec.android.apps.reborn.service;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.widget.RemoteViews;

import androidx.annotation.Keep;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import ui.chart.TimeChartRenderer;

import app.battery.TimeRange;
import app.battery3.AppSettings;
import app.battery3.BatteryStatsSource;
import app.battery3.ChartSamples;
import net.garvotec.android.apps.reborn.utils.NightModeUtils;
import net.garvotec.android.apps.reborn.enums.Constants;
import app.widgetaction.WidgetClickAction;
import app.battery2.BatteryMonitor;
import observer.BrightnessSettingsObserver;
import app.widget2.WidgetIds;

import net.garvotec.android.apps.reborn.notifications.AbstractNotificationBuilder;

import colors.ColorHelper;

import locale.LocaleUtils;

import app.log.Logger2;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import net.garvotec.android.apps.reborn.AbstractRebornBatteryWidgetApplication;
import net.garvotec.android.apps.reborn.activities.AddChartWidgetActivity;
import net.garvotec.android.apps.reborn.dashclock.DashClockExtension;
import net.garvotec.android.apps.reborn.intents.BatteryStatsBroadcastIntent;
import net.garvotec.android.apps.reborn.pro.R;
import net.garvotec.android.apps.reborn.service.battery.BatteryInfoBroadcastReceiver;
import net.garvotec.android.apps.reborn.renderers.ClassicRenderer;
import net.garvotec.android.commons.charting.LineChartComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BatteryWidgetProvider extends AppWidgetProvider {
    /**
     * Static so the nested static classes, which have no provider instance, can share it through
     * getLog().
     */
    public static final Logger log = LoggerFactory.getLogger(BatteryWidgetProvider.class);

    /**
     * Also reached from onAppWidgetOptionsChanged with a one-element array after a resize, so the
     * resized widget is redrawn with its stored bounds.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Widget ids are only forwarded here; the running update service renders them.
        net.garvotec.android.apps.reborn.service.battery.UpdateService.restartService(context, "BatteryWidgetProvider.onUpdate()", appWidgetIds);
    }

    public static Logger getLog() {
        return log;
    }

    /**
     * The four bounds arrive in dp, and only the maxima are kept. Bundle.getInt yields 0 for a
     * missing key, and buildUpdate treats a stored max width of 0 as unset. An options bundle
     * without sizes therefore sends a widget back to the default drawing size.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        int minWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int maxWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
        int minHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        int maxHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
        getLog().debug("Widget resized: {}..{}x{}..{}", minWidth, maxWidth, minHeight, maxHeight);
        final WidgetConfigHolder configStore = WidgetConfigHolder.getInstance(context);
        final WidgetConfig widgetConfig = configStore.getConfig(context, appWidgetId);
        // With no saved config for this id, the resize is only logged: nothing is stored and no
        // redraw is requested.
        if (widgetConfig != null) {
            widgetConfig.setMaxWidth(maxWidth);
            widgetConfig.setMaxHeight(maxHeight);
            // The config is written back before onUpdate so that the redraw it triggers reads the
            // new bounds.
            configStore.setConfig(context, appWidgetId, widgetConfig);
            onUpdate(context, appWidgetManager, new int[]{appWidgetId});
        }
    }

    /**
     * The service is kept alive while the status-bar icon is enabled, because that notification
     * depends on it; otherwise it is stopped.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        if (getLog().isDebugEnabled()) {
            getLog().debug("onDeleted ({}) called...", Arrays.toString(appWidgetIds));
        }

        super.onDeleted(context, appWidgetIds);
        // Failures from reading settings or stopping the service are caught and logged, so the
        // config removal after this block still runs for the deleted ids.
        try {
            final AppSettings appSettings = AppSettings.create(context);
            if (appSettings.isStatusBarIconEnabled()) {
                getLog().debug("Service not stopped as there is notification icon required...");
            } else {
                context.stopService(new Intent(context, net.garvotec.android.apps.reborn.service.battery.UpdateService.class));
                getLog().debug("Service stopped...");
            }
        } catch (Exception e) {
            getLog().error("Error deleting widgets...", e);
        }

        // remove configs
        WidgetConfigHolder.getInstance(context).removeConfig(context, appWidgetIds);
        getLog().debug("Removed configs...");
    }

    /**
     * Runs when the last widget of this provider is gone. It repeats the stop decision from
     * onDeleted and does not touch stored configs.
     */
    @Override
    public void onDisabled(Context context) {
        getLog().debug("onDisabled called...");
        super.onDisabled(context);
        try {
            final AppSettings appSettings = AppSettings.create(context);
            if (appSettings.isStatusBarIconEnabled()) {
                getLog().debug("Service not stopped as there is notification icon required...");
            } else {
                getLog().debug("Service stopped...");
                context.stopService(new Intent(context, net.garvotec.android.apps.reborn.service.battery.UpdateService.class));
            }
        } catch (Exception e) {
            getLog().error("Error disabling widgets...", e);
        }
    }

    /**
     * Keep guards the class against removal or renaming by code shrinking; restartService builds a
     * ComponentName from its class name.
     */
    @Keep
    public static class UpdateService extends Service {

        /**
         * When a start intent carries this extra, its boolean is copied into mForcedLowPriority.
         * It then applies to that start and to every later start that omits the extra.
         */
        public static final String FLAG_LOW_PRIORITY_NOTIFICATION = "LOW_PRIOTITY_NOTIFICATION";
        public static final String EXTRA_BATTERY_STATS = "extra.mainBatteryStats";
        public static final String EXTRA_DOCK_BATTERY_STATS = "extra.dockBatteryStats";

        public static final String ACTION_BATTERY_STATS_UPDATED = net.garvotec.android.apps.reborn.BuildConfig.ACTIONS_PREFIX + ".actions.BATTERY_STATS_UPDATED";
        public static final String ACTION_SEND_US_CURRENT_BATTERY_STATS = net.garvotec.android.apps.reborn.BuildConfig.ACTIONS_PREFIX + ".actions.SEND_US_CURRENT_BATTERY_STATS";
        /**
         * Broadcasting this action makes the demo listener registered in onStartCommand replace
         * the shown values with demo battery stats.
         */
        public static final String ACTION_DEMO_DATA = net.garvotec.android.apps.reborn.BuildConfig.ACTIONS_PREFIX + ".actions.SET_DEMO_DATA";
        public static final String EXTRA_DEMO_DATA = "extra.demoIntent";


        /**
         * Set only on the intent the watchdog alarm fires. onStartCommand reacts by re-arming the
         * watchdog and, if setup already ran in this instance, by returning early.
         */
        public static final String FLAG_ALARM_RESTART_SERVICE_DIED = "ALARM_RESTART_SERVICE_DIED";
        /**
         * Used as the widget id list when the system restarts the sticky service with a null
         * intent, and by the no-ids overload of restartService, which means all widgets.
         */
        private static final int[] EMPTY_INT_ARRAY = new int[]{};
        /**
         * Non-null while this instance has its battery receiver registered; onStartCommand also
         * reads it as the sign that setup already ran.
         */
        public BatteryInfoBroadcastReceiver mBI = null;
        public ScreenStatusReceiver mScreenStatusReceiver = null;
        /**
         * Static, so it outlives a service instance within the process. It is allocated once, then
         * cleared and redrawn in place, and is read and written only under mChartBitmapLock.
         */
        private static Bitmap mChartBitmap;
        private boolean mForcedLowPriority = false;

        /**
         * Records whether the last chart was drawn for a notification with at least one action; a
         * change forces renderChart to redraw.
         */
        private static boolean mShowActions;
        private BroadcastReceiver mDemoModeBroadcastListener;

        /**
         * 1 × 60,000 ms, so a cached chart counts as fresh for one minute after it was drawn.
         */
        private static final long CHART_REFRESH_INTERVAL = 1 * DateUtils.MINUTE_IN_MILLIS;
        /**
         * The cached chart is stale after this time. The value -1 makes any positive current time
         * exceed it, so the next call redraws.
         */
        private static long newChartDeadline = -1;
        private BrightnessSettingsObserver mBrightnessSettingsObserver;

        private Handler restartServiceHandler;
        /**
         * The warm-up notification and the real one share this id, so startForeground with the
         * real notification replaces the warm-up one.
         */
        private static final int MY_NOTIFICATION = R.id.notification_unique_id;
        private Locale mLocale = Locale.getDefault();

        /**
         * Shared by all instances and created once in onCreate on Jelly Bean or later. While it is
         * null, no chart is added to the notification.
         */
        private static TimeChartRenderer mLineChartRenderer;

        /**
         * Guards mChartBitmap, newChartDeadline and mShowActions together, so the redraw decision
         * and the drawing happen as one step.
         */
        private static final Object mChartBitmapLock = new Object();

        private BroadcastReceiver mConfigChangedReceiver = null;

        public UpdateService() {
            getLog().debug("Update service instance created...");
        }

        /**
         * Any later renderChart call sees a current time above -1 and redraws, so new colors or
         * data show without waiting out the one-minute interval.
         */
        private static void invalidateNotificationChartCache() {
            getLog().debug("Invalidating notification chart cache");
            synchronized (mChartBitmapLock) {
                newChartDeadline = -1;
            }
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null; // does not provide any binding
        }

        /**
         * The chart cache is cleared first so the rebuild redraws it. The notification is then
         * rebuilt with false as its low-priority argument, so a priority forced by
         * ScreenStatusReceiver is not used for this rebuild.
         */
        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            getLog().warn("onConfigurationChanged({}) called...", newConfig);
            invalidateNotificationChartCache();
            final Context applicationContext = getApplicationContext();
            final AbstractRebornBatteryWidgetApplication application = (AbstractRebornBatteryWidgetApplication) getApplication();
            final BatteryMonitor batteryInfo = application.getRegularBattery();
            final AppSettings appSettings = AppSettings.create(applicationContext);
            updateNotifications(applicationContext, appSettings, batteryInfo, application.getDockBattery(), false);
        }

        /**
         * From Android O, a service started through startForegroundService must call
         * startForeground soon. A warm-up notification is therefore posted before any slower
         * setup, and the same call is repeated in onStartCommand.
         */
        @Override
        public void onCreate() {
            super.onCreate();
            getLog().debug("onCreate called...");
            updateLocales();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForeground(MY_NOTIFICATION, warmUpNotification());
            }

            // On Lollipop or later, the lines, labels and markers turn gray and the fill colors
            // follow getTealColor. On older versions the renderer keeps its own defaults.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && (mLineChartRenderer == null)) {
                mLineChartRenderer = new TimeChartRenderer();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mLineChartRenderer.setLabelColor(Color.GRAY);
                    mLineChartRenderer.setDayLineColor(Color.GRAY);
                    mLineChartRenderer.setGridColor(Color.GRAY);
                    mLineChartRenderer.setPrimaryLineColor(Color.GRAY);
                    mLineChartRenderer.setMarkerColor(Color.GRAY);
                    updateChartAreaColors();
                }
            }

            // Flight-mode alarms are re-evaluated on every creation. When the setting is on they
            // are scheduled and applied for the current time; otherwise they are cancelled.
            final AppSettings settings = AppSettings.create(this);
            if (settings.isFlightMode()) {
                getLog().debug("Enabling flight mode alarms...");
                NightModeUtils.scheduleAlarms(this);
                NightModeUtils.enableDisableNightModeAccordingCurrentTime(this);
            } else {
                getLog().debug("Canceling flight mode alarms...");
                NightModeUtils.cancelAlarms(this);
            }

            // The receiver captures settings as read in onCreate. On a configuration change it
            // recomputes the fill colors, since the system accent can change, drops the cached
            // chart and rebuilds the notification without forced low priority.
            mConfigChangedReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    getLog().debug("Config change intent received");
                    updateChartAreaColors();
                    invalidateNotificationChartCache();
                    final AbstractRebornBatteryWidgetApplication application = (AbstractRebornBatteryWidgetApplication) getApplication();
                    final BatteryMonitor batteryInfo = application.getRegularBattery();
                    updateNotifications(context, settings, batteryInfo, application.getDockBattery(), false);
                }
            };

            // Paired with the unregister in onDestroy.
            registerReceiver(mConfigChangedReceiver, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));
        }

        /**
         * Needs mLineChartRenderer to exist. The secondary fill is derived from the primary by
         * ColorHelper, so both follow one accent.
         */
        private void updateChartAreaColors() {
            // figure out notification area color
            final int primaryNotificationColor = getTealColor();
            final int secondaryColor = ColorHelper.deriveSecondaryColor(primaryNotificationColor);
            mLineChartRenderer.setPrimaryFillColor(primaryNotificationColor);
            mLineChartRenderer.setSecondaryFillColor(secondaryColor);
        }

        /**
         * From Android 12 the color comes from the system accent palette, which follows the device
         * theme. Earlier versions use the app's teal resource.
         */
        private int getTealColor() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return getResources().getColor(android.R.color.system_accent1_100);
            }
            return getResources().getColor(R.color.primary_color_teal);
        }

        /**
         * Each listener removal sits in its own try, so a failure in one does not skip the others.
         * Removing the handler's messages stops re-arming, but any alarm last set stays pending
         * and still starts the service about 20 minutes later.
         */
        @Override
        public void onDestroy() {
            getLog().debug("onDestroy() called...");
            try {
                if (mBI != null) {
                    unregisterReceiver(mBI);
                    mBI = null;
                }
            } catch (Throwable t) {
                getLog().error("Error destroying update service", t);
            }

            try {
                if (mDemoModeBroadcastListener != null) {
                    unregisterReceiver(mDemoModeBroadcastListener);
                    mDemoModeBroadcastListener = null;
                }
            } catch (Throwable t) {
                getLog().error("Error destroying update service", t);
            }

            try {
                unregisterScreenStatusReceiver();
            } catch (Throwable t) {
                getLog().error("Error destroying update service", t);
            }

            if (mConfigChangedReceiver != null) {
                unregisterReceiver(mConfigChangedReceiver);
            }

            if (restartServiceHandler != null) {
                restartServiceHandler.removeCallbacksAndMessages(null);
            }

            super.onDestroy();
        }

        @Override
        public void onLowMemory() {
            super.onLowMemory();
            getLog().debug("onLowMemory called...");
        }

        /**
         * Runs for every start, including watchdog restarts, screen events and sticky restarts
         * with a null intent. Most setup below is therefore guarded to happen once per instance,
         * while widgets and the notification are redrawn on each start.
         */
        @Override
        public int onStartCommand(final Intent intent, int flags, int startId) {
            getLog().debug("onStartCommand called...");
            updateLocales();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForeground(MY_NOTIFICATION, warmUpNotification());
            }

            // A missing extra also gives null here, which updateAllWidgets treats as nothing to
            // redraw. For example, a ScreenStatusReceiver start carries no ids, so only the
            // notification changes.
            final int[] widgetIds = intent != null ? intent.getIntArrayExtra("EXTRA_WIDGET_IDS") : EMPTY_INT_ARRAY;
            final AbstractRebornBatteryWidgetApplication application = (AbstractRebornBatteryWidgetApplication) getApplication();
            final Context context = getApplicationContext();
            AppSettings settings = AppSettings.create(context);

            final BatteryMonitor batteryInfo = application.getRegularBattery();
            final BatteryMonitor dockInfo = application.getDockBattery();

            batteryInfo.getLevel();

            // Captured before registration so the watchdog branch below can tell a start into a
            // running instance from a fresh one.
            final boolean batteryReceiverRegistered = mBI != null;
            if (mBI == null) {
                getLog().debug("mBI is null, registering broadcast receiver...");
                mBI = new BatteryInfoBroadcastReceiver(application);
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
                // ACTION_BATTERY_CHANGED is a sticky broadcast, so the new receiver is handed the
                // current battery state right away.
                registerReceiver(mBI, intentFilter);
            }

            // Re-checked on every start, so turning the lock-screen setting on or off takes effect
            // with the next start command.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && settings.isDontShowNotificationOnLockScreen()) {
                if (mScreenStatusReceiver == null) {
                    mScreenStatusReceiver = new ScreenStatusReceiver(UpdateService.this);
                    final IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
                    intentFilter.addAction(Intent.ACTION_SCREEN_ON);
                    intentFilter.addAction(Intent.ACTION_USER_PRESENT);
                    // High priority asks for this receiver to be served ahead of others registered
                    // for the same screen actions.
                    intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
                    // register the broadcast receiver
                    registerReceiver(mScreenStatusReceiver, intentFilter);
                }
            } else {
                unregisterScreenStatusReceiver();
            }

            // restartService always sets this flag, so each restart through it redraws the
            // notification chart.
            if (intent != null && intent.getBooleanExtra("INVALIDATE_CACHES", false)) {
                // when configurations changes, notification needs to be re-rendered
                invalidateNotificationChartCache();
            }

            // update home screen widgets
            updateAllWidgets(widgetIds, batteryInfo, dockInfo);

            // update on-screen items so they reflect the change
            final DashClockExtension dashClockExtension = application.getDashClockExtension();
            if (dashClockExtension != null) {
                getLog().debug("Requesting dashclock update...");
                dashClockExtension.updateExtensionData();
                getLog().debug("Dashlock update requested...");
            } else {
                getLog().debug("Ignoring dashclock update...");
            }

            // update notification
            if (intent != null && intent.hasExtra(FLAG_LOW_PRIORITY_NOTIFICATION)) {
                // The value persists in the field, so starts without the extra, such as widget
                // restarts, keep the last one.
                mForcedLowPriority = intent.getBooleanExtra(FLAG_LOW_PRIORITY_NOTIFICATION, false);
            }
            updateNotifications(context, settings, batteryInfo, dockInfo, mForcedLowPriority);

            // After a watchdog-alarm start, an existing battery receiver means setup already ran
            // in this instance. The watchdog is re-armed, and when setup already ran the remaining
            // registration steps are skipped.
            if (intent != null && intent.getBooleanExtra(FLAG_ALARM_RESTART_SERVICE_DIED, false)) {
                getLog().debug("onStartCommand after " + FLAG_ALARM_RESTART_SERVICE_DIED);
                ensureServiceStaysRunning();
                if (batteryReceiverRegistered) {
                    getLog().debug("Service already running - return immediately...");
                    return START_STICKY;
                }
            }

            // Created once per instance. It captures this call's settings and battery monitors, so
            // brightness changes rebuild the notification from those objects.
            if (mBrightnessSettingsObserver == null) {
                mBrightnessSettingsObserver = new BrightnessSettingsObserver(UpdateService.this, new Handler()) {
                    @Override
                    public void onBrightnessChanged() {
                        updateNotifications(context, settings, batteryInfo, dockInfo, false);
                    }
                };
                mBrightnessSettingsObserver.register();
            }

            // The listener feeds one DemoBatteryStats object as both main and dock battery to the
            // stats broadcast, the notification and every widget. The chart cache is cleared first
            // so the demo curve is drawn at once.
            if (mDemoModeBroadcastListener == null) {
                mDemoModeBroadcastListener = new BroadcastReceiver() {

                    @Override
                    public void onReceive(Context context, final Intent intent) {
                        final AbstractRebornBatteryWidgetApplication.DemoBatteryStats newBatteryInfo = new AbstractRebornBatteryWidgetApplication.DemoBatteryStats(context.getApplicationContext());
                        final Context applicationContext = UpdateService.this.getApplicationContext();
                        applicationContext.sendBroadcast(new BatteryStatsBroadcastIntent(newBatteryInfo, newBatteryInfo, true));
                        invalidateNotificationChartCache();
                        updateNotifications(applicationContext, settings, newBatteryInfo, newBatteryInfo, false);
                        updateAllWidgets(WidgetIds.getAllWidgetIds(context), newBatteryInfo, newBatteryInfo);
                    }
                };
                registerReceiver(mDemoModeBroadcastListener, new IntentFilter(ACTION_DEMO_DATA));
            }

            // START_STICKY asks the system to recreate the service after it is killed, then with a
            // null intent, which is why each intent read above checks for null.
            return START_STICKY;
        }

        private void updateLocales() {
            mLocale = LocaleUtils.currentLocale(this);
            getLog().debug("Using locale {}", mLocale);
        }

        /**
         * Runs only from KitKat on. initialDelay is 20 × 60,000 = 1,200,000 ms and repeatInterval
         * is 120,000 ms. Every two minutes the handler moves the alarm to 20 minutes ahead, so
         * while the handler runs the alarm never fires. Once it stops, the service is started
         * within 20 minutes of the last re-arm.
         */
        private void ensureServiceStaysRunning() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                final Intent intent = new Intent(this, UpdateService.class);
                intent.putExtra(FLAG_ALARM_RESTART_SERVICE_DIED, true);
                final AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

                final int initialDelay = 20 * (int) DateUtils.MINUTE_IN_MILLIS;
                final int repeatInterval = 2 * (int) DateUtils.MINUTE_IN_MILLIS;

                // Dropping the old handler's messages keeps a single re-arm chain per instance.
                if (restartServiceHandler != null) {
                    restartServiceHandler.removeCallbacksAndMessages(null);
                }
                restartServiceHandler = new ServiceRestartHandler(this, intent, alarmManager, initialDelay, repeatInterval);
                // With delay 0, the first alarm is set on the next pass of the handler's message
                // loop.
                restartServiceHandler.sendEmptyMessageDelayed(0, 0);

            }
        }

        /**
         * Schedules a one-shot start five seconds after the task is removed. Request code 1 keeps
         * this PendingIntent apart from the watchdog's code 0. The intent carries no restart flag
         * and no widget ids, so onStartCommand treats it as an ordinary start.
         */
        @Override
        public void onTaskRemoved(final Intent rootIntent) {
            getLog().warn("onTaskRemoved() called...");
            // ensure that the service gets restarted
            final Intent restartServiceIntent = new Intent(getApplicationContext(),
                    this.getClass());
            restartServiceIntent.setPackage(getPackageName());
            PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1, restartServiceIntent, PendingIntent.FLAG_ONE_SHOT);
            AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            // ELAPSED_REALTIME does not wake the device, so a sleeping device delivers the start
            // when it next wakes.
            alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 5000, restartServicePendingIntent);
        }

        @Override
        public void onTrimMemory(int level) {
            getLog().debug("onTrimMemory({}) called...", level);
        }

        /**
         * Shows or removes the foreground notification according to the status-bar icon setting.
         * It then always broadcasts the current main and dock stats; a RuntimeException from that
         * broadcast is logged and not thrown.
         */
        private void updateNotifications(Context context, AppSettings appSettings, BatteryMonitor batteryInfo, BatteryMonitor dockInfo, boolean forcedLowPriority) {
            final boolean mainBatteryNotificationEnabled = appSettings.isStatusBarIconEnabled();
            int mainBatteryLevel = batteryInfo.getLevel();
            getLog().debug("updateNotifications({}) called, level={}", mainBatteryNotificationEnabled, mainBatteryLevel);
            if (mainBatteryNotificationEnabled) {
                int iconId = appSettings.getStatusBarIconStyle().getIconIdForLevel(mainBatteryLevel);
                // The texts are formatted against the resources of the context LocaleUtils
                // returns, so they use the locale it resolves rather than the service's own
                // resources.
                Context newUpdateContext = LocaleUtils.localizedContext(context);
                Resources resources = newUpdateContext.getResources();
                final CharSequence mainNotificationMessage = appSettings.getStatusBarBottomText().formatPreview(getApplicationContext(), resources, batteryInfo);
                final CharSequence mainTopText = appSettings.getStatusBarTopText().formatPreview(getApplicationContext(), resources, batteryInfo);
                PendingIntent pendingIntent = createPendingIntent(UpdateService.this, appSettings.getStatusBarOnClickAction());
                displayStatusBarNotification(
                        context,
                        batteryInfo,
                        iconId,
                        true,
                        appSettings.isShowChartInNotificationArea(),
                        appSettings,
                        mainTopText,
                        mainNotificationMessage,
                        pendingIntent,
                        forcedLowPriority
                );
            } else {
                // show=false makes displayStatusBarNotification call stopForeground(true),
                // removing the notification. The other arguments then only feed a notification
                // that is built and never shown.
                displayStatusBarNotification(
                        context,
                        batteryInfo,
                        0,
                        false,
                        false,
                        appSettings,
                        null,
                        null,
                        null,
                        forcedLowPriority);
            }

            // update battery stats
            try {
                final BatteryStatsBroadcastIntent batteryStatsBroadcastIntent = new BatteryStatsBroadcastIntent(batteryInfo, dockInfo, false);
                context.sendBroadcast(batteryStatsBroadcastIntent);
            } catch (RuntimeException e) {
                getLog().error("Error updating battery stats.", e);
            }
        }

        private void unregisterScreenStatusReceiver() {
            if (mScreenStatusReceiver != null) {
                unregisterReceiver(mScreenStatusReceiver);
                mScreenStatusReceiver = null;
            }
        }

        /**
         * Builds the notification with AbstractNotificationBuilder, decides which action toggles
         * appear and attaches the cached chart when asked. It then either posts the result as the
         * foreground notification or removes it.
         */
        private void displayStatusBarNotification(
                Context context,
                final BatteryMonitor batteryInfo,
                int smallIcon,
                boolean show,
                boolean showChart,
                AppSettings appSettings,
                CharSequence title,
                CharSequence message,
                PendingIntent pendingIntent,
                boolean forcedLowPriority
        ) {
            getLog().debug("displayStatusBarNotification called. Show={}, Icon={}, showChart={}, Message={}/{}...",
                    show, smallIcon, showChart, title, message);
            final long displayStartMillis = System.currentTimeMillis();

            // The stored index must lie within Constants.PRIORITIES. A forced low priority
            // overrides the looked-up value with PRIORITY_MIN.
            int iconStyle = Constants.PRIORITIES[appSettings.getNotificationPriorityIdx()];
            boolean darkMode = appSettings.isSystemNotificationCompatibilityEnabled();
            // A null title or message is shown as "---"; the lock-screen flag is copied straight
            // from settings.
            final AbstractNotificationBuilder builder = AbstractNotificationBuilder.getInstance(context)
                    .setContentTitle(title != null ? title.toString() : "---")
                    .setContentText(message != null ? message.toString() : "---")
                    .setSmallIconResourceId(smallIcon)
                    .setPriority(forcedLowPriority ? Notification.PRIORITY_MIN : iconStyle)
                    .setContentIntent(pendingIntent)
                    .setCompatibilityMode(darkMode)
                    .setNotificationIconsSuppressedOnLockScreen(appSettings.isDontShowNotificationOnLockScreen());


            // From Android 12 the accent color, with black as secondary, is set explicitly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                int primaryColor = getTealColor();
                builder.setColor(primaryColor);
                builder.setSecondaryColor(Color.BLACK);
            }

            // Each call below turns one builder toggle on or off and adds 1 when on; with only
            // "wifi" and "torch" enabled, the count ends at 2. Only whether it is above 0 is used:
            // renderChart redraws when that changes. Below Jelly Bean no toggle is touched and the
            // count stays 0.
            int visibleActionsInNotificationArea = 0;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                visibleActionsInNotificationArea =
                        addActionIfNecessary("wifi", visibleActionsInNotificationArea, builder::setWifiSwitchEnabled, appSettings);
                visibleActionsInNotificationArea = addActionIfNecessary(
                        "wifi_settings", visibleActionsInNotificationArea, builder::setWifiSettingsShortcutEnabled, appSettings);
                visibleActionsInNotificationArea = addActionIfNecessary(
                        "bluetooth", visibleActionsInNotificationArea, builder::setBluetoothSwitchEnabled, appSettings);
                visibleActionsInNotificationArea = addActionIfNecessary(
                        "brightness_setttings", visibleActionsInNotificationArea, builder::setBrightnessSettingsEnabled, appSettings);
                visibleActionsInNotificationArea = addActionIfNecessary(
                        "volume_setttings", visibleActionsInNotificationArea, builder::setVolumeSettingsEnabled, appSettings);
                visibleActionsInNotificationArea = addActionIfNecessary(
                        "background_sync", visibleActionsInNotificationArea, builder::setBackgroundSyncSwitchEnabled, appSettings);
                visibleActionsInNotificationArea = addActionIfNecessary(
                        "flight_mode", visibleActionsInNotificationArea, builder::setAirplaneModeSwitchEnabled, appSettings);
                visibleActionsInNotificationArea = addActionIfNecessary(
                        "nightMode", visibleActionsInNotificationArea, builder::setNightModeSwitchEnabled, appSettings);
                visibleActionsInNotificationArea = addActionIfNecessary(
                        "mute", visibleActionsInNotificationArea, builder::setMuteAllSwitchEnabled, appSettings);
                visibleActionsInNotificationArea = addActionIfNecessary(
                        "apnData", visibleActionsInNotificationArea, builder::setApnDataSwitchEnabled, appSettings);
                visibleActionsInNotificationArea = addActionIfNecessary(
                        "torch", visibleActionsInNotificationArea, builder::setTorchEnabled, appSettings);
                visibleActionsInNotificationArea = addActionIfNecessary(
                        "rotation", visibleActionsInNotificationArea, builder::setRotationHandlerEnabled, appSettings);
            }

            // With showChart off or no renderer, the notification carries no big picture.
            if (mLineChartRenderer != null && showChart) {
                Bitmap bitmap = renderChart(context, batteryInfo, displayStartMillis, visibleActionsInNotificationArea > 0, darkMode);
                builder.setBigContentBitmap(bitmap);

            }

            final Notification notification = builder.createNotification();
            // Calling startForeground again with the same id updates the shown notification in
            // place.
            if (show) {
                startForeground(MY_NOTIFICATION, notification);
            } else {
                stopForeground(true);
            }
        }

        /**
         * Sets the toggle in both cases, so the builder's value matches the current setting.
         * Returns the count, raised by one only when the action is shown.
         */
        private int addActionIfNecessary(String actionKey, int visibleActionsInNotificationArea, ActionToggle callback, AppSettings appSettings) {
            final boolean showActionInToolbar = appSettings.isShowActionInNotificationArea(actionKey);
            Logger2.d("Tooggle %s status is %b", actionKey, showActionInToolbar);
            if (showActionInToolbar) {
                visibleActionsInNotificationArea++;
                callback.setEnabled(true);
            } else {
                callback.setEnabled(false);
            }
            return visibleActionsInNotificationArea;
        }

        /**
         * Redraws when there is no bitmap yet, the deadline has passed or the action-row state
         * changed; otherwise it returns the cached bitmap unchanged.
         */
        private Bitmap renderChart(Context context, final BatteryMonitor batteryInfo, long displayStartMillis, boolean showActions, boolean darkMode) {

            synchronized (mChartBitmapLock) {
                boolean renderChart = (mChartBitmap == null) || (displayStartMillis > newChartDeadline) || (showActions != mShowActions);
                getLog().debug("renderChart(bitmap is null = {}, {} > {})", (mChartBitmap == null), displayStartMillis, newChartDeadline);

                if (renderChart) {
                    final Resources resources = context.getResources();
                    final DisplayMetrics displayMetrics = resources.getDisplayMetrics();

                    // Sizes are dp scaled by density: at density 2.0 the chart is 900 × 450 px.
                    // The bitmap keeps the size of its first allocation, and later redraws only
                    // clear it to transparent.
                    float density = displayMetrics.density;
                    int height = (int) (225f * density);
                    int width = (int) (450f * density);

                    if (mChartBitmap == null) {
                        mChartBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    } else {
                        mChartBitmap.eraseColor(Color.TRANSPARENT);
                    }
                    Canvas canvas = new Canvas(mChartBitmap);
                    TimeChartRenderer graphRenderer = mLineChartRenderer;
                    // In compatibility mode the plot is inset. At density 2.0, hPadding is 40 px,
                    // the height becomes 450 − 0 − 100 = 350 px and the width 900 − 80 = 820 px.
                    // The canvas is shifted 40 px right, and a top pad of 30 px is set on the
                    // shared renderer.
                    if (darkMode) {
                        final int hPadding = (int) (20f * density);
                        int vPadding = (int) (0f * density);
                        height = height - vPadding - ((int) (50f * density));
                        width = width - 2 * hPadding;
                        canvas.translate(hPadding, vPadding);
                        graphRenderer.setPadTop((int) (15f * density));
                    }
                    renderChartWithSmartDataRange(graphRenderer, context, batteryInfo, displayStartMillis, density, height, width, canvas);
                    // A chart drawn at time t is reused for any call up to t + 60,000 ms.
                    newChartDeadline = displayStartMillis + CHART_REFRESH_INTERVAL;
                    mShowActions = showActions;
                } else {
                    getLog().debug("Chart rendering skipped...");
                }
                // Returns the shared bitmap itself, so every notification built refers to the same
                // object.
                return mChartBitmap;

            }
        }

        /**
         * Static so both the notification chart and the chart widget use it. The projection
         * builder yields a full and a recent series, their combined span picks the time window,
         * and the value axis is fixed at 0 to 100.
         */
        public static void renderChartWithSmartDataRange(TimeChartRenderer renderer, Context context, BatteryStatsSource batteryInfo, long displayStartMillis, float density, int height, int width, Canvas canvas) {
            final ChartSamples.ChartBuilder projectionTracker = new ChartSamples.ChartBuilder(batteryInfo, displayStartMillis).build();
            ChartSamples.ChartData fullChart = projectionTracker.getFullChart();
            ChartSamples.ChartData recentChart = projectionTracker.getRecentChart();
            // calculate the range for the curve
            final SmartRangeCalculator smartRangeCalculator = new SmartRangeCalculator(fullChart, recentChart).computeRange();
            final long start = smartRangeCalculator.getRangeStart();
            final long end = smartRangeCalculator.getRangeEnd();
            getLog().debug("Rendering range: {} ... {}", new Date(start).toString(), new Date(end).toString());

            renderer.drawChart(context, canvas, width, height, start, end, 0, 100, LineChartComponent.minScaleFactor, density, recentChart.getPoints(), fullChart.getPoints());
        }

        /**
         * A null id array or no AppWidgetManager makes this a no-op. An exception from
         * updateAppWidget is logged per widget, so one failing widget does not stop the rest.
         */
        public void updateAllWidgets(int[] appWidgetIds, BatteryMonitor batteryInfo, BatteryMonitor dockInfo) {
            if (appWidgetIds == null) {
                return;
            }
            final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
            if (appWidgetManager == null) {
                return;
            }
            for (int appWidgetId : appWidgetIds) {
                final RemoteViews views = buildUpdate(this, appWidgetId, batteryInfo, dockInfo);
                if (views != null) {
                    try {
                        appWidgetManager.updateAppWidget(appWidgetId, views);
                    } catch (Exception e) {
                        getLog().error("Error updating widget #" + appWidgetId, e);
                    }
                }
            }
        }

        /**
         * Click target for the notification, with request code 0 and FLAG_UPDATE_CURRENT, so a
         * matching existing PendingIntent receives this intent's extras.
         */
        private PendingIntent createPendingIntent(Service context, WidgetClickAction onClickAction) {
            return PendingIntent.getActivity(context, 0, createIntent(context, onClickAction), PendingIntent.FLAG_UPDATE_CURRENT);
        }

        /**
         * Minimal notification for startForeground during setup. Its channel id is the actions
         * prefix plus ".SERVICE", and its texts come from the localized context.
         */
        private Notification warmUpNotification() {
            final Context newInstrumentationContext = LocaleUtils.localizedContext(UpdateService.this);
            final NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(newInstrumentationContext, net.garvotec.android.apps.reborn.BuildConfig.ACTIONS_PREFIX + ".SERVICE")
                            .setContentTitle(newInstrumentationContext.getString(R.string.app_name))
                            .setContentText(newInstrumentationContext.getString(R.string.warming_up_service))
                            .setSmallIcon(R.drawable.ic_three_dots_24dp);
            return builder.build();
        }

        /**
         * Passes widget id 0 and a null config because the notification is not tied to a widget.
         * setFlags replaces whatever flags the action set with FLAG_ACTIVITY_CLEAR_TOP.
         */
        private Intent createIntent(Service context, WidgetClickAction onClickAction) {
            getLog().debug("onClickAction={}", onClickAction);
            final Intent result = onClickAction.getAction().createIntent(context, 0, null);
            result.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            return result;
        }


        /**
         * Same steps as createIntent, but the widget id and config go to the action so it can
         * build its intent for that widget.
         */
        private PendingIntent createPendingIntent(Service context, int appWidgetId, WidgetConfig appWidgetConfig, WidgetClickAction onClickAction) {
            getLog().debug("onClickAction={}", onClickAction);
            final Intent result = onClickAction.getAction().createIntent(context, appWidgetId, appWidgetConfig);
            result.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getLog().debug("intent={}", result);
            return PendingIntent.getActivity(context, 0, result, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        /**
         * A missing config falls back to a default WidgetConfig, so a widget is still drawn before
         * it has been configured. Any exception while drawing yields the error layout instead of
         * an empty update.
         */
        public RemoteViews buildUpdate(Service widgetContext, int appWidgetId, BatteryMonitor batteryInfo, BatteryMonitor dockInfo) {

            final WidgetConfig widgetConfig = WidgetConfigHolder.getInstance(widgetContext).getConfig(widgetContext, appWidgetId);
            WidgetConfig appWidgetConfig = widgetConfig != null ? widgetConfig : new WidgetConfig();
            final WidgetConfig.WidgetType widgetType = appWidgetConfig.getWidgetType();
            getLog().debug("Building update for widget #{}, widget type={}", appWidgetId, widgetType);
            if (widgetType == WidgetConfig.WidgetType.CHART) {
                try {
                    RemoteViews views = new RemoteViews(widgetContext.getPackageName(),
                            R.layout.battery_widget_chart);

                    final Resources resources = getResources();
                    final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                    final float density = displayMetrics.density;

                    // The default chart is 450 dp wide and half as high. With a stored max width,
                    // the stored dp bounds are used instead: at density 3.0, 250 × 110 dp becomes
                    // 750 × 330 px.
                    int width = (int) (450f * density);
                    int height = width / 2;
                    if (appWidgetConfig.getMaxWidth() > 0) {
                        width = (int) (appWidgetConfig.getMaxWidth() * density);
                        height = (int) (appWidgetConfig.getMaxHeight() * density);
                    }

                    // ARGB_4444 takes half the memory per pixel of ARGB_8888.
                    final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                    // A fresh renderer per widget, unlike the shared notification renderer, so
                    // colors copied from one widget's config reach neither another widget nor the
                    // notification.
                    final TimeChartRenderer graphRenderer = new TimeChartRenderer();
                    final int padding = (int) (8f * density);
                    graphRenderer.setPadTop(padding);
                    graphRenderer.setPadBottom(padding);

                    AddChartWidgetActivity.copyColorSettings(appWidgetConfig, graphRenderer);

                    renderChartWithSmartDataRange(graphRenderer, widgetContext, batteryInfo, System.currentTimeMillis(), density, height, width, new Canvas(bitmap));
                    views.setImageViewBitmap(R.id.chartBkgImg, createBackgroundBitmap(appWidgetConfig.getBackgroundColor()));
                    views.setImageViewBitmap(R.id.chartImg, bitmap);
                    views.setOnClickPendingIntent(R.id.chartImg, createPendingIntent(widgetContext, appWidgetId, appWidgetConfig, appWidgetConfig.getOnClickAction()));
                    return views;
                } catch (Exception e) {
                    getLog().error("Error creating remote views for chart: ", e);
                    return new RemoteViews(widgetContext.getPackageName(), R.layout.battery_widget_error);
                }
            } else {
                // The classic round widget is drawn from the main battery, or from the dock
                // battery when the config says so.
                boolean showDockLevel = appWidgetConfig.isUseDockData();
                final int primaryColor = appWidgetConfig.getPrimaryColor();
                final int secondaryColor = appWidgetConfig.getSecondaryColor();
                final int txtColor = appWidgetConfig.getTextColor();
                final int mainStrokeWidth = appWidgetConfig.getPrimaryLineWidth();
                final int secondaryStokeWidth = appWidgetConfig.getSecondaryLineWidth();

                try {
                    final RemoteViews views = new RemoteViews(widgetContext.getPackageName(),
                            R.layout.battery_widget);

                    final AbstractRebornBatteryWidgetApplication application = (AbstractRebornBatteryWidgetApplication) getApplication();
                    final int batteryLevel = showDockLevel ? dockInfo.getLevel() : batteryInfo.getLevel();
                    // The bitmap is square: 240 dp by default, or the larger stored bound. For
                    // example, 180 × 110 dp at density 2.0 gives 360 × 360 px.
                    int w = 240;
                    if (appWidgetConfig.getMaxWidth() > 0) {
                        w = Math.max(appWidgetConfig.getMaxWidth(), appWidgetConfig.getMaxHeight());
                    }

                    final int batteryWidth = (int) (w * getResources().getDisplayMetrics().density);
                    getLog().debug("Rendering bitmap of size: {}", batteryWidth);
                    final Bitmap bitmap = Bitmap.createBitmap(batteryWidth, batteryWidth, Bitmap.Config.ARGB_8888);
                    final ClassicRenderer renderer = new ClassicRenderer();
                    // -2 marks the dock battery as not connected
                    final int largeLevel = (!showDockLevel || application.getDockBattery().isDocked()) ? batteryLevel : -2;

                    renderer.setPrimaryColor(primaryColor);
                    renderer.setSecondaryColor(secondaryColor);
                    renderer.setTextColor(txtColor);
                    renderer.setPrimaryLineWidth(mainStrokeWidth);
                    renderer.setSecondaryLineWidth(secondaryStokeWidth);
                    renderer.setCircleTextFormatter(appWidgetConfig.getInnerTextType().getInnerTextFormatter());
                    renderer.setInnerCircleBackgroundColor(appWidgetConfig.getInnerCircleBackground());
                    renderer.setShadow(appWidgetConfig.isDropShadow());
                    renderer.setShadowBlurRadius(appWidgetConfig.getDropShadowRadius());
                    renderer.setShadowOffsetX(appWidgetConfig.getDropShadowOffsetX());
                    renderer.setShadowOffsetY(appWidgetConfig.getDropShadowOffsetY());
                    renderer.setShadowColor(appWidgetConfig.getDropShadowColor());
                    renderer.setFlashColor(appWidgetConfig.getFlashColor());
                    // The charging indicator appears only when enabled and the main battery is not
                    // discharging, even when the dock level is shown.
                    renderer.setShowChargingIndicator(appWidgetConfig.isDisplayChargingIndicator() && !batteryInfo.isDischarging());
                    renderer.setStaticColorForBatteryRemaining(appWidgetConfig.isStaticColorForBatteryRemaining());
                    renderer.setLevelColorPattern(appWidgetConfig.getLevelColorPattern());
                    // The same level goes into both level arguments; the estimate and temperature
                    // always come from the main battery.
                    renderer.render(widgetContext, new Canvas(bitmap), batteryWidth, batteryWidth, largeLevel, largeLevel, batteryInfo.getEstimate(), batteryInfo.getTemperature());

                    views.setImageViewBitmap(R.id.widgetImage, bitmap);
                    views.setOnClickPendingIntent(R.id.widgetImage, createPendingIntent(widgetContext, appWidgetId, appWidgetConfig, appWidgetConfig.getOnClickAction()));
                    return views;
                } catch (Exception e) {
                    getLog().error("Error creating remote views: ", e);
                    return new RemoteViews(widgetContext.getPackageName(), R.layout.battery_widget_error);
                }
            }
        }

        /**
         * Runs on the looper of the thread that created it, the service's main thread here. It
         * keeps sending itself a message every repeatInterval until its messages are removed.
         */
        public static class ServiceRestartHandler extends Handler {
            public final Intent intent;
            public final AlarmManager alarmManager;
            public final int initialDelay;
            public final int repeatInterval;
            public UpdateService service;

            public ServiceRestartHandler(UpdateService service, Intent intent, AlarmManager alarmManager, int initialDelay, int repeatInterval) {
                // keeps pushing the restart alarm into the future, so it only fires once the service has died;
                // the restarted service is then told so by the FLAG_ALARM_RESTART_SERVICE_DIED extra
                this.intent = intent;
                this.alarmManager = alarmManager;
                this.initialDelay = initialDelay;
                this.repeatInterval = repeatInterval;
                this.service = service;
            }

            @Override
            public void handleMessage(Message msg) {
                // The same intent and request code 0 on every pass give an equal PendingIntent, so
                // each set call replaces the pending alarm instead of adding one.
                PendingIntent pendingIntent = PendingIntent.getService(service.getApplicationContext(), 0, intent, 0);
                alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + initialDelay, pendingIntent);
                sendEmptyMessageDelayed(0, repeatInterval);
            }
        }

        /**
         * No ids means all current widgets.
         */
        public static void restartService(Context context, String notificationSource) {
            restartService(context, notificationSource, EMPTY_INT_ARRAY);
        }

        /**
         * markTime only feeds the log line, which reports how late the restart is measured against
         * it.
         */
        public static void restartService(Context context, String notificationSource, long markTime) {
            getLog().debug("Restarting service ({} ms after deadline), source: {}...", System.currentTimeMillis() - markTime, notificationSource);
            restartService(context, notificationSource);
        }

        /**
         * Even when ids are given, every known widget id is merged in, and the set drops
         * duplicates: known {4, 7} plus given {7, 9} gives {4, 7, 9}. HashSet order is
         * unspecified, so the array order is too. The intent always asks for a chart cache reset.
         * On Android O or later, startForegroundService obliges the service to call
         * startForeground, which onCreate and onStartCommand do.
         */
        public static void restartService(Context context, String notificationSource, int[] widgetIds) {
            getLog().debug("Restarting service, source: {}...", notificationSource);
            final Context applicationContext = context;
            final ComponentName cn = new ComponentName(applicationContext.getPackageName(), UpdateService.class.getName());
            final Intent intent = new Intent().setComponent(cn);
            final Set<Integer> set = new HashSet<>();
            // let's merge all widget ids if any were given and also if all widgets should be updated
            if (widgetIds.length > 0) {
                for (int existingWidgetId : WidgetIds.getAllWidgetIds(context)) {
                    set.add(existingWidgetId);
                }
                for (int newWidgetId : widgetIds) {
                    set.add(newWidgetId);
                }
            } else { // all widgets
                for (int newWidgetId : WidgetIds.getAllWidgetIds(context)) {
                    set.add(newWidgetId);
                }
            }

            int[] widgetIdsResulting = new int[set.size()];
            int idx = 0;
            for (int value : set) {
                widgetIdsResulting[idx] = value;
                idx++;
            }

            getLog().debug("Requesting update of following ids: {} and component {}", set, intent.getComponent());
            intent.putExtra("EXTRA_WIDGET_IDS", widgetIdsResulting);
            intent.putExtra("INVALIDATE_CACHES", true);
            ContextCompat.startForegroundService(applicationContext, intent);
        }

        /**
         * A 2 × 2 bitmap filled with one color is enough to pass a solid background through
         * setImageViewBitmap.
         */
        public static Bitmap createBackgroundBitmap(int backgroundColor) {
            Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(backgroundColor);
            return bitmap;
        }

        /**
         * Holds both projections and, after computeRange, the chosen window; the range fields stay
         * 0 until computeRange runs.
         */
        public static class SmartRangeCalculator {
            public long rangeStart;
            public long rangeEnd;
            public ChartSamples.ChartData fullChart;
            public ChartSamples.ChartData recentChart;

            public SmartRangeCalculator(ChartSamples.ChartData fullChart, ChartSamples.ChartData recentChart) {
                this.fullChart = fullChart;
                this.recentChart = recentChart;
            }

            public long getRangeEnd() {
                return rangeEnd;
            }

            public long getRangeStart() {
                return rangeStart;
            }

            /**
             * The span is the union of both projections. Under one hour, the window is one hour
             * starting at the earliest point: a 40 minute span from 10:00 is drawn as 10:00 to
             * 11:00. Above the tenHours constant, the window comes from
             * TimeRange.updateNow(). Anything in between shows the full span.
             */
            public SmartRangeCalculator computeRange() {
                final long startTime = Math.min(recentChart.getStartTime(), fullChart.getStartTime());
                final long endTime = Math.max(recentChart.getEndTime(), fullChart.getEndTime());

                // Math.abs keeps the span positive even if the end precedes the start.
                final long deltaMs = Math.abs(endTime - startTime);
                final long oneHour = DateUtils.HOUR_IN_MILLIS;

                // At the boundaries, exactly one hour is not below oneHour and exactly ten hours
                // is not above tenHours, so both are shown as the full span.
                if (deltaMs < oneHour) {
                    getLog().debug("Smart range: {}/ now +/- one hour", deltaMs);
                    rangeStart = startTime;
                    rangeEnd = startTime + oneHour;
                } else {
                    final long tenHours = 10 * DateUtils.HOUR_IN_MILLIS;
                    if (deltaMs > tenHours) {
                        getLog().debug("Smart range: {}/  +/- five hours", deltaMs);
                        final TimeRange timeRange = new TimeRange(startTime, deltaMs, tenHours).updateNow();
                        rangeStart = timeRange.getRangeStart();
                        rangeEnd = timeRange.getRangeEnd();
                    } else {
                        getLog().debug("Smart range: {}/full dataset range", deltaMs);
                        rangeStart = startTime;
                        rangeEnd = endTime;
                    }
                }
                if (getLog().isDebugEnabled()) {
                    getLog().debug("*** Rendering {} .. {} => {}...{}, dataSetDelta={}",
                            new Date(startTime),
                            new Date(endTime),
                            new Date(rangeStart),
                            new Date(rangeEnd),
                            deltaMs);
                }
                return this;
            }
        }

        /**
         * A single-method interface, so builder setters can be passed to addActionIfNecessary as
         * method references.
         */
        public interface ActionToggle {
            void setEnabled(boolean enabled);
        }
    }

    /**
     * Turns screen events into service starts that set the notification's priority: low while the
     * screen is off or the keyguard is locked, normal once the user is present. Each start reruns
     * onStartCommand, which rebuilds the notification but redraws no widgets because the intent
     * has no ids.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static class ScreenStatusReceiver extends BroadcastReceiver {

        /**
         * The service is used only as the Context through which the service is started again.
         */
        public final UpdateService service;

        public ScreenStatusReceiver(UpdateService service) {
            this.service = service;
        }

        public void forwardToService(final Intent serviceIntent, boolean atMinimumPriority) {
            serviceIntent.putExtra(UpdateService.FLAG_LOW_PRIORITY_NOTIFICATION, atMinimumPriority);
            ContextCompat.startForegroundService(service, serviceIntent);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            final Intent serviceIntent = new Intent(context, BatteryWidgetProvider.UpdateService.class);
            final String action = intent.getAction();
            // Broadcasts without an action are ignored, as are actions other than the three
            // handled below.
            if (action != null) {
                switch (action) {
                    case Intent.ACTION_SCREEN_OFF:
                        forwardToService(serviceIntent, true);
                        break;
                    case Intent.ACTION_USER_PRESENT:
                        forwardToService(serviceIntent, false);
                        break;
                    case Intent.ACTION_SCREEN_ON:
                        // With no lock screen, isKeyguardLocked returns false, so turning the
                        // screen on restores normal priority right away.
                        final KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                        // while the keyguard is locked the notification stays at minimum priority
                        forwardToService(serviceIntent, km.isKeyguardLocked());
                        break;
                }
            }
        }
    }

}

/*
 * Renders the home-screen battery widgets into bitmaps and pushes them to AppWidgetManager.
 * updateWidgetsFromApp and updateAllWidgets resolve widget ids and battery monitors, and
 * updateWidgets loops over the ids. For each id, buildWidgetViews reads the widget's config, draws
 * either a time chart or a level bitmap from ClassicRenderer, attaches a click PendingIntent from
 * createClickIntent, and falls back to an error layout when drawing fails. renderChart is a
 * separate path: it keeps one cached chart bitmap under chartLock and redraws it at most once a
 * minute, using the static renderer that the constructor and applyRendererSettings colour.
 */
package app.widget2;

import kotlin.Pair;
import kotlin.TuplesKt;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.widget.RemoteViews;

import java.util.concurrent.TimeUnit;

import net.garvotec.android.apps.reborn.AbstractRebornBatteryWidgetApplication;
import net.garvotec.android.apps.reborn.activities.AddChartWidgetActivity;
import net.garvotec.android.apps.reborn.pro.R;
import net.garvotec.android.apps.reborn.renderers.ClassicRenderer;
import net.garvotec.android.apps.reborn.service.WidgetConfig;
import net.garvotec.android.apps.reborn.service.WidgetConfigHolder;
import net.garvotec.android.apps.reborn.service.battery.UpdateService;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.battery2.BatteryMonitor;
import app.battery3.ScreenUtils;
import app.log.Logger2;
import app.log.PendingIntentFlags;
import app.widgetaction.WidgetClickAction;
import colors.ColorHelper;
import ui.chart.TimeChartRenderer;

public final class BatteryWidgetUpdater {
    public static final Companion Companion = new Companion(null);
    /**
     * Monitor held by renderChart while it reads or redraws chartBitmap and draws with
     * mLineChartRenderer; both are static, so the lock spans every instance.
     */
    public static final Object chartLock = new Object();
    /**
     * Static and shared by all instances; each constructor call replaces it with a fresh renderer,
     * dropping any padding or colours set on the previous one.
     */
    public static TimeChartRenderer mLineChartRenderer;
    /**
     * Single cached chart bitmap, created on the first renderChart call and then erased and
     * redrawn in place, so every caller gets the same object back.
     */
    public static Bitmap chartBitmap;
    public final Context context;
    /**
     * Holds the last render time plus one minute, and renderChart redraws only for a later time;
     * it starts at 0, so an instance's first call with a positive time always redraws.
     */
    public long lastChartTime;

    public BatteryWidgetUpdater(Context context) {
        this.context = context;
        // The five line, label, marker and grid colours all get the same value; only the fill
        // colours vary, and applyRendererSettings sets those from the accent colour.
        mLineChartRenderer = new TimeChartRenderer();
        mLineChartRenderer.setLabelColor(-7829368);
        mLineChartRenderer.setMarkerColor(-7829368);
        mLineChartRenderer.setGridColor(-7829368);
        mLineChartRenderer.setPrimaryLineColor(-7829368);
        mLineChartRenderer.setDayLineColor(-7829368);
        // Must run after the renderer is created above, since it writes into mLineChartRenderer.
        applyRendererSettings();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * On API 31 and later returns the system accent1_100 colour, which follows the device
         * theme; earlier versions fall back to the app's teal resource.
         */
        public final int getAccentColor(Context context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return context.getResources().getColor(android.R.color.system_accent1_100);
            }
            return context.getResources().getColor(R.color.primary_color_teal);
        }

        public final void refreshBatteryStats(Context context) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext instanceof AbstractRebornBatteryWidgetApplication) {
                // Registering a null receiver for the sticky battery broadcast only returns the
                // last battery intent and registers nothing, so there is nothing to unregister.
                Intent intent = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                // When no such broadcast is available, the stats stay as they were.
                if (intent != null) {
                    ((AbstractRebornBatteryWidgetApplication) applicationContext).getRegularBattery().updateFromIntent(intent, null);
                    return;
                }
                return;
            }
            // Reached only when the application object is not the expected subclass; the logged
            // class name shows what it was.
            Logger2.wtf("application context is instance of %s", applicationContext != null ? applicationContext.getClass().getCanonicalName() : null);
        }
    }

    public final RemoteViews buildWidgetViews(Context context, int appWidgetId, BatteryMonitor batteryStats, BatteryMonitor dockBatteryStats) {
        RemoteViews result;
        WidgetConfig configForWidget = WidgetConfigHolder.getInstance(context).getConfig(context, appWidgetId);
        // A widget without a stored config is drawn with a default WidgetConfig rather than
        // failing.
        if (configForWidget == null) {
            configForWidget = new WidgetConfig();
        }
        WidgetConfig.WidgetType widgetType = configForWidget.getWidgetType();
        // Both sizes are multiplied by density below, so they are in dp; 0 selects a default size.
        int widgetWidth = configForWidget.getMaxWidth();
        int widgetHeight = configForWidget.getMaxHeight();
        Logger2.d("Building update for widget #%d, widget type=%s, size of the widget is %d x %d", Integer.valueOf(appWidgetId), widgetType, Integer.valueOf(widgetWidth), Integer.valueOf(widgetHeight));
        if (widgetType == WidgetConfig.WidgetType.CHART) {
            try {
                RemoteViews chartViews = new RemoteViews(context.getPackageName(), R.layout.battery_widget_chart);
                float density = context.getResources().getDisplayMetrics().density;
                // Default is 450 dp wide by half that high; at density 2.0 that is 900 x 450 px.
                int chartWidth = (int) (450 * density);
                int chartHeight = chartWidth / 2;
                // Only the width is tested. A positive width with a zero height yields a zero-high
                // bitmap, which Bitmap.createBitmap rejects with an exception, and the catch below
                // then returns the error layout.
                if (widgetWidth > 0) {
                    chartWidth = (int) (widgetWidth * density);
                    chartHeight = (int) (widgetHeight * density);
                    Logger2.d("Size of the chart adjusted, rendering chart of the size: %d x %d", Integer.valueOf(chartWidth), Integer.valueOf(chartHeight));
                } else {
                    Logger2.d("Size of the chart not adjusted, rendering chart of the size: %d x %d", Integer.valueOf(chartWidth), Integer.valueOf(chartHeight));
                }
                // chartDimensions returns the pair unchanged, so the bitmap has exactly the
                // computed pixel size.
                Pair<Integer, Integer> chartDimensions = chartDimensions(chartWidth, chartHeight);
                int bitmapWidth = chartDimensions.component1().intValue();
                int bitmapHeight = chartDimensions.component2().intValue();
                Bitmap chartImage = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                // This is a new renderer per widget, not the shared mLineChartRenderer, so each
                // chart gets its own config colours and padding of 16 and leaves the cached
                // chart's renderer untouched.
                TimeChartRenderer timeChartRenderer = new TimeChartRenderer();
                timeChartRenderer.setPadTop(16);
                timeChartRenderer.setPadBottom(16);
                AddChartWidgetActivity.copyColorSettings(configForWidget, timeChartRenderer);
                UpdateService.Companion updateService = UpdateService.Companion;
                long currentTimeMillis = System.currentTimeMillis();
                // Height is passed before width, the same order renderChart uses.
                updateService.renderChartWithSmartDataRange(timeChartRenderer, context, batteryStats, currentTimeMillis, density, bitmapHeight, bitmapWidth, new Canvas(chartImage));
                // The background is a separate bitmap, coloured from the config and set on its own
                // view behind the chart image.
                Bitmap backgroundBitmap = updateService.createBackgroundBitmap(configForWidget.getBackgroundColor());
                chartViews.setImageViewBitmap(R.id.chartBkgImg, backgroundBitmap);
                chartViews.setImageViewBitmap(R.id.chartImg, chartImage);
                ScreenUtils.assertBitmapsFit(context, backgroundBitmap, chartImage);
                WidgetClickAction onClickAction = configForWidget.getOnClickAction();
                // Only the chart image gets the click intent; the background view gets none.
                chartViews.setOnClickPendingIntent(R.id.chartImg, createClickIntent(context, appWidgetId, configForWidget, onClickAction));
                result = chartViews;
            } catch (Exception e) {
                Logger2.e(e, "Error creating remote views for chart: ");
                RemoteViews errorViews = new RemoteViews(context.getPackageName(), R.layout.battery_widget_error);
                result = errorViews;
            }
            return result;
        }
        // dockBatteryStats is dereferenced only when this is set; batteryStats is used in every
        // case.
        boolean useDock = configForWidget.isUseDockData();
        try {
            RemoteViews batteryViews = new RemoteViews(context.getPackageName(), R.layout.battery_widget);
            int level = useDock ? dockBatteryStats.getLevel() : batteryStats.getLevel();
            int size;
            // The bitmap is a square whose side is the smaller config dimension: 180 x 110 dp at
            // density 2.0 gives 220 x 220 px. If only one dimension is positive, the min is 0,
            // createBitmap throws, and the result is the error layout.
            if (widgetWidth > 0 || widgetHeight > 0) {
                size = (int) (Math.min(widgetWidth, widgetHeight) * context.getResources().getDisplayMetrics().density);
                Logger2.d("Using adjusted dimensions %d x %d", Integer.valueOf(size), Integer.valueOf(size));
            } else {
                // The default side is 240 dp, which is 480 px at density 2.0.
                size = (int) (240 * context.getResources().getDisplayMetrics().density);
                Logger2.d("Using default dimensions %d x %d", Integer.valueOf(size), Integer.valueOf(size));
            }
            Bitmap batteryBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            ClassicRenderer batteryWidgetRenderer = new ClassicRenderer();
            // -2 is drawn when the dock battery is selected but not present
            int displayedLevel = (!useDock || dockBatteryStats.isDocked()) ? level : -2;
            batteryWidgetRenderer.setPrimaryColor(configForWidget.getPrimaryColor());
            batteryWidgetRenderer.setSecondaryColor(configForWidget.getSecondaryColor());
            batteryWidgetRenderer.setTextColor(configForWidget.getTextColor());
            batteryWidgetRenderer.setPrimaryLineWidth(configForWidget.getPrimaryLineWidth());
            batteryWidgetRenderer.setSecondaryLineWidth(configForWidget.getSecondaryLineWidth());
            batteryWidgetRenderer.setCircleTextFormatter(configForWidget.getInnerTextType().getInnerTextFormatter());
            batteryWidgetRenderer.setInnerCircleBackgroundColor(configForWidget.getInnerCircleBackground());
            batteryWidgetRenderer.setShadow(configForWidget.isDropShadow());
            batteryWidgetRenderer.setShadowBlurRadius(configForWidget.getDropShadowRadius());
            batteryWidgetRenderer.setShadowOffsetX(configForWidget.getDropShadowOffsetX());
            batteryWidgetRenderer.setShadowOffsetY(configForWidget.getDropShadowOffsetY());
            batteryWidgetRenderer.setShadowColor(configForWidget.getDropShadowColor());
            batteryWidgetRenderer.setFlashColor(configForWidget.getFlashColor());
            // The charging flash is drawn only while the main battery charges.
            batteryWidgetRenderer.setShowChargingIndicator(configForWidget.isDisplayChargingIndicator() && !batteryStats.isDischarging());
            batteryWidgetRenderer.setStaticColorForBatteryRemaining(configForWidget.isStaticColorForBatteryRemaining());
            batteryWidgetRenderer.setLevelColorPattern(configForWidget.getLevelColorPattern());
            // The time left and the temperature always come from the main battery, even when the
            // dock level is shown.
            batteryWidgetRenderer.render(context, new Canvas(batteryBitmap), size, size, displayedLevel, displayedLevel, batteryStats.getEstimate(), batteryStats.getTemperature());
            batteryViews.setImageViewBitmap(R.id.widgetImage, batteryBitmap);
            Logger2.d("Allocated bitmap size is %d, byte count is %d", Integer.valueOf(batteryBitmap.getAllocationByteCount()), Integer.valueOf(batteryBitmap.getByteCount()));
            ScreenUtils.assertBitmapsFit(context, batteryBitmap);
            WidgetClickAction onClickAction = configForWidget.getOnClickAction();
            batteryViews.setOnClickPendingIntent(R.id.widgetImage, createClickIntent(context, appWidgetId, configForWidget, onClickAction));
            result = batteryViews;
        } catch (Exception e2) {
            Logger2.e(e2, "Error creating remote views: ");
            RemoteViews errorViews = new RemoteViews(context.getPackageName(), R.layout.battery_widget_error);
            result = errorViews;
        }
        return result;
    }

    /**
     * Returns the given size as a (width, height) pair without change; buildWidgetViews
     * destructures it into the bitmap size.
     */
    public final Pair<Integer, Integer> chartDimensions(int widgetWidth, int widgetHeight) {
        return TuplesKt.to(Integer.valueOf(widgetWidth), Integer.valueOf(widgetHeight));
    }

    /**
     * Builds the activity intent from the configured click action; FLAG_ACTIVITY_CLEAR_TOP closes
     * activities stacked above an existing instance of the target instead of adding another copy
     * on top.
     */
    public final PendingIntent createClickIntent(Context context, int appWidgetId, WidgetConfig widgetConfig, WidgetClickAction onClickAction) {
        Logger2.d("onClickAction=%s", onClickAction);
        Intent intent = onClickAction.getAction().createIntent(context, appWidgetId, widgetConfig);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Logger2.d("intent=%s", intent);
        // Request code 0 is shared by every widget, so intents that differ only in extras map to
        // one PendingIntent, and FLAG_UPDATE_CURRENT overwrites its extras with this call's.
        return PendingIntent.getActivity(context, 0, intent, PendingIntentFlags.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Draws the shared chart for the given time into the cached bitmap and returns it; with isDock
     * the drawing is shifted down.
     */
    public final Bitmap renderChart(Context context, BatteryMonitor batteryStats, long timeMillis, boolean isDock) {
        Bitmap result;
        synchronized (chartLock) {
            // The cached chart is reused until one minute after its last rendering
            if (chartBitmap == null || timeMillis > lastChartTime) {
                float density = context.getResources().getDisplayMetrics().density;
                // The size is a fixed 450 x 225 dp, which is 900 x 450 px at density 2.0; the
                // widget config size is not used here.
                int chartHeight = (int) (225 * density);
                int chartWidth = (int) (450 * density);
                if (chartBitmap == null) {
                    chartBitmap = Bitmap.createBitmap(chartWidth, chartHeight, Bitmap.Config.ARGB_8888);
                } else {
                    Bitmap existing = chartBitmap;
                    // Clears the bitmap to transparent so the previous chart's lines do not stay
                    // under the new one.
                    existing.eraseColor(0);
                }
                Bitmap target = chartBitmap;
                Canvas canvas = new Canvas(target);
                // offsetX is always 0, so only the vertical shift applies. At density 2.0 the
                // canvas moves down 16 px, and the drawn height drops from 450 to 434 while the
                // width stays 900.
                if (isDock) {
                    int offsetX = (int) (0 * density);
                    int offsetY = (int) (8 * density);
                    chartHeight = (chartHeight - offsetY) - offsetX;
                    chartWidth -= offsetX * 2;
                    canvas.translate(offsetX, offsetY);
                    // This top padding stays on the shared renderer for later calls, dock or not,
                    // until a new updater replaces the renderer.
                    mLineChartRenderer.setPadTop(8);
                }
                UpdateService.Companion updateService = UpdateService.Companion;
                TimeChartRenderer timeChartRenderer = mLineChartRenderer;
                updateService.renderChartWithSmartDataRange(timeChartRenderer, context, batteryStats, timeMillis, density, chartHeight, chartWidth, canvas);
                // Stores the next allowed redraw time, one minute ahead; calls up to and including
                // that instant reuse the bitmap.
                lastChartTime = timeMillis + TimeUnit.MINUTES.toMillis(1L);
                result = chartBitmap;
            } else {
                Logger2.d("Chart rendering skipped...");
                result = chartBitmap;
            }
        }
        return result;
    }

    public final void updateAllWidgets(BatteryMonitor batteryStats, BatteryMonitor dockBatteryStats) {
        updateWidgets(WidgetIds.getAllWidgetIds(context), batteryStats, dockBatteryStats);
    }

    public final void updateWidgets(int[] widgetIds, BatteryMonitor batteryStats, BatteryMonitor dockBatteryStats) {
        // A null array does nothing, not even logging; an empty array logs only the start and
        // finish lines.
        if (widgetIds != null) {
            AppWidgetManager instance = AppWidgetManager.getInstance(context);
            if (instance != null) {
                Logger2.d("[BIBR] Starting update of %d widgets", Integer.valueOf(widgetIds.length));
                for (int i : widgetIds) {
                    // buildWidgetViews catches its own drawing errors and returns an error layout,
                    // so only the push below needs a try; a failing widget is logged and the rest
                    // still update.
                    RemoteViews buildWidgetViews = buildWidgetViews(context, i, batteryStats, dockBatteryStats);
                    try {
                        instance.updateAppWidget(i, buildWidgetViews);
                        // The logged level is the main battery's, even for widgets that show dock
                        // data.
                        Logger2.d("[BIBR] Widget #%d updated for level %d", Integer.valueOf(i), Integer.valueOf(batteryStats.getLevel()));
                    } catch (Exception e) {
                        Logger2.e(e, "Error updating widget #" + i);
                    }
                }
            } else {
                Logger2.wtf("AppWidgetManager is null");
            }
            Logger2.d("[BIBR] All widgets updated successfully");
        }
    }

    public final void applyRendererSettings() {
        // The accent is read on each call, so calling this again picks up a changed accent for the
        // shared renderer's fills.
        int accentColor = Companion.getAccentColor(context);
        int secondaryColor = ColorHelper.deriveSecondaryColor(accentColor);
        mLineChartRenderer.setPrimaryFillColor(accentColor);
        mLineChartRenderer.setSecondaryFillColor(secondaryColor);
    }

    /**
     * Takes both battery monitors from the application object; a null id array means every widget.
     */
    public final void updateWidgetsFromApp(int[] widgetIds) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof AbstractRebornBatteryWidgetApplication) {
            if (widgetIds != null) {
                AbstractRebornBatteryWidgetApplication abstractRebornBatteryWidgetApplication = (AbstractRebornBatteryWidgetApplication) applicationContext;
                updateWidgets(widgetIds, abstractRebornBatteryWidgetApplication.getRegularBattery(), abstractRebornBatteryWidgetApplication.getDockBattery());
                return;
            } else {
                AbstractRebornBatteryWidgetApplication abstractRebornBatteryWidgetApplication = (AbstractRebornBatteryWidgetApplication) applicationContext;
                updateAllWidgets(abstractRebornBatteryWidgetApplication.getRegularBattery(), abstractRebornBatteryWidgetApplication.getDockBattery());
                return;
            }
        }
        // Reached only when the application is not the expected subclass; nothing is updated then.
        Logger2.wtf("Application context is instance of %s", applicationContext.getClass().getCanonicalName());
    }
}

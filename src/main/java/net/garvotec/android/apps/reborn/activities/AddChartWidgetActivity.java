/*
 * Screen for configuring a chart widget. populateContent binds four color pickers and an on-click
 * action spinner directly to the WidgetConfig, and a preview image is drawn from that config and
 * live battery stats. The preview needs two inputs that can arrive in either order: the container
 * size read in onPrepareLayout, and the stats delivered to a receiver registered in onResume. Both
 * paths call onFinished, which draws only when both inputs are present. Density and the chart
 * renderer are set before super.onCreate, so they are ready for anything the base class runs
 * during creation.
 */
package net.garvotec.android.apps.reborn.activities;

import android.content.BroadcastReceiver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.battery3.BatteryStatsSource;
import app.widgetaction.WidgetClickAction;

import app.log.Logger2;

import colors.ColorHelper;

import net.garvotec.android.apps.reborn.activities.fragments.BatteryInfoChangedReceiver;
import net.garvotec.android.apps.reborn.activities.helpers.AbstractAddWidgetActivity;
import net.garvotec.android.apps.reborn.intents.SendUsBatteryStatsIntent;
import net.garvotec.android.apps.reborn.pro.R;
import net.garvotec.android.apps.reborn.service.WidgetConfig;
import net.garvotec.android.apps.reborn.service.battery.BatteryStatsDTO;
import net.garvotec.android.apps.reborn.service.battery.UpdateService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ui.chart.TimeChartRenderer;

import widgetui.ResourceHost;

/**
 * Activity from where user can add new chart widget(s).
 */
public class AddChartWidgetActivity extends AbstractAddWidgetActivity implements ResourceHost {
    private static final Logger LOG = LoggerFactory.getLogger(AddChartWidgetActivity.class);
    /**
     * Stays null until the receiver delivers stats, and blocks drawing until then.
     */
    private BatteryStatsSource batteryStats = null;
    /**
     * Pixel size of the preview container. It stays 0 until onPrepareLayout reads it, and a view
     * that has not been laid out also reports 0.
     */
    private int containerHeight;
    private int containerWidth;

    @Override
    public void onPrepareLayout() {
        LOG.debug("@#@ Calling configExpandableArea()....");
        setExpandableHeaderText(contentView, R.id.addWidgetOnClickAction, R.string.configurable_elements_view_on_click_action, R.id.addWidgetOnClickActionContent);
        setExpandableHeaderText(contentView, R.id.addWidgetChartColors, R.string.add_widget_chart_colors, R.id.colorOptionBackgroundContent);

        View container = contentView.findViewById(R.id.addChartWidgetPreviewContainer);

        if (LOG.isDebugEnabled()) {
            LOG.debug("Container={}", container);
        }
        // The size is read only here. If the container is still 0 by 0, onFinished draws nothing
        // until onPrepareLayout runs again.
        containerWidth = container.getWidth();
        containerHeight = container.getHeight();
        onFinished();
    }

    /**
     * A new receiver is created on every onResume and unregistered in onPause, so at most one is
     * active.
     */
    private BroadcastReceiver batteryReceiver;
    /**
     * Display scale in pixels per dp, used for the preview margin and passed to the renderer.
     */
    private float density;
    /**
     * One renderer reused for every preview; its colors are overwritten before each draw.
     */
    private TimeChartRenderer chartSettings;

    /**
     * Copies the config's three chart colors onto the renderer. Both fill colors are derived from
     * their line colors through ColorHelper, and the scale color serves as both grid and label
     * color. Being static, it takes the config and renderer as arguments and keeps no activity
     * state.
     */
    public static void copyColorSettings(WidgetConfig config, TimeChartRenderer chartSettings) {
        int scaleColor = config.getScaleColor();
        int historyColor = config.getHistoryLineColor();
        int predictionColor = config.getPredictionLineColor();
        // The history is the renderer's primary series and the prediction its secondary one.
        chartSettings.setSecondaryLineColor(predictionColor);
        chartSettings.setSecondaryFillColor(ColorHelper.deriveSecondaryColor(predictionColor));
        chartSettings.setPrimaryLineColor(historyColor);
        chartSettings.setPrimaryFillColor(ColorHelper.deriveSecondaryColor(historyColor));
        chartSettings.setGridColor(scaleColor);
        chartSettings.setLabelColor(scaleColor);
        Logger2.d("DEFAULT_SCALE_COLOR = 0x%08x, DEFAULT_HISTORY_LINE_COLOR = 0x%08x, DEFAULT_PREDICTION_LINE_COLOR = 0x%08x ", scaleColor, historyColor, predictionColor);
    }

    /**
     * Renders the chart preview once the container size and battery stats are known.
     */
    @Override
    public void onFinished() {
        // Either input can arrive first; this guard makes the second arrival draw the preview.
        if (containerWidth > 0 && containerHeight > 0 && batteryStats != null) {
            // The bitmap is 20 dp smaller than the container in each direction. At density 2.0 a
            // 400 by 300 px container gives a 360 by 260 px bitmap. A container under 20 dp gives
            // a non-positive size, which Bitmap.createBitmap rejects.
            int width = (int) (containerWidth - (20 * density));
            int height = (int) (containerHeight - (20 * density));
            Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            // Colors are copied on every draw, so each redraw shows the config's current picker
            // values.
            copyColorSettings(widgetConfig, chartSettings);
            // Draws into the bitmap through a Canvas, using the current time as the chart's
            // reference point.
            UpdateService.renderChartWithSmartDataRange(chartSettings, this, batteryStats, System.currentTimeMillis(), density, height, width, new Canvas(b));

            ImageView bkg = (ImageView) findViewById(R.id.chartBkgImg);
            // The background sits in its own ImageView behind the chart and is built only from the
            // config's background color.
            bkg.setImageBitmap(UpdateService.createBackgroundBitmap(widgetConfig.getBackgroundColor()));

            ImageView iv = (ImageView) findViewById(R.id.chartImg);
            iv.setImageBitmap(b);
        }
    }

    @Override
    public String getScreenName() {
        return "Add Chart Widget Activity";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.add_chart_widget_activity;
    }

    @Override
    public WidgetConfig.WidgetType getWidgetType() {
        return WidgetConfig.WidgetType.CHART;
    }

    /**
     * Each option reads and writes the WidgetConfig directly through a SetterGetter. The
     * background color uses addColorOption, while the scale, history and prediction colors use
     * addPaidColorOption.
     */
    @Override
    public void populateContent(ViewGroup configurationContainer, final WidgetConfig config) {
        // background color
        addColorOption(this, configurationContainer,
                getSetterGetters(), getColorFrames(),
                R.id.colorOptionBackgroundContent,
                R.id.colorOptionBackground,
                new SetterGetter<Integer>() {
                    @Override
                    public Integer get() {
                        return config.getBackgroundColor();
                    }


                    @Override
                    public void set(Integer s) {
                        config.setBackgroundColor(s);
                    }
                }, 1, R.string.add_widget_chart_background_color);

        addPaidColorOption(this, configurationContainer, getSetterGetters(),
                getColorFrames(),
                R.id.colorOptionBackgroundContent,
                R.id.colorOptionScaleColors,
                new SetterGetter<Integer>() {


                    @Override
                    public Integer get() {
                        return config.getScaleColor();
                    }


                    @Override
                    public void set(Integer s) {
                        config.setScaleColor(s);
                    }
                }, 2, R.string.add_widget_chart_chart_scale_color, true);

        addPaidColorOption(this, configurationContainer, getSetterGetters(),
                getColorFrames(),
                R.id.colorOptionBackgroundContent,
                R.id.colorOptionHistoryLineColor,
                new SetterGetter<Integer>() {
                    @Override
                    public Integer get() {
                        return config.getHistoryLineColor();
                    }


                    @Override
                    public void set(Integer s) {
                        config.setHistoryLineColor(s);
                    }
                }, 3, R.string.add_widget_chart_history_line_color, true);

        addPaidColorOption(this, configurationContainer, getSetterGetters(),
                getColorFrames(),
                R.id.colorOptionBackgroundContent,
                R.id.colorOptionPredictionLineColor,
                new SetterGetter<Integer>() {


                    @Override
                    public Integer get() {
                        return config.getPredictionLineColor();
                    }


                    @Override
                    public void set(Integer s) {
                        config.setPredictionLineColor(s);
                    }
                }, 4, R.string.add_widget_chart_prediction_line_color, true);

        // The spinner stores WidgetClickAction constant names. valueOf throws for any string that
        // is not a constant name, so the values array must match the enum.
        setupSpinner(this, configurationContainer,
                R.id.spinnerOnClickAction,
                R.array.add_widget_activity_on_click_action_values,
                new SetterGetter<String>() {


                    @Override
                    public String get() {
                        return config.getOnClickAction().name();
                    }


                    @Override
                    public void set(String s) {
                        config.setOnClickAction(WidgetClickAction.valueOf(s));
                    }
                }, new ActionWarningValidator(configHelper, this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LOG.debug("@#@ Calling onCreate()....");

        // Both values are set before super.onCreate, because onFinished reads them.
        density = getResources().getDisplayMetrics().density;
        chartSettings = new TimeChartRenderer();
        chartSettings.setPadTop(16);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the receiver added in onResume; the field keeps the old reference until the
        // next onResume replaces it.
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each broadcast replaces the stored stats and redraws, so the preview follows live
        // battery changes.
        batteryReceiver = new BatteryInfoChangedReceiver() {
            @Override
            public void onBatteryStatsUpdated(BatteryStatsDTO batteryStats, BatteryStatsDTO previousBatteryStats) {
                AddChartWidgetActivity.this.batteryStats = batteryStats;
                AddChartWidgetActivity.this.onFinished();
            }
        };
        this.registerReceiver(batteryReceiver, BatteryInfoChangedReceiver.batteryStatsFilter);

        // The receiver is registered first, so any stats broadcast the started service sends right
        // away still reaches it.
        ContextCompat.startForegroundService(this, new SendUsBatteryStatsIntent(this));
    }

}

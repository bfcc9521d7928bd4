/*
 * Shows battery level history as a zoomable line chart, with expected USB, AC and discharging
 * cycle lengths, and can export the samples as a shareable CSV file. On resume it registers its
 * receiver and requests stats; each broadcast reaches updateCharts, which fills the cycle texts
 * and note icons, builds recent and full data sets with ChartSamples and passes them to
 * updateChart. That method plots times as seconds from a quarter-hour origin and opens the window
 * from the width and center fraction in viewportStore. scheduleViewportSave debounces saves via
 * the timer to ViewportSaveTask, which measures the window against maxChartTime and writes it back
 * to viewportStore.
 */
package app.notification.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import lecho.lib.hellocharts.formatter.AxisValueFormatter;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import net.garvotec.android.apps.reborn.activities.fragments.BatteryInfoChangedReceiver;
import net.garvotec.android.apps.reborn.intents.SendUsBatteryStatsIntent;
import net.garvotec.android.apps.reborn.pro.R;
import net.garvotec.android.apps.reborn.service.battery.BatteryStatsDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import analytics.Analytics;
import app.battery3.AppSettings;
import app.battery3.BatterySample;
import app.battery3.ChartSamples;
import app.battery3.ColorUtils;
import app.battery3.ContextReceiversKt;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import app.log.Logger2;
import net.garvotec.android.apps.reborn.utils.TimeSpanFormatter;
import net.garvotec.android.commons.charting.DataSet;

public class BatteryChartFragment extends Fragment {

    public static final Logger LOG = LoggerFactory.getLogger(BatteryChartFragment.class);
    public LineChartView chartView;
    public TextView usbCycleLengthView;
    public TextView acCycleLengthView;
    public TextView dischargingCycleLengthView;
    public ImageView acIconView;
    public ImageView usbIconView;
    public ImageView dischargingIconView;
    public BatteryInfoChangedReceiver batteryInfoReceiver;
    /**
     * Latest stats, assigned only after updateCharts has redrawn with them and read by the
     * hidden-stats dialog; null until the first broadcast is handled.
     */
    public BatteryStatsDTO batteryStats;
    /**
     * Persists the viewport width in chart seconds and the fraction of that width placed before
     * the newest sample; updateChart reads it and storeViewport writes it.
     */
    public AppSettings viewportStore;

    /**
     * One background thread for debounced viewport saves; cancelled in onDestroy, after which it
     * accepts no more tasks.
     */
    public final Timer timer = new Timer();

    /**
     * The save waiting on the timer, if any; each scheduleViewportSave call cancels it and puts a
     * new one in its place.
     */
    public TimerTask viewportSaveTask = null;
    /**
     * X of the newest recent point, in seconds from the chart origin, set by each updateChart
     * call; storeCurrentViewport anchors the center fraction on it.
     */
    public float maxChartTime = 0;

    public BatteryChartFragment() {
        super();
        // A retained instance keeps the timer, settings and stats across configuration changes,
        // while onCreateView still builds fresh views each time.
        setRetainInstance(true);
    }

    /**
     * Writes every sample to a new temp CSV in the cache's shared_files folder, exposes it through
     * the app's FileProvider and opens a share chooser; an IOException only shows a toast naming
     * the error.
     */
    public static void shareBatteryHistory(Context context, final BatteryStatsDTO batteryStats) {
        FileWriter out = null;
        try {
            File cacheDir = new File(context.getCacheDir(), "shared_files");
            // The mkdirs result is ignored; if the folder is still missing, createTempFile throws
            // an IOException that the catch below turns into the toast.
            cacheDir.mkdirs();
            final File outFile = File.createTempFile("battery_history", ".csv", cacheDir);
            out = new FileWriter(outFile);
            out.write("Unix Time,Date/Time,Battery Level,Charging,Charging Source\n");
            List<BatterySample> samples = batteryStats.getSamples();
            // Added to every stored timestamp before it is written, both as the raw number and in
            // the Date column.
            long timeZoneOffset = ChartSamples.getTimeOffset();
            // Walks from the last index to the first, so rows appear in the reverse of the list's
            // order.
            for (int i = samples.size() - 1; i >= 0; i--) {
                BatterySample sample = samples.get(i);
                long realTime = sample.getTimestamp() + timeZoneOffset;
                // The source column stays empty for unplugged samples; the Date column uses
                // Date.toString in the default time zone.
                out.write(realTime + "," + new Date(realTime) + "," + sample.getLevel() + "," + sample.isPlugged() + "," + (sample.isPlugged() ? String.valueOf(sample.getSource()) : "") + "\n");
            }
            // getUriForFile throws IllegalArgumentException if the file lies outside the paths
            // configured for this authority.
            Uri attachmentUri = FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authority), outFile);
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/csv");
            sendIntent.putExtra(Intent.EXTRA_STREAM, attachmentUri);

            context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.battery_chart_fragment_sharing_share_using)));
        } catch (
                IOException e
        ) {
            Toast.makeText(context, context.getString(R.string.battery_chart_fragment_sharing_error, e.toString()), Toast.LENGTH_LONG).show();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LOG.error("Error closing filewriter", e);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the views on each creation while the retained fields persist; the chart starts
        // empty and is filled when the first stats arrive.
        View root = inflater.inflate(R.layout.battery_info_fragment, container, false);
        Analytics.trackScreen(getActivity(), "Battery Chart Fragment");
        viewportStore = AppSettings.create(getActivity());
        chartView = root.findViewById(R.id.helloChart);
        chartView.setVisibility(View.VISIBLE);
        chartView.setZoomType(ZoomType.HORIZONTAL);
        chartView.getChartComputator()
                .setViewportChangeListener(new ChartViewportListener(this));
        chartView.setLineChartData(new LineChartData());
        // Lets the library compute the maximum viewport from the line data; updateChart relies on
        // this when it copies that viewport.
        chartView.setViewportCalculationEnabled(true);
        usbCycleLengthView = root.findViewById(R.id.chargingCycleLengthUSB);
        acCycleLengthView = root.findViewById(R.id.chargingCycleLengthAC);
        dischargingCycleLengthView = root.findViewById(R.id.dischargingCycleLength);
        acIconView = root.findViewById(R.id.chargingCycleLengthACIcon);
        usbIconView = root.findViewById(R.id.chargingCycleLengthUSBIcon);
        dischargingIconView = root.findViewById(R.id.dischargingCycleLengthIcon);

        // Created here, registered in onResume and unregistered in onPause. The stats are stored after the
        // chart is drawn and are read by the sample-count dialog.
        batteryInfoReceiver = new BatteryInfoChangedReceiver() {
            @Override
            public void onBatteryStatsUpdated(BatteryStatsDTO batteryStats, BatteryStatsDTO previousBatteryStats) {
                LOG.debug("batteryStatsUpdated... ");
                updateCharts(batteryStats);
                BatteryChartFragment.this.batteryStats = batteryStats;
            }
        };
        // One listener instance is shared by the three cycle-length views, so their clicks feed
        // the same multi-click detector.
        HiddenStatsClickListener clickListener = new HiddenStatsClickListener(this);
        usbCycleLengthView.setOnClickListener(clickListener);
        acCycleLengthView.setOnClickListener(clickListener);
        dischargingCycleLengthView.setOnClickListener(clickListener);
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentActivity activity = getActivity();
        // The receiver is null if onCreateView never ran, and the activity is null once detached;
        // either skips the unregister.
        if (batteryInfoReceiver != null && activity != null) {
            getActivity().unregisterReceiver(batteryInfoReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = getActivity();
        ContextReceiversKt.registerReceiverCompat(context, batteryInfoReceiver, BatteryInfoChangedReceiver.batteryStatsFilter);
        // Asks the stats service for an update; stats broadcasts then reach the receiver
        // registered just above, which redraws the chart.
        ContextCompat.startForegroundService(context, new SendUsBatteryStatsIntent(context));
        LOG.debug("sending request to get battery stats update... ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending viewport save and stops the timer thread.
        timer.cancel();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        setUserVisibleHint(true);
    }

    /**
     * Rebuilds the whole chart: recent samples become a solid filled line, the full set a dashed
     * line continuing from it, and the axes and window come from the stored viewport. All x values
     * are seconds from startTime.
     */
    public final void updateChart(LineChartView chartView, DataSet recentSamples, DataSet allSamples) {

        List<PointValue> recentChartPoints = new ArrayList<>();
        long maxTime = Long.MIN_VALUE;
        FragmentActivity activity = requireActivity();
        Long startTime = null;

        // Width is in chart seconds; the center fraction is how much of the width lies before the
        // newest sample.
        float currentViewPortWidthX = viewportStore.getViewPortWidthX();
        float currentViewPortCenterPctX = viewportStore.getViewPortCenterPctX();

        // A stored width outside 14400 s (4 h) to 1209600 s (14 days) is replaced by 43200 s, a
        // 12-hour window.
        if (currentViewPortWidthX < 14400 || currentViewPortWidthX > 14400 * 24 * 3.5f) {
            Logger2.w("Invalid current view port width %s", currentViewPortWidthX);
            currentViewPortWidthX = 14400 * 3; // 43200
        }

        // Float.MIN_VALUE is the smallest positive float, so with no recent samples maxX and
        // maxChartTime stay just above zero.
        float maxX = Float.MIN_VALUE;

        // compute the relative points
        for (DataSet.Item point : recentSamples.getItems()) {
            long time = point.getTime();
            maxTime = Math.max(time, maxTime);
            if (startTime == null) {
                // The first recent sample sets the origin, rounded to the nearest quarter hour.
                startTime = roundToQuarterHour(time);
            }

            // maxTime was raised just above, so this keeps a sample only if none seen earlier in
            // the loop is later; out-of-order samples are left off the solid line.
            if (time >= maxTime) {
                // The long division truncates to whole seconds before the float conversion; a
                // first sample at 10:53 with the origin rounded up to 11:00 gets x = -420.
                float computedTime = (time - startTime) / 1000;
                int level = point.getValue();
                recentChartPoints.add(new PointValue(computedTime, level));
                maxX = Math.max(maxX, computedTime);
            }
        }

        if (startTime == null) {
            // With no recent samples the origin is the current time rounded to the quarter hour.
            startTime = roundToQuarterHour(System.currentTimeMillis());
        }

        List<PointValue> dischargingSampleTemporary = new ArrayList<>();

        maxChartTime = maxX;

        // Window edges around the newest point: width 43200 and fraction 0.75 with maxX 100000
        // give 67600 to 110800, leaving 9 of the 12 hours before the newest sample.
        float minTime = maxX - (currentViewPortWidthX * currentViewPortCenterPctX);
        float maxTime2 = maxX + (currentViewPortWidthX * (1 - currentViewPortCenterPctX));

        if (!recentChartPoints.isEmpty()) {
            // Starting the dashed line at the last solid point joins the two; with no recent
            // points the dashed line stays empty.
            dischargingSampleTemporary.add(recentChartPoints.get(recentChartPoints.size() - 1));

            for (DataSet.Item point : allSamples.getItems()) {
                long time = point.getTime();
                maxTime = Math.max(time, maxTime);
                float computedTime = (time - startTime) / 1000;
                int level = point.getValue();
                dischargingSampleTemporary.add(new PointValue(computedTime, level));
            }
        }
        ColorUtils colorUtils = ColorUtils.INSTANCE;
        final int colorPrimary = colorUtils.getPrimaryColor(activity);
        final int secondaryColor = colorUtils.getAxisLineColor(activity);
        final int secondaryTextColor = colorUtils.getSecondaryTextColor(activity);
        final int lighterTextColor = ColorUtils.getContrastColor(colorPrimary);

        List<Line> lines = new ArrayList<>();

        // top line (left part)
        {
            Line line = new Line(recentChartPoints);
            line.setHasPoints(false);
            line.setFilled(true);
            // The solid area is drawn at alpha 128 of 255 and the dashed one below at 64, so the
            // expected part is fainter.
            line.setAreaTransparency(128);
            // hellocharts 1.5.8 has no Line.setShader, and its area takes the line's colour: line
            // and area are drawn in colorPrimary, where the text colour line over the gradient of
            // createGradientShader(colorPrimary, height) was meant.
            line.setColor(colorPrimary);
            lines.add(line);
        }

        // top line (right/expected part)
        {
            Line line = new Line(dischargingSampleTemporary);
            line.setHasPoints(false);
            line.setFilled(true);
            // Dashes of 10 px with gaps of 20 px mark the expected part.
            line.setPathEffect(new DashPathEffect(new float[]{10f, 20f}, 0));
            line.setAreaTransparency(64);
            // hellocharts 1.5.8 has no Line.setShader: a flat fill in the gradient's colour.
            line.setColor(lighterTextColor);
            lines.add(line);
        }

        // invisible line just for scale
        {
            // Its two points at the window edges widen the computed maximum viewport, so the
            // current window set at the end fits inside it.
            List<PointValue> scalePoint = new ArrayList<>();
            scalePoint.add(new PointValue(minTime, 0));
            scalePoint.add(new PointValue(maxTime2, 0));
            Line line = new Line(scalePoint);
            line.setColor(Color.TRANSPARENT);
            lines.add(line);
        }

        // The bottom axis runs to the farther of the window's right edge and the last dashed
        // point, so every plotted part gets time labels.
        Axis axisX = buildTimeAxis(startTime, secondaryColor, secondaryTextColor, Math.max(maxTime2, !dischargingSampleTemporary.isEmpty() ? dischargingSampleTemporary.get(dischargingSampleTemporary.size() - 1).getX() : maxX));

        List<Float> dayValues = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Steps the real clock in 15-minute steps from the origin to the window's right edge;
        // since the origin is on a quarter hour, each local midnight is hit and stored as seconds
        // from the origin.
        for (long x = startTime; x <= startTime + ((maxTime2) * 1000); x = x + (900 * 1000)) {
            calendar.setTimeInMillis(x);
            if (calendar.get(Calendar.HOUR_OF_DAY) == 0 && calendar.get(Calendar.MINUTE) == 0) {
                dayValues.add((x - startTime) / 1000f);
            }
        }

        // Top axis with values only at midnights; TimeAxisFormatter prints a weekday name for
        // those.
        Axis dayAxisX = Axis.generateAxisFromCollection(dayValues);
        dayAxisX.setTextColor(colorUtils.getTextColor(activity));
        dayAxisX.setLineColor(secondaryColor);
        dayAxisX.setHasLines(true);
        dayAxisX.setHasSeparationLine(true);
        // hellocharts 1.5.8 has no Axis.setStrokeWidth: the day lines keep the library's width
        // instead of R.dimen.chart_day_axis_line_stroke_width.
        TimeAxisFormatter labelFormatter = new TimeAxisFormatter(activity, startTime);
        dayAxisX.setFormatter(labelFormatter);

        // Measures a label for 22:44, whose two-digit hour and minute give the longest time label,
        // and uses that length for both time axes.
        final int maxLabelChars = labelFormatter.getTimeFormat().format(getSampleTimeDate()).length();
        axisX.setMaxLabelChars(maxLabelChars);
        dayAxisX.setMaxLabelChars(maxLabelChars);

        Axis axisYLeft = Axis.generateAxisFromRange(0, 100, 10);
        axisYLeft.setLineColor(secondaryColor);
        axisYLeft.setTextColor(secondaryTextColor);
        axisYLeft.setFormatter(new PercentAxisFormatter());
        axisYLeft.setMaxLabelChars(5);
        axisYLeft.setHasLines(true);

        // Right axis adds grid lines every 5 % with a transparent axis line and zero label
        // characters.
        Axis axisYRight = Axis.generateAxisFromRange(0, 100, 5);
        axisYRight.setLineColor(Color.TRANSPARENT);
        axisYRight.setHasLines(true);
        axisYRight.setTextColor(ColorUtils.getContrastColor(secondaryTextColor));
        axisYRight.setMaxLabelChars(0);

        LineChartData lineChartData = new LineChartData(lines);
        lineChartData.setAxisXTop(dayAxisX);
        lineChartData.setAxisXBottom(axisX);
        lineChartData.setAxisYLeft(axisYLeft);
        lineChartData.setAxisYRight(axisYRight);
        chartView.setVisibility(View.VISIBLE);
        chartView.setLineChartData(lineChartData);

        // Copies the computed maximum viewport and pins it vertically to 0..100 %, so only the
        // time range can change.
        Viewport v = new Viewport(chartView.getMaximumViewport());
        v.top = 100;
        v.bottom = 0;

        chartView.setMaximumViewport(v);
        Viewport v2 = new Viewport(v);
        // The visible window takes the stored width and center, inside the widened maximum
        // viewport.
        v2.left = minTime;
        v2.right = maxTime2;
        LOG.info("minTime={}, maxTime={}", minTime, maxTime2);
        chartView.setCurrentViewport(v2);
    }

    /**
     * Fixed axis values every 900 s from 0 to maxTime2; turning auto-generation off keeps these
     * values instead of library ones. Labels come from a TimeAxisFormatter on the same origin, and
     * updateChart later overrides the 4-character label width.
     */
    public final Axis buildTimeAxis(Long startTime, int secondaryColor, int secondaryTextColor, float maxTime2) {
        Axis axisX = Axis.generateAxisFromRange(0, maxTime2, 15 * 60); // 15 minute step
        LOG.debug("Generated axis {} ... {}", new Date(startTime), new Date(startTime + ((long) maxTime2) * 1000));
        axisX.setAutoGenerated(false);
        axisX.setHasLines(true);
        axisX.setFormatter(new TimeAxisFormatter(getActivity(), startTime));
        axisX.setMaxLabelChars(4);
        axisX.setLineColor(secondaryColor);
        axisX.setTextColor(secondaryTextColor);
        return axisX;
    }

    /**
     * Vertical gradient from the faded colour at y 0 to the full colour at height, mirrored beyond
     * that range.
     */
    public static Shader createGradientShader(final int color, int height) {
        return new LinearGradient(0, 0, 0, height, ColorUtils.INSTANCE.getFadedColor(color), color, Shader.TileMode.MIRROR);
    }

    /**
     * Today at 22:44, used only as a sample time to measure label width.
     */
    public final Date getSampleTimeDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 22);
        calendar.set(Calendar.MINUTE, 44);
        return calendar.getTime();
    }

    /**
     * Debounces saves: each call cancels the pending task and schedules a new one 500 ms later, so
     * the viewport is stored only after 500 ms without another call. The task runs on the timer
     * thread.
     */
    public final void scheduleViewportSave(Viewport newViewport) {

        if (viewportSaveTask != null) {
            viewportSaveTask.cancel();
        }

        viewportSaveTask = new ViewportSaveTask(this);
        timer.schedule(viewportSaveTask, 500);
    }

    public static void storeViewport(float viewPortWidthX, float centerPctX, AppSettings viewportStore) {
        LOG.debug("Storing viewport {}, {}", viewPortWidthX, centerPctX);
        viewportStore.setViewPortWidthX(viewPortWidthX);
        viewportStore.setViewPortCenterPctX(centerPctX);
    }

    /**
     * Measures where maxTime sits in the current window as a fraction of its width, the inverse of
     * updateChart's edge formula, and stores it with the width off the calling thread.
     */
    public final void storeCurrentViewport(final AppSettings viewportStore, final float maxTime) {
        Viewport measuredViewport = chartView.getCurrentViewport();
        float minX = measuredViewport.left;
        float maxX = measuredViewport.right;
        float centerPctX = 0.5f;
        // Example: window 1000 to 44200 and maxTime 33400 give (33400 - 1000) / 43200 = 0.75; if
        // maxTime is outside the window the fraction stays 0.5.
        if (maxTime >= minX && maxTime <= maxX) {
            centerPctX = (maxTime - minX) / measuredViewport.width();
        }
        final float viewPortWidthX = measuredViewport.width();
        // Uses the same 4-hour to 14-day bounds as the read in updateChart, so a stored width
        // always passes that check.
        if (viewPortWidthX < 14400 || viewPortWidthX > 14400 * 24 * 3.5f) {
            Logger2.w("Not storing viewport " + viewPortWidthX + "," + centerPctX);
            return;
        }
        final float centerPctXCopy = centerPctX;
        // The settings write runs on AsyncTask's background executor.
        AsyncTask.execute(new ViewportStoreRunnable(viewPortWidthX, centerPctXCopy, viewportStore));
    }

    /**
     * Refreshes texts, icons and chart from one stats snapshot; any exception is logged and the
     * views keep what they showed.
     */
    public void updateCharts(final BatteryStatsDTO batteryStats) {
        long time = SystemClock.elapsedRealtime();
        try {
            FragmentActivity activity = requireActivity();
            // The speeds are milliseconds per 1 %, so 100 times that is the length of a whole cycle.
            usbCycleLengthView.setText(TimeSpanFormatter.formatTimeSpan(activity, batteryStats.getUsbChargeSpeed() * 100L) + " @ USB");

            acCycleLengthView.setText(TimeSpanFormatter.formatTimeSpan(activity, batteryStats.getAcChargeSpeed() * 100L) + " @ AC");

            dischargingCycleLengthView.setText(TimeSpanFormatter.formatTimeSpan(activity, batteryStats.getAcDischargeSpeed() * 100L));

            // Each flag is true when BatteryInfoFragment.isOverThreshold accepts the count; the
            // note icons below are shown in the opposite case.
            final boolean isAcAtTresholdVisible = BatteryInfoFragment.isOverThreshold(batteryStats.getAcChargeTime());
            final boolean isUsbAtTresholdVisible = BatteryInfoFragment.isOverThreshold(batteryStats.getUsbChargeTime());
            final boolean isDischargingThresholdVisible = BatteryInfoFragment.isOverThreshold(batteryStats.getDischargingSampleCount());

            acIconView.setVisibility(!isAcAtTresholdVisible ? View.VISIBLE : View.INVISIBLE);
            usbIconView.setVisibility(!isUsbAtTresholdVisible ? View.VISIBLE : View.INVISIBLE);
            dischargingIconView.setVisibility(!isDischargingThresholdVisible ? View.VISIBLE : View.INVISIBLE);
            // A new listener replaces the previous one on each update; all three icons open the
            // same note dialog.
            NoteClickListener listener = new NoteClickListener(activity);
            acIconView.setOnClickListener(listener);
            usbIconView.setOnClickListener(listener);
            dischargingIconView.setOnClickListener(listener);

            long now = System.currentTimeMillis();
            // Built against one now value, so the recent and full data sets share a time
            // reference.
            ChartSamples.ChartBuilder chartBuilder = new ChartSamples.ChartBuilder(batteryStats, now).build();

            DataSet allSamples = chartBuilder.getFullChart().getPoints();
            DataSet recentSamples = chartBuilder.getRecentChart().getPoints();
            updateChart(chartView, recentSamples, allSamples);
            long finished = SystemClock.elapsedRealtime();
            LOG.debug("updateChart() finished, took {} ms", (finished - time));
        } catch (Exception e) {
            LOG.error("Error updating charts. ", e);
        }
    }

    /**
     * Clears seconds and milliseconds and rounds minutes to the nearest quarter: minute 52 gives
     * (59 / 15) * 15 = 45, minute 53 gives 60.
     */
    public static long roundToQuarterHour(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        int x = calendar.get(Calendar.MINUTE);
        // A minute of 60 rolls over into the next hour because Calendar is lenient by default, so
        // 10:53 becomes 11:00.
        calendar.set(Calendar.MINUTE, ((x + 7) / 15) * 15);
        return calendar.getTimeInMillis();
    }

    /**
     * Opens a dialog with the stats note layout; its OK button only dismisses it.
     */
    public static class NoteClickListener implements View.OnClickListener {
        public final Activity activity;

        public NoteClickListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            View view = LayoutInflater.from(activity).inflate(R.layout.battery_info_fragment_stats_note, null, false);
            new AlertDialog.Builder(activity)
                    .setView(view)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    }).show();
        }
    }

    /**
     * Labels chart x values, which are seconds from startTime, as clock times, and as weekday
     * names at midnight.
     */
    public class TimeAxisFormatter implements AxisValueFormatter {
        public final SimpleDateFormat dayFormat;
        public final Long startTime;
        public final SimpleDateFormat timeFormat;

        public TimeAxisFormatter(Context context, Long startTime) {
            dayFormat = new SimpleDateFormat("EEE", Locale.getDefault());
            this.startTime = startTime;
            // The pattern follows the device's 24-hour setting: HH:mm or hh:mma.
            timeFormat = new SimpleDateFormat(android.text.format.DateFormat.is24HourFormat(context) ? "HH:mm" : "hh:mma", Locale.getDefault());
        }

        @Override
        public int formatValueForManualAxis(char[] formattedValue, AxisValue axisValue) {
            return formatTimeLabel(formattedValue, axisValue.getValue());
        }

        @Override
        public int formatValueForAutoGeneratedAxis(char[] formattedValue, float value, int charCount) {
            return formatTimeLabel(formattedValue, value);
        }

        /**
         * Converts x seconds back to a time and rounds it to the quarter hour: with startTime at
         * 10:00, x = 50400 gives 00:00 and so a weekday name. Returns the character count.
         */
        public final int formatTimeLabel(char[] formattedValue, float value) {
            long time = (long) (startTime + value * 1000);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(roundToQuarterHour(time));

            String formatted;
            if (c.get(Calendar.HOUR_OF_DAY) == 0 && c.get(Calendar.MINUTE) == 0) {
                formatted = dayFormat.format(c.getTime());
            } else {
                formatted = timeFormat.format(c.getTime());
            }
            int nbCharsFormated = formatted.length();
            for (int i = 0; i < nbCharsFormated; i++) {
                // Writes the label right-aligned at the end of the buffer, which must be at least
                // as long as the label.
                formattedValue[formattedValue.length - nbCharsFormated + i] = formatted.charAt(i);
            }
            return nbCharsFormated;
        }

        public SimpleDateFormat getTimeFormat() {
            return timeFormat;
        }
    }

    public class PercentAxisFormatter implements AxisValueFormatter {
        private int formatPercentLabel(char[] formattedValue, float value) {
            // Whole percent plus a trailing space: 100 gives the five characters "100% ", matching
            // the left axis's five-character limit.
            String formatted = String.format(Locale.getDefault(), "%.0f%% ", value);
            int length = formatted.length();
            for (int i = 0; i < length; i++) {
                formattedValue[formattedValue.length - length + i] = formatted.charAt(i);
            }
            return length;
        }

        @Override
        public int formatValueForManualAxis(char[] formattedValue, AxisValue axisValue) {
            return formatPercentLabel(formattedValue, axisValue.getValue());
        }

        @Override
        public int formatValueForAutoGeneratedAxis(char[] formattedValue, float value, int charCount) {
            return formatPercentLabel(formattedValue, value);
        }
    }
}

/*
 * Shows the device battery state in a fragment and lets the user open the system power usage
 * screen. onCreateView inflates and styles the primary percent circle, registers a screen settings
 * observer and posts button setup 200 ms later through ToggleManager and ToggleButtonBinder.
 * onResume registers the battery stats receiver built in onCreateView, starts the foreground
 * service with SendUsBatteryStatsIntent and registers a fresh state receiver, and onPause
 * unregisters both receivers. Each stats broadcast passes through updateBatteryInfo into
 * updateBatteryCircles, which fills the circles, the estimate, the temperature and the charge or
 * discharge texts, while settings and state changes refresh the toggle buttons.
 */
package app.notification.settings;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;
import app.battery.ChargingSource;
import androidx.core.content.ContextCompat;
import observers.ScreenSettingsObserver;
import app.toggle.ToggleManager;
import app.battery3.BatteryTemperatureFormatter;
import app.battery3.ColorUtils;
import app.battery3.ContextReceiversKt;
import app.battery3.XiaomiDetector;

import net.garvotec.android.apps.reborn.activities.fragments.BatteryInfoChangedReceiver;
import net.garvotec.android.apps.reborn.components.PercentView;
import net.garvotec.android.apps.reborn.enums.WidgetInnerTextType;
import net.garvotec.android.apps.reborn.intents.SendUsBatteryStatsIntent;
import net.garvotec.android.apps.reborn.pro.R;
import net.garvotec.android.apps.reborn.renderers.AbstractRenderer;
import net.garvotec.android.apps.reborn.renderers.ClassicDockRenderer;
import net.garvotec.android.apps.reborn.service.battery.BatteryStatsDTO;
import net.garvotec.android.apps.reborn.service.battery.UpdateService;
import net.garvotec.android.apps.reborn.utils.TimeFormatter;
import net.garvotec.android.apps.reborn.utils.TimeSpanFormatter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Battery info fragment
 */
public class BatteryInfoFragment extends Fragment {

    public static final Logger LOG = LoggerFactory.getLogger(BatteryInfoFragment.class);

    /**
     * Created in onCreateView and registered in each onResume, so onCreateView must run before the
     * first onResume; onPause unregisters it.
     */
    public BatteryInfoChangedReceiver batteryInfoReceiver;

    /**
     * Replaced by a new receiver on every registerStateReceiver call; onPause unregisters the one
     * currently held.
     */
    public BroadcastReceiver stateChangeReceiver;

    /**
     * Primary battery circle; a click on it opens the power usage summary, and
     * updateBatteryCircles sets its percent and charging state.
     */
    public PercentView percentView;

    /**
     * Registered in onCreateView; onDestroyView unregisters it and sets it to null.
     */
    public ScreenSettingsObserver screenSettingsObserver;

    /**
     * The label is filled by updateBatteryInfo; the two value fields below are filled by
     * updateBatteryCircles.
     */
    public TextView timeToCompleteLabel;
    public TextView timeToCompleteValue;
    public TextView temperatureValue;

    public final BatteryTemperatureFormatter temperatureFormatter = new BatteryTemperatureFormatter();
    /**
     * Formats the charge or discharge estimate, given in milliseconds, for timeToCompleteValue;
     * the result is trimmed before display.
     */
    public final AbstractRenderer.CircleTextFormatter timeFormatter = new WidgetInnerTextType.ShortTimeTextFormatter(true, 8, true);

    /**
     * These four views are looked up again on each updateBatteryInfo call and stay null until the
     * first battery update; updateBatteryCircles checks each one for null.
     */
    public TextView delta1Percent;
    public TextView dischargingChargingForLabel;
    public TextView dischargingChargingForValue;
    public TextView delta1PercentTitle;
    /**
     * Created once per fragment instance, configured by configureButtons and refreshed by
     * refreshButtons.
     */
    public ToggleManager buttonHandlers;

    public BatteryInfoFragment() {
        buttonHandlers = new ToggleManager();
    }

    // Runs the delayed button setup posted by postAndGetActivity
    public static void runConfigureButtons(BatteryInfoFragment fragment, View view, Activity activity) {
        fragment.configureButtons(view, activity);
    }

    // Handles clicks on the percent view and the battery usage button
    public static void onPowerUsageClicked(BatteryInfoFragment fragment, Activity activity, View view) {
        fragment.startPowerUsageActivity(activity, view);
    }

    public static Logger getLog() {
        return LOG;
    }

    /**
     * True only above 50, so 50 gives false and 51 gives true.
     */
    public static boolean isOverThreshold(long value) {
        return value > 50L;
    }

    /**
     * Inflates the layout, styles the primary circle, sets up the settings observer and the
     * battery receiver, and schedules button setup; the receivers are registered later, in
     * onResume.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        LOG.debug("buttonHandlersController onCreateView:");

        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // nothing below runs without an activity.
        final FragmentActivity activity = requireActivity();
        Analytics.trackScreen(activity, "Battery Info Fragment");

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // parent.
        View view = layoutInflater.inflate(R.layout.battery_fragment, parent, false);
        percentView = view.findViewById(R.id.batteryFragmentPercentView);
        // One listener serves both the percent circle and the battery usage button, so both open
        // the power usage summary.
        HelperClickListener clickListener = new HelperClickListener(this, activity);
        percentView.setOnClickListener(clickListener);
        view.findViewById(R.id.batteryFragmentBatteryUsageButton).setOnClickListener(clickListener);

        final int colorBatteryLevel = ColorUtils.INSTANCE.getTextColor(activity);
        // Used as the flash color of the secondary circle in updateBatteryInfo.
        final int colorBatteryLevelCharging = ColorUtils.INSTANCE.getPrimaryColor(activity);
        final float progressbarArcWidth = 1F * 1;
        // Converts a 1 dp width to whole pixels: with a density of 2.75 the product 2.75 truncates
        // to 2 px. This value becomes the shadow offset on both axes.
        final int battery_info_circle_arc_width = (int) (progressbarArcWidth * getResources().getDisplayMetrics().density);
        // translucent black
        final int shadowColor = 0x30000000;
        final int progressbarBackgroundColor = ColorUtils.INSTANCE.getAttributeColor(activity, R.attr.palette_battery_info_line_color);

        final AbstractRenderer renderer = percentView.getRenderer();

        // On these devices the inner circle gets color 0, which is fully transparent, in place of
        // the card background color.
        if (XiaomiDetector.INSTANCE.isXiaomiDevice()) {
            renderer.setInnerCircleBackgroundColor(0);
        } else {
            renderer.setInnerCircleBackgroundColor(ColorUtils.INSTANCE.getAttributeColor(activity, R.attr.palette_card_background_color));
        }

        renderer.setPrimaryColor(progressbarBackgroundColor);
        renderer.setTextColor(colorBatteryLevel);
        renderer.setFlashColor(
                ColorUtils.INSTANCE.getAttributeColor(activity, R.attr.palette_battery_info_flash_color)
        );

        // Disables the shadow but still stores its color, offsets and blur radius.
        applyRendererStyle(battery_info_circle_arc_width, shadowColor, renderer);

        timeToCompleteValue = view.findViewById(R.id.timeToCompleteValue);
        temperatureValue = view.findViewById(R.id.temperatureValue);

        LOG.debug("### Battery fragment returned view {}", view);

        screenSettingsObserver = new ScreenSettingsObserver(activity, new Handler()) {

            // Earliest time in milliseconds after which the next refresh may run; 0 lets the first
            // change through.
            public long lastUpdate = 0;

            // Skips refreshes requested within 250 ms of the last one
            @Override
            public void onSettingsChanged() {
                final long currentTime = System.currentTimeMillis();

                // A refresh at 1000 ms sets lastUpdate to 1250, so a change at 1200 or at exactly
                // 1250 is skipped and one at 1251 runs.
                if (currentTime > lastUpdate) {
                    // Passes null as the action, whereas the state receiver passes the broadcast
                    // action.
                    refreshButtons(null);
                    this.lastUpdate = currentTime + 250;
                } else {
                    LOG.warn("screenSettingsChanged: Button update skipped {} <=> {}...."
                            , currentTime, lastUpdate);
                }
            }
        };
        // Paired with the unregister in onDestroyView, which also clears the field.
        screenSettingsObserver.register();


        LOG.debug("buttonHandlersController: view created...");

        // The callback captures the view, the colors, the arc width and the shadow color from this
        // call, so each update can rebuild the renderer of the secondary circle.
        batteryInfoReceiver = new BatteryInfoChangedReceiver() {

            @Override
            public void onBatteryStatsUpdated(final BatteryStatsDTO batteryStatsDTO, final BatteryStatsDTO batteryStatsDTODock) {
                updateBatteryInfo(view, colorBatteryLevel, colorBatteryLevelCharging, battery_info_circle_arc_width, shadowColor, batteryStatsDTO, batteryStatsDTODock);
            }
        };

        // Looked up before onCreateView returns, so it is set before onResume registers the
        // receiver that uses it.
        timeToCompleteLabel = view.findViewById(R.id.timeToCompleteLabel);


        // Button setup runs 200 ms later from the view's message queue, after this method has
        // returned the view.
        postAndGetActivity(view);

        return view;
    }

    /**
     * Skips unregistering when the fragment has no activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        Context context = getActivity();

        if (batteryInfoReceiver != null && context != null) {
            getActivity().unregisterReceiver(batteryInfoReceiver);
        }
        if (stateChangeReceiver != null && context != null) {
            context.unregisterReceiver(stateChangeReceiver);
        }
    }

    @Override
    public void onDestroyView() {
        // Relies on onCreateView having registered the observer; clearing the field drops this
        // anonymous observer, which refers back to this fragment.
        screenSettingsObserver.unregister();
        screenSettingsObserver = null;

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        final FragmentActivity activity = requireActivity();
        // Registered on every onResume and unregistered in onPause, so the two calls must stay paired.
        ContextReceiversKt.registerReceiverCompat(activity, batteryInfoReceiver, BatteryInfoChangedReceiver.batteryStatsFilter);

        // Requests the battery stats service each time the fragment resumes; ContextCompat picks
        // the foreground or plain start call according to the platform level.
        ContextCompat.startForegroundService(activity, new SendUsBatteryStatsIntent(activity));

        // Builds and registers a new state receiver, which onPause unregisters.
        registerStateReceiver(activity);
    }

    /**
     * Captures the activity at post time and hands it, with the view, to the task that runs 200 ms
     * later; the returned activity is null when the fragment is not attached.
     */
    public final Activity postAndGetActivity(final View view) {
        final Activity activity = getActivity();

        view.postDelayed(new HelperRunnable(this, view, activity), 200);
        return activity;
    }

    /**
     * Turns the shadow off while still setting its parameters; callers pass the arc width in whole
     * pixels, which is widened to float for the offsets.
     */
    public void applyRendererStyle(float battery_info_circle_arc_width, int shadowColor, AbstractRenderer renderer) {
        renderer.setShadow(false);
        renderer.setShadowColor(shadowColor);
        renderer.setShadowOffsetX(battery_info_circle_arc_width);
        // The vertical offset follows the horizontal one, and the blur radius is fixed at 2.
        renderer.setShadowOffsetY(battery_info_circle_arc_width);
        renderer.setShadowBlurRadius(2);
    }


    /**
     * ToggleButtonBinder looks up each button id in this fragment's view, and start is called on
     * the configured handlers.
     */
    public final void configureButtons(View view, Activity activity) {
        LOG.debug("buttonHandlersController.configure() started...");
        ToggleManager.ButtonProvider buttonProvider = new ToggleButtonBinder(this, view);
        buttonHandlers.configure(activity, buttonProvider, false, true).start();
    }

    /**
     * resolveActivity first checks that some activity handles the action, so startActivity is only
     * called when a target exists and the absent case just logs a warning.
     */
    public final void startPowerUsageActivity(Activity activity, View view) {
        Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
        if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
            startActivity(intent);
        } else {
            if (LOG.isWarnEnabled()) {
                LOG.warn(getString(R.string.error_finding_power_usage_activity));
            }
        }
    }

    /**
     * The action is a broadcast action from the state receiver, or null from the settings
     * observer.
     */
    public void refreshButtons(final String intent) {
        buttonHandlers.refresh(intent);
    }

    public final void registerStateReceiver(final Activity activity) {
        // Listens for Wi-Fi network state, Bluetooth state, airplane mode and four app-defined
        // state actions.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction("net.garvotec.android.apps.reborn.pro.action.NIGHT_MODE_STATE_CHANGED");
        intentFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        intentFilter.addAction("net.garvotec.android.apps.reborn.pro.action.KBG_SYNC_STATE_CHANGED");
        intentFilter.addAction("net.garvotec.android.apps.reborn.pro.action.MUTE_ALL_STATE_CHANGED");
        intentFilter.addAction("net.garvotec.android.apps.reborn.pro.action.APN_STATUS_CHANGED");

        stateChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();

                // This list repeats the filter's actions, so an action added to the filter must
                // also be added here before it triggers a refresh.
                if ((action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                        || action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)
                        || action.equals("net.garvotec.android.apps.reborn.pro.action.NIGHT_MODE_STATE_CHANGED")
                        || action.equals(Intent.ACTION_AIRPLANE_MODE_CHANGED)
                        || action.equals("net.garvotec.android.apps.reborn.pro.action.KBG_SYNC_STATE_CHANGED")
                        || action.equals("net.garvotec.android.apps.reborn.pro.action.MUTE_ALL_STATE_CHANGED")
                        || action.equals("net.garvotec.android.apps.reborn.pro.action.APN_STATUS_CHANGED"))) {

                    refreshButtons(action);
                    // Each matching broadcast also restarts UpdateService, passing a caller label
                    // string.
                    UpdateService.restartService(activity, "BatteryInfoFragment.batteryInfoUpdated()");
                }
            }
        };
        ContextReceiversKt.registerReceiverCompat(activity, stateChangeReceiver, intentFilter);
    }

    /**
     * Runs on each battery stats broadcast: builds a new renderer for the secondary circle, looks
     * up the text views, updates both circles and sets the remaining time label with the charging
     * source.
     */
    public void updateBatteryInfo(View view, int colorBatteryLevel, int colorBatteryLevelCharging, int battery_info_circle_arc_width, int shadowColor, BatteryStatsDTO batteryStats, BatteryStatsDTO batteryStatsDock) {

        LOG.debug("Update battery info started...");

        // Start time for the duration logged at the end.
        final long start = SystemClock.elapsedRealtime();

        final PercentView percentViewSecondary = view.findViewById(R.id.batteryFragmentPercentViewSecondary);

        // A new renderer on every update replaces the previous one on the secondary circle.
        final AbstractRenderer renderer = new ClassicDockRenderer();
        renderer.setTextColor(colorBatteryLevel);
        renderer.setFlashColor(colorBatteryLevelCharging);

        // The shadow switched on here is switched off again by applyRendererStyle below.
        renderer.setShadow(true);
        // The inner circle uses the window background color, unlike the primary circle.
        renderer.setInnerCircleBackgroundColor(ColorUtils.INSTANCE.getAttributeColor(requireActivity(), R.attr.palette_window_background_color));

        applyRendererStyle(battery_info_circle_arc_width, shadowColor, renderer);

        percentViewSecondary.setRenderer(renderer);
        // findViewById returns null when the id is missing, and updateBatteryCircles tolerates
        // that through its null checks.
        delta1Percent = view.findViewById(R.id.delta1Percent);
        dischargingChargingForLabel = view.findViewById(R.id.dischargingChargingFor_Label);
        dischargingChargingForValue = view.findViewById(R.id.dischargingChargingFor_Value);
        delta1PercentTitle = view.findViewById(R.id.delta1PercentTitle);

        final int percent = batteryStats.getPercent();
        // A negative dock percent keeps the secondary circle hidden in updateBatteryCircles.
        final int secondBatteryPercent = batteryStatsDock.getPercent();


        // Charging is passed as the negation of discharging, so any state that is not discharging
        // shows the charging indicator.
        updateBatteryCircles(percentView, percent,
                percentViewSecondary, secondBatteryPercent,
                batteryStatsDock.isDocked(),
                batteryStats.getTemperature(),
                !batteryStats.isDischarging(),
                !batteryStatsDock.isDischarging(),
                batteryStats);

        String labelCanvas = getString(R.string.battery_fragment_battery_info_remaining_time);
        // Strips one trailing ASCII or full-width colon and trims, so "Remaining time:" becomes
        // "Remaining time".
        if (labelCanvas.endsWith(":") || labelCanvas.endsWith("\uff1a")) {
            labelCanvas = labelCanvas.substring(0, labelCanvas.length() - 1).trim();
        }

        StringBuilder labelBuilder = new StringBuilder(labelCanvas);
        // When not discharging, appends the source, for example "Remaining time (USB)"; any source
        // other than USB is shown as AC.
        if (!batteryStats.isDischarging()) {
            labelBuilder.append(" (");
            labelBuilder.append(batteryStats.getChargingSource() == ChargingSource.USB ? "USB" : "AC");
            labelBuilder.append(")");
        }

        timeToCompleteLabel.setText(labelBuilder);

        LOG.debug("Update battery info finished, took {} ms..."
                , SystemClock.elapsedRealtime() - start);
    }

    /**
     * Fills the primary and secondary circles, the estimate, the temperature, the one-percent time
     * and the time since the last charging status change; apart from the percents and flags passed
     * in, every value comes from percentViewDataSource.
     */
    public final void updateBatteryCircles(final PercentView percentViewPrimary, int percentPrimary, final PercentView percentViewSecondary
            , final int percentSecondary
            , final boolean dockPresent
            , final float temperature
            , final boolean chargingPrimary
            , final boolean chargingSecondary
            , final BatteryStatsDTO percentViewDataSource) {

        LOG.debug("updateBatteryInfoCircle: {}/{}", percentPrimary, percentSecondary);

        // The primary circle is always shown.
        percentViewPrimary.setVisibility(View.VISIBLE);

        // Skips the call when the circle already shows this percent.
        if (percentViewPrimary.getPercent() != percentPrimary) {
            percentViewPrimary.setProgressPercent(percentPrimary, percentPrimary);
        }
        percentViewPrimary.setShowCharging(chargingPrimary);

        // The secondary circle is shown only when docked and its percent is 0 or more, so a
        // percent of -1 or an undocked state hides it.
        boolean shouldDisplaySecondBattery = percentSecondary >= 0 && dockPresent;

        final FragmentActivity activity = getActivity();
        // Errors in the secondary circle or in the estimate and temperature texts are logged, and
        // the texts below are still updated.
        try {
            // While hidden, the secondary circle still receives the percent and the charging
            // state.
            if (!shouldDisplaySecondBattery) {
                percentViewSecondary.setVisibility(View.GONE);
                percentViewSecondary.setProgressPercent(percentSecondary, percentSecondary);
                percentViewSecondary.setShowCharging(chargingSecondary);
            } else {
                if (percentViewSecondary.getPercent() != percentSecondary) {
                    percentViewSecondary.setVisibility(View.VISIBLE);
                    percentViewSecondary.setProgressPercent(
                            dockPresent ? percentSecondary : -2,
                            dockPresent ? percentSecondary : -2);
                } else {
                    if (LOG.isDebugEnabled()) {
                        LOG.debug("percentViewDock.percent <=> dockPercentToBeDisplayed, {} <=> {} ", percentViewSecondary.getPercent(), percentSecondary);
                    }
                }
            }

            // Estimate in milliseconds, formatted by the short time formatter.
            final long timeToCompleteInMillis = percentViewDataSource.getEstimate();

            timeToCompleteValue.setText(
                    timeFormatter.formatInnerText(activity, 0, timeToCompleteInMillis, 0).trim());
            temperatureValue.setText(temperatureFormatter.formatTemperatureText(activity, temperature));

        } catch (Exception e) {
            LOG.error("Error updating percent view", e);
        }


        // Picks the discharging or charging wording for the two labels below.
        final boolean displayPrediction = percentViewDataSource.isDischarging();

        if (delta1Percent != null) {
            // -1 marks an unknown one-percent time, which is shown as the not-available string.
            delta1Percent.setText(percentViewDataSource.getDelta1Percent() != -1
                    ? TimeSpanFormatter.formatTimeSpan(getResources(), percentViewDataSource.getDelta1Percent(), 0)
                    : getString(R.string.quantity_na));
        }

        if (delta1PercentTitle != null) {
            delta1PercentTitle.setText(
                    displayPrediction ? R.string.battery_chart_fragment_delta_1_percent_discharging :
                            R.string.battery_chart_fragment_delta_1_percent_charging
            );
        }

        if (dischargingChargingForLabel != null) {
            dischargingChargingForLabel.setText(
                    displayPrediction ? R.string.battery_chart_fragment_discharging_for : R.string.battery_chart_fragment_charging_for
            );
        }
        if (dischargingChargingForValue != null) {
            // The elapsed time is the source's current time minus its start time, and it is passed
            // along with the start time itself.
            dischargingChargingForValue.setText(
                    TimeFormatter.formatTimeFromLastChargingStatusChange(activity, percentViewDataSource.getStartTime(),
                            percentViewDataSource.currentTime() - percentViewDataSource.getStartTime())
            );
        }
    }
}

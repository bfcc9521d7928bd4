/*
 * Shows the main battery level and an optional dock battery level in two circular percent views,
 * along with time to complete, temperature, time per one percent and time since the last charging
 * change, and runs a row of animated toggle buttons. onCreateView inflates and styles the layout,
 * starts the brightness observer, registers a receiver whose batteryStatsUpdated callback feeds
 * updateBatteryInfo, and starts a service with SendUsBatteryStatsIntent. Toggle buttons are
 * configured 200 ms after the view is created. The toggle receiver is registered in onStart and
 * unregistered in onStop, while the battery receiver and brightness observer are released in
 * onDestroyView. The shared ButtonHandlersController is refreshed both by brightness changes and
 * by toggle broadcasts.
 */
package net.garvotec.android.apps.reborn.activities.fragments;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Fragment;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import net.garvotec.android.apps.reborn.R;
import net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers.ButtonHandlersController;
import net.garvotec.android.apps.reborn.components.PercentView;
import net.garvotec.android.apps.reborn.enums.WidgetInnerTextType;
import net.garvotec.android.apps.reborn.intents.SendUsBatteryStatsIntent;
import net.garvotec.android.apps.reborn.renderers.AbstractRenderer;
import net.garvotec.android.apps.reborn.renderers.ClassicDockRenderer;
import net.garvotec.android.apps.reborn.service.BatteryStatsDTO;
import net.garvotec.android.apps.reborn.service.BatteryWidgetProvider;
import net.garvotec.android.apps.reborn.service.BrightnessSettingsObserver;
import net.garvotec.android.apps.reborn.utils.AnalyticsSupport;
import net.garvotec.android.apps.reborn.utils.ColorUtils;
import net.garvotec.android.apps.reborn.utils.TemperatureFormatter;
import net.garvotec.android.apps.reborn.utils.TimeFormatter;
import net.garvotec.android.apps.reborn.utils.TimeSpanFormatter;
import net.garvotec.android.commons.materialdesignsupport.utils.KitKatSupportUtils;
import net.garvotec.android.reborn.service.ChargingSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BatteryInfoFragment extends Fragment {

    /**
     * Full-width colon; a label ending in it or in COLON_CHARACTER loses that last character
     * before the charging source is appended.
     */
    private static final String JAPANESE_COLON_CHARACTER = "：";

    private static final String COLON_CHARACTER = ":";


    /**
     * Main circle; its renderer is styled once in onCreateView, and clicking it opens the power
     * usage screen.
     */
    private PercentView percentView;

    /**
     * Dock circle; on every stats update it is looked up again and given a new
     * ClassicDockRenderer.
     */
    private PercentView percentViewDock;

    private BatteryInfoChangedReceiver mBatteryChangedReceiver;

    private TextView tvTimeDoCharged;

    private TextView tvTemperature;

    private TextView mTimeToCompleteLabel;

    /**
     * Used once per update to turn the raw temperature into short display text.
     */
    private TemperatureFormatter temperatureFormatter = new TemperatureFormatter();

    /**
     * Formats the remaining milliseconds for the time-to-complete value; its result is trimmed
     * before display.
     */
    private AbstractRenderer.CircleTextFormatter circleTextFormatter =
            new WidgetInnerTextType.ShortTimeTextFormatter(true, 8, true);

    /**
     * When true, the dock circle is shown and redrawn on every update even without a dock.
     */
    private static final boolean DEBUG_DOCK = false;

    private static final Logger LOGGER = LoggerFactory.getLogger(BatteryInfoFragment.class);

    /**
     * This and the next three views stay null until the first stats update, so
     * updateBatteryInfoCircle null-checks them.
     */
    private TextView tvDeltaOnePercent;

    private TextView tvDeltaOnePercentLabel;

    private TextView tvChargingDischargingForValue;

    private TextView tvChargingDischargingForLabel;

    /**
     * Created in onStart and unregistered in onStop.
     */
    private BroadcastReceiver mTogglesReceiver;

    /**
     * Set to null after unregistering in onDestroyView, so the null check prevents unregistering
     * it twice.
     */
    private BrightnessSettingsObserver brightnessSettingsObserver;


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public BatteryInfoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LOGGER.debug("buttonHandlersController onCreateView:");
        final Activity activity = getActivity();
        AnalyticsSupport.trackScreenDisplayed(activity, "Battery Info Fragment");

        final View view = inflater.inflate(R.layout.battery_fragment, container, false);
        percentView = (PercentView) view.findViewById(R.id.batteryFragmentPercentView);

        // Shared by the circle and the usage button; startActivity is called only when some
        // activity resolves the intent, otherwise a warning is logged, so devices without the
        // screen don't throw ActivityNotFoundException.
        View.OnClickListener batteryUsage = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);

                ResolveInfo info = activity.getPackageManager().resolveActivity(i, 0);
                if (info != null) {
                    startActivity(i);
                } else if (LOGGER.isWarnEnabled()) {
                    LOGGER.warn(getString(R.string.error_finding_power_usage_activity));
                }
            }
        };
        percentView.setOnClickListener(batteryUsage);
        view.findViewById(R.id.batteryFragmentBatteryUsageButton).setOnClickListener(batteryUsage);
        final int textColor = ColorUtils.getTextColor(activity);
        final int primaryColor = ColorUtils.getPrimaryColor(activity);
        // One density-independent pixel converted to pixels and truncated, e.g. density 3.0 gives
        // 3 and density 1.5 gives 1.
        final int shadowOffset = (int) (1 * getResources().getDisplayMetrics().density);
        // ARGB colour handed to configShadow for both circle renderers.
        final int shadowColor = 0x30000000;
        int batteryInfoLineColor = ColorUtils.getAttributeColor(activity, R.attr.palette_battery_info_line_color);
        int batteryInfoFlashColor = ColorUtils.getAttributeColor(activity, R.attr.palette_battery_info_flash_color);
        AbstractRenderer classicStrokeRenderer = percentView.getRenderer();
        classicStrokeRenderer.setInnerCircleBackgroundColor(KitKatSupportUtils.getAttrColor(activity, R.attr.palette_card_background_color));
        classicStrokeRenderer.setPrimaryColor(batteryInfoLineColor);
        classicStrokeRenderer.setTextColor(textColor);
        classicStrokeRenderer.setFlashColor(batteryInfoFlashColor);

        configShadow(shadowOffset, shadowColor, classicStrokeRenderer);
        tvTimeDoCharged = (TextView) view.findViewById(R.id.timeToCompleteValue);
        tvTemperature = (TextView) view.findViewById(R.id.temperatureValue);
        LOGGER.debug("### Battery fragment returned view {}", view);

        // Throttles refreshes: after one refresh, later changes are only logged until more than
        // 250 ms have passed, e.g. changes at 1000, 1100 and 1250 ms refresh once, and the next
        // refresh can happen at 1251 ms.
        brightnessSettingsObserver = new BrightnessSettingsObserver(activity, new Handler()) {

            long nextAllowedButtonStateRefresh = 0;

            @Override
            protected void screenSettingsChanged() {
                long time = System.currentTimeMillis();
                if (time > nextAllowedButtonStateRefresh) {
                    // Passes no action, unlike the toggle receiver, which passes the broadcast
                    // action.
                    refreshButtonStates(null);
                    nextAllowedButtonStateRefresh = 250 + time;
                } else {
                    LOGGER.warn("screenSettingsChanged: Button update skipped {} <=> {}....", time, nextAllowedButtonStateRefresh);
                }
            }
        };
        brightnessSettingsObserver.observe();
        LOGGER.debug("buttonHandlersController: postDelayed...");
        LOGGER.debug("buttonHandlersController: view created...");
        // Captures the view and the colour and shadow values so that each update can restyle the
        // dock renderer the same way.
        mBatteryChangedReceiver = new BatteryInfoChangedReceiver() {
            @Override
            protected void batteryStatsUpdated(BatteryStatsDTO mainBattery, BatteryStatsDTO dock) {
                updateBatteryInfo(view, textColor, primaryColor, shadowOffset, shadowColor,
                        mainBattery, dock);
            }
        };
        activity.registerReceiver(mBatteryChangedReceiver, BatteryInfoChangedReceiver.INTENT_FILTER);
        // The receiver is registered first, so any stats broadcast sent as soon as the service
        // starts already has a listener.
        activity.startService(new SendUsBatteryStatsIntent(activity));
        // Safe to assign after registering, because broadcasts are delivered on the main thread
        // only after onCreateView returns.
        mTimeToCompleteLabel = (TextView) view.findViewById(R.id.timeToCompleteLabel);

        animateToggleButtons(view);

        return view;
    }

    /**
     * Listens for Wi-Fi, Bluetooth and airplane-mode changes plus four app-defined actions, and
     * answers each by refreshing the buttons and restarting the widget update service.
     */
    private void registerToggleButtonsReceiver(final Activity activity) {
        IntentFilter IF = new IntentFilter();
        IF.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        IF.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        IF.addAction("net.garvotec.android.apps.reborn.pro.action.NIGHT_MODE_STATE_CHANGED");
        IF.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        IF.addAction("net.garvotec.android.apps.reborn.pro.action.KBG_SYNC_STATE_CHANGED");
        IF.addAction("net.garvotec.android.apps.reborn.pro.action.MUTE_ALL_STATE_CHANGED");
        IF.addAction("net.garvotec.android.apps.reborn.pro.action.APN_STATUS_CHANGED");

        mTogglesReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Repeats the same seven actions the filter registers before acting.
                if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION) ||
                        action.equals(BluetoothAdapter.ACTION_STATE_CHANGED) ||
                        action.equals("net.garvotec.android.apps.reborn.pro.action.NIGHT_MODE_STATE_CHANGED") ||
                        action.equals(Intent.ACTION_AIRPLANE_MODE_CHANGED) ||
                        action.equals("net.garvotec.android.apps.reborn.pro.action.KBG_SYNC_STATE_CHANGED") ||
                        action.equals("net.garvotec.android.apps.reborn.pro.action.MUTE_ALL_STATE_CHANGED") ||
                        action.equals("net.garvotec.android.apps.reborn.pro.action.APN_STATUS_CHANGED")) {
                    refreshButtonStates(action);
                    // The string is only a label passed to the restart call.
                    BatteryWidgetProvider.UpdateService.restartService(activity, "BatteryInfoFragment.batteryInfoUpdated()");
                }
            }
        };

        activity.registerReceiver(mTogglesReceiver, IF);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on every start; onStop undoes it, keeping the pair balanced.
        registerToggleButtonsReceiver(getActivity());
    }

    /**
     * Posts button setup 200 ms later on the view's queue; the resolver maps button ids to
     * ToggleButtons inside this view, and the AnimatorSet that configure returns is started there.
     * Returns the activity it captured.
     */
    private Activity animateToggleButtons(final View view) {
        final Activity activity = getActivity();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                LOGGER.debug("buttonHandlersController.configure() started...");
                ButtonHandlersController.ButtonInstanceResolver buttonInstanceResolver =
                        new ButtonHandlersController.ButtonInstanceResolver() {


                            @Override
                            public ToggleButton findViewById(int buttonId) {
                                return (ToggleButton) view.findViewById(buttonId);
                            }

                            @Override
                            public void setButtonVisible(int buttonId, boolean handlerEnabled) {
                                // GONE hides a disabled handler's button without keeping its space
                                // in the layout.
                                findViewById(buttonId).setVisibility(handlerEnabled ? View.VISIBLE : View.GONE);
                            }
                        };
                AnimatorSet animatorSet = buttonHandlersController.configure(activity, buttonInstanceResolver, false,
                        true);
                animatorSet.start();
            }
        }, 200);
        return activity;
    }

    /**
     * Created with the fragment, so it exists before the delayed setup or any observer or receiver
     * calls refreshButtonStates.
     */
    ButtonHandlersController buttonHandlersController = new ButtonHandlersController();

    @Override
    public void onStop() {
        super.onStop();
        Activity activity = getActivity();

        // getActivity can be null once the fragment is detached, so nothing is unregistered then.
        if (mTogglesReceiver != null && activity != null) {
            activity.unregisterReceiver(mTogglesReceiver);
        }
    }

    /**
     * Builds a new styled dock renderer, looks up the detail views, updates both circles and the
     * texts, then sets the remaining-time label with the charging source appended.
     */
    protected void updateBatteryInfo(View view, int textColor, int primaryColor, int shadowOffset, int shadowColor,
                                     BatteryStatsDTO mainBattery, BatteryStatsDTO dock) {
        AbstractRenderer secondaryRenderer = new ClassicDockRenderer();
        secondaryRenderer.setTextColor(textColor);
        secondaryRenderer.setFlashColor(primaryColor);
        secondaryRenderer.setShadow(true);
        secondaryRenderer.setInnerCircleBackgroundColor(KitKatSupportUtils.getAttrColor(getActivity(), R.attr.palette_window_background_color));

        configShadow(shadowOffset, shadowColor, secondaryRenderer);
        percentViewDock = (PercentView) view.findViewById(R.id.batteryFragmentPercentViewSecondary);
        percentViewDock.setRenderer(secondaryRenderer);

        tvDeltaOnePercent = (TextView) view.findViewById(R.id.delta1Percent);
        tvChargingDischargingForLabel = (TextView) view.findViewById(R.id.dischargingChargingFor_Label);
        tvChargingDischargingForValue = (TextView) view.findViewById(R.id.dischargingChargingFor_Value);
        tvDeltaOnePercentLabel = (TextView) view.findViewById(R.id.delta1PercentTitle);


        int currentLevel = mainBattery.getCurrentLevel();
        int dockBatteryLevel = dock.getCurrentLevel();
        // Charging flags are the negations of isDischarging, so any non-discharging state is drawn
        // as charging.
        updateBatteryInfoCircle(percentView, currentLevel, percentViewDock, dockBatteryLevel, dock.isDocked(),
                mainBattery.getCurrentTemperature(), !mainBattery.isDischarging(), !dock.isDischarging(),
                mainBattery
        );

        String labelText = getString(R.string.battery_fragment_battery_info_remaining_time);

        // E.g. "Remaining:" becomes "Remaining", and while charging over USB the label reads
        // "Remaining (USB)".
        if (labelText.endsWith(COLON_CHARACTER)
                || labelText.endsWith(JAPANESE_COLON_CHARACTER)
                ) {
            labelText = labelText.substring(0, labelText.length() - 1).trim();
        }

        StringBuilder sb = new StringBuilder(labelText);

        if (!mainBattery.isDischarging()) {
            // Any source other than USB is shown as AC.
            sb.append(" (").append(mainBattery.getChargingSource() == ChargingSource.USB ? "USB" : "AC").append(")");
        }

        mTimeToCompleteLabel.setText(sb);
    }

    /**
     * True only above 50 samples: 50 gives false and 51 gives true.
     */
    public static boolean isThereEnoughData(long sampleSize) {
        return sampleSize > 50;
    }

    /**
     * Copies one offset to both axes, sets blur radius 2, and leaves the shadow switched off.
     */
    protected void configShadow(float shadowOffset, int shadowColor, AbstractRenderer classicStrokeRenderer) {
        classicStrokeRenderer.setShadow(false);
        classicStrokeRenderer.setShadowColor(shadowColor);
        classicStrokeRenderer.setShadowOffsetX(shadowOffset);
        classicStrokeRenderer.setShadowOffsetY(shadowOffset);
        classicStrokeRenderer.setShadowBlurRadius(2);
    }

    /**
     * Sets the main circle, shows or hides the dock circle, and writes the time, temperature and
     * rate texts; failures in the middle block are logged so the texts after it still update.
     */
    private void updateBatteryInfoCircle(PercentView percentView, int percentToBeDisplayed, PercentView percentViewDock, int dockPercentToBeDisplayed,
                                         boolean docked, float temperature, boolean isCharging, boolean isDockCharging,
                                         BatteryStatsDTO batteryStatsDTO) {
        LOGGER.debug("updateBatteryInfoCircle: {}/{}", percentToBeDisplayed, dockPercentToBeDisplayed);
        percentView.setVisibility(View.VISIBLE);
        // Skips setProgressPercent when the displayed percent already matches.
        if (percentView.getPercent() != percentToBeDisplayed) {
            percentView.setProgressPercent(percentToBeDisplayed, percentToBeDisplayed);
        }
        percentView.setShowCharging(isCharging);
        boolean shouldDisplayDock = false;
        // Outside debug mode, the dock is shown only when docked with a non-negative level, e.g.
        // docked at 40 shows it and a level of -1 hides it.
        if (DEBUG_DOCK || (dockPercentToBeDisplayed >= 0 && docked)) {
            shouldDisplayDock = true;

        }
        final Activity activity = getActivity();
        try {
            if (!shouldDisplayDock) {
                // The hidden view still receives the level and charging flag.
                percentViewDock.setVisibility(View.GONE);
                percentViewDock.setProgressPercent(dockPercentToBeDisplayed, dockPercentToBeDisplayed);
                percentViewDock.setShowCharging(isDockCharging);
            } else {
                // Redraws only when the dock percent changed, unless in debug mode.
                if (percentViewDock.getPercent() != dockPercentToBeDisplayed || DEBUG_DOCK) {
                    percentViewDock.setVisibility(View.VISIBLE);
                    if (!DEBUG_DOCK && !docked) {
                        dockPercentToBeDisplayed = -2;
                    }
                    percentViewDock.setProgressPercent(dockPercentToBeDisplayed, dockPercentToBeDisplayed);
                } else {
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug("percentViewDock.percent <=> dockPercentToBeDisplayed, {} <=> {} ",
                                percentViewDock.getPercent(), dockPercentToBeDisplayed);
                    }
                }
            }

            long millis = batteryStatsDTO.remainingTimeToComplete();

            tvTimeDoCharged.setText(circleTextFormatter.formatInnerText(activity, 0, millis, 0).trim());
            tvTemperature.setText(temperatureFormatter.formatRawTemperatureShort(activity, temperature));
        } catch (Exception ex) {
            LOGGER.error("Error updating percent view", ex);
        }

        boolean isDiszharging = batteryStatsDTO.isDischarging();

        // if there were some history data then update delta 1%
        if (tvDeltaOnePercent != null) {
            // An average speed of -1 is shown as the not-available string.
            tvDeltaOnePercent.setText(batteryStatsDTO.getAverageSpeed() != -1 ? TimeSpanFormatter.formatTimeSpan(getResources(), batteryStatsDTO.getAverageSpeed(), 0) : getString(R.string.quantity_na));
        }
        if (tvDeltaOnePercentLabel != null) {
            // Any state that is not discharging uses the charging wording.
            tvDeltaOnePercentLabel.setText(isDiszharging ? R.string.battery_chart_fragment_delta_1_percent_discharging : R.string.battery_chart_fragment_delta_1_percent_charging);
        }
        if (tvChargingDischargingForLabel != null) {
            tvChargingDischargingForLabel.setText(isDiszharging ? R.string.battery_chart_fragment_discharging_for : R.string.battery_chart_fragment_charging_for);
        }
        if (tvChargingDischargingForValue != null) {
            tvChargingDischargingForValue.setText(TimeFormatter.formatTimeFromLastChargingStatusChange(activity, batteryStatsDTO));
        }
    }

    /**
     * Called with null by the brightness observer and with the broadcast action by the toggle
     * receiver.
     */
    public void refreshButtonStates(@Nullable String action) {
        buttonHandlersController.refreshButtonStates(action);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Activity activity = getActivity();
        if (mBatteryChangedReceiver != null && activity != null) {
            getActivity().unregisterReceiver(mBatteryChangedReceiver);
        }
        if (brightnessSettingsObserver != null && activity != null) {
            activity.getContentResolver().unregisterContentObserver(brightnessSettingsObserver);
            brightnessSettingsObserver = null;
        }
    }
}

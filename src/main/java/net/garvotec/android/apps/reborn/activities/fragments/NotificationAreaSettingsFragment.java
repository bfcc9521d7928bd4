/*
 * Builds the settings screen for the battery icon shown in the notification area. It binds a
 * master switch, four enum spinners, a notification-priority spinner and a set of action
 * checkboxes to values read from and written to ConfigHelper. Icon and text previews are drawn
 * from a SampleBatteryStats whose overrides return fixed readings. onCreateView records a deadline
 * 1500 ms after it starts, and most listeners compare the clock against it: changes arriving
 * before it only store settings, while later ones also restart the update service. A Runnable
 * posted to the root view runs after layout, measures the settings block, collapses or shows it
 * and then attaches the master switch listener.
 */
package net.garvotec.android.apps.reborn.activities.fragments;

import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import androidx.appcompat.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;

import net.garvotec.android.apps.reborn.R;
import net.garvotec.android.apps.reborn.enums.StatusBarIconStyle;
import net.garvotec.android.apps.reborn.enums.StatusBarOnClickAction;
import net.garvotec.android.apps.reborn.enums.StatusTextType;
import net.garvotec.android.apps.reborn.service.BatteryStats;
import net.garvotec.android.apps.reborn.service.BatteryWidgetProvider;
import net.garvotec.android.apps.reborn.settings.SettingsItem;
import net.garvotec.android.apps.reborn.utils.AnalyticsSupport;
import net.garvotec.android.apps.reborn.utils.ArrayUtils;
import net.garvotec.android.apps.reborn.utils.ConfigHelper;
import net.garvotec.android.apps.reborn.utils.EnumBasedSpinnerAdapter;
import net.garvotec.android.apps.reborn.utils.FlightModeHidingUtils;
import net.garvotec.android.apps.reborn.utils.MobileDataDetectionUtils;
import net.garvotec.android.apps.reborn.utils.ShowHideAnimation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NotificationAreaSettingsFragment extends Fragment {

    private static final Logger LOGGER = LoggerFactory.getLogger(NotificationAreaSettingsFragment.class);
    private static final int HEIGHT_UNKNOWN = Integer.MIN_VALUE;
    /**
     * Preview data source only; it is created in onCreateView and read by updateIcon and
     * updateTextPreview.
     */
    private BatteryStats stats;
    private View view;
    /**
     * Stays null until onCreateView runs, which is why the preview helpers check it before use.
     */
    private ConfigHelper configHelper;
    /**
     * Zero until the posted Runnable stores the laid-out height of the settings block; roll reuses
     * this value every time the block is shown or hidden again.
     */
    private int mStatusBarSettingsHeight;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LOGGER.debug("onCreateView started...");
        AnalyticsSupport.trackScreenDisplayed(getActivity(), "Notification Settings Fragment");
        // Worked example: if creation starts at t=10000 ms, the deadline is 11500, so a listener
        // firing at 10200 saves without restarting the service and one firing at 12000 also
        // restarts it.
        final long deadline = System.currentTimeMillis() + 1500;
        view = inflater.inflate(R.layout.status_bar_fragment, container, false);
        configHelper = ConfigHelper.getInstance(getActivity());
        // The previews never read the device battery: SampleBatteryStats overrides level, charging
        // state, remaining time and temperature with constants.
        stats = new SampleBatteryStats(getActivity(), new File(Environment.getDataDirectory(), "x").getAbsolutePath());
        final LinearLayout statusBarSettings = (LinearLayout) view.findViewById(R.id.statusBarSettings);
        final SettingsItem statusBarIconEnabledSettings = (SettingsItem) view.findViewById(R.id.statusBarIconEnabled);
        final ScrollView scrollView = (ScrollView) view.findViewById(R.id.statusBarOptsScrollView);
        // The Runnable runs after the view is laid out, so getHeight below returns the real height
        // rather than zero.
        view.post(new Runnable() {
            @Override
            public void run() {
                // remember the laid-out height so the settings block can be rolled back in later
                mStatusBarSettingsHeight = statusBarSettings.getHeight();
                boolean statusBarIconEnabled = configHelper.isStatusBarIconEnabled();
                LOGGER.debug("view.post(): statusBarIconEnabled={}", statusBarIconEnabled);
                if (!statusBarIconEnabled) {
                    // The height was read before hiding, so the collapsed block keeps a stored
                    // height that roll can expand back to.
                    ShowHideAnimation.quickHide(statusBarSettings, mStatusBarSettingsHeight);
                    LOGGER.debug("view.post(): quickHide finished, mStatusBarSettingsHeight={}",
                            mStatusBarSettingsHeight);
                } else {
                    ShowHideAnimation.quickShow(statusBarSettings);
                    // With the block expanded the scroll view is reset to its top.
                    scrollView.scrollTo(0, 0);
                    LOGGER.debug("view.post(): quickShow finished");
                }
                // Must run after the stored flag has been read, because it reads the same flag to
                // decide whether the lock-screen option row appears.
                updateSupressOptionVisiblity();
                // The listener is attached only after this call, so setting the initial value
                // never reaches it.
                statusBarIconEnabledSettings.setChecked(statusBarIconEnabled);
                statusBarIconEnabledSettings.setOnValueChangedListener(new SettingsItem.OnValueChangedListener() {
                    @Override
                    public void valueChanged(Object o) {
                        boolean b = ((Boolean) o);
                        LOGGER.debug("view.post(): onValueChangedListenerCalled, b={}", b);
                        statusBarSettings.setVisibility(b ? View.VISIBLE : View.GONE);
                        // Stored before updateSupressOptionVisiblity runs at the end of this
                        // method, because that method reads the flag back from configHelper.
                        configHelper.setStatusBarIconEnabled(b);
                        // A restart is requested only once the creation deadline has passed;
                        // earlier changes are saved but the service keeps its old state.
                        if (System.currentTimeMillis() > deadline) {
                            // restart service to reflect new settings
                            BatteryWidgetProvider.UpdateService.restartService(getActivity(), "statusBarIconEnabled",
                                    deadline);
                        }

                        LOGGER.debug("view.post(): roll({},{}", mStatusBarSettingsHeight, b);
                        ShowHideAnimation.roll(statusBarSettings, mStatusBarSettingsHeight, b);
                        updateSupressOptionVisiblity();
                    }
                });

            }
        });

        // statusBarSetup spinner
        Spinner statusBarIconSpinner = (Spinner) view.findViewById(R.id.statusBarSpinnerIcon);
        // The spinner is filled from the version-dependent list, but the analytics index below is
        // the position in the full values() array, so the two numbers can differ.
        setupSpinner("iconStyle", StatusBarIconStyle.valuesAccordingAndroidVersion(), statusBarIconSpinner,
                new SetterGetterDefaultPutter<StatusBarIconStyle>() {
                    @Override
                    void setPreview(StatusBarIconStyle iconStyle) {
                        // Preview is redrawn with the sample level of 75 for the chosen style.
                        updateIcon(iconStyle);
                    }

                    @Override
                    void set(StatusBarIconStyle statusBarIconStyle) {
                        configHelper.setStatusBarIconStyle(statusBarIconStyle);
                        AnalyticsSupport.trackConfigurationEvent(getActivity(), "status_bar_icon_style",
                                ArrayUtils.indexOf(statusBarIconStyle, StatusBarIconStyle.values()));
                    }

                    @Override
                    StatusBarIconStyle get() {
                        return configHelper.getStatusBarIconStyle();
                    }

                }, deadline);

        // status bar setup of text on top of icon

        final Spinner topTextIconSpinner = (Spinner) view.findViewById(R.id.statusBarSpinnerTopText);
        setupSpinner("topText", StatusTextType.values(), topTextIconSpinner,
                new SetterGetterDefaultPutter<StatusTextType>() {
                    @Override
                    void set(StatusTextType statusTextType) {
                        configHelper.setStatusBarTopTextType(statusTextType);
                        AnalyticsSupport.trackConfigurationEvent(getActivity(), "status_bar_top_text",
                                ArrayUtils.indexOf(statusTextType, StatusTextType.values()));
                    }

                    @Override
                    StatusTextType get() {
                        return configHelper.getStatusBarTopTextType();
                    }

                    @Override
                    void setPreview(StatusTextType statusTextType) {
                        // The argument is ignored: updateTopTextPreview reads the type back from
                        // configHelper, which works because setupSpinner calls set before
                        // setPreview.
                        updateTopTextPreview();
                    }
                }, deadline
        );

        // status bar setup of text on bottom of icon

        final Spinner bottomTextIconSpinner = (Spinner) view.findViewById(R.id.statusBarSpinnerBottomText);
        setupSpinner("bottomText", StatusTextType.values(), bottomTextIconSpinner,
                new SetterGetterDefaultPutter<StatusTextType>() {
                    @Override
                    void set(StatusTextType statusTextType) {
                        configHelper.setStatusBarBottomTextType(statusTextType);
                        AnalyticsSupport.trackConfigurationEvent(getActivity(), "status_bar_bottom",
                                ArrayUtils.indexOf(statusTextType, StatusTextType.values()));
                    }

                    @Override
                    StatusTextType get() {
                        return configHelper.getStatusBarBottomTextType();
                    }

                    @Override
                    void setPreview(StatusTextType statusTextType) {
                        // Same pattern as the top text: the preview reads the bottom type that set
                        // has just stored.
                        updateBottomTextPreview();
                    }
                }, deadline
        );
        Spinner onClickAction = (Spinner) view.findViewById(R.id.statusBarSpinnerOnclickAction);
        // No setPreview override here, so the base class no-op is used and no preview changes.
        setupSpinner("onClickAction", StatusBarOnClickAction.values(), onClickAction,
                new SetterGetterDefaultPutter<StatusBarOnClickAction>() {
                    @Override
                    void set(StatusBarOnClickAction action) {
                        configHelper.setStatusBarOnClickAction(action);
                        AnalyticsSupport.trackConfigurationEvent(getActivity(), "status_bar_onclick_action",
                                ArrayUtils.indexOf(action, StatusBarOnClickAction.values()));
                    }

                    @Override
                    StatusBarOnClickAction get() {
                        return configHelper.getStatusBarOnClickAction();
                    }
                }, deadline
        );

        /* API 16 and greater only options */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.findViewById(R.id.jbOnlyOptions).setVisibility(View.GONE);
        } else {
            //optionally show chart in notification area notification
            CheckBox chShowChart = (CheckBox) view.findViewById(R.id.statusBarCbShowChart);
            chShowChart.setChecked(configHelper.getShowChartInNotificationArea());
            chShowChart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    configHelper.setShowChartInNotificationArea(b);
                    // This listener restarts the service on every change, without checking the
                    // deadline.
                    BatteryWidgetProvider.UpdateService.restartService(getActivity(), "showChart");
                }
            });

            //notification priority configuration
            final Spinner notificationPriority = (Spinner) view.findViewById(R.id.statusBarSpNotificationPriority);
            // The stored index is used directly as the spinner position, and it is applied before
            // the listener is attached.
            notificationPriority.setSelection(configHelper.getNotificationPriorityIdx());
            notificationPriority.setOnItemSelectedListener(new DelayCountingOnSelectedListener(deadline) {
                @Override
                protected void itemSelected(boolean afterTimeout, AdapterView<?> adapterView, View view, int i,
                                            long l) {
                    // The position i is stored as is, so stored values map one-to-one to entries
                    // of the spinner.
                    configHelper.setNotificationPriorityIdx(i);
                    AnalyticsSupport.trackConfigurationEvent(getActivity(), "notification_priority", i);
                    if (afterTimeout) {
                        BatteryWidgetProvider.UpdateService.restartService(getActivity(), "notificationPriority");
                    }
                }
            });

            //configure toggle for wifi
            configureToggle(configHelper, view, R.id.statusBarCbShowWifiToggleAction,
                    R.string.status_bar_fragment_additional_options_show_wifi_toggle_action, "wifi", false, deadline);

            //configure toggle for bluetooth
            configureToggle(configHelper, view, R.id.statusBarCbShowBluetoothToggleAction,
                    R.string.status_bar_fragment_additional_options_show_bluetooth_toggle_action, "bluetooth", false,
                    deadline);
            //configure show brightness action
            configureToggle(configHelper, view, R.id.statusBarCbDisplayBrightnessAction,
                    R.string.status_bar_fragment_additional_options_show_brightness_settings_action,
                    "brightness_setttings", false, deadline);
            //configure show volume action
            configureToggle(configHelper, view, R.id.statusBarCbDisplayVolumeSettingsAction,
                    R.string.status_bar_fragment_additional_options_show_volume_settings_action,
                    "volume_setttings", false, deadline);
            //configure toggle for background sync
            configureToggle(configHelper, view, R.id.statusBarCbShowBkgSyncToggleAction,
                    R.string.status_bar_fragment_additional_options_show_bkg_sync_toggle_action, "background_sync",
                    false, deadline);
            //configure toggle for flight mode
            configureToggle(configHelper, view, R.id.statusBarCbShowFlightModeToggleAction,
                    R.string.status_bar_fragment_additional_options_show_flight_mode_toggle_action, "flight_mode",
                    !FlightModeHidingUtils.isFlightModeAvailable(), deadline);
            //configure toggle for night mode
            configureToggle(configHelper, view, R.id.statusBarCbShowNightModeToggleAction,
                    R.string.status_bar_fragment_additional_options_show_night_mode_toggle_action, "nightMode",
                    false, deadline);
            //configure toggle for wifi Settings
            configureToggle(configHelper, view, R.id.statusBarCbShowWifiSettingsAction,
                    R.string.status_bar_fragment_additional_options_show_wifi_settings_action, "wifi_settings",
                    false, deadline);
            //configure toggle for mute
            configureToggle(configHelper, view, R.id.statusBarCbShowMuteAllAction,
                    R.string.status_bar_fragment_additional_options_show_mute_toggle_action, "mute",
                    false, deadline);
            //configure toggle for APN Data enabling/disabling
            configureToggle(configHelper, view, R.id.statusBarCbShowNetworkDataAction,
                    R.string.status_bar_fragment_additional_options_show_apn_toggle_action,
                    "apnData", !MobileDataDetectionUtils.isMobileDataSupported(getActivity()), deadline);

            //turn on/off torch
            configureToggle(configHelper, view, R.id.statusBarCbTorchAction,
                    R.string.status_bar_fragment_additional_options_show_torch_action,
                    "torch", false, deadline);

            //screen rotation
            configureToggle(configHelper, view, R.id.statusBarCbScreenRotationAction,
                    R.string.status_bar_fragment_additional_options_rotation_action,
                    "rotation", false, deadline);
        }
        LOGGER.debug("onCreateView finished...");

        return view;
    }

    /**
     * On API 21 and above, shows the lock-screen suppression row only while the status bar icon is
     * enabled, and syncs its switch and warning with the stored flag. It is called again after
     * each change to the master switch, so the switch listener is installed again each time.
     */
    protected void updateSupressOptionVisiblity() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            boolean visible = configHelper.isStatusBarIconEnabled();
            view.findViewById(R.id.statusBarIconSuppressOnLockscreen).setVisibility(
                    visible ? View.VISIBLE : View.GONE);
            final View sVisible = view.findViewById(R.id.statusBarIconSuppressOnLockscreenWarning);
            final SwitchCompat supressNotificationOnLockscreen = (SwitchCompat) view.findViewById(
                    R.id.statusBarIconSuppressOnLockscreenSwitch);
            boolean hideNotificationOnLockScreen = configHelper.isDontShowNotificationOnLockScreen();

            // Warning is visible only when the icon is enabled and suppression is on; for example
            // enabled=true with suppress=false gives GONE, and enabled=false gives GONE whatever
            // the flag.
            sVisible.setVisibility(!visible ? View.GONE : (hideNotificationOnLockScreen ? View.VISIBLE : View.GONE));
            supressNotificationOnLockscreen.setChecked(hideNotificationOnLockScreen);
            supressNotificationOnLockscreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    configHelper.setDontShowNotificationOnLockScreen(b);
                    // Unlike the deadline-guarded listeners, this restart happens on every toggle,
                    // and the warning then follows the new value.
                    BatteryWidgetProvider.UpdateService.restartService(getActivity(), "supressNotificationOnLockscreen");
                    sVisible.setVisibility(b ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    /**
     * Delegates layout binding to PowerSavingSettingsFragment.configureToggle and supplies a
     * Toggler that keeps each code's state in the status bar action settings. The hide flag is
     * passed through unchanged.
     */
    void configureToggle(ConfigHelper configHelper, View view, int includeId, int labelResId,
                         String toggleCode, boolean hide, final long deadline) {
        PowerSavingSettingsFragment.configureToggle(configHelper, view, includeId, labelResId, toggleCode, hide, new PowerSavingSettingsFragment.Toggler() {
            @Override
            public void toggle(ConfigHelper configHelper, String toggleCode, boolean enabled) {
                configHelper.setStatusBarActionToggleEnabled(toggleCode, enabled);
                // Event name is the toggle code with a fixed prefix, and the value is 1 for
                // enabled and 0 for disabled.
                AnalyticsSupport.trackConfigurationEvent(getActivity(), "notification_action_" + toggleCode, enabled ?
                        1 : 0);
                // Same deadline guard as the spinners, so checkbox callbacks during the first 1500
                // ms only store the value.
                if (System.currentTimeMillis() > deadline) {
                    BatteryWidgetProvider.UpdateService.restartService(getActivity(), "toggle_" + toggleCode);
                }
            }

            @Override
            public boolean getToggleEnabled(ConfigHelper configHelper, String toggleCode) {
                return configHelper.getStatusBarActionToggleEnabled(toggleCode);
            }
        });
    }

    /**
     * Binds one checkbox straight to a status bar action flag. Its listener restarts the service
     * on every change, with no deadline check.
     */
    private void setupNotificationActionConfiguration(View view, int cbId, final ConfigHelper configHelper,
                                                      final String actionId) {
        CheckBox checkBox = (CheckBox) view.findViewById(cbId);
        checkBox.setChecked(configHelper.getStatusBarActionToggleEnabled(actionId));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean showToggle) {
                configHelper.setStatusBarActionToggleEnabled(actionId, showToggle);
                AnalyticsSupport.trackConfigurationEvent(getActivity(), "notification_action_" + actionId, showToggle ?
                        1 : 0);
                BatteryWidgetProvider.UpdateService.restartService(getActivity(), "notificationAction_ " + actionId);
            }
        });
    }

    /**
     * Looks up the style's drawable for the sample stats level (75) and shows it in the preview
     * image.
     */
    private void updateIcon(StatusBarIconStyle iconStyle) {
        ((ImageView) view.findViewById(R.id.statusBarIconPreview))
                .setImageResource(iconStyle.getIconIdForLevel(stats.getCurrentLevel()));
    }

    /**
     * Any failure while finding the view or formatting the text is swallowed, so the preview
     * simply keeps its previous text.
     */
    private void updateTextPreview(int id, StatusTextType statusTextType) {
        try {
            TextView textView = (TextView) view.findViewById(id);
            textView.setText(statusTextType.formatPreview(getActivity(), getResources(), stats));
        } catch (Exception e) {
            // preview is optional, ignore failures
        }
    }

    /**
     * No-op before onCreateView has set configHelper, which lets setBatteryInfo be called at any
     * time.
     */
    private void updateTopTextPreview() {
        if (configHelper != null) {
            updateTextPreview(R.id.statusBarSpinnerTopTextPreview, configHelper.getStatusBarTopTextType());
        }
    }

    private void updateBottomTextPreview() {
        if (configHelper != null) {
            updateTextPreview(R.id.statusBarSpinnerBottomTextPreview, configHelper.getStatusBarBottomTextType());
        }
    }

    /**
     * Fills the spinner from values, previews the stored value and selects its position before
     * attaching the listener. The listener maps a position straight back into the same array, so
     * the adapter and values must stay in the same order.
     */
    private void setupSpinner(final String source, final EnumBasedSpinnerAdapter.ImageTextProvider[] values,
                              Spinner spinner, final SetterGetterDefaultPutter setterGetterDefaultPutter,
                              final long deadline) {
        spinner.setAdapter(new EnumBasedSpinnerAdapter(getActivity(), values));
        // The stored value is read once and used both for the preview and to find the initial
        // spinner position.
        EnumBasedSpinnerAdapter.ImageTextProvider preview = setterGetterDefaultPutter.get();
        setterGetterDefaultPutter.setPreview(preview);
        spinner.setSelection(ArrayUtils.indexOf(preview, values));
        spinner.setOnItemSelectedListener(new DelayCountingOnSelectedListener(deadline) {
            @Override
            protected void itemSelected(boolean afterTimeout, AdapterView<?> adapterView, View view, int i, long l) {
                EnumBasedSpinnerAdapter.ImageTextProvider selectedValue =
                        values[i];
                // Stored before the preview is refreshed, which the text previews rely on because
                // they re-read configHelper.
                setterGetterDefaultPutter.set(selectedValue);
                setterGetterDefaultPutter.setPreview(selectedValue);
                if (afterTimeout) {
                    // source becomes the restart reason, identifying which spinner triggered it.
                    BatteryWidgetProvider.UpdateService.restartService(getActivity(), source);
                }
            }
        });
    }

    /**
     * Refreshes the icon and both text previews. The arguments are only logged, and the previews
     * still come from the sample stats rather than from these values. Exceptions are logged
     * instead of propagated.
     */
    public void setBatteryInfo(int level, boolean present, int statusCode, boolean plugged, int intExtra) {
        LOGGER.debug("setBatteryInfo called ({},{},{})", level, statusCode, present);
        try {
            updateTopTextPreview();
            updateBottomTextPreview();
            if (configHelper != null) {
                updateIcon(configHelper.getStatusBarIconStyle());
            }
        } catch (Exception e) {
            LOGGER.warn("Update of battery info failed: ", e);
        }
    }

    /**
     * Connects one spinner to its setting: get supplies the stored value, set persists a new one
     * and setPreview refreshes any preview, which by default does nothing.
     */
    private abstract class SetterGetterDefaultPutter<T extends EnumBasedSpinnerAdapter.ImageTextProvider> {
        void setPreview(T t) {

        }

        abstract void set(T statusTextType);

        abstract T get();
    }

    private class SampleBatteryStats extends BatteryStats {
        public SampleBatteryStats(Context context, String absolutePath) {
            super(context, absolutePath);
        }

        @Override
        public int getCurrentLevel() {
            return 75;
        }

        @Override
        public boolean isDischarging() {
            return false;
        }

        @Override
        public long remainingTimeToComplete() {
            return 31 * 60 * 1000L;
        }

        @Override
        public float getCurrentTemperature() {
            return 350f;
        }
    }

    /**
     * Item-selection listener that passes subclasses a flag telling whether the creation deadline
     * has passed. The flag is worked out anew on every callback.
     */
    private abstract class DelayCountingOnSelectedListener implements AdapterView.OnItemSelectedListener {
        private static final long DELAY = 1500L;
        private final long mDeadline;

        public DelayCountingOnSelectedListener(long deadline) {

            this.mDeadline = deadline;
        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // Strictly greater, so a callback landing exactly on the deadline still counts as
            // before it.
            boolean afterTimeout = System.currentTimeMillis() > mDeadline;
            itemSelected(afterTimeout, adapterView, view, i, l);
        }

        protected abstract void itemSelected(boolean afterTimeout, AdapterView<?> adapterView, View view, int i, long l);

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }
}

/*
 * Builds the power-saving settings screen, loading every control's initial state from ConfigHelper
 * and writing each change back to it. The night-mode and weekend sections collapse and expand
 * using heights measured once, on the first layout pass, and kept in fields for later view
 * re-creations. Any change to the schedule switches or times calls NightModeUtils to apply the
 * current state and to reschedule or cancel the start and end alarms. Time buttons hand the picker
 * dialog to MainActivity through a listener and a GetterSetter. Each power-saving switch is wired
 * by configureToggle to a toggle code in ConfigHelper.
 */
package net.garvotec.android.apps.reborn.activities.fragments;

import android.app.Fragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import androidx.appcompat.widget.SwitchCompat;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

import net.garvotec.android.apps.reborn.R;
import net.garvotec.android.apps.reborn.activities.MainActivity;
import net.garvotec.android.apps.reborn.settings.SettingsItem;
import net.garvotec.android.apps.reborn.utils.AnalyticsSupport;
import net.garvotec.android.apps.reborn.utils.ConfigHelper;
import net.garvotec.android.apps.reborn.utils.FlightModeHidingUtils;
import net.garvotec.android.apps.reborn.utils.MobileDataDetectionUtils;
import net.garvotec.android.apps.reborn.utils.NightModeUtils;
import net.garvotec.android.apps.reborn.utils.ShowHideAnimation;
import net.garvotec.android.apps.reborn.utils.TogglesAnimationHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fragment containing all the dull buttons for all the sexy toggling action.
 */
public class PowerSavingSettingsFragment extends Fragment {

    private static final Logger LOGGER = LoggerFactory.getLogger(PowerSavingSettingsFragment.class);

    public static final int MINUTE_CHUNK_SIZE = 30;

    public static final int FLIGH_MODE_HEIGHT_UNKNOWN = -1;

    private static final int MINUTE_FRAGMENT = 2;

    /**
     * Expanded height of the night-mode section, or FLIGH_MODE_HEIGHT_UNKNOWN until the first
     * layout pass measures it; because it lives on the fragment instance, a later onCreateView on
     * the same instance reuses it and skips measurement.
     */
    private int flightModeSettingsHeight = FLIGH_MODE_HEIGHT_UNKNOWN;

    /**
     * Expanded height of the weekend section, measured in the same layout pass as
     * flightModeSettingsHeight and also starting at the unknown sentinel.
     */
    private int weekendSpecificSettingsHeight = FLIGH_MODE_HEIGHT_UNKNOWN;

    /**
     * Kept so enableProFeatures can find views after creation; it stays null until onCreateView
     * has run.
     */
    private View view;

    private SettingsItem weekendSettings;

    @Override
    @SuppressWarnings("AccessingNonPublicFieldOfAnotherObject")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsSupport.trackScreenDisplayed(getActivity(), "Power Saving Settings Fragment");
        LOGGER.debug("SettingsFragment: onCreateView called, savedInstanceState={}", savedInstanceState);
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        view = inflater.inflate(R.layout.settings_fragment, container, false);

        final ConfigHelper configHelper = ConfigHelper.getInstance(getActivity());

        final LinearLayout flightModeSettings = (LinearLayout) view.findViewById(R.id.flightModeSettings);
        final LinearLayout weekendSpecificSettings = (LinearLayout) view.findViewById(R.id.weekendSettingsContainer);
        ViewTreeObserver viewTreeObserver = flightModeSettings.getViewTreeObserver();
        final SettingsItem flightModeSettingsItem = (SettingsItem) view.findViewById(R.id.settingsNightMode);
        flightModeSettingsItem.setChecked(configHelper.isFlightModeDuringNightEnabled());

        // Heights can only be read once layout has happened, so on the first creation measurement
        // is deferred to a global layout listener; later creations use the stored heights
        // directly.
        if (flightModeSettingsHeight == FLIGH_MODE_HEIGHT_UNKNOWN) {
            ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    LOGGER.debug("SettingsFragment: onGlobalLayoutListener called..");
                    // Both heights are read before either section is hidden, so they hold the
                    // fully expanded sizes that later roll animations need.
                    flightModeSettingsHeight = flightModeSettings.getHeight();
                    weekendSpecificSettingsHeight = weekendSpecificSettings.getHeight();
                    // The listener removes itself so measuring and the initial show or hide happen
                    // only on the first layout pass, not on every later one.
                    flightModeSettings.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    if (configHelper.isFlightModeDuringNightEnabled()) {
                        ShowHideAnimation.quickShow(flightModeSettings);
                        LOGGER.debug("SettingsFragment: doing nothings isFlightModeDuringNightEnabled == true, " +
                                        "flightModeSettingsHeight={}...",
                                flightModeSettingsHeight);
                    } else {
                        ShowHideAnimation.quickHide(flightModeSettings, flightModeSettingsHeight);
                        LOGGER.debug("SettingsFragment: hiding as isFlightModeDuringNightEnabled == false..");
                    }

                    if (configHelper.getWeekendSpecificFlightModeSettings()) {
                        ShowHideAnimation.quickShow(weekendSpecificSettings);
                    } else {
                        ShowHideAnimation.quickHide(weekendSpecificSettings, weekendSpecificSettingsHeight);
                    }
                }
            };
            LOGGER.debug("SettingsFragment: attaching OnGlobalLayoutListener, flightModeSettingsHeight={}...",
                    flightModeSettingsHeight);
            viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener);
        } else {
            // Only sections whose setting is off need collapsing here, using heights stored by the
            // earlier measurement.
            if (!configHelper.isFlightModeDuringNightEnabled()) {
                ShowHideAnimation.quickHide(flightModeSettings, flightModeSettingsHeight);
            }
            if (!configHelper.getWeekendSpecificFlightModeSettings()) {
                ShowHideAnimation.quickHide(weekendSpecificSettings, weekendSpecificSettingsHeight);
            }
        }
        flightModeSettingsItem.setOnValueChangedListener(new SettingsItem.OnValueChangedListener() {
            @Override
            public void valueChanged(Object o) {
                boolean autoFlightModeEnabled = (Boolean) o;
                configHelper.setFlightModeDuringNightEnabled(autoFlightModeEnabled);
                // The target height depends on the weekend setting: with it off, the weekend part
                // is excluded, see heightForWholeFlightModeContainer.
                ShowHideAnimation.roll(flightModeSettings, heightForWholeFlightModeContainer(configHelper), autoFlightModeEnabled);
                // The current state is applied right away, and then both alarms are set, false for
                // the day-start times and true for the day-end times, each with weekday and
                // weekend minutes and the weekend flag; turning the feature off cancels the alarms
                // instead.
                NightModeUtils.enableDisableNightModeAccordingCurrentTime(getActivity());
                if (autoFlightModeEnabled) {
                    NightModeUtils.setNightModeAlarm(getActivity(),
                            configHelper.getDayStartsMinutes(), configHelper.getWeekendDayStartsMinutes(),
                            configHelper.getWeekendSpecificFlightModeSettings(), false);
                    NightModeUtils.setNightModeAlarm(getActivity(),
                            configHelper.getDayEndsMinutes(), configHelper.getWeekendDayEndsMinutes(),
                            configHelper.getWeekendSpecificFlightModeSettings(), true);
                } else {
                    NightModeUtils.cancelAlarms(PowerSavingSettingsFragment.this.getActivity());
                }
            }
        });

        setupTimePickingButton(view, R.id.dayStartsButton, new GetterSetter<Integer>() {
            @Override
            public Integer get() {
                return configHelper.getDayStartsMinutes();
            }

            @Override
            public void set(Integer dayStartsMinutes) {
                LOGGER.debug("Storing dayStartsMinutes={}", dayStartsMinutes);
                // The alarm gets the new start value as an argument because it has not been stored
                // yet; the other values still come from the stored config.
                NightModeUtils.setNightModeAlarm(getActivity(),
                        dayStartsMinutes,
                        configHelper.getWeekendDayStartsMinutes(),
                        configHelper.getWeekendSpecificFlightModeSettings(), false);
                configHelper.setDayStartsMinutes(dayStartsMinutes);
                // Runs after the store, so any config it reads already includes the new start
                // time.
                NightModeUtils.enableDisableNightModeAccordingCurrentTime(getActivity());
                AnalyticsSupport.trackConfigurationEvent(getActivity(), "day_starts_2",
                        dayStartsMinutes);

            }
        });
        setupTimePickingButton(view, R.id.dayEndsButton, new GetterSetter<Integer>() {
            @Override
            public Integer get() {
                return configHelper.getDayEndsMinutes();
            }

            @Override
            public void set(Integer dayEndsMinutes) {
                LOGGER.debug("Storing dayEndsMinutes={}", dayEndsMinutes);
                // Same order as the start-time setter: schedule the end alarm with the new value,
                // store it, then apply the current state.
                NightModeUtils.setNightModeAlarm(getActivity(),
                        dayEndsMinutes,
                        configHelper.getWeekendDayEndsMinutes(),
                        configHelper.getWeekendSpecificFlightModeSettings(), true);
                configHelper.setDayEndsMinutes(dayEndsMinutes);
                NightModeUtils.enableDisableNightModeAccordingCurrentTime(getActivity());
                AnalyticsSupport.trackConfigurationEvent(getActivity(), "day_ends_2",
                        dayEndsMinutes);
            }
        });

        weekendSettings = (SettingsItem) view.findViewById(R.id.weekendSettings);
        weekendSettings.setChecked(configHelper.getWeekendSpecificFlightModeSettings());
        weekendSettings.setOnValueChangedListener(new SettingsItem.OnValueChangedListener() {
            @Override
            public void valueChanged(Object o) {
                boolean weekendSpecificSettingsEnabled = (Boolean) o;
                configHelper.setWeekendSpecificFlightModeSettings(weekendSpecificSettingsEnabled);
                // Enabling passes reversedDirection true, so the animation uses the full measured
                // height; disabling uses the full height minus the weekend section.
                rollFromHeightToHeight(flightModeSettings,
                        flightModeSettingsHeight,
                        heightForWholeFlightModeContainer(configHelper),
                        weekendSpecificSettingsEnabled);
                ShowHideAnimation.roll(weekendSpecificSettings,
                        weekendSpecificSettingsHeight,
                        weekendSpecificSettingsEnabled);
                NightModeUtils.enableDisableNightModeAccordingCurrentTime(getActivity());
                // Alarms stay scheduled if either the weekend setting or night mode is on; only
                // when both are off are they cancelled.
                if (weekendSpecificSettingsEnabled || configHelper.isFlightModeDuringNightEnabled()) {
                    NightModeUtils.setNightModeAlarm(getActivity(),
                            configHelper.getDayStartsMinutes(), configHelper.getWeekendDayStartsMinutes(),
                            configHelper.getWeekendSpecificFlightModeSettings(), false);
                    NightModeUtils.setNightModeAlarm(getActivity(),
                            configHelper.getDayEndsMinutes(), configHelper.getWeekendDayEndsMinutes(),
                            configHelper.getWeekendSpecificFlightModeSettings(), true);
                } else {
                    NightModeUtils.cancelAlarms(PowerSavingSettingsFragment.this.getActivity());
                }
            }
        });

        setupTimePickingButton(view, R.id.dayStartsButtonWeekend, new GetterSetter<Integer>() {
            @Override
            public Integer get() {
                return configHelper.getWeekendDayStartsMinutes();
            }

            @Override
            public void set(Integer dayStartsMinutesWeekend) {
                LOGGER.debug("Storing dayStartsMinutesWeekend={}", dayStartsMinutesWeekend);
                // The weekday start time comes from config and the new weekend start time is
                // passed explicitly, since it is stored only after scheduling.
                NightModeUtils.setNightModeAlarm(getActivity(),
                        configHelper.getDayStartsMinutes(),
                        dayStartsMinutesWeekend,
                        configHelper.getWeekendSpecificFlightModeSettings(), false);
                configHelper.setWeekendDayStartsMinutes(dayStartsMinutesWeekend);
                NightModeUtils.enableDisableNightModeAccordingCurrentTime(getActivity());
                AnalyticsSupport.trackConfigurationEvent(getActivity(), "day_weekend_starts_3",
                        dayStartsMinutesWeekend);
            }
        });
        setupTimePickingButton(view, R.id.dayEndsButtonWeekend, new GetterSetter<Integer>() {
            @Override
            public Integer get() {
                return configHelper.getWeekendDayEndsMinutes();
            }

            @Override
            public void set(Integer dayEndsMinutesWeekend) {
                LOGGER.debug("Storing dayEndsMinutesWeekend={}", dayEndsMinutesWeekend);
                // Mirror of the weekend start setter for the end alarm, with true as the last
                // argument like the other end-time calls.
                NightModeUtils.setNightModeAlarm(getActivity(),
                        configHelper.getDayEndsMinutes(),
                        dayEndsMinutesWeekend,
                        configHelper.getWeekendSpecificFlightModeSettings(), true);
                configHelper.setWeekendDayEndsMinutes(dayEndsMinutesWeekend);
                NightModeUtils.enableDisableNightModeAccordingCurrentTime(getActivity());
                AnalyticsSupport.trackConfigurationEvent(getActivity(), "day_weekend_ends_3",
                        dayEndsMinutesWeekend);
            }
        });


        configureToggle(configHelper, view,
                R.id.powerSavingModeSwitchWiFi,
                R.string.settings_fragment_night_mode_wifi_toggle,
                "wifi",
                false);

        configureToggle(configHelper, view,
                R.id.powerSavingModeSwitchBackgroundSync,
                R.string.settings_fragment_night_mode_bkg_sync_toggle,
                "background_sync",
                false);

        // The flight-mode switch is hidden when FlightModeHidingUtils reports flight mode as
        // unavailable.
        configureToggle(configHelper, view,
                R.id.powerSavingModeSwitchFlightMode,
                R.string.settings_fragment_night_mode_flight_mode_toggle,
                "flight_mode",
                !FlightModeHidingUtils.isFlightModeAvailable());

        configureToggle(configHelper, view,
                R.id.powerSavingModeSwitchBluetooth,
                R.string.settings_fragment_night_mode_bluetooth_toggle,
                "bluetooth",
                false);

        configureToggle(configHelper, view,
                R.id.powerSavingModeSwitchMuted,
                R.string.settings_fragment_night_mode_mute_toggle,
                "mute",
                false);
        configureToggle(configHelper, view,
                R.id.powerSavingModeSwitchNotification,
                R.string.settings_fragment_display_notification,
                "displayNotification",
                false);
        // The network-data switch is hidden when MobileDataDetectionUtils reports that mobile data
        // is not supported.
        configureToggle(configHelper, view,
                R.id.powerSavingModeSwitchApn,
                R.string.settings_fragment_disable_network_data,
                "apnData",
                !MobileDataDetectionUtils.isMobileDataSupported(getActivity()));

        return view;
    }

    /**
     * Chooses one height for a single ShowHideAnimation on the container: endHeight when
     * reversedDirection is false, startHeight when it is true; the startHeight parameter is used
     * only in the reversed case.
     */
    private void rollFromHeightToHeight(LinearLayout flightModeSettings,
                                        int startHeight, final int endHeight, boolean reversedDirection) {
        Animation ani = new ShowHideAnimation(flightModeSettings, !reversedDirection ? endHeight : startHeight, true);
        flightModeSettings.startAnimation(ani);
    }

    /**
     * With weekend settings on, returns the full measured height; otherwise subtracts the weekend
     * section, so measured heights of 600 and 200 give 400.
     */
    private int heightForWholeFlightModeContainer(ConfigHelper configHelper) {
        return configHelper.getWeekendSpecificFlightModeSettings() ?
                flightModeSettingsHeight : flightModeSettingsHeight - weekendSpecificSettingsHeight;
    }

    /**
     * Abstracts where a toggle's state is read and stored, so the seven-argument configureToggle
     * can work with any storage keyed by toggle code.
     */
    static interface Toggler {
        public void toggle(ConfigHelper configHelper, String toggleCode, boolean b);
        public boolean getToggleEnabled(ConfigHelper configHelper, String toggleCode);
    }

    /**
     * Convenience overload that stores the switch state in ConfigHelper's power-saving toggles
     * under toggleCode.
     */
    static void configureToggle(final ConfigHelper configHelper, View view, int includeId,
                                int labelResId, final String toggleCode, boolean hide) {
        configureToggle(configHelper, view, includeId, labelResId, toggleCode, hide, new Toggler() {
            @Override
            public void toggle(ConfigHelper configHelper, String toggleCode, boolean b) {
                configHelper.setPowerSavingToggle(toggleCode, b);
            }

            @Override
            public boolean getToggleEnabled(ConfigHelper configHelper, String toggleCode) {
                return configHelper.getPowerSavingToggle(toggleCode);
            }
        });
    }

    /**
     * Wires one included switch row: finds the row by includeId, sets its label, loads its state
     * through the toggler and saves every change back.
     */
    static void configureToggle(final ConfigHelper configHelper, View view, int includeId,
                                int labelResId, final String toggleCode, boolean hide, final Toggler toggler) {
        final View container = view.findViewById(includeId);
        // A hidden row gets no label, state or listener, so its toggle code is never read or
        // written from this screen.
        if (hide) {
            container.setVisibility(View.GONE);
        } else {
            final TextView label = (TextView) container.findViewById(R.id.powerSavingModeSwitchLabel);
            label.setText(labelResId);
            final SwitchCompat button = (SwitchCompat) container.findViewById(R.id.powerSavingModeSwitchToggle);
            final boolean checked = toggler.getToggleEnabled(configHelper, toggleCode);
            button.setChecked(checked);
            // The initial colour is set directly without animation; only user changes below
            // animate.
            TogglesAnimationHelper.setColor(label, checked);
            // The listener is attached after setChecked, so setting the initial state does not
            // trigger a save.
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    toggler.toggle(configHelper, toggleCode, b);
                    TogglesAnimationHelper.animateChange(label, b);
                }
            });
        }
    }

    /**
     * Bridges a time button to its stored value: get supplies the minutes shown on the button, and
     * set stores a newly picked value and reschedules alarms.
     */
    public static interface GetterSetter<T> {
        public T get();

        public void set(T t);
    }

    private void setupTimePickingButton(View view, final int buttonId, final GetterSetter<Integer> getterSetter) {
        final Button button = (Button) view.findViewById(buttonId);
        // The label is filled in once, from the getter, when the view is created; afterwards only
        // onTimeSet updates it.
        button.setText(formatTime(getterSetter.get()));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Assumes the hosting activity is MainActivity, which owns the time picker dialog;
                // the cast fails with any other host.
                MainActivity mainActivity = (MainActivity) getActivity();
                // The time-set listener is registered on the activity before the dialog opens, so
                // the picked time reaches this button's setter and label.
                mainActivity.setOnTimeSetListener(new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Converts the picked time to minutes since midnight, for example 22:15
                        // becomes 22 * 60 + 15 = 1335.
                        int minutes = hourOfDay * 60 + minute;
                        LOGGER.debug("Settings for button {}  are {}", buttonId, minutes);
                        getterSetter.set(minutes);
                        button.setText(formatTime(minutes));
                    }
                });
                mainActivity.invokeTimePickingDialog(getterSetter);
            }
        });
    }

    public String formatTime(int numberOfChunks) {
        Calendar calendar = Calendar.getInstance();
        // Treats the argument as minutes since midnight on a fixed calendar day, so only hour and
        // minute matter: 450 gives hour 7 and minute 30.
        calendar.set(2012, 0, 1, numberOfChunks / 60, numberOfChunks % 60);
        // Uses the device's 12- or 24-hour time format from the activity context, so 450 may show
        // as 7:30 AM or 07:30.
        return DateFormat.getTimeFormat(getActivity()).format(calendar.getTime());
    }

    public void enableProFeatures() {
        LOGGER.debug("Enabling pro features in SettingsFragment...");
        // Does nothing if called before onCreateView has set view; the buy-pro view is also
        // checked in case the layout lacks it.
        if (view != null) {
            View buyPro = view.findViewById(R.id.settingsBuyPro);
            if (buyPro != null) {
                buyPro.setVisibility(View.GONE);
            }
        }
    }
}

/*
 * Builds the power-saving settings screen from AppSettings: switches, four time buttons and two
 * collapsible sections. After the first layout it records the fully expanded heights of the
 * flight-mode and weekend sections, collapses whichever is off, and later animates them between
 * those heights when their toggles change. Time buttons show stored minutes-of-day values.
 * showTimePicker registers a TimeSetListener on the hosting MainActivity, and onTimeSet turns the
 * picked time into minutes and writes it through a ValueAccessor, whose store reschedules the
 * night-mode alarms and re-checks night mode.
 */
package app.notification.settings;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import java.util.Calendar;

import analytics.Analytics;
import app.battery3.AppSettings;
import app.battery3.CachedFlag;
import app.battery3.FeatureFlags;
import app.battery3.HeightAnimation;
import app.powersaving.PowerSavingSwitchBinder;
import app.toggle.BluetoothToggle;
import app.toggle.MuteTile;
import app.toggle.WifiTile;
import net.garvotec.android.apps.reborn.activities.MainActivity;
import net.garvotec.android.apps.reborn.pro.R;
import net.garvotec.android.apps.reborn.settings.SettingsItem;
import net.garvotec.android.apps.reborn.utils.NightModeUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PowerSavingSettingsFragment extends Fragment {

    public static final Logger LOG = LoggerFactory.getLogger(PowerSavingSettingsFragment.class);
    /**
     * Stays -1 until the first layout measures the expanded section; every height calculation
     * below reads these two fields.
     */
    public int mFlightModeSettingsHeight = -1;
    public int mWeekendSettingsHeight = -1;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Recorded each time the view is created, not once per fragment.
        Analytics.trackScreen(getActivity(), "Power Saving Settings Fragment");

        LOG.debug("SettingsFragment: onCreateView called, savedInstanceState={}",
                savedInstanceState);

        rootView = inflater
                .inflate(R.layout.fragment_power_saving_settings, container, false);

        // This one settings object is captured by every listener and accessor created below, so
        // they all read and write the same values.
        final AppSettings settings = AppSettings.create(getActivity());

        final LinearLayout flightModeSettings = rootView.findViewById(R.id.flightModeSettings);
        final LinearLayout weekendSettingsContainer = rootView.findViewById(R.id.weekendSettingsContainer);

        ViewTreeObserver vto = flightModeSettings.getViewTreeObserver();

        SettingsItem nightModeItem = rootView.findViewById(R.id.settingsNightMode);
        // The night-mode switch reflects the flight-mode flag, not a separate setting.
        nightModeItem.setChecked(settings.isFlightMode());

        // Each new view is inflated fully expanded: measure the expanded heights after the first
        // layout, then collapse the sections that are switched off.
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LOG.debug("SettingsFragment: onGlobalLayoutListener called..");
                // Both sections are measured while still fully expanded; these values are the show
                // targets used by every later toggle animation.
                mFlightModeSettingsHeight = flightModeSettings.getHeight();
                mWeekendSettingsHeight = weekendSettingsContainer.getHeight();
                // The listener removes itself before collapsing anything, so later layout passes
                // cannot re-measure a collapsed section and overwrite the stored heights.
                flightModeSettings.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                if (settings.isFlightMode()) {
                    HeightAnimation.showImmediately(flightModeSettings);
                    LOG.debug("SettingsFragment: doing nothings isFlightModeDuringNightEnabled == true, flightModeSettingsHeight={}...", mFlightModeSettingsHeight);
                } else {
                    HeightAnimation.hideImmediately(flightModeSettings, mFlightModeSettingsHeight);
                    LOG.debug("SettingsFragment: hiding as isFlightModeDuringNightEnabled == false..");
                }

                if (settings.isWeekendSpecificFlightModeSettings()) {
                    HeightAnimation.showImmediately(weekendSettingsContainer);
                } else {
                    HeightAnimation.hideImmediately(weekendSettingsContainer, mWeekendSettingsHeight);
                }
            }
        };
        // Measurement has not run yet, so this logs -1.
        LOG.debug("SettingsFragment: attaching OnGlobalLayoutListener, flightModeSettingsHeight={}...", mFlightModeSettingsHeight);
        vto.addOnGlobalLayoutListener(listener);

        nightModeItem.setOnValueChangedListener(new LinearSettingListener(this, settings, flightModeSettings));

        // Each accessor's get supplies the stored minutes for the label. Its store reschedules the
        // alarm, saves the value and then re-checks night mode against the current time.
        bindTimeButton(rootView, R.id.dayStartsButton, new ValueAccessor<Integer>() {
            @Override
            public Integer get() {
                return settings.getDayStarts();
            }

            public void store(Integer value) {
                LOG.debug("Storing dayStartsMinutes={}", value);
                // Weekday changes pass the new value together with the stored weekend value; the
                // last argument is false for start buttons and true for end buttons.
                NightModeUtils.setNightModeAlarm(getActivity(), value, settings.getWeekendDayStarts(), settings.isWeekendSpecificFlightModeSettings(), false);
                settings.setDayStarts(value);
                NightModeUtils.enableDisableNightModeAccordingCurrentTime(getActivity());
            }

            @Override
            public void set(Object value) {
                // set takes Object and casts it, so a value that is not an Integer throws
                // ClassCastException.
                store((Integer) value);
            }
        });
        bindTimeButton(rootView, R.id.dayEndsButton, new ValueAccessor<Integer>() {
            @Override
            public Integer get() {
                return settings.getDayEnds();
            }

            public void store(Integer value) {
                LOG.debug("Storing dayEndsMinutes={}", value);
                NightModeUtils.setNightModeAlarm(getActivity(), value, settings.getWeekendDayEnds(), settings.isWeekendSpecificFlightModeSettings(), true);
                settings.setDayEnds(value);
                NightModeUtils.enableDisableNightModeAccordingCurrentTime(getActivity());
            }

            @Override
            public void set(Object value) {
                store((Integer) value);
            }
        });

        SettingsItem weekendSettings = rootView.findViewById(R.id.weekendSettings);
        weekendSettings.setChecked(settings.isWeekendSpecificFlightModeSettings());
        weekendSettings.setOnValueChangedListener(new DualLinearSettingListener(this, settings, flightModeSettings, weekendSettingsContainer));

        bindTimeButton(rootView, R.id.dayStartsButtonWeekend, new ValueAccessor<Integer>() {
            @Override
            public Integer get() {
                return settings.getWeekendDayStarts();
            }

            public void store(Integer value) {
                LOG.debug("Storing dayStartsMinutesWeekend={}", value);
                // Weekend buttons mirror the weekday ones: the stored weekday value goes second,
                // the new weekend value third.
                NightModeUtils.setNightModeAlarm(getActivity(), settings.getDayStarts(), value, settings.isWeekendSpecificFlightModeSettings(), false);
                settings.setWeekendDayStarts(value);
                NightModeUtils.enableDisableNightModeAccordingCurrentTime(getActivity());
            }

            @Override
            public void set(Object value) {
                store((Integer) value);
            }
        });
        bindTimeButton(rootView, R.id.dayEndsButtonWeekend, new ValueAccessor<Integer>() {
            @Override
            public Integer get() {
                return settings.getWeekendDayEnds();
            }

            public void store(Integer value) {
                LOG.debug("Storing dayEndsMinutesWeekend={}", value);
                NightModeUtils.setNightModeAlarm(getActivity(), settings.getDayEnds(), value, settings.isWeekendSpecificFlightModeSettings(), true);
                settings.setWeekendDayEnds(value);
                NightModeUtils.enableDisableNightModeAccordingCurrentTime(getActivity());
            }

            @Override
            public void set(Object value) {
                store((Integer) value);
            }
        });

        // The sixth bind argument is a computed flag for Wi-Fi, flight mode, Bluetooth and APN,
        // and false for the other three switches.
        boolean wifiDisabled = !(new WifiTile(getContext()).isAvailable());
        PowerSavingSwitchBinder.bind(settings, rootView, R.id.powerSavingModeSwitchWiFi,
                R.string.settings_fragment_night_mode_wifi_toggle, "wifi", wifiDisabled, null);

        PowerSavingSwitchBinder.bind(settings, rootView, R.id.powerSavingModeSwitchBackgroundSync,
                R.string.settings_fragment_night_mode_bkg_sync_toggle, "background_sync", false, null);

        // Passes true exactly when FeatureFlags.isEnabled() returns false.
        PowerSavingSwitchBinder.bind(settings, rootView, R.id.powerSavingModeSwitchFlightMode, R.string.settings_fragment_night_mode_flight_mode_toggle, "flight_mode", !FeatureFlags.isEnabled(), null);

        boolean bluetoothDisabled = !(new BluetoothToggle(getContext()).isAvailable());
        PowerSavingSwitchBinder.bind(settings, rootView, R.id.powerSavingModeSwitchBluetooth,
                R.string.settings_fragment_night_mode_bluetooth_toggle, "bluetooth",
                bluetoothDisabled, null);

        PowerSavingSwitchBinder.bind(settings, rootView, R.id.powerSavingModeSwitchMuted,
                R.string.settings_fragment_night_mode_mute_toggle,
                "mute", false, new MuteToggleListener(this));

        PowerSavingSwitchBinder.bind(settings, rootView, R.id.powerSavingModeSwitchNotification,
                R.string.settings_fragment_display_notification, "displayNotification", false, null);

        // The value is the negation of CachedFlag.isEnabled for the hosting activity.
        boolean apnSupported = !CachedFlag.isEnabled(getActivity());
        PowerSavingSwitchBinder.bind(settings, rootView, R.id.powerSavingModeSwitchApn,
                R.string.settings_fragment_disable_network_data, "apnData", apnSupported, null);

        return rootView;
    }

    /**
     * Uses a fixed date and takes the hour and minute from the count, then formats in the device's
     * 12- or 24-hour style. Example: 450 gives hour 7 and minute 30. Calendar is lenient by
     * default, so 1440 or more rolls into the next day.
     */
    public String formatMinutes(int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2012, 0, 1, minutes / 60, minutes % 60);
        return DateFormat.getTimeFormat(getActivity()).format(calendar.getTime());
    }

    /**
     * Example: a 600 px measured section with a 200 px weekend container targets 600 when weekend
     * settings are on and 400 when they are off.
     */
    public final int computeFlightModeHeight(AppSettings settings) {
        return settings.isWeekendSpecificFlightModeSettings() ? mFlightModeSettingsHeight : mFlightModeSettingsHeight - mWeekendSettingsHeight;
    }

    /**
     * The flag is saved before the height is computed and night mode is re-checked, so both steps
     * see the new value. Turning on schedules the alarms; turning off cancels them.
     */
    public final void onFlightModeToggled(AppSettings settings, final LinearLayout flightModeSettings, Object value) {
        boolean newValue = (Boolean) value;
        settings.setFlightMode(newValue);
        HeightAnimation.animateHeight(flightModeSettings, computeFlightModeHeight(settings), newValue);
        NightModeUtils.enableDisableNightModeAccordingCurrentTime(getActivity());
        if (newValue) {
            NightModeUtils.scheduleAlarms(getActivity());
        } else {
            NightModeUtils.cancelAlarms(getActivity());
        }
    }

    public final void onWeekendToggled(AppSettings settings, final LinearLayout flightModeSettings, final LinearLayout weekendSettingsContainer, Object value) {
        boolean newValue = (Boolean) value;
        settings.setWeekendSpecificFlightModeSettings(newValue);
        // The flight-mode section grows to its full height when weekend is turned on and shrinks
        // by the weekend height when it is turned off. Example: 600 and 200 give 600 or 400.
        animateLayout(flightModeSettings, mFlightModeSettingsHeight, computeFlightModeHeight(settings), newValue);
        HeightAnimation.animateHeight(weekendSettingsContainer, mWeekendSettingsHeight, newValue);
        NightModeUtils.enableDisableNightModeAccordingCurrentTime(getActivity());
        // Alarms are cancelled only when both the weekend flag and the flight-mode flag are off;
        // otherwise they are scheduled.
        if (newValue || settings.isFlightMode()) {
            NightModeUtils.scheduleAlarms(getActivity());
        } else {
            NightModeUtils.cancelAlarms(getActivity());
        }
    }

    public final boolean isPolicyAccessGranted() {
        // Each call builds a new MuteTile to ask whether notification policy access is granted.
        return new MuteTile(getActivity()).isPolicyAccessGranted();
    }

    public final void onTimeSet(int buttonId, ValueAccessor valueAccessor, Button button, TimePicker timePicker, int hours, int minutes) {
        // Minutes after midnight. Example: 22:15 gives 22 × 60 + 15 = 1335, which is stored first;
        // the label is refreshed afterwards.
        final int minutesOfADay = hours * 60 + minutes;
        LOG.debug("Settings for button {}  are {}", buttonId, minutesOfADay);
        valueAccessor.set(minutesOfADay);
        button.setText(formatMinutes(minutesOfADay));
    }

    public final void showTimePicker(int buttonId, ValueAccessor valueAccessor, Button button, View v) {
        // The cast requires the fragment to be hosted by MainActivity; another host throws
        // ClassCastException.
        MainActivity activity = (MainActivity) getActivity();
        // The listener is installed before the picker opens and holds this button's id, accessor
        // and button, replacing any listener set by an earlier button.
        activity.setTimeSetListener(new TimeSetListener(this, buttonId, valueAccessor, button));
        activity.showTimePicker(valueAccessor);
    }

    public final void animateLayout(LinearLayout ll, int viewHeight, int collapsedHeight, boolean show) {
        // The target height is viewHeight when showing and collapsedHeight when hiding; the
        // animation starts right away on the layout.
        Animation animation = new HeightAnimation(ll, show ? viewHeight : collapsedHeight, true);
        ll.startAnimation(animation);
    }

    public final void bindTimeButton(View rootView, int buttonId, ValueAccessor valueAccessor) {
        Button timeButton = rootView.findViewById(buttonId);
        // The accessor's get must return a non-null Integer; the label is set once here and
        // updated afterwards only by onTimeSet.
        timeButton.setText(formatMinutes((Integer) valueAccessor.get()));
        timeButton.setOnClickListener(new ButtonClickListener(this, buttonId, valueAccessor, timeButton));
    }

    /**
     * get is typed but set takes Object, so each accessor above casts the value to Integer itself.
     */
    public interface ValueAccessor<T> {
        T get();

        void set(Object val);
    }

}

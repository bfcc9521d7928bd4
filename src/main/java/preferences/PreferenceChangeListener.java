/*
 * Adapts a binding to the platform preference-change callback by delegating to a static handler of
 * the settings activity.
 */
package preferences;

import android.preference.Preference;

import net.garvotec.android.apps.reborn.dashclock.DashClockExtensionSettingsActivity;

/**
 * Forwards a list preference change of the DashClock settings screen to its binding.
 */
public final class PreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    public final DashClockExtensionSettingsActivity.PreferenceBinding binding;

    public PreferenceChangeListener(DashClockExtensionSettingsActivity.PreferenceBinding binding) {
        this.binding = binding;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // The handler's result is returned unchanged; false makes the preference keep its old
        // value.
        return DashClockExtensionSettingsActivity.onPreferenceChanged(this.binding, preference, newValue);
    }
}

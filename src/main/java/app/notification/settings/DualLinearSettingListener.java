/*
 * Binds one setting and two layouts to PowerSavingSettingsFragment.onWeekendToggled, so a settings
 * item can report changes without knowing the fragment. All four references are fixed at
 * construction, and each change passes them on with the raw new value, leaving any type handling
 * to onWeekendToggled.
 */
package app.notification.settings;

import android.widget.LinearLayout;

import app.battery3.AppSettings;

import net.garvotec.android.apps.reborn.settings.SettingsItem;

/**
 * Works like LinearSettingListener but carries two layouts. Both go to
 * PowerSavingSettingsFragment.onWeekendToggled in constructor order: layout first, then
 * secondLayout.
 */
public final class DualLinearSettingListener implements SettingsItem.OnValueChangedListener {
    public final PowerSavingSettingsFragment fragment;
    public final AppSettings setting;
    public final LinearLayout layout;
    public final LinearLayout secondLayout;

    public DualLinearSettingListener(PowerSavingSettingsFragment powerSavingSettingsFragment, AppSettings setting, LinearLayout layout, LinearLayout secondLayout) {
        this.fragment = powerSavingSettingsFragment;
        this.setting = setting;
        this.layout = layout;
        this.secondLayout = secondLayout;
    }

    @Override
    public final void onValueChanged(Object newValue) {
        this.fragment.onWeekendToggled(this.setting, this.layout, this.secondLayout, newValue);
    }
}

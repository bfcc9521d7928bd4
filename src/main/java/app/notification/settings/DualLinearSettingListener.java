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

    public DualLinearSettingListener(PowerSavingSettingsFragment powerSavingSettingsFragment, AppSettings setting, LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.fragment = powerSavingSettingsFragment;
        this.setting = setting;
        this.layout = linearLayout;
        this.secondLayout = linearLayout2;
    }

    @Override
    public final void onValueChanged(Object newValue) {
        this.fragment.onWeekendToggled(this.setting, this.layout, this.secondLayout, newValue);
    }
}

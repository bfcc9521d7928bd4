package app.notification.settings;

import android.widget.LinearLayout;

import app.battery3.AppSettings;

import net.garvotec.android.apps.reborn.settings.SettingsItem;

/**
 * Forwards a change of the bound setting to PowerSavingSettingsFragment.onFlightModeToggled along
 * with its layout. The value stays an uncast Object.
 */
public final class LinearSettingListener implements SettingsItem.OnValueChangedListener {
    public final PowerSavingSettingsFragment fragment;
    public final AppSettings setting;
    public final LinearLayout layout;

    public LinearSettingListener(PowerSavingSettingsFragment powerSavingSettingsFragment, AppSettings setting, LinearLayout linearLayout) {
        this.fragment = powerSavingSettingsFragment;
        this.setting = setting;
        this.layout = linearLayout;
    }

    @Override
    public final void onValueChanged(Object newValue) {
        this.fragment.onFlightModeToggled(this.setting, this.layout, newValue);
    }
}

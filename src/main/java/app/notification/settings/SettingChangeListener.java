/*
 * Bridges a settings item to NotificationPreviewFragment.Companion.applyPermission: each value
 * change is cast to Boolean and passed with the stored setting and fragment. A value that is not a
 * Boolean makes the cast throw ClassCastException before the call is made.
 */
package app.notification.settings;

import app.battery3.AppSettings;

import net.garvotec.android.apps.reborn.settings.SettingsItem;

/**
 * Forwards a settings item change to NotificationPreviewFragment.Companion.applyPermission together with
 * the bound setting and fragment.
 */
public final class SettingChangeListener implements SettingsItem.OnValueChangedListener {
    public final AppSettings setting;
    public final NotificationPreviewFragment fragment;

    public SettingChangeListener(AppSettings setting, NotificationPreviewFragment notificationPreviewFragment) {
        this.setting = setting;
        this.fragment = notificationPreviewFragment;
    }

    @Override
    public final void onValueChanged(Object newValue) {
        NotificationPreviewFragment.Companion.applyPermission(this.setting, this.fragment, (Boolean) newValue);
    }
}

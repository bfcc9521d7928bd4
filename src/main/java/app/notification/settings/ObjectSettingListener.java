package app.notification.settings;

import functions.OneArgFunction;

import net.garvotec.android.apps.reborn.settings.SettingsItem;

/**
 * Passes any changed value as it is, with the bound setter and fragment, to
 * NotificationPreviewFragment.applySettingValue.
 */
public final class ObjectSettingListener implements SettingsItem.OnValueChangedListener {
    public final OneArgFunction valueSetter;
    public final NotificationPreviewFragment fragment;

    public ObjectSettingListener(OneArgFunction valueSetter, NotificationPreviewFragment notificationPreviewFragment) {
        this.valueSetter = valueSetter;
        this.fragment = notificationPreviewFragment;
    }

    @Override
    public final void onValueChanged(Object obj) {
        NotificationPreviewFragment.applySettingValue(this.valueSetter, this.fragment, obj);
    }
}

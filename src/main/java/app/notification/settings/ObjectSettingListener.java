/*
 * Adapts a settings item callback to NotificationPreviewFragment.Companion.updateSelectedItem. The
 * setter function and the fragment are stored at construction and supplied on every change, so
 * each listener instance is tied to a single setter, and the value itself gets no cast or check.
 */
package app.notification.settings;

import kotlin.jvm.functions.Function1;

import net.garvotec.android.apps.reborn.settings.SettingsItem;

/**
 * Passes any changed value as it is, with the bound setter and fragment, to
 * NotificationPreviewFragment.Companion.updateSelectedItem.
 */
public final class ObjectSettingListener implements SettingsItem.OnValueChangedListener {
    public final Function1 valueSetter;
    public final NotificationPreviewFragment fragment;

    public ObjectSettingListener(Function1 valueSetter, NotificationPreviewFragment notificationPreviewFragment) {
        this.valueSetter = valueSetter;
        this.fragment = notificationPreviewFragment;
    }

    @Override
    public final void onValueChanged(Object newValue) {
        NotificationPreviewFragment.Companion.updateSelectedItem(this.valueSetter, this.fragment, newValue);
    }
}

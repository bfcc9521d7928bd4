package app.notification.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.widget.CompoundButton;

/**
 * Night mode can mute the phone only with "do not disturb" access: when the mute switch is turned
 * on without it, the system screen that grants it is opened.
 */
public final class MuteToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PowerSavingSettingsFragment fragment;

    public MuteToggleListener(PowerSavingSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !fragment.isPolicyAccessGranted()) {
            try {
                fragment.startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
            } catch (ActivityNotFoundException e) {
                PowerSavingSettingsFragment.LOG.warn("No screen grants notification policy access", e);
            }
        }
    }
}

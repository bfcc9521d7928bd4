/*
 * Opens the system Wi-Fi settings screen on tap. The tile switches nothing itself, so it is always
 * available and always reports checked.
 */
package app.toggle;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import net.garvotec.android.apps.reborn.pro.R;

/**
 * Toggle item for Wifi Settings
 */

public class WifiSettingsTile extends ToggleItem {
    public WifiSettingsTile(Context context) {
        super(context);
    }

    @Override
    public void toggle() {
        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_appwidget_settings_wifi_settings_high_res;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isChecked() {
        return true;
    }
}

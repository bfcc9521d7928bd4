/*
 * Toggles Wi-Fi with WifiManager and confirms the change with a CheckingThread. The target is the
 * opposite of the state when tapped, and initAction requests it. Each background poll then
 * compares isWifiEnabled against it until they match or ten attempts pass.
 */
package net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers;

import android.content.Context;
import android.net.wifi.WifiManager;

import net.garvotec.android.apps.reborn.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WifiSettingsHandler extends AbstractButtonHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(WifiSettingsHandler.class);

    public WifiSettingsHandler(Context context) {
        super(context);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isOn() {
        // Looked up through the application context on every call rather than cached.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    @Override
    public int getImageOnState() {
        return R.drawable.ic_appwidget_settings_wifi_on_holo;
    }

    @Override
    public int getImageOffState() {
        return R.drawable.ic_appwidget_settings_wifi_off_holo;
    }

    @Override
    public int getImageOnStateDark() {
        return R.drawable.ic_appwidget_settings_wifi_dark_on;
    }

    @Override
    public int getImageOffStateDark() {
        return R.drawable.ic_appwidget_settings_wifi_dark_off;
    }

    @Override
    public int getImageHighRes() {
        return R.drawable.ic_appwidget_settings_wifi_high_res;
    }

    @Override
    public void switchState() {

        final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        // Captured once, so initAction and every poll use the same target; the anonymous subclass
        // also keeps this WifiManager for both calls.
        final boolean targetState = !wifiManager.isWifiEnabled();

        new CheckingThread(this, button) {
            @Override
            void initAction() {
                wifiManager.setWifiEnabled(targetState);

            }

            @Override
            boolean targetStateReached() {
                boolean wifiEnabled = wifiManager.isWifiEnabled();
                LOGGER.debug("Expecting {}, wifiManager.isWifiEnabled={}", targetState, wifiEnabled);
                // Only the enabled flag is compared, so the first poll that sees the new value
                // ends the thread with OK.
                return wifiEnabled == targetState;
            }
        }.execute();
    }

}

/*
 * Switches Wi-Fi with WifiManager.setWifiEnabled and reports isWifiEnabled as its checked state.
 * The tile is offered only below API 29. toggle computes the opposite of the current state once
 * and passes a ToggleTask a write in prepare and a comparison in isTargetReached.
 */
package app.toggle;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;

import net.garvotec.android.apps.reborn.pro.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Toggle item for Wifi
 */

public class WifiTile extends ToggleItem {
    public final static Logger LOG = LoggerFactory.getLogger(WifiTile.class);


    public WifiTile(Context context) {
        super(context);
    }

    @Override
    public void toggle() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Example: with Wi-Fi on, the target is false, prepare disables it, and isTargetReached is
        // true once isWifiEnabled reads false.
        boolean targetState = !wifiManager.isWifiEnabled();
        final boolean tmTargetState = targetState;
        // Final copies let the anonymous ToggleTask capture the manager and the target state.
        final WifiManager tmWifiManager = wifiManager;
        new ToggleTask(this, button) {
            @Override
            public void prepare() {
                tmWifiManager.setWifiEnabled(tmTargetState);
            }

            @Override
            public boolean isTargetReached() {
                boolean wifiEnabled = tmWifiManager.isWifiEnabled();
                getLog().debug("Expecting {}, wifiManager.isWifiEnabled={}", tmTargetState,
                        wifiEnabled);
                return wifiEnabled == tmTargetState;
            }
        }.execute();
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_appwidget_settings_wifi_high_res;
    }

    @Override
    public boolean isAvailable() {
        return isWifiToggleSupported();
    }

    @Override
    public boolean isChecked() {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService
                (Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    public static Logger getLog() {
        return LOG;
    }

    public static boolean isWifiToggleSupported() {
        // Q is API 29, so this is true for API 28 and lower and false from API 29 on.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }
}

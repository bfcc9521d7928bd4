/*
 * Started service that flips one device setting or opens a settings screen, chosen by the
 * what_to_toggle string extra. For sync, Wi-Fi, Bluetooth, flight mode, night mode, mute and APN
 * data it reads the current state and writes the opposite. Torch, brightness, volume and Wi-Fi
 * settings launch activities instead, and so does rotation when the write-settings permission is
 * missing. When the extra is present the service stops itself after handling it, and then it asks
 * UpdateService to restart with a reason that names the toggle. Any exception is logged and
 * swallowed, and START_NOT_STICKY keeps the system from recreating the service after it is killed.
 */
package net.garvotec.android.apps.reborn.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.provider.Settings;

import app.toggle.ApnToggle;
import app.toggle.BrightnessToggle;
import app.toggle.FlashlightTile;
import app.toggle.MuteTile;
import app.toggle.RotationTile;
import app.toggle.VolumeTile;

import net.garvotec.android.apps.reborn.activities.intents.AskForSettingsWritePermissionActivityIntent;
import net.garvotec.android.apps.reborn.service.battery.UpdateService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.brightness.BrightnessPermissionDialogs;

import app.airplane.AirplaneModeHelper;

import net.garvotec.android.apps.reborn.utils.NightModeUtils;

public class ToggleService extends Service {

    public static final Logger logger = LoggerFactory.getLogger(ToggleService.class);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        logger.debug("&&& ToggleService onStartCommand called...");
        super.onStartCommand(intent, flags, startId);

        try {
            // If the intent is null, this line throws and control goes to the catch, so neither
            // stopSelf nor the UpdateService restart runs.
            String toggle = intent.getStringExtra("what_to_toggle");
            logger.debug("&&& ToggleService: toggling " + toggle);
            // An unrecognised value matches no branch but still stops the service and triggers the
            // restart. A null extra skips stopSelf but still restarts UpdateService.
            if (toggle != null) {
                if (toggle.equals("background_sync")) {
                    boolean enabled = ContentResolver.getMasterSyncAutomatically();
                    ContentResolver.setMasterSyncAutomatically(!enabled);
                } else if (toggle.equals("wifi")) { // wifi
                    final WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    wifi.setWifiEnabled(!wifi.isWifiEnabled());
                } else if (toggle.equals("bluetooth")) { // bluetooth
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    // getDefaultAdapter returns null on devices without Bluetooth, and in that
                    // case the toggle is silently skipped.
                    if (adapter != null) {
                        setBluetoothEnabled(adapter, !adapter.isEnabled());
                    }
                } else if (toggle.equals("flight_mode")) {
                    AirplaneModeHelper.setEnabled(this, !AirplaneModeHelper.isEnabled(this));
                } else if (toggle.equals("wifi_settings")) {
                    Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    // Starting an activity from a non-activity context requires
                    // FLAG_ACTIVITY_NEW_TASK, and every launch below sets the same flag for that
                    // reason.
                    wifiSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(wifiSettingsIntent);
                } else if (toggle.equals("nightMode")) {
                    NightModeUtils.setNightMode(this, !NightModeUtils.isNightModeOn(this));
                } else if (toggle.equals("mute")) {
                    new MuteTile(this).toggle();
                } else if (toggle.equals("apnData")) {
                    new ApnToggle(this).toggle();
                } else if (toggle.equals("torch")) {
                    final Intent launchIntent = FlashlightTile.createLaunchIntent(this);
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(launchIntent);
                } else if (toggle.equals("rotation")) {
                    // Rotation is changed through system settings, which needs the write-settings
                    // permission. Without it the user is sent to a screen to grant the permission,
                    // and rotation is not toggled on this call.
                    if (BrightnessPermissionDialogs.hasWriteSettingsPermission(this)) {
                        new RotationTile(this).toggle();
                    } else {
                        // show dialog asking for changing some permissions
                        final Intent intentToAskForPermissions = new AskForSettingsWritePermissionActivityIntent(this);
                        intentToAskForPermissions.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(intentToAskForPermissions);
                    }
                } else if (toggle.equals("brightness_setttings")) {
                    final Intent launchIntent = BrightnessToggle.createIntent(this);
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(launchIntent);
                } else if (toggle.equals("volume_setttings")) {
                    final Intent launchIntent = VolumeTile.createIntent(this);
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(launchIntent);
                }
                this.stopSelf();
            }
            // This also runs when the extra was null, in which case the reason text reads "Toggle
            // Service (null)".
            UpdateService.restartService(this, "Toggle Service (" + toggle + ")");
        } catch (final Exception e) {
            logger.warn("Error toggling...", e);
        }


        return START_NOT_STICKY;
    }

    @SuppressWarnings("deprecation")
    public final void setBluetoothEnabled(BluetoothAdapter bluetoothAdapter, boolean enable) {
        // The return values of enable and disable are ignored, and the adapter's state change
        // completes after this call returns.
        if (enable) bluetoothAdapter.enable();
        else bluetoothAdapter.disable();
    }

}

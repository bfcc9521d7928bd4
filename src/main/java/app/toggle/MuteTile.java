/*
 * Toggles silent mode through one of two RingerController strategies picked in the constructor.
 * Below API 23 it sets the AudioManager ringer mode; from API 23 it sets the notification
 * interruption filter, which needs notification policy access. toggle targets the opposite of
 * isChecked, either silent or normal, and runs a ToggleTask whose prepare writes the mode and
 * whose isTargetReached re-reads it, writing it again if it differs. Without policy access it
 * shows a permission dialog instead, and onToggled broadcasts a fixed mute-state-changed action.
 */
package app.toggle;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

import net.garvotec.android.apps.reborn.pro.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.brightness.BrightnessPermissionDialogs;

/**
 * Toggle item for Mute
 */

public class MuteTile extends ToggleItem {
    public final static Logger LOG = LoggerFactory.getLogger(MuteTile.class);
    /**
     * Set once in the constructor and read by every state method, including the anonymous task
     * through getController.
     */
    public RingerController controller;

    public MuteTile(Context context) {
        super(context);
        controller = (VERSION.SDK_INT >= VERSION_CODES.M) ?
                new NotificationRingerController(context) :
                new AudioRingerController(context);
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_appwidget_settings_mute_high_res;
    }

    @Override
    public boolean isAvailable() {
        return controller.isSupported();
    }

    @Override
    public boolean isChecked() {
        // On API 23 and up, any interruption filter other than FILTER_ALL maps to silent, so
        // priority-only, alarms-only and none all count as checked.
        return controller.getRingerMode() == AudioManager.RINGER_MODE_SILENT;
    }

    public boolean isPolicyAccessGranted() {
       return controller.isPolicyAccessGranted();
    }

    @Override
    public void onToggled() {
        super.onToggled();
        Intent onState = new Intent("net.garvotec.android.apps.reborn.pro.action.MUTE_ALL_STATE_CHANGED");
        context.sendBroadcast(onState);
    }

    @Override
    public void toggle() {
        final boolean policyGranted = controller.isPolicyAccessGranted();
        // AudioRingerController always reports access as granted, so the else branch runs only
        // with the API 23+ controller, which matches the RequiresApi on requestPolicyAccess.
        if (policyGranted) {
            // Example: a PRIORITY filter reads as silent, so isChecked is true, the target is
            // false, and the mode written is RINGER_MODE_NORMAL, which becomes FILTER_ALL.
            boolean targetState = !isChecked();
            int targetRingerMode;
            if (targetState) {
                targetRingerMode = AudioManager.RINGER_MODE_SILENT;
            } else {
                targetRingerMode = AudioManager.RINGER_MODE_NORMAL;
            }

            getLog().debug("switchState called, targetState={}, "
                    + "targetRingerMode={}, starting switching thread...", targetState,
                    targetRingerMode);
            // Final copies let the anonymous ToggleTask capture the computed target and ringer
            // mode.
            final boolean tmTargetState = targetState;
            final int ringerMode = targetRingerMode;
            new ToggleTask(this, button) {
                @Override
                public void prepare() {
                    getLog().debug("switchModeCalled(), "
                                    + "targetState={}, setting ringerMode to {}", tmTargetState,
                            ringerMode);
                    getController(MuteTile.this).setRingerMode(ringerMode);
                    getLog().debug("ringerMode is now: {}", getController(MuteTile.this)
                            .getRingerMode());
                }

                @Override
                public boolean isTargetReached() {
                    final int currentMode = getController(MuteTile.this).getRingerMode();
                    // On a mismatch the mode is written again. The result still comes from
                    // isChecked afterwards, so a rewrite that takes effect at once can let this
                    // same check pass.
                    if (currentMode != ringerMode) {
                        getLog().warn("Target mode differs from current ringer mode ({} vs. {})." +
                                " Lets try it again...", currentMode, ringerMode);
                        getController(MuteTile.this).setRingerMode(ringerMode);
                    }
                    boolean isOn = MuteTile.this.isChecked();
                    // Compares isChecked with the target instead of the raw mode; on API 23 and up
                    // setRingerMode only writes PRIORITY or ALL, so both views of the state agree.
                    boolean result = (isOn == tmTargetState);
                    getLog().debug("TargetModeReached: {}, ringerMode={}, isOn={},"
                                    + " targetState={}", result, currentMode, isOn,
                            tmTargetState);
                    return result;
                }
            }.execute();
        } else {
            requestPolicyAccess(context);
        }
    }

    /**
     * Returns the field as it is at call time, so the anonymous task always uses the tile's
     * current controller.
     */
    public static RingerController getController(MuteTile tile) {
        return tile.controller;
    }


    public static Logger getLog() {
        return LOG;
    }


    @RequiresApi(api = VERSION_CODES.M)
    public static void requestPolicyAccess(Context context) {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
        BrightnessPermissionDialogs.showPermissionDialog(context, null,
                R.string.we_need_permissions_title, R.string.we_need_permissions_rationale,
                R.string.we_need_permissions_activity_not_found, intent);
    }

    public interface RingerController {

        int getRingerMode();

        boolean isPolicyAccessGranted();

        void setRingerMode(int ringerMode);

        boolean isSupported();
    }

    /**
     * Strategy used below API 23: reads and writes the AudioManager ringer mode directly, needs no
     * extra access and reports itself supported on every device.
     */
    public static class AudioRingerController implements  RingerController {
        public final AudioManager audioManager;

        public AudioRingerController(Context context) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

        @Override
        public int getRingerMode() {
            return audioManager.getRingerMode();
        }

        @Override
        public boolean isPolicyAccessGranted() {
            return true;
        }

        @Override
        public void setRingerMode(int ringerMode) {
            audioManager.setRingerMode(ringerMode);
        }

        @Override
        public boolean isSupported() {
            return true;
        }
    }

    /**
     * Strategy used from API 23 that maps ringer modes onto interruption filters: silent becomes
     * PRIORITY and normal becomes ALL.
     */
    @RequiresApi(23)
    public static class NotificationRingerController implements RingerController {
        public final NotificationManager manager;

        public NotificationRingerController(Context context) {
            manager = (NotificationManager) context.getSystemService(Context
                    .NOTIFICATION_SERVICE);
        }

        @Override
        public int getRingerMode() {
            final int interruptionFilter = NotificationFilterHelper.getInterruptionFilter
                    (manager);
            return interruptionFilter == NotificationManager.INTERRUPTION_FILTER_ALL ?
                    AudioManager.RINGER_MODE_NORMAL : AudioManager.RINGER_MODE_SILENT;
        }

        @Override
        public boolean isPolicyAccessGranted() {
            return  NotificationPolicyHelper.isPolicyAccessGranted(manager);
        }

        @Override
        public void setRingerMode(int ringerMode) {
            // Only SILENT and NORMAL are accepted; any other value, such as RINGER_MODE_VIBRATE,
            // throws. toggle passes only those two.
            if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
                manager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY);
            } else if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                manager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);

            } else {
                throw new UnsupportedOperationException("Unexpected ringer mode: "+ringerMode);
            }
        }

        // not supported on LG devices running API 23
        @Override
        public boolean isSupported() {
            // The manufacturer is matched ignoring case, so "LG" and "lg" both disable the tile,
            // and any other API level is reported as supported.
            return !(Build.VERSION.SDK_INT == Build.VERSION_CODES.M && Build.MANUFACTURER.equalsIgnoreCase("lg"));
        }
    }
}

/*
 * Builds and drives the brightness dialog, and holds the static helpers its listeners call back
 * into. showBrightnessDialog checks the write-settings permission first and falls back to the
 * permission dialog. Otherwise it reads the current percent and mode, wires up the auto switch,
 * the seek bar and both buttons, and shows the dialog. Each user drag of the seek bar writes
 * brightness to the system settings at once. OK only reports the final value to the callback, and
 * Cancel writes back the raw level and mode read at open time before calling onCancel.
 */
package app.brightness;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.SwitchCompat;

import androidx.appcompat.app.AlertDialog;

import net.garvotec.android.apps.reborn.pro.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public abstract class BrightnessDialogs {

    static void applySeekBarProgress(final DiscreteSeekBar seekBar, final BrightnessCallback callback, final SwitchCompat toggleButton, final DialogInterface dialog, final int which) {
        notifySeekBarChanged(seekBar, callback, toggleButton, dialog, which);
    }

    static void restoreBrightness(final ContentResolver resolver, final int originalLevel, final boolean originalAuto, final BrightnessCallback callback, final DialogInterface dialog, final int which) {
        restoreOriginalBrightness(resolver, originalLevel, originalAuto, callback, dialog, which);
    }

    static void onAutoModeChanged(final Context context, final ContentResolver resolver, final DiscreteSeekBar seekBar, final TextView zeroLabel, final TextView fullLabel, final CompoundButton buttonView, final boolean isChecked) {
        handleAutoToggle(context, resolver, seekBar, zeroLabel, fullLabel, buttonView, isChecked);
    }

    /**
     * value is a 0..100 percent from the seek bar, not a raw level; writeBrightnessSettings scales
     * it.
     */
    static void writeBrightness(final ContentResolver resolver, final boolean autoMode, final int value) {
        writeBrightnessSettings(resolver, autoMode, value);
    }

    /**
     * Only the mode is written here, so switching auto off leaves the stored level as it was.
     */
    static void applyAutoMode(final Context context, final ContentResolver resolver, final boolean autoMode, final DiscreteSeekBar seekBar, final TextView zeroLabel, final TextView fullLabel) {
        setControlsEnabled(autoMode, seekBar, zeroLabel, fullLabel);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, autoMode ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    static void handleAutoToggle(final Context context, final ContentResolver resolver, final DiscreteSeekBar seekBar, final TextView zeroLabel, final TextView fullLabel, final CompoundButton buttonView, final boolean isChecked) {
        applyAutoMode(context, resolver, isChecked, seekBar, zeroLabel, fullLabel);
    }

    /**
     * Reports the seek bar percent and the switch state without writing settings, because the
     * progress listener has already written each user change. If the callback is null, nothing
     * happens.
     */
    static void notifySeekBarChanged(final DiscreteSeekBar seekBar, final BrightnessCallback callback, final SwitchCompat toggleButton, final DialogInterface dialog, final int which) {
        final int progress = seekBar.getProgress();
        if (progress >= 0) {
            if (callback != null) {
                callback.onBrightnessChanged(toggleButton.isChecked(), progress);
            }
        }
    }

    /**
     * The mode and level are written before onCancel runs, so the callback sees the restored
     * settings.
     */
    static void restoreOriginalBrightness(final ContentResolver resolver, final int originalLevel, final boolean originalAuto, final BrightnessCallback callback, final DialogInterface dialog, final int which) {
        applyBrightnessSettings(resolver, originalLevel, originalAuto);
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * level is a raw SCREEN_BRIGHTNESS value, written as is after the mode.
     */
    static void applyBrightnessSettings(final ContentResolver resolver, final int level, final boolean autoMode) {
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, autoMode ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, level);
    }

    static void writeBrightnessSettings(final ContentResolver resolver, final boolean autoMode, final int percent) {
        // Integer division truncates: 50 percent gives 50 * 255 / 100 = 127, and 100 percent gives
        // 255.
        final int brightnessValue = percent * 255 / 100;
        applyBrightnessSettings(resolver, brightnessValue, autoMode);
    }

    /**
     * Displays a brightness dialog with auto-brightness preferences, or asks for the write settings
     * permission if it has not been granted yet.
     */
    public static void showBrightnessDialog(final Context context, final BrightnessCallback callback, @StringRes int titleId, @StringRes int permissionTitleId, @StringRes int permissionMessageId, @StringRes int cantStartSettingsActivityResId) {
        //Check permissions on Android M
        if (BrightnessPermissionDialogs.hasWriteSettingsPermission(context)) {
            //Have them so show the brightness dialog now.
            final LayoutInflater layoutInflater = LayoutInflater.from(context);
            // Inflated with no parent because setView attaches the body to the dialog later.
            final View dialogBody = layoutInflater.inflate(R.layout.brightness_dialog, null);
            if (dialogBody != null) {
                try {
                    final ContentResolver resolver = context.getContentResolver();
                    // A 0..100 percent for the seek bar. It can come from BrightnessReader's cache
                    // and be up to 300 ms old.
                    final int brightnessLevel = BrightnessReader.readBrightnessLevel(resolver);
                    // Captured in the raw 0..255 range, so Cancel restores it exactly.
                    final int originalLevel = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS);
                    final DiscreteSeekBar seekBar = dialogBody.findViewById(R.id.brightnessSeekBar);
                    final TextView zeroLabel = dialogBody.findViewById(R.id.brightnessZeroTv);
                    final TextView fullLabel = dialogBody.findViewById(R.id.brightnessFullTv);
                    final boolean autoMode = BrightnessReader.isAutoBrightness(resolver);
                    // The controls start disabled when the mode is automatic, as the switch
                    // listener does on later toggles.
                    setControlsEnabled(autoMode, seekBar, zeroLabel, fullLabel);
                    final SwitchCompat toggleButton = dialogBody.findViewById(R.id.toggleButton_auto);
                    // The switch is set before its listener is attached, so setting the initial
                    // state does not write the mode setting.
                    toggleButton.setChecked(autoMode);
                    toggleButton.setOnCheckedChangeListener(new AutoBrightnessListener(context, resolver, seekBar, zeroLabel, fullLabel));
                    // Progress is set before the change listener is attached, and the listener
                    // also ignores changes not made by the user, so opening the dialog writes
                    // nothing.
                    seekBar.setProgress(brightnessLevel);
                    seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                        @Override
                        public void onStartTrackingTouch(final DiscreteSeekBar seekBar) {
                        }

                        @Override
                        public void onProgressChanged(final DiscreteSeekBar seekBar, final int value, final boolean fromUser) {
                            if (fromUser) {
                                // The switch's current state decides which mode is written along
                                // with each dragged level.
                                writeBrightness(resolver, toggleButton.isChecked(), value);
                            }
                        }

                        @Override
                        public void onStopTrackingTouch(final DiscreteSeekBar seekBar) {
                        }
                    });

                    // Not cancelable, so the back key or a tap outside cannot close it; it closes
                    // only through OK or Cancel.
                    new AlertDialog.Builder(context)
                            .setTitle(titleId)
                            .setView(dialogBody)
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok, new ApplyBrightnessClickListener(seekBar, callback, toggleButton))
                            .setNegativeButton(android.R.string.cancel, new RestoreBrightnessClickListener(resolver, originalLevel, autoMode, callback))
                            .show();
                } catch (Settings.SettingNotFoundException e) {
                }
            }

        } else {
            //No Write Settings permission allowed.
            BrightnessPermissionDialogs.showWriteSettingsDialog(context, callback, permissionTitleId, permissionMessageId, cantStartSettingsActivityResId);
        }
    }

    /**
     * The seek bar and labels are enabled only in manual mode.
     */
    static void setControlsEnabled(final boolean autoMode, final DiscreteSeekBar seekBar, final TextView zeroLabel, final TextView fullLabel) {
        seekBar.setEnabled(!autoMode);
        zeroLabel.setEnabled(!autoMode);
        fullLabel.setEnabled(!autoMode);
    }

    private BrightnessDialogs() {
    }
}

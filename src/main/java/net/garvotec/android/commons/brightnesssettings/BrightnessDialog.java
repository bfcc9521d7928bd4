/*
 * Shows a dialog that lets the user pick a screen brightness or auto mode, writing each change to
 * system settings as it happens so the screen previews it. When the app may not write settings, it
 * shows a rationale dialog instead, which can open the system page for granting that access. OK
 * hands the switch state and slider position to BrightnessSelectedCallback. Cancel writes back the
 * mode and raw level read when the dialog opened, then reports the cancellation. BrightnessUtils
 * supplies the starting values, and the private helpers do the settings writes.
 */
package net.garvotec.android.commons.brightnesssettings;

import android.animation.IntEvaluator;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import net.garvotec.android.apps.brightnesssettings.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class BrightnessDialog {

    /**
     * Nothing is shown and no callback fires when the layout cannot be inflated or when reading a
     * setting throws SettingNotFoundException. The permission path is taken only when writing
     * settings is not allowed.
     */
    public static void show(final Context context,
                            final BrightnessSelectedCallback brightnessSelectedCallback,
                            @StringRes int titleResId,
                            @StringRes int permissionRationaleTitle,
                            @StringRes int permissionRationaleMessage,
                            @StringRes int permissionManageSettingsNotFound) {


        if (CompatUtils.canWriteSettings(context)) {

            View layout = LayoutInflater.from(context).inflate(R.layout.brightness_dialog, null);
            if (layout != null) {
                try {
                    final ContentResolver contentResolver = context.getContentResolver();
                    // This percent value seeds the slider. It may come from BrightnessUtils' 300
                    // ms cache rather than a fresh read.
                    final int curBrightnessValue = BrightnessUtils.getBrightnessLevelPct(contentResolver);
                    // The raw 0..255 level, so Cancel restores it exactly.
                    final int originalBrightnessValue = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
                    final DiscreteSeekBar brightnessSeekbar = (DiscreteSeekBar) layout.findViewById(R.id.brightnessSeekBar);
                    final TextView zeroTextView = (TextView) layout.findViewById(R.id.brightnessZeroTv);
                    final TextView fullTextView = (TextView) layout.findViewById(R.id.brightnessFullTv);
                    final boolean autoBrightnessOriginallySet = BrightnessUtils.autoBrightnessEnabled(contentResolver);

                    // The slider and end labels start disabled when auto mode is on, matching the
                    // switch set next.
                    updateUi(autoBrightnessOriginallySet, brightnessSeekbar, zeroTextView, fullTextView);
                    final SwitchCompat toggleButton_auto = (SwitchCompat) layout.findViewById(R.id.toggleButton_auto);
                    // The switch is set before its listener is attached, so the initial state does
                    // not write the brightness mode.
                    toggleButton_auto.setChecked(autoBrightnessOriginallySet);
                    toggleButton_auto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            autoBrightnessChanged(context, contentResolver, isChecked, brightnessSeekbar, zeroTextView, fullTextView);
                        }
                    });

                    // Progress is set before the listener exists, and the listener also ignores
                    // non-user changes, so opening the dialog writes nothing to settings.
                    brightnessSeekbar.setProgress(curBrightnessValue);
                    brightnessSeekbar
                            .setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {

                                @Override
                                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                                    if (fromUser) {
                                        // Each drag step is written at once, with the mode taken
                                        // from the switch, so the screen previews the level before
                                        // OK is pressed.
                                        setBrightness(contentResolver, toggleButton_auto.isChecked(), value);
                                    }
                                }

                                @Override
                                public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {

                                }

                                @Override
                                public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {

                                }
                            });


                    // The dialog is not cancelable, so a back press or an outside tap cannot close
                    // it without going through OK or Cancel. Otherwise the previewed changes would
                    // remain with neither a revert nor a callback.
                    new AlertDialog
                            .Builder(context)
                            .setTitle(titleResId)
                            .setView(layout)
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok,
                                               new DialogInterface.OnClickListener() {
                                                   @Override
                                                   public void onClick(DialogInterface dialog, int which) {
                                                       // Settings already hold this level from the drags,
                                                       // so OK only reports the slider position with the
                                                       // switch state.
                                                       int brightnessLevel = brightnessSeekbar.getProgress();
                                                       if (brightnessLevel >= 0) {
                                                           brightnessSelectedCallback.newBrightnessLevel(toggleButton_auto.isChecked(),
                                                                                                         brightnessLevel);
                                                       }
                                                   }
                                               })
                            .setNegativeButton(android.R.string.cancel,
                                               new DialogInterface.OnClickListener() {
                                                   @Override
                                                   public void onClick(DialogInterface dialog, int which) {
                                                       // revert to original brightness
                                                       revertToOriginalBrightness(contentResolver, originalBrightnessValue, autoBrightnessOriginallySet);
                                                       // This is reported after the revert, so the receiver
                                                       // sees the original settings already back in place.
                                                       brightnessSelectedCallback.dialogCancelled();
                                                   }
                                               }).show();
                } catch (Settings.SettingNotFoundException e) {
                    // ignore
                }
            }

        } else {
            // The callback is passed on as its DialogClosedCallback supertype, so a refused
            // permission reaches it as dialogCancelled.
            askForPrivileges(context, brightnessSelectedCallback, permissionRationaleTitle, permissionRationaleMessage, permissionManageSettingsNotFound);
        }


    }

    /**
     * Both buttons report dialogCancelled when a callback is given, since no brightness was chosen
     * either way. OK then goes on to open the system write-settings screen.
     */
    public static void askForPrivileges(final Context context, @Nullable final DialogClosedCallback dialogClosedCallback,
                                        @StringRes int permissionRationaleTitle,
                                        @StringRes int permissionRationaleMessage,
                                        @StringRes int permissionManageSettingsNotFound) {
        // ask the user to grant the write settings permission
        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(context)
                .setTitle(permissionRationaleTitle)
                .setMessage(permissionRationaleMessage)
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel,
                                   new DialogInterface.OnClickListener() {
                                       @Override
                                       public void onClick(DialogInterface dialog, int which) {
                                           if (dialogClosedCallback != null) {
                                               dialogClosedCallback.dialogCancelled();
                                           }
                                       }
                                   })
                .setPositiveButton(android.R.string.ok,
                                   new DialogInterface.OnClickListener() {
                                       @Override
                                       public void onClick(DialogInterface dialog, int which) {
                                           if (dialogClosedCallback != null) {
                                               dialogClosedCallback.dialogCancelled();
                                           }

                                           Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                           // The package URI points the screen at this app's own
                                           // entry.
                                           intent.setData(Uri.parse("package:" + context.getPackageName()));
                                           // If no activity handles the action, startActivity
                                           // would throw ActivityNotFoundException. The check
                                           // shows the given message instead.
                                           if (intent.resolveActivity(context.getPackageManager()) != null) {
                                               context.startActivity(intent);
                                           } else {
                                               Toast.makeText(context, permissionManageSettingsNotFound, Toast.LENGTH_LONG).show();
                                           }
                                       }
                                   });
        dlgBuilder.show();
    }

    /**
     * Runs on every switch flip. It toggles the manual controls and writes only the mode, leaving
     * the level as it was.
     */
    private static void autoBrightnessChanged(Context context, ContentResolver contentResolver, boolean isChecked, DiscreteSeekBar brightnessSeekbar,
                                              TextView zeroTextView,
                                              TextView fullTextView) {
        updateUi(isChecked, brightnessSeekbar, zeroTextView, fullTextView);
        Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, isChecked ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /**
     * Returns true below API 23, where CompatUtils treats write access as always granted.
     */
    public static boolean isBellowMNC() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    /**
     * The manual controls are usable only while auto mode is off.
     */
    private static void updateUi(boolean isChecked, DiscreteSeekBar brightnessSeekbar, TextView zeroTextView, TextView fullTextView) {
        final boolean enabled = !isChecked;
        brightnessSeekbar.setEnabled(enabled);
        zeroTextView.setEnabled(enabled);
        fullTextView.setEnabled(enabled);
    }

    /**
     * Takes the raw 0..255 value, not a percent, so it goes straight to writeBrightness with no
     * scaling.
     */
    private static void revertToOriginalBrightness(ContentResolver contentResolver, int brightnessValue, boolean autoBrightnessOriginallySet) {
        writeBrightness(contentResolver, autoBrightnessOriginallySet, brightnessValue);
    }

    private static void setBrightness(ContentResolver contentResolver, boolean isAuto, int brightnessPct) {
        // Converts a percent to the raw 0..255 scale with integer division. For example, 50 gives
        // 127, and BrightnessUtils reads 127 back as 49, so a percent does not round-trip exactly.
        int brightnessValue = brightnessPct * 255 / 100;
        Log.d(BrightnessDialog.class.getSimpleName(), "Setting brightness to " + brightnessPct + "/" + brightnessValue);
        writeBrightness(contentResolver, isAuto, brightnessValue);
        Log.d(BrightnessDialog.class.getSimpleName(), "Finished.");
    }

    /**
     * Writes the mode as well as the level on every call, so each drag step also reasserts the
     * switch's mode.
     */
    private static void writeBrightness(ContentResolver contentResolver, boolean isAuto, int brightnessValue) {
        Settings.System.putInt(
                contentResolver,
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                isAuto ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
                        : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(contentResolver,
                               Settings.System.SCREEN_BRIGHTNESS, brightnessValue);
    }

    private static class ValuesHolder {
        public int mSliderHeight;
    }

    /**
     * Used as an animator evaluator, it applies each interpolated value as the view's layout
     * height. Animating from a height to 0 therefore collapses the view, and the reverse expands
     * it.
     */
    private static class HeightEvaluator extends IntEvaluator {

        private View view;

        public HeightEvaluator(View view) {
            this.view = view;
        }

        @Override
        public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
            int val = super.evaluate(fraction, startValue, endValue);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = val;
            view.setLayoutParams(lp);
            // When collapsing, the view turns GONE once past 95% of the run. When expanding, a
            // GONE view is made visible first so the growing height can be seen.
            if (endValue == 0) {
                // hide the view once it is almost collapsed
                if (fraction > 0.95) {
                    view.setVisibility(View.GONE);
                }
            } else {
                if (view.getVisibility() == View.GONE) {
                    view.setVisibility(View.VISIBLE);
                }
            }
            return val;
        }
    }
}

package app.brightness;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.StringRes;

import androidx.appcompat.app.AlertDialog;

/**
 * Static helpers for the write-settings permission flow. The private constructor prevents
 * instances.
 */
public abstract class BrightnessPermissionDialogs {

    /**
     * Called when user clicks Cancel button in the SettingsWrite Permission dialog window.
     */
    static void onNegativeClicked(final BrightnessCancelCallback callback, final DialogInterface dialog, final int which) {
        notifyCallbackCancelled(callback, dialog, which);
    }

    static void onPositiveClicked(final BrightnessCancelCallback callback, final Intent permissionsIntent, final Context context, @StringRes final int cantStartSettingsActivityResId, final DialogInterface dialog, final int which) {
        openWriteSettings(callback, permissionsIntent, context, cantStartSettingsActivityResId, dialog, which);
    }

    /**
     * Displays a permissions dialog asking the user to grant write settings privileges to the application.
     *
     * @param context                           context
     * @param callback                          callback notified when the dialog is closed
     * @param titleId                           dialog title ID
     * @param messageId                         dialog message ID
     * @param cantStartSettingsActivityResId    toast shown if the settings activity cannot be started
     */
    public static void showWriteSettingsDialog(final Context context, final BrightnessCancelCallback callback,
                                        @StringRes final int titleId,
                                        @StringRes final int messageId,
                                        @StringRes final int cantStartSettingsActivityResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //show an alert dialog.
            final Intent permissionsIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            // The "package:" URI opens the settings screen for this app rather than a list of all
            // apps.
            permissionsIntent.setData(Uri.parse("package:" + context.getPackageName()));
            showPermissionDialog(context, callback, titleId, messageId, cantStartSettingsActivityResId, permissionsIntent);

        } else {
            // Callers check hasWriteSettingsPermission first. It returns true below M, so that
            // path never reaches here.
            throw new UnsupportedOperationException("This code can to be called on Marshmallow or beyond only");
        }
    }

    public static void showPermissionDialog(final Context context, final BrightnessCancelCallback callback, final int titleId, final int messageId, final int cantStartSettingsActivityResId, final Intent permissionsIntent) {
        new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setMessage(messageId)
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, new CancelDismissListener(callback))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onPositiveClicked(callback, permissionsIntent, context, cantStartSettingsActivityResId, dialog, which))
                .show();
    }

    /**
     * Checks if the app is allowed to write system settings.
     *
     * @param context context
     * @return {@code true} if the app can write settings, {@code false} otherwise
     */
    public static boolean hasWriteSettingsPermission(final Context context) {
        // Before API 23 there is no runtime check for this permission, so true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (WriteSettingsPermission.canWriteSettings(context)) {
                return true;
            } else {
                return false;
            }

        } else {
            return true;
        }
    }

    static void notifyCallbackCancelled(final BrightnessCancelCallback callback, final DialogInterface dialog, final int which) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    static void openWriteSettings(final BrightnessCancelCallback callback, final Intent permissionsIntent, final Context context, @StringRes int cantStartSettingsActivityResId, final DialogInterface dialog, final int which) {
        // onCancel fires even on OK because no brightness was chosen. Nothing here reopens the
        // brightness dialog after the user returns from settings.
        if (callback != null) {
            callback.onCancel();
        }
        // Some devices lack this settings screen. A toast is shown instead of letting
        // startActivity fail.
        if (permissionsIntent.resolveActivity(context.getPackageManager()) != null) {
            // NEW_TASK is required when the context is not an Activity.
            permissionsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(permissionsIntent);
        } else {
            Toast.makeText(context, cantStartSettingsActivityResId, Toast.LENGTH_LONG).show();
        }
    }

    private BrightnessPermissionDialogs() {
    }
}

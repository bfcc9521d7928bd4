/*
 * Warns, after the OS version changes, that flight mode cannot be toggled on this API level. On
 * the very first call it only records the current SDK level; later, a differing SDK shows the
 * dialog unless the user opted out. The don't-show button records the SDK and sets the opt-out
 * flag. Cancel records nothing, so the dialog appears again on the next call.
 */
package net.garvotec.android.apps.reborn.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import androidx.appcompat.app.AlertDialog;
import android.view.View;

import net.garvotec.android.apps.reborn.R;

public class NoFlightModeIn42Utils {

    public static void showWarningWindowIfNecessary(final Activity context) {

        final ConfigHelper configHelper = ConfigHelper.getInstance(context);
        int lastSdkUsed = configHelper.getLastSdkUsed();

        if (lastSdkUsed == -1) {
            configHelper.setLastSdkUsed(Build.VERSION.SDK_INT);
        } else if (lastSdkUsed != Build.VERSION.SDK_INT) {

            if (!isFlightModeAPIAvailable() && !configHelper.getDontShowFlightModeWarning()) {
                View contentView = context.getLayoutInflater().inflate(R.layout.no_flight_mode_in_42, null);
                new AlertDialog.Builder(context)
                        .setTitle(R.string.no_flight_mode_in_42_title)
                        .setView(contentView)
                        .setPositiveButton(R.string.no_flight_mode_in_42_button_dont_show_again, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                configHelper.setLastSdkUsed(Build.VERSION.SDK_INT);
                                configHelper.setDontShowFlightModeWarning(true);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // intentionally blank
                            }
                        })
                        .show();
            }
        }
    }

    public static boolean isFlightModeAPIAvailable() {
        // True only below API 17 (JELLY_BEAN_MR1).
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1;
    }
}

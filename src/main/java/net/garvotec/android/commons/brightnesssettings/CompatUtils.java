/*
 * Reports whether the app may change system settings: always below API 23, otherwise according to
 * Settings.System.canWrite.
 */
package net.garvotec.android.commons.brightnesssettings;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class CompatUtils {
    public static boolean canWriteSettings(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            return Settings.System.canWrite(context);
        }
    }
}

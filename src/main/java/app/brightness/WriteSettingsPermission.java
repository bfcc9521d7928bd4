/*
 * Wraps Settings.System.canWrite, which exists only from API 23; the caller checks the SDK level
 * before calling it.
 */
package app.brightness;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

@TargetApi(Build.VERSION_CODES.M)
abstract class WriteSettingsPermission {

    static boolean canWriteSettings(final Context context) {
        return Settings.System.canWrite(context);
    }
}

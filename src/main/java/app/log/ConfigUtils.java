/*
 * Reads UI state: whether the context's configuration reports night mode, and whether the calling
 * thread is the main thread.
 */
package app.log;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigUtils {
    public final static  ConfigUtils INSTANCE = new ConfigUtils();

    public final boolean isNightMode(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // 48 (0x30) masks the night mode bits of uiMode.
        final Resources resources = context.getResources();
        Configuration configuration;
        final Integer uiMode = resources != null && (configuration = resources.getConfiguration()) != null ? Integer.valueOf(configuration.uiMode) : null;
        final Integer nightMode = uiMode != null ? Integer.valueOf(uiMode.intValue() & 48) : null;
        boolean result;
        // 32 is UI_MODE_NIGHT_YES; 16 (NO) and 0 (UNDEFINED) count as day, and any other value, or
        // missing resources or configuration, is logged and also treated as day.
        if (nightMode != null && nightMode.intValue() == 32) {
            result = true;
        } else if ((nightMode != null && nightMode.intValue() == 16) || (nightMode != null && nightMode.intValue() == 0)) {
            result = false;
        } else {
            Logger2.wtf("Unexpected value of Nigh mode (" + nightMode + "), calculated from " + uiMode);
            result = false;
        }

        return result;
    }

    public final boolean isOnMainThread() {
        // A thread without a Looper gets null here, which never equals the main looper, so it
        // reports false.
        return Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper());
    }
}

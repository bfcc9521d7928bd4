package app.airplane;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads and switches the system airplane mode. Since Android 4.2 only system apps may write it,
 * so a refused write is logged and leaves the mode as it was.
 */
public final class AirplaneModeHelper {

    private static final Logger LOG = LoggerFactory.getLogger(AirplaneModeHelper.class);

    private AirplaneModeHelper() {
    }

    public static boolean isEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    public static void setEnabled(Context context, boolean enabled) {
        try {
            Settings.Global.putInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, enabled ? 1 : 0);
            final Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
            intent.putExtra("state", enabled);
            context.sendBroadcast(intent);
        } catch (SecurityException e) {
            LOG.warn("Airplane mode can't be changed by this app", e);
        }
    }
}

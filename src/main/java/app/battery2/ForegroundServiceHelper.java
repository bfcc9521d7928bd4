/*
 * Static pass-through that calls stopForeground on the given update service with the caller's flag
 * value.
 */
package app.battery2;

import net.garvotec.android.apps.reborn.service.battery.UpdateService;

public abstract class ForegroundServiceHelper {
    public static void stopForegroundCompat(UpdateService updateService, int flagRemoveNotification) {
        updateService.stopForeground(flagRemoveNotification);
    }
}

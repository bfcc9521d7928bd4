/*
 * Asks ServiceRestarter to restart UpdateService, passing the debug flag, the service's intent, an
 * error action built from the build's actions prefix, and the notification id and title and text
 * strings.
 */
package app.widget2;

import android.content.Context;

import net.garvotec.android.apps.reborn.pro.R;
import net.garvotec.android.apps.reborn.service.battery.UpdateService;

import app.servicerestart.ServiceRestarter;

public abstract class HeartbeatCheckKt {
    public static final void scheduleHeartbeatCheck(Context context, boolean debug) {
        ServiceRestarter.restartService(context, debug, UpdateService.class, UpdateService.newIntent(context), net.garvotec.android.apps.reborn.BuildConfig.ACTIONS_PREFIX + ".ERROR", R.id.missing_service_notification_id, R.string.heartbeat_check_message_title, R.string.heartbeat_check_message_text);
    }
}

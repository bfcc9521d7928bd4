package net.garvotec.android.apps.reborn.intents;

import android.content.Context;
import android.content.Intent;

import net.garvotec.android.apps.reborn.service.battery.UpdateService;

/**
 * Asks the update service to broadcast the current battery stats again.
 */
public class SendUsBatteryStatsIntent extends Intent {

    public SendUsBatteryStatsIntent(Context context) {
        super(UpdateService.newIntent(context));
        setAction(UpdateService.ACTION_SEND_US_CURRENT_BATTERY_STATS);
    }
}

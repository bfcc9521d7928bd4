package net.garvotec.android.apps.reborn.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.battery3.NightModeHelper;

public class NightModeDisableAlarmReceiver extends BroadcastReceiver {

    public static final Logger logger = LoggerFactory.getLogger(NightModeDisableAlarmReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        logger.debug("### NightModeDisableAlarmReceiver called... ");
        // Only switches flight mode off if it is currently on; otherwise just logs.
        if (NightModeHelper.isFlightModeOn(context)) {
            NightModeHelper.setFlightModeOn(context, false);
        } else {
            logger.warn("Attempt to end flight mode during the night!");
        }

        // do we have to reschedule alarms explicitely?
        if (NightModeHelper.shouldRescheduleAlarms()) {
            NightModeHelper.scheduleAlarms(context);
        }
    }
}

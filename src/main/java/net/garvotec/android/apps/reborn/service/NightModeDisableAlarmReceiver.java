package net.garvotec.android.apps.reborn.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.garvotec.android.apps.reborn.utils.NightModeUtils;

public class NightModeDisableAlarmReceiver extends BroadcastReceiver {

    public static final Logger logger = LoggerFactory.getLogger(NightModeDisableAlarmReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        logger.debug("### NightModeDisableAlarmReceiver called... ");
        // Only switches flight mode off if it is currently on and this alarm's times are today's; otherwise just logs.
        if (!NightModeUtils.isAlarmForToday(context, intent)) {
            logger.debug("Alarm {} is not for today", intent.getAction());
        } else if (NightModeUtils.isNightModeOn(context)) {
            NightModeUtils.setNightMode(context, false);
        } else {
            logger.warn("Attempt to end flight mode during the night!");
        }

        // do we have to reschedule alarms explicitely?
        if (NightModeUtils.shouldRescheduleAlarms()) {
            NightModeUtils.scheduleAlarms(context);
        }
    }
}

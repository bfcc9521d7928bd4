/*
 * Estimator change listener that, on every onChange, calls the static
 * BatteryInfoBroadcastReceiver.refreshNotificationsSafe for its fixed receiver; that call is its
 * one difference from ServiceStartCallback, which calls refreshNotifications.
 */
package app.battery2;

import app.battery.BatteryTimeEstimator;

import net.garvotec.android.apps.reborn.service.battery.BatteryInfoBroadcastReceiver;

public final class ServiceStopCallback implements BatteryTimeEstimator.ChangeListener {
    public final BatteryInfoBroadcastReceiver receiver;

    public ServiceStopCallback(BatteryInfoBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChange() {
        BatteryInfoBroadcastReceiver.refreshNotificationsSafe(this.receiver);
    }
}

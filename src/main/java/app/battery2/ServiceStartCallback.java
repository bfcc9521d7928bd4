/*
 * Estimator change listener that, on every onChange, refreshes notifications for its fixed
 * BatteryInfoBroadcastReceiver through the static refreshNotifications method; the receiver is set
 * once at construction.
 */
package app.battery2;

import app.battery.BatteryTimeEstimator;

import net.garvotec.android.apps.reborn.service.battery.BatteryInfoBroadcastReceiver;

public final class ServiceStartCallback implements BatteryTimeEstimator.ChangeListener {
    public final BatteryInfoBroadcastReceiver receiver;

    public ServiceStartCallback(BatteryInfoBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChange() {
        BatteryInfoBroadcastReceiver.refreshNotifications(this.receiver);
    }
}

/*
 * Handles battery-changed broadcasts by refreshing the application's regular battery and dock
 * battery from the same intent. Each update takes a callback that redraws all widgets and, when an
 * UpdateService was supplied, the notification, using the current state of both batteries. Any
 * Exception is logged rather than thrown out of onReceive.
 */
package net.garvotec.android.apps.reborn.service.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.log.Logger2
import net.garvotec.android.apps.reborn.AbstractRebornBatteryWidgetApplication
import app.widget2.BatteryWidgetUpdater

/**
 * Battery info broadcast receiver.
 */
class BatteryInfoBroadcastReceiver @JvmOverloads constructor(
    private val application: AbstractRebornBatteryWidgetApplication,
    private val updateService: UpdateService? = null
) : BroadcastReceiver() {
    /**
     * Built once per receiver instance and reused for every broadcast.
     */
    private val widgetUpdater = BatteryWidgetUpdater(application)

    override fun onReceive(context: Context, intent: Intent) {
        try {
            // Intents with any other action are ignored.
            if (Intent.ACTION_BATTERY_CHANGED == intent.action) {
                Logger2.d("[BIBR] Battery changed")
                application.regularBattery.updateFromIntent(intent) {
                    widgetUpdater.updateAllWidgets(application.regularBattery, application.dockBattery)
                    // With no UpdateService given, only the widgets are refreshed.
                    updateService?.updateNotification(application.regularBattery, application.dockBattery)
                }

                // The same intent is read again for dock data; if both callbacks run, widgets and
                // notification are refreshed twice for one broadcast.
                application.dockBattery.updateFromDockIntent(intent) {
                    widgetUpdater.updateAllWidgets(application.regularBattery, application.dockBattery)
                    updateService?.updateNotification(application.regularBattery, application.dockBattery)
                }
            }
        } catch (t: Exception) {
            Logger2.e(t, "Error processing onReceive()")
        }
    }
}

package net.garvotec.android.apps.reborn.service.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.widget2.BatteryWidgetUpdater
import net.garvotec.android.apps.reborn.AbstractRebornBatteryWidgetApplication

/**
 * Brings the widgets up to date when the screen comes on or the user unlocks the device.
 */
class ScreenStatusReceiver(private val widgetUpdater: BatteryWidgetUpdater) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_SCREEN_ON || intent.action == Intent.ACTION_USER_PRESENT) {
            val application = context.applicationContext as AbstractRebornBatteryWidgetApplication
            widgetUpdater.updateAllWidgets(application.regularBattery, application.dockBattery)
        }
    }
}

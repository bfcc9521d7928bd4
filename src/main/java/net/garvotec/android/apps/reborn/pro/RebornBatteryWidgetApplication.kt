package net.garvotec.android.apps.reborn.pro

import android.app.Activity
import app.config.ActivityClasses
import net.garvotec.android.apps.reborn.AbstractRebornBatteryWidgetApplication

/**
 * The application of the pro build.
 */
open class RebornBatteryWidgetApplication : AbstractRebornBatteryWidgetApplication() {

    /** The launcher (MAIN/LAUNCHER in the manifest). */
    override val mainActivityClass: Class<out Activity>
        get() = ActivityClasses.mainActivity
}

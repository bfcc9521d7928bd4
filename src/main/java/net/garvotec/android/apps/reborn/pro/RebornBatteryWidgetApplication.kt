package net.garvotec.android.apps.reborn.pro

import android.app.Activity
import net.garvotec.android.apps.reborn.AbstractRebornBatteryWidgetApplication

/**
 * The application of the pro build.
 */
open class RebornBatteryWidgetApplication : AbstractRebornBatteryWidgetApplication() {

    /** The activity that the manifest names as launcher (MAIN/LAUNCHER). */
    override val mainActivityClass: Class<out Activity>
        get() = Class.forName(packageManager.getLaunchIntentForPackage(packageName)!!.component!!.className)
            .asSubclass(Activity::class.java)
}

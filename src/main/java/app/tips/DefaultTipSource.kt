package app.tips

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import resids.StringIds

/**
 * The background-work tips of this app: battery optimization (fixed once the app is exempt) and
 * the phone maker's own limits (a page to read; it can't be checked, so it never counts as fixed
 * and the banner stays until the user dismisses it).
 */
class DefaultTipSource : TipSource {

    override fun getTips(): List<Tip> = listOf(
        Tip(
            "disable_battery_optimization",
            StringIds.bss_library_tip_title_disable_battery_optimization,
            StringIds.bss_library_tip_description_disable_battery_optimization_m,
            StringIds.bss_library_tip_description_success,
            { _: Context -> true },
            { context: Context -> openSettings(context, Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS) },
            { context: Context -> isIgnoringBatteryOptimizations(context) }
        ),
        Tip(
            "dkma",
            StringIds.bss_library_tip_title_dkma,
            StringIds.bss_library_tip_description_dkma,
            null,
            { _: Context -> true },
            { context: Context -> openPage(context, "https://dontkillmyapp.com/") },
            { _: Context -> false }
        )
    )

    private fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return BatteryOptimizations.isIgnoringBatteryOptimizations(powerManager, context.packageName)
    }

    private fun openSettings(context: Context, action: String) {
        start(context, Intent(action))
    }

    private fun openPage(context: Context, url: String) {
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun start(context: Context, intent: Intent) {
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // nothing on this device handles it
        }
    }
}

package net.garvotec.android.apps.reborn

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import app.ads.ConsentManager
import app.ads.ConsentNotRequiredManager
import app.about.OpenSourceLibraries
import app.battery.ChargingSource
import app.battery2.BatteryMonitor
import app.battery3.ActivityHooks
import app.battery3.AveragePrefsStore
import app.battery3.DataSeries
import app.battery3.NotificationChannels
import app.battery3.PrefsAdapter
import app.log.ServiceLocator
import app.preferences.AppPreferences
import app.themes.ThemeManager
import net.garvotec.android.apps.reborn.pro.R
import net.garvotec.android.commons.BaseApplication
import net.garvotec.android.commons.appbase.AppInfo

/**
 * The application: holds the battery monitors of the phone's battery and of the dock, and sets
 * up preferences, notification channels and the services the screens look up.
 */
abstract class AbstractRebornBatteryWidgetApplication : BaseApplication() {

    /** Work that an activity may only do once the application is ready. */
    interface ActivityCallback {
        fun execute()
    }

    lateinit var regularBattery: BatteryMonitor
        private set
    lateinit var dockBattery: BatteryMonitor
        private set

    /** The launcher activity, for intents that open the main screen. */
    abstract val mainActivityClass: Class<out Activity>

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppPreferences.initWithDefaults(
            this,
            R.string.pref_key_theme to ThemeManager.DEFAULT_THEME,
            R.string.pref_key_forced_locales to "",
            R.string.pref_key_hide_background_reliability_tips to false,
            R.string.pref_key_hide_notification_permission_warning_until to 0L
        )
        ServiceLocator.INSTANCE.registerService(AppInfo::class.java, { _: Any? -> createAppInfo() })
        ConsentManager.delegate = ConsentNotRequiredManager()
        if (NotificationChannels.isOreoOrAbove()) {
            NotificationChannels.getInstance(this).createChannels()
        }

        regularBattery = BatteryMonitor(this, "battery")
        dockBattery = BatteryMonitor(this, "dock")
        for (source in ChargingSource.values()) {
            val chargingSum = defaultChargingSum(source)
            regularBattery.putStorage(AveragePrefsStore(this, source, chargingSum))
            dockBattery.putStorage(object : DataSeries(PrefsAdapter(this), chargingSum,
                    "Dock" + AveragePrefsStore.buildPrefsKey(source)) {
                override fun getChargingSource() = source
            })
        }
    }

    /** Readies an activity that is shown to a user without the upgrade. */
    fun prepareActivity(activity: Activity) {
        ActivityHooks.onActivityReady(activity)
    }

    /** Runs the callback for the activity; the application is ready once onCreate has run. */
    fun runActivityCallback(activity: Activity, callback: ActivityCallback) {
        if (!activity.isFinishing) {
            callback.execute()
        }
    }

    private fun createAppInfo() = AppInfo(
        R.string.app_name, INTRO_YEAR, arrayOf(
            OpenSourceLibraries.helloCharts, OpenSourceLibraries.discreteSeekBar,
            OpenSourceLibraries.timber, OpenSourceLibraries.butterKnife,
            OpenSourceLibraries.nineOldAndroids, OpenSourceLibraries.flowLayout, OpenSourceLibraries.dashClockWidget
        )
    )

    companion object {
        private const val INTRO_YEAR = 2014

        private var instance: AbstractRebornBatteryWidgetApplication? = null

        /** True while the phone is in no call, so the radios may be switched off. */
        @JvmStatic
        fun isActiveFromCompanion(): Boolean {
            val audioManager = instance?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            return audioManager != null && audioManager.mode == AudioManager.MODE_NORMAL
        }

        /** Milliseconds per 1 % of charge that a charger starts from before any are measured. */
        private fun defaultChargingSum(source: ChargingSource): Long = when (source) {
            ChargingSource.USB -> 190000L
            ChargingSource.QUICK_CHARGE -> 47500L
            ChargingSource.WIRELESS -> 285000L
            else -> 95000L
        }
    }
}

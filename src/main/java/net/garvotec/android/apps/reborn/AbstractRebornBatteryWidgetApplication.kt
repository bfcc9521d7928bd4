package net.garvotec.android.apps.reborn

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.media.AudioManager
import analytics.Analytics
import analytics.FirebaseAnalyticsProvider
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
import app.crashlytics.CrashlyticsHandle
import app.licensing.LicenseChecker
import app.log.ServiceLocator
import app.notification.settings.SpecialOffersToggle
import app.notification.settings.Toggleable
import app.preferences.AppPreferences
import app.themes.ThemeManager
import app.tips.DefaultTipSource
import app.tips.TipSource
import net.garvotec.android.apps.reborn.dashclock.DashClockExtension
import net.garvotec.android.apps.reborn.pro.R
import net.garvotec.android.apps.reborn.utils.ConfigImporter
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

    /** The DashClock extension while DashClock has it bound; the update service refreshes it. */
    var dashClockExtension: DashClockExtension? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        CrashlyticsHandle.getInstance().init(this)
        AppPreferences.initWithDefaults(
            this,
            R.string.pref_key_theme to ThemeManager.DEFAULT_THEME,
            R.string.pref_key_forced_locales to "",
            R.string.pref_key_hide_background_reliability_tips to false,
            R.string.pref_key_hide_notification_permission_warning_until to 0L
        )
        ConfigImporter.importSettingsIfNecessary(this)
        ServiceLocator.INSTANCE.registerService(AppInfo::class.java, { _: Any? -> createAppInfo() })
        ServiceLocator.INSTANCE.registerService(TipSource::class.java, { _: Any? -> DefaultTipSource() })
        ServiceLocator.INSTANCE.registerService(Toggleable::class.java, { _: Any? -> SpecialOffersToggle(this) })
        Analytics.INSTANCE.init(FirebaseAnalyticsProvider(this))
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

        // This build carries no licensing key, so no answer of the licensing service passes and
        // the unlock deadline is never written here.
        LicenseChecker(this, null).start()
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

    /** Demo data (ACTION_DEMO_DATA): a battery monitor with its own history, fed one charging sample. */
    class DemoBatteryStats(context: Context) : BatteryMonitor(context, "demo") {
        init {
            updateFromIntent(
                Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra(BatteryManager.EXTRA_LEVEL, DEMO_LEVEL)
                    .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                    .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                    .putExtra(BatteryManager.EXTRA_TEMPERATURE, DEMO_DECICELSIUS)
                    .putExtra(BatteryManager.EXTRA_VOLTAGE, DEMO_MILLIVOLT), null
            )
        }
    }

    private fun createAppInfo() = AppInfo(
        R.string.app_name, INTRO_YEAR, arrayOf(
            OpenSourceLibraries.helloCharts, OpenSourceLibraries.discreteSeekBar,
            OpenSourceLibraries.timber, OpenSourceLibraries.butterKnife,
            OpenSourceLibraries.nineOldAndroids, OpenSourceLibraries.flowLayout, OpenSourceLibraries.dashClockWidget
        ),
        translationWebUrl = "https://translations.example/$packageName"
    )

    companion object {
        private const val INTRO_YEAR = 2014
        private const val DEMO_LEVEL = 78
        private const val DEMO_DECICELSIUS = 295
        private const val DEMO_MILLIVOLT = 4120

        private var instance: AbstractRebornBatteryWidgetApplication? = null

        /** True while the phone is in no call, so the radios may be switched off. */
        @JvmStatic
        fun isPhoneIdle(): Boolean {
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

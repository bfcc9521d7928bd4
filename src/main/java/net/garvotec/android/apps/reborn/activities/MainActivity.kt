/*
 * Abstract base for the main tabbed screen; subclasses supply invokePurchase. onCreate builds the
 * settings, records the first run, attaches a MainTabsController and registers a receiver that
 * caches the latest main battery stats. Choosing the first tab, promo dialogs and the purchase
 * observer run later, inside a callback handed to the application's runActivityCallback. After a
 * restart the state is restored through navigation.saveState and the saved bundle. Several
 * lifecycle overrides check ::navigation.isInitialized, so they fall back to default behaviour
 * while no navigation has been assigned.
 */
package net.garvotec.android.apps.reborn.activities

import android.app.Activity
import android.app.Notification
import android.app.TimePickerDialog
import android.app.TimePickerDialog.OnTimeSetListener
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.TimePicker
import app.ads.ConsentManager
import app.battery3.AppSettings
import app.battery3.FirstRunGuard
import app.battery3.PromoDialogs
import app.battery3.ContextReceiversKt.registerReceiverCompat
import app.billing.InAppPurchasesViewModel
import app.config.ActivityClasses
import app.log.LiveDataUtils
import app.mainnav.MainTabController
import app.mainnav.MainTabsController
import app.mainnav.PendingNavigation
import app.notification.settings.PowerSavingSettingsFragment
import app.widget2.HeartbeatCheckKt.scheduleHeartbeatCheck
import net.garvotec.android.apps.reborn.AbstractRebornBatteryWidgetApplication
import net.garvotec.android.apps.reborn.activities.fragments.BatteryInfoChangedReceiver
import net.garvotec.android.apps.reborn.pro.R
import net.garvotec.android.apps.reborn.service.battery.BatteryStatsDTO
import net.garvotec.android.apps.reborn.service.battery.UpdateService
import net.garvotec.android.commons.themes.activity.ThemeSupportingActivity
import org.slf4j.LoggerFactory

abstract class MainActivity : ThemeSupportingActivity(false, false, true), OnTimeSetListener {

    companion object {
        private val logger = LoggerFactory.getLogger(MainActivity::class.java)
        fun createIntent(context: Context) : Intent {
            return Intent(context, ActivityClasses.mainActivity)
        }
    }

    /**
     * One-shot request: onResume clears it and then switches to its tab, so each request is
     * applied once.
     */
    var pendingNavigation: PendingNavigation? = null
    /**
     * Assigned only by the battery receiver, so reading it before the first broadcast throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lastBatteryStats : BatteryStatsDTO
    private lateinit var batteryChangedReceiver : BatteryInfoChangedReceiver

    /**
     * Makes sure the consent check runs at most once per activity instance, even though the
     * purchases LiveData may emit many times.
     */
    private var dialogShown = false
        private set

    lateinit var inAppPurchasesInfoViewModel : InAppPurchasesViewModel
    /**
     * Must be set through setTimeSetListener before a picker result comes in, or onTimeSet throws
     * on the uninitialized property.
     */
    private lateinit var onTimeSetListener: OnTimeSetListener
    lateinit var navigation: MainTabController
        private set
    var isInitialized = false
        private set

    lateinit var configHelper: AppSettings

    open fun onAfterNavigationSetup() {}

    /**
     * navigation is assigned and attached at once, but the tab choice is deferred to the
     * application callback.
     */
    fun setupNavigation(savedInstanceState: Bundle?, bottomNavigationTag: String) {
        this.navigation = MainTabsController()
        this.navigation.attach(this, savedInstanceState, bottomNavigationTag)
        (application as AbstractRebornBatteryWidgetApplication).runActivityCallback(this,
                object : AbstractRebornBatteryWidgetApplication.ActivityCallback {
                    override fun execute() {
                        val intent = intent
                        // Tab priority on first creation: the notification-preferences category
                        // opens "Notification Icon Config", then the "extra.TabToShow" extra, then
                        // the battery stats tab. On restore, only the saved "extra.TabToShow"
                        // value or battery stats is used.
                        if (savedInstanceState == null) {
                            if (intent != null) {
                                // Android adds this category when the app is opened from its
                                // notification settings link.
                                if (intent.hasCategory(Notification.INTENT_CATEGORY_NOTIFICATION_PREFERENCES)) {
                                    navigation.switchToTab("Notification Icon Config", true)
                                } else {
                                    val tabToShow = intent.getStringExtra("extra.TabToShow")
                                    if (tabToShow !=  null) {
                                        navigation.switchToTab(tabToShow, false)
                                    } else {
                                        navigation.showBatteryStatsTab()
                                    }
                                }
                            } else {
                                navigation.showBatteryStatsTab()
                            }
                        } else {
                            val tabTag = savedInstanceState.getString("extra.TabToShow")
                            if (tabTag != null) {
                                navigation.switchToTab(tabTag, false)
                            } else {
                                navigation.showBatteryStatsTab()
                            }
                        }
                        // Forces onPrepareOptionsMenu to run again so the menu matches the tab
                        // that was just chosen.
                        invalidateOptionsMenu()
                        // Uses the configHelper that onCreate assigned before calling
                        // setupNavigation; the Boolean result is ignored here.
                        applyConfigHelper(configHelper)

                        inAppPurchasesInfoViewModel = InAppPurchasesViewModel.getInstance(this@MainActivity)
                        val state = inAppPurchasesInfoViewModel.purchasesLoaded()

                        // onPurchaseSucceeded runs on every emission of true, not just the first,
                        // so overrides must tolerate repeated calls.
                        LiveDataUtils.observeNonNull(state, this@MainActivity) { value ->
                            val loaded = value as Boolean
                            if (loaded && !dialogShown) {
                                dialogShown = true
                                if (!inAppPurchasesInfoViewModel.isPurchased()) {
                                    // Only users without a purchase see the consent dialog. One
                                    // callback opens the purchase offer with source
                                    // "consent_dialog" and the other recreates the activity.
                                    ConsentManager.Companion.showConsentDialog(this@MainActivity,
                                            ConsentManager.Companion.getConsentStatus(this@MainActivity),
                                            { showBuyPro("consent_dialog") }, { recreate() })
                                }
                            }
                            if (loaded) {
                                onPurchaseSucceeded()
                            }
                            Unit
                        }
                    }

                })
    }

    open fun onPurchaseSucceeded() {
        // to override
    }


    /**
     * extras defaults to null, so single-argument calls such as the one in showBuyPro compile.
     */
    abstract fun invokePurchase(sku: String, extras: Any? = null)

    /**
     * Opens the purchase offer; the source names the place it was opened from.
     */
    fun showBuyPro(source: String) {
        // The source string is passed as the sku argument, with extras left null.
        invokePurchase(source)
    }

    fun showTimePicker(getterSetter: PowerSavingSettingsFragment.ValueAccessor<*>) {
        // The stored value is minutes since midnight: 450 gives hour 450/60 = 7 and minute 450%60
        // = 30, shown in 24-hour mode. The cast throws when the accessor does not hold an Int.
        val minutesSinceMidnight = getterSetter.get()
        // The activity is both the context and the listener, so the chosen time arrives in
        // onTimeSet, which forwards it to onTimeSetListener.
        val timePickerDialog = TimePickerDialog(
                this, this,
                minutesSinceMidnight as Int / 60,
                minutesSinceMidnight % 60, true)
        timePickerDialog.show()
    }

    /**
     * Returns what showPromoDialogs reports; subclasses may override it to change or suppress the
     * promos.
     */
    open fun applyConfigHelper(configHelper: AppSettings) : Boolean {
        return PromoDialogs.INSTANCE.showPromoDialogs(this, configHelper)
    }

    fun setTimeSetListener(onTimeSetListener: OnTimeSetListener) {
        this.onTimeSetListener = onTimeSetListener
    }

    /**
     * The cast throws when the layout has no tv_toolbar_custom view.
     */
    fun setToolbarTitle(stringRes: Int) {
        (findViewById<View>(R.id.tv_toolbar_custom) as TextView).setText(stringRes)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        logger.debug("onActivityResult({},{},{}) called...", requestCode, resultCode, data)

        // Navigation gets the first chance at a result. A result it does not handle with request
        // 163 and RESULT_OK returns early and skips super. Everything else, including the case
        // where navigation is unassigned, reaches super.
        if (::navigation.isInitialized && !navigation.handleActivityResult(requestCode, resultCode, data)) {
            if (requestCode == 163) {
                if (resultCode == Activity.RESULT_OK) {
                    logger.debug("mOpenedDialogCallback={}", null as Any?)
                    return
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Navigation may consume the back press, for example to change tabs; the default behaviour
        // runs only when it does not.
        if (!::navigation.isInitialized || !navigation!!.handleBack()) super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before setupNavigation because its deferred callback reads configHelper.
        configHelper = AppSettings.create(this)

        FirstRunGuard.instance.recordFirstRun(this)
        this.title = ""
        super.onCreate(savedInstanceState)

        val above_bottom_navigation = "above_bottom_navigation"
        setupNavigation(savedInstanceState, above_bottom_navigation)
        // Only the main stats are cached; dock stats are ignored.
        batteryChangedReceiver = object : BatteryInfoChangedReceiver() {
            override fun onBatteryStatsUpdated(mainBatteryStats: BatteryStatsDTO, dockBatteryStats: BatteryStatsDTO?) {
                lastBatteryStats = mainBatteryStats
            }
        }
        registerReceiverCompat(this, batteryChangedReceiver, BatteryInfoChangedReceiver.batteryStatsFilter)

        scheduleHeartbeatCheck(this, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard covers an onCreate that failed before registration; unregistering an
        // unregistered receiver would throw.
        if (::batteryChangedReceiver.isInitialized) {
            unregisterReceiver(batteryChangedReceiver)
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Up refreshes the current navigation instead of leaving the activity.
            navigation.refresh()
            true
        } else {
            navigation.handleNavItem(item) || super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Returning false keeps the menu hidden until navigation exists.
        return  if (!::navigation.isInitialized) false
        else {
            navigation.createMenu(menuInflater, menu)
        }
    }

    override fun onResume() {
        super.onResume()
        if (::navigation.isInitialized) navigation.updateTipsAndPermissionBanner()
        pendingNavigation?.let {
            pendingNavigation = null
            navigation.switchToTab(it.tabName(), false)
        }
        // Runs on every resume and labels the caller "Main Activity".
        UpdateService.restartService(this, "Main Activity")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if(::navigation.isInitialized) navigation.saveState(outState)
    }

    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        onTimeSetListener.onTimeSet(view, hourOfDay, minute)
    }
}

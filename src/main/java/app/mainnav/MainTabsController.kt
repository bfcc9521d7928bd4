/*
 * Hosts the main screen's three bottom-navigation tabs (battery chart, battery stats and power
 * saving) in one content frame. It opens the settings screens as separate fragment-holding
 * activities, handles the overflow menu, drives the tips view and the notification-permission
 * banner, and can inflate an ad. attach must run first: it sets the layout, caches the activity
 * and views, wires the navigation listener and ad loading, and registers the permission launcher.
 * Tab selections and switchToTab go through showFragment, which either commits the fragment or
 * stores a PendingNavigation on the activity. tabToShow records the last tab or screen opened and
 * is written out by saveState.
 */
package app.mainnav

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.google.android.material.bottomnavigation.BottomNavigationView

import app.battery3.PromoDialogs
import app.billing.InAppPurchasesViewModel
import app.flavor.FlavorConfig
import app.log.LiveDataUtils
import app.log.Logger2
import app.log.ServiceLocator
import app.notification.settings.AppSettingsFragment
import app.notification.settings.BatteryChartFragment
import app.notification.settings.BatteryInfoFragment
import app.notification.settings.NotificationPreviewFragment
import app.notification.settings.PowerSavingSettingsFragment
import app.permissions.PermissionRequests
import app.preferences.AppPreferences
import app.tips.TipSource
import app.translation.TranslationActions

import java.util.concurrent.TimeUnit

import net.garvotec.android.apps.reborn.activities.GenericFragmentHoldingActivity
import net.garvotec.android.apps.reborn.activities.MainActivity
import net.garvotec.android.apps.reborn.pro.R
import net.garvotec.android.commons.appbase.AppInfo
import net.garvotec.android.commons.appbase.activity.abouttheapp.AboutTheAppActivity
import net.garvotec.android.commons.backgroundservicesupport.BackgroundWorkTipsActivity
import net.garvotec.android.commons.backgroundservicesupport.view.TipsInfoView

/**
 * Main screen controller that switches between the tabs using a bottom navigation bar.
 */
class MainTabsController : MainTabController() {
    /**
     * Assigned at the end of attach and passed to the permission UI set up in
     * updateTipsAndPermissionBanner, so that method can't run before attach.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    private lateinit var mMainActivity: MainActivity
    private lateinit var bottomNavigation: BottomNavigationView
    /**
     * Name of the last tab committed by showFragment or screen opened by openFragmentActivity, or
     * null before either has happened. A deferred showFragment leaves it unchanged, and
     * openFragmentActivity tests it for null to decide whether to select the battery tab first.
     */
    private var tabToShow: String? = null
    private lateinit var bssTips: TipsInfoView
    /**
     * Set on the first loaded emission in loadAd, whether or not an ad is inflated, so later
     * emissions of the same LiveData never inflate a second ad.
     */
    private var adShown: Boolean = false

    override fun handleBack(): Boolean {
        // we let the system handle the default behavior of the navigation
        return false
    }

    /**
     * Returns true only for the request codes this controller owns; any other code returns false
     * so the caller can handle it. resultCode and data are not read.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        when (requestCode) {
            // These results are consumed with no further work.
            REQUEST_CODE_NOTIFICATION_ICON_SETTINGS,
            REQUEST_CODE_MAIN_ACTIVITY_NOT_IN_BATTERY_MODE -> return true

            // Any result from the settings screen, whatever its resultCode, finishes MainActivity
            // and starts a fresh one from MainActivity.createIntent, so the main screen is
            // rebuilt.
            REQUEST_CODE_APP_SETTINGS -> {
                mMainActivity.finish()
                mMainActivity.startActivity(MainActivity.createIntent(mMainActivity))
                return true
            }
        }
        return false
    }

    /**
     * Maps overflow menu ids to actions, returning true when an id is handled and false for
     * unknown ids so the caller can fall back to its own handling.
     */
    override fun handleNavItem(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.bss_library_menu_item_application_reliability_tips -> {
                mMainActivity.startActivity(
                    BackgroundWorkTipsActivity.createIntent(mMainActivity)
                )
                return true
            }

            R.id.export_history_as_csv -> {
                // Shares whatever battery stats the activity last held in lastBatteryStats.
                BatteryChartFragment.shareBatteryHistory(mMainActivity, mMainActivity.lastBatteryStats)
                return true
            }

            R.id.activity_main_overflow_menu_about_the_app -> {
                mMainActivity.startActivity(
                    AboutTheAppActivity.createIntent(
                        mMainActivity,
                        ServiceLocator.INSTANCE.getService(AppInfo::class.java) as AppInfo
                    )
                )
                return true
            }

            // Opened with request code 502, so its result reaches the REQUEST_CODE_APP_SETTINGS
            // branch of handleActivityResult; false keeps MainActivity running underneath.
            R.id.activity_main_overflow_menu_advanced_settings -> {
                openFragmentActivity(
                    mMainActivity,
                    R.string.settings_fragment_title,
                    AppSettingsFragment::class.java,
                    REQUEST_CODE_APP_SETTINGS,
                    APP_SETTINGS,
                    false
                )
                return true
            }

            R.id.activity_main_overflow_menu_buy_pro -> {
                mMainActivity.showBuyPro("overflow_menu")
                return true
            }

            R.id.activity_main_overflow_menu_help_with_translation -> {
                TranslationActions.helpWithTranslation(
                    mMainActivity,
                    ServiceLocator.INSTANCE.getService(AppInfo::class.java) as AppInfo
                )
                return true
            }

            R.id.activity_main_overflow_menu_my_other_apps -> {
                PromoDialogs.INSTANCE.openMarketSearch(mMainActivity)
                return true
            }

            // Request code 501 means the result is only consumed in handleActivityResult.
            R.id.activity_main_overflow_menu_notification_area -> {
                openFragmentActivity(mMainActivity,
                    R.string.status_bar_fragment_title,
                    NotificationPreviewFragment::class.java,
                    REQUEST_CODE_NOTIFICATION_ICON_SETTINGS,
                    NOTIFICATION_ICON_CONFIG,
                    false)
                return true
            }

            R.id.activity_main_overflow_menu_rate_translation -> {
                TranslationActions.rateTranslation(mMainActivity, ServiceLocator.INSTANCE.getService(AppInfo::class.java) as AppInfo)
                return true
            }
        }
        return false
    }

    override fun createMenu(menuInflater: MenuInflater, menu: Menu): Boolean {
        // Clearing first keeps repeated calls from adding the inflated items more than once.
        menu.clear()
        menuInflater.inflate(R.menu.activity_main_overflow_navigation, menu)
        // Buy-pro is shown only when FlavorConfig.isPro is false.
        menu.findItem(R.id.activity_main_overflow_menu_buy_pro).isVisible = !FlavorConfig.isPro

        return true
    }

    override fun updateTipsAndPermissionBanner() {
        // Both the tips view and the permission banner get their visibility and click handlers
        // each time updateTipsAndPermissionBanner runs.
        val tipSource = ServiceLocator.INSTANCE.getService(
            TipSource::class.java
        ) as TipSource
        // The lambda reports true when the activity's isInitialized flag is set or the tips were
        // dismissed through the handler set in attach.
        TipsInfoView.updateVisibility(bssTips, tipSource) {
            mMainActivity.isInitialized ||
                AppPreferences.getBooleanValue(R.string.pref_key_hide_background_reliability_tips)
        }

        val banner =
            mMainActivity.findViewById<View>(R.id.notificationPermissionNotGrantedBanner)
        val grantButton = banner.findViewById<Button>(R.id.btnGrant)

        val dismissButton = banner.findViewById<Button>(R.id.btnHide)
        // Example: a dismiss at time t stores t + 2,592,000,000 ms, which is 30 days.
        dismissButton.setOnClickListener {
            // hide the warning for the next 30 days
            AppPreferences.setLongValue(
                R.string.pref_key_hide_notification_permission_warning_until,
                System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)
            )
            banner.visibility = View.GONE
        }

        PermissionRequests.INSTANCE.setupPermissionUi(
            mMainActivity,
            banner,
            requestPermissionLauncher,
            grantButton
        ) {
            // True while the stored deadline from the dismiss handler is still in the future.
            AppPreferences.getLongValue(R.string.pref_key_hide_notification_permission_warning_until) > System.currentTimeMillis()
        }
    }

    override fun saveState(outState: Bundle) {
        // Saves the tab name, which may be null, under EXTRA_TAB_TO_SHOW.
        outState.putString(EXTRA_TAB_TO_SHOW, tabToShow)
    }

    public override fun showBatteryStatsTab() {
        // Setting selectedItemId makes BottomNavigationView call the item-selected listener set in
        // attach, which shows BatteryInfoFragment through showFragment.
        bottomNavigation.selectedItemId = R.id.activity_main_bottom_navigation_battery_stats
    }

    override fun attach(
        mainActivity: MainActivity,
        savedInstanceState: Bundle?,
        adsPolicy: String
    ) {
        // Set before any findViewById below, since those views come from this layout.
        mainActivity.setContentView(R.layout.activity_main_bottom_navigation)
        mainActivity.setSupportActionBar(mainActivity.findViewById<Toolbar>(R.id.activity_main_toolbar))

        // These lateinit fields are read by updateTipsAndPermissionBanner, showBatteryStatsTab and switchToTab, so attach must run
        // before any of them.
        this.mMainActivity = mainActivity
        this.bottomNavigation =
            mainActivity.findViewById(R.id.bottomNavigation)

        val tipsVw: TipsInfoView = mainActivity.findViewById(R.id.bssTips)
        // Runs when the tips view's dismiss button is clicked.
        tipsVw.onDismissButtonClicked = {
            // Dismissing is permanent: the stored flag is also checked in updateTipsAndPermissionBanner when deciding
            // the tips visibility.
            AppPreferences.setBooleanValue(R.string.pref_key_hide_background_reliability_tips, true)
            tipsVw.visibility = View.GONE
        }
        // Opens the background-work tips screen.
        tipsVw.onShowButtonClicked = {
            mainActivity.startActivity(
                BackgroundWorkTipsActivity.createIntent(
                    mainActivity
                )
            )
        }

        bssTips = tipsVw

        // The listener returns true for every id, unknown ones included, so the bar marks any
        // tapped item as selected even when it is only logged.
        bottomNavigation.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.activity_main_bottom_navigation_battery_chart -> {
                    mainActivity.setToolbarTitle(R.string.battery_chart_fragment_title)
                    this.showFragment(mainActivity, BatteryChartFragment::class.java, CHART_TAB)
                }

                R.id.activity_main_bottom_navigation_battery_stats -> {
                    mainActivity.setToolbarTitle(R.string.battery_fragment_title)
                    this.showFragment(mainActivity, BatteryInfoFragment::class.java, BATTERY_TAB)
                }

                R.id.activity_main_bottom_navigation_power_saving -> {
                    mainActivity.setToolbarTitle(R.string.activity_main_bottom_navigation_style_tab_name_power_saving)
                    this.showFragment(mainActivity, PowerSavingSettingsFragment::class.java, POWER_SAVING_TAB)
                }

                else -> Logger2.e(
                    "I don't know how to handle bottom navigation id %d",
                    item.itemId
                )
            }
            true
        }
        // Any adsPolicy string other than these three matches no branch and loads no ad.
        when (adsPolicy) {
            ADS_POLICY_ABOVE_BOTTOM_NAVIGATION -> loadAd(
                mainActivity,
                R.id.adContainerAbove
            )

            ADS_POLICY_BELLOW_BOTTOM_NAVIGATION -> loadAd(
                mainActivity,
                R.id.adContainerBellow
            )

            ADS_POLICY_NO_ADS -> {
                // no ad container to fill
            }
        }

        // Needed by updateTipsAndPermissionBanner, which passes it to the permission UI.
        requestPermissionLauncher = PermissionRequests.INSTANCE.registerPermissionLauncher(mainActivity)
    }

    /**
     * Chart, power-saving and battery tabs replace the fragment in place. APP_SETTINGS and
     * NOTIFICATION_ICON_CONFIG open a separate activity, finishing this one first when finish is
     * true. Unknown names do nothing.
     */
    override fun switchToTab(tab: String, `finish`: Boolean) {
        val mainActivity = mMainActivity
        when (tab) {
            CHART_TAB -> {
                mainActivity.setToolbarTitle(R.string.battery_chart_fragment_title)
                this.showFragment(mainActivity, BatteryChartFragment::class.java, tab)
            }

            POWER_SAVING_TAB -> {
                mainActivity.setToolbarTitle(R.string.activity_main_bottom_navigation_style_tab_name_power_saving)
                this.showFragment(mainActivity, PowerSavingSettingsFragment::class.java, tab)
            }

            APP_SETTINGS -> {
                openFragmentActivity(
                    mMainActivity,
                    R.string.settings_fragment_title,
                    AppSettingsFragment::class.java,
                    REQUEST_CODE_APP_SETTINGS,
                    tab,
                    `finish`
                )
            }

            NOTIFICATION_ICON_CONFIG -> {
                openFragmentActivity(mMainActivity,
                    R.string.status_bar_fragment_title,
                    NotificationPreviewFragment::class.java,
                    REQUEST_CODE_NOTIFICATION_ICON_SETTINGS,
                    tab,
                    `finish`)
            }

            BATTERY_TAB -> {
                mainActivity.setToolbarTitle(R.string.battery_fragment_title)
                this.showFragment(mainActivity, BatteryInfoFragment::class.java, tab)
            }
        }
    }

    override fun refresh() {
    }

    private fun isActivityAlive(activity: MainActivity): Boolean {
        // Alive means neither finishing nor destroyed.
        return !activity.isFinishing && !activity.isDestroyed
    }

    /**
     * Observes purchasesLoaded on the activity's lifecycle and acts once the emitted value is
     * true. Example: emissions false, true, true: the first is ignored, the second sets adShown
     * and inflates the ad unless isPurchased() is true, and the third returns early.
     */
    private fun loadAd(mainActivity: MainActivity, viewId: Int) {
        val inAppPurchasesViewModel =
            InAppPurchasesViewModel.getInstance(mainActivity)
        LiveDataUtils.observeNonNull(
            inAppPurchasesViewModel.purchasesLoaded(),
            mainActivity
        ) { isPro ->
            if (isPro as Boolean) {
                if (adShown) {
                    return@observeNonNull Unit
                }
                adShown = true

                if (!inAppPurchasesViewModel.isPurchased()) {
                    val container =
                        mainActivity.findViewById<FrameLayout?>(viewId)
                    val inflater = LayoutInflater.from(mainActivity)
                    // Attaches the ad layout into the container chosen by attach's adsPolicy.
                    inflater.inflate(R.layout.adview, container, true)
                    // Called only after an ad was inflated.
                    mainActivity.onAfterNavigationSetup()
                }
            }
            Unit
        }
    }

    /**
     * Commits a fragment replacement only while the activity is alive and the app is in the
     * foreground. Otherwise it logs and stores PendingNavigation(tab) on the activity, so nothing
     * is committed on a finishing, destroyed or backgrounded activity.
     */
    fun showFragment(mainActivity: MainActivity, fragmentType: Class<*>, tab: String?) {
        val mainActivityAlive = isActivityAlive(mainActivity)
        val appInForeground = isAppInForeground(mainActivity)

        if (mainActivityAlive && appInForeground) {
            // Updated only on the commit path; the deferred path below keeps the previous value.
            this.tabToShow = tab
            mainActivity.supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.contentFrame,
                    fragmentType.newInstance() as Fragment
                )
                .commit()
        } else {
            Logger2.w(
                Exception(),
                "Not restoring fragment %s, %s: alive=%b, foreground: %b. Scheduling to onResume()",
                fragmentType, tab, mainActivityAlive, appInForeground
            )
            mainActivity.pendingNavigation = PendingNavigation(tab)
        }
    }

    /**
     * With finish true, the calling activity finishes with no transition animation, since both
     * animation ids are 0, before the new screen starts. Otherwise, if no tab has been shown yet,
     * the battery tab is selected first so the main screen has content under the new one.
     */
    private fun openFragmentActivity(
        activity: Activity,
        titleId: Int,
        fragmentType: Class<out Fragment>,
        requestCode: Int,
        tab: String?,
        `finish`: Boolean
    ) {
        if (`finish`) {
            activity.finish()
            activity.overridePendingTransition(0, 0)
        } else if (tabToShow == null) {
            // Example: switchToTab(APP_SETTINGS, false) on a fresh screen with tabToShow null
            // selects the battery tab, which may set tabToShow to "Battery Info", and the next
            // line replaces it with "App Options".
            showBatteryStatsTab()
        }
        // Set after showBatteryStatsTab(), so the opened screen's tab overwrites the battery tab that
        // showFragment may have just recorded. saveState() then saves this name.
        tabToShow = tab
        val fragment = GenericFragmentHoldingActivity.createIntent(activity, titleId, fragmentType)
        // The request code routes this screen's result to the matching branch of
        // handleActivityResult.
        activity.startActivityForResult(fragment, requestCode)
    }

    companion object {
        /**
         * Request codes 501 to 503 tell results apart in handleActivityResult; the tab-name
         * strings below are what saveState writes and switchToTab matches.
         */
        private const val REQUEST_CODE_APP_SETTINGS = 502
        private const val REQUEST_CODE_NOTIFICATION_ICON_SETTINGS = 501
        private const val REQUEST_CODE_MAIN_ACTIVITY_NOT_IN_BATTERY_MODE = 503

        /**
         * Compared against the adsPolicy passed to attach to pick the ad container.
         */
        private const val ADS_POLICY_ABOVE_BOTTOM_NAVIGATION = "above_bottom_navigation"
        private const val ADS_POLICY_BELLOW_BOTTOM_NAVIGATION = "bellow_bottom_navigation"
        private const val ADS_POLICY_NO_ADS = "no_ads"

        private const val EXTRA_TAB_TO_SHOW = "extra.TabToShow"

        private const val APP_SETTINGS = "App Options"
        private const val BATTERY_TAB = "Battery Info"
        private const val NOTIFICATION_ICON_CONFIG = "Notification Icon Config"
        private const val CHART_TAB = "Chart Tab"
        private const val POWER_SAVING_TAB = "Power Saving Options"

        /**
         * Returns true when any running process at IMPORTANCE_FOREGROUND lists this package in its
         * pkgList. The loop keeps scanning after a match, which does not change the result.
         */
        fun isAppInForeground(context: Context): Boolean {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            var flag = false
            for (taskInfo in am.runningAppProcesses) {
                if (taskInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (activeProcess in taskInfo.pkgList) {
                        if (activeProcess == context.packageName) {
                            flag = true
                        }
                    }
                }
            }
            return flag
        }
    }
}

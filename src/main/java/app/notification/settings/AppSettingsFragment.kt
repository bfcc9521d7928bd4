/*
 * Builds the app settings screen. onCreateView inflates the layout, reads current values from
 * AppSettings, AppPreferences and a Toggleable service, and wires each SettingsItem to a companion
 * handler that writes the new value back. Some handlers also restart UpdateService. Theme and
 * language choices return through the ProDialogListener and LocaleSelectionListener callbacks,
 * which store the choice and relaunch the hosting activity on the same tab. The ads item stays
 * hidden until the purchases LiveData emits; AdsConsentListener then configures it once, guarded
 * by consentRequested. inAppPurchasesInfoViewModel is assigned in onCreateView, so every dialog
 * callback and the consent listener rely on that having run first.
 */
package app.notification.settings

import android.content.res.Resources
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import analytics.Analytics
import app.ads.ConsentManager
import app.battery3.AppSettings
import app.battery3.BatteryUtils
import app.battery3.NetworkSettings
import app.battery3.ProPurchaseHelper
import app.billing.InAppPurchasesViewModel
import app.dialogs.ProDialogFragment
import app.graphics.ColorShapeFactory
import app.log.LiveDataUtils
import app.log.ServiceLocator
import app.preferences.AppPreferences
import app.themes.ThemeManager
import net.garvotec.android.apps.reborn.pro.R
import net.garvotec.android.apps.reborn.service.battery.UpdateService
import net.garvotec.android.apps.reborn.settings.SettingsItem
import net.garvotec.android.commons.i18n.preferences.LocalesPreference
import net.garvotec.android.commons.i18n.preferences.LocalesSelectionDialog
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AppSettingsFragment : Fragment(), ProDialogFragment.ProDialogListener,
    LocalesSelectionDialog.LocaleSelectionListener {

    /**
     * Assigned in onCreateView and read later by onThemeSelected, showProDialog and
     * AdsConsentListener; reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var inAppPurchasesInfoViewModel: InAppPurchasesViewModel

    /**
     * Set by AdsConsentListener on the first emission that grants permission, so later emissions
     * leave the ads item unchanged; a new fragment instance starts again at false.
     */
    private var consentRequested = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val ctx = requireActivity()

        Analytics.trackScreen(ctx, "App Settings Activity")
        val result =
            inflater.inflate(R.layout.fragment_app_settings, container, false)
        val appSettings = AppSettings.create(ctx)

        val settingsMotorolaHack = result.findViewById<SettingsItem>(R.id.settingsMotorolaHack)
        // Without a charge counter the item is hidden, but its checkbox and listener are still set
        // below.
        val hideMotorolaHack = !BatteryUtils.hasChargeCounter()
        val settingsUseFahrenheit = result.findViewById<SettingsItem>(R.id.settingsUseFahrenheit)
        val use = appSettings.isUseFahrenheit
        AppSettingsFragment.LOG.debug("Setting fahrenheits to {}", use)
        // also update checkbox
        settingsUseFahrenheit.setChecked(use)
        // The listener hands an untyped value to setFahrenheits, which casts it to Boolean.
        settingsUseFahrenheit.setOnValueChangedListener { newValue -> setFahrenheits(appSettings, ctx, newValue) }
        val specialOffers = result.findViewById<SettingsItem>(R.id.specialOffersOption)
        // isOn decides whether the item appears at all. The checkbox shows the inverse of
        // isAvailable: when isAvailable is true, the box is unchecked.
        val availability = ServiceLocator.INSTANCE.getService(Toggleable::class.java) as Toggleable
        if (availability.isOn) {
            specialOffers.visibility = View.VISIBLE
            specialOffers.setChecked(!availability.isAvailable)
            specialOffers.setOnValueChangedListener { newValue -> setSpecialOffersEnabled(availability, newValue) }
        } else {
            specialOffers.visibility = View.GONE
        }
        // Checked means opted out, so the box is the inverse of isNetworkEnabled: enabled network
        // gives an unchecked box.
        val networkDisabled = !NetworkSettings.isNetworkEnabled(appSettings)
        val networkOptOut = result.findViewById<SettingsItem>(R.id.settingsNetworkOptOut)
        // disable network opt out option
        networkOptOut.visibility = View.GONE
        networkOptOut.setOnValueChangedListener { newValue -> setNetworkOptOut(ctx, appSettings, newValue) }
        networkOptOut.setChecked(networkDisabled)
        if (hideMotorolaHack) {
            settingsMotorolaHack.visibility = View.GONE
        }
        val currEnabled = appSettings.isMotorolaHack
        AppSettingsFragment.LOG.debug("Setting motorola hack to {}", currEnabled)
        // also update checkbox
        settingsMotorolaHack.setChecked(currEnabled)
        settingsMotorolaHack.setOnValueChangedListener { newValue -> setMotorolaHack(appSettings, ctx, newValue) }

        // dynamically draw a colored circle based on current theme color
        val accentedColor = result.findViewById<ImageView>(R.id.settingsAccentedColor)
        // The circle's colour comes from the stored theme preference value, sized by
        // settings_color_shape_size.
        val colorShape = ColorShapeFactory.create(
            ctx, R.dimen.settings_color_shape_size,
            AppPreferences.getStringValue(R.string.pref_key_theme)
        )
        accentedColor.setImageDrawable(colorShape)
        // Clicking opens the pro dialog; the chosen theme comes back through onThemeSelected.
        result.findViewById<View>(R.id.settings_fragment_look_and_feel_option)
            .setOnClickListener { v -> showProDialog(this, ctx, v) }
        // ads type
        val adsType = result.findViewById<SettingsItem>(R.id.adsType)
        // Disabled and hidden until AdsConsentListener decides, from purchase state, whether to
        // show it.
        adsType.isEnabled = false
        adsType.visibility = View.GONE
        inAppPurchasesInfoViewModel = InAppPurchasesViewModel.getInstance(ctx)
        // Observed with the activity as lifecycle owner; each non-null value is passed to
        // AdsConsentListener.invoke.
        LiveDataUtils.observeNonNull(
            inAppPurchasesInfoViewModel.purchasesLoaded(),
            ctx,
            AdsConsentListener(this, ctx, adsType)
        )
        // find language picker dialog
        val localesPicker = result.findViewById<SettingsItem>(R.id.settingsInterfaceLanguage)
        // The chosen code comes back through onLocaleSelected, since this fragment is the dialog's
        // target.
        localesPicker.setItemClicked { v -> showLocalePicker(ctx, this, v) }
        localesPicker.setSettingsSummary(LocalesPreference.getSummaryText(AppPreferences.getStringValue(R.string.pref_key_forced_locales)))
        return result
    }

    /**
     * Stores the code both in AppPreferences and AppSettings, restarts UpdateService with reason
     * "locales", then relaunches the activity so the new locale is applied.
     */
    override fun onLocaleSelected(languageCode: String) {
        AppPreferences.setStringValue(R.string.pref_key_forced_locales, languageCode)
        AppSettings.create(requireContext()).setForcedLocale(languageCode)

        // delegate to update service
        UpdateService.restartService(requireContext(), "locales")

        // refresh this activity to see possibly new locale
        val activity: FragmentActivity = requireActivity()
        restartSettings(activity)
    }

    override fun onThemeSelected(themeInfo: ThemeManager.ThemeInfo) {
        val activity: FragmentActivity = requireActivity()
        // A pro theme needs the purchase to be both available and owned; if either check fails,
        // the purchase flow starts and the theme is not saved. Non-pro themes skip straight to
        // saving.
        if (themeInfo.isProTheme) {
            if (!inAppPurchasesInfoViewModel.isPurchaseAvailable) {
                ProPurchaseHelper.get().launchPurchase(activity)
                return
            }
            if (!inAppPurchasesInfoViewModel.isPurchased()) {
                ProPurchaseHelper.get().launchPurchase(activity)
                return
            }
        }

        // grab theme key based on theme value and change the setting
        val s = requireNotNull(ThemeManager.themes.entries.firstOrNull { it.value == themeInfo }
            ?.key)
        // The key is found by reverse lookup: the first entry in ThemeManager.themes whose value
        // equals themeInfo. requireNotNull throws IllegalArgumentException when no entry matches.
        AppPreferences.setStringValue(R.string.pref_key_theme, s)

        // restart activity
        restartSettings(activity)
    }

    /**
     * Reuses the activity's own intent, adding "extra.TabToShow" = "App Options" so the relaunched
     * activity can reopen this tab. The activity is finished first, then started again through the
     * fragment.
     */
    fun restartSettings(activity: FragmentActivity) {
        val intent = activity.intent
        intent.putExtra("extra.TabToShow", "App Options")
        activity.finish()
        startActivity(intent)
    }

    /**
     * Receives the purchases-loaded value as a Kotlin function so it can be given straight to
     * LiveDataUtils.observeNonNull.
     */
    class AdsConsentListener(
        private val fragment: AppSettingsFragment,
        private val activity: FragmentActivity,
        private val adsType: SettingsItem
    ) : Function1<Boolean?, Unit> {
        fun onAdsConsentResult(permissionGiven: Boolean) {
            if (!permissionGiven) {
                return
            }

            // Runs only once per fragment instance, even if the LiveData emits true again.
            if (fragment.consentRequested) {
                return
            }
            fragment.consentRequested = true
            // Users who are not ad-free get a visible, enabled item whose click opens the consent
            // form; ad-free users have it hidden.
            if (!fragment.inAppPurchasesInfoViewModel.isAdFree()) {
                val consentInformation = ConsentManager.Companion.getConsentStatus(activity)
                // The consent status is read once here and reused for every later click.
                adsType.setItemClicked(ConsentItemClick(activity, consentInformation)::invoke)
                adsType.setSettingsSummary(activity.getString(R.string.global_preferences_ads_settings_consent_type_unknown))
                adsType.visibility = View.VISIBLE
                adsType.isEnabled = true
            } else {
                adsType.visibility = View.GONE
            }
        }

        /**
         * The non-null assertion throws NullPointerException if a null value arrives.
         */
        override fun invoke(p1: Boolean?) {
            onAdsConsentResult(p1!!)
        }
    }

    /**
     * Holds the activity and the consent status captured when the ads item was set up.
     */
    class ConsentItemClick(private val activity: FragmentActivity, private val consentInformation: Any) :
        Function1<View?, Unit> {
        fun onConsentClick(view: View?) {
            showConsentForm(activity, consentInformation, view)
        }

        override fun invoke(view: View?) {
            onConsentClick(view)
        }

        companion object {
            private fun showConsentForm(activity: FragmentActivity, consentInformation: Any, view: View?) {
                // Two callbacks are passed, a no-op and one that recreates the activity;
                // ConsentManager decides which one runs.
                ConsentManager.Companion.showConsentDialog(
                    activity,
                    consentInformation,
                    NoOpAction(), RecreateAction(activity)
                )
            }
        }
    }

    /**
     * Recreating the activity rebuilds this fragment, which resets consentRequested and reruns
     * onCreateView.
     */
    internal class RecreateAction(private val activity: FragmentActivity)
        : Function0<Unit> {
        private fun recreateActivity() {
            activity.recreate()
        }

        override fun invoke() {
            recreateActivity()
        }
    }

    /**
     * Does nothing when invoked; it fills a callback slot of showConsentDialog.
     */
    internal class NoOpAction : Function0<Unit> {
        private fun run() {
        }

        override fun invoke() {
            run()
        }
    }

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(AppSettingsFragment::class.java)

        @JvmStatic
        fun setFahrenheits(appSettings: AppSettings, activity: FragmentActivity, newValue: Any?) {
            // Throws if newValue is null or not a Boolean. The same applies to the other listeners
            // below.
            val use = newValue as Boolean
            // The service restarts with reason "useFahrenheits" so it uses the new unit.
            appSettings.setUseFahrenheit(use)
            LOG.debug("Setting fahrenheits to {} inside listener.", use)
            UpdateService.restartService(activity, "useFahrenheits")
        }

        @JvmStatic
        fun setSpecialOffersEnabled(availability: Toggleable, newValue: Any?) {
            // Inverted: checking the box calls setValue(false), which turns special offers off.
            availability.setValue(!(newValue as Boolean))
        }

        @JvmStatic
        fun setNetworkOptOut(ctx: FragmentActivity, appSettings: AppSettings, newValue: Any?) {
            // Inverted: checked passes false to setNetworkEnabled, disabling the network.
            NetworkSettings.setNetworkEnabled(ctx, appSettings, !(newValue as Boolean))
        }

        @JvmStatic
        fun setMotorolaHack(appSettings: AppSettings, activity: FragmentActivity, newValue: Any?) {
            val use = newValue as Boolean
            appSettings.setMotorolaHack(use)
            // The cached charging flag follows the new hack value.
            BatteryUtils.setCachedCharging(use)
            // Enabling clears any stored hack error message and shows a long toast; disabling does
            // neither.
            if (use) {
                appSettings.setMotoHackErrorMsg(null)
                // show toast
                Toast.makeText(
                    activity,
                    R.string.settings_fragment_enabling_motorola_hack,
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        /**
         * The dialog is created with true only when the purchase is both available and purchased.
         * Request code 0 routes the selection to onThemeSelected.
         */
        private fun showProDialog(fragment: AppSettingsFragment, activity: FragmentActivity, v: View?) {
            // show pro dialog
            val dialog = ProDialogFragment.create(
                fragment.inAppPurchasesInfoViewModel.isPurchaseAvailable && fragment.inAppPurchasesInfoViewModel.isPurchased()
            )
            dialog.setTargetFragment(fragment, 0)
            dialog.show(activity.supportFragmentManager, ProDialogFragment.TAG)
        }

        /**
         * The dialog lists R.array.supported_locales with the stored forced locale preselected,
         * and uses request code 1.
         */
        private fun showLocalePicker(activity: FragmentActivity, fragment: AppSettingsFragment, view: View?) {
            val localePickerDialog = LocalesSelectionDialog.newInstance(
                activity,
                R.array.supported_locales,
                AppPreferences.getStringValue(R.string.pref_key_forced_locales)
            )
            localePickerDialog.setTargetFragment(fragment, 1)
            localePickerDialog.show(
                activity.supportFragmentManager,
                LocalesSelectionDialog.getTag()
            )
        }

        /**
         * Builds a filled oval in the given colour, square in the dimension's pixel size. For
         * example, a 48px dimension gives intrinsic width and height 48 and bounds 0,0,48,48.
         */
        fun createColorCircle(res: Resources, dimension: Int, color: Int): ShapeDrawable {
            val oval = ShapeDrawable(OvalShape())
            val size = res.getDimensionPixelSize(dimension)
            oval.intrinsicHeight = size
            oval.intrinsicWidth = size
            oval.setBounds(0, 0, size, size)
            oval.paint.style = Paint.Style.FILL
            oval.paint.color = color
            return oval
        }
    }
}

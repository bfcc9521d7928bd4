package net.garvotec.android.commons.uilib

import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import app.log.LocaleUtils
import app.log.Logger2
import app.preferences.AppPreferences
import com.zeugmasolutions.localehelper.LocaleAwareCompatActivity
import com.zeugmasolutions.localehelper.LocaleHelper
import ui.res.StringResources

/**
 * This activity is intended as a base for all other activities.
 *
 * This activity optionally shows the "home as up" button.
 */
open class UiLibActivity(private val showHomeAsUp: Boolean = true) :
    LocaleAwareCompatActivity(), SharedPreferences.OnSharedPreferenceChangeListener {

    /*
     Sets the action bar title from the label declared for this activity in the manifest.
     */
    open fun applyActivityLabel() {
        // The component of a running activity is registered in its own package, so
        // NameNotFoundException is only logged and the title is left unchanged.
        try {
            val activityInfo = packageManager.getActivityInfo(
                componentName,
                PackageManager.GET_META_DATA or PackageManager.GET_ACTIVITIES
            )
            // labelRes is 0 when no label resource is declared, and then the current title stays.
            if (activityInfo.labelRes != 0) supportActionBar?.setTitle(activityInfo.labelRes)
        } catch (e: PackageManager.NameNotFoundException) {
            Logger2.e(e, "Should never happen")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // super runs first so supportActionBar can be resolved. When there is no action bar, the
        // home button setup is skipped, and applyActivityLabel sets no title.
        super.onCreate(savedInstanceState)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(showHomeAsUp)
            it.setDisplayShowHomeEnabled(showHomeAsUp)
        }
        applyActivityLabel()
    }

    override fun onOptionsItemSelected(item: MenuItem)
            : Boolean {
        // Up closes the activity only when showHomeAsUp is set. Otherwise the home item goes to
        // the superclass like any other item.
        return if (item.itemId == android.R.id.home && showHomeAsUp) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Stops listening to preference changes.
     */
    override fun onPause() {
        // This is paired with the registration in onResume. Preference changes made while the
        // activity is paused are not delivered to it.
        super.onPause()
        val sharedPreferences = AppPreferences.requirePreferences
        Logger2.d(
            "Unregistering shared preference change listener %s to %s",
            this,
            sharedPreferences
        )
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * Starts listening to preference changes.
     */
    override fun onResume() {
        super.onResume()
        val sharedPreferences = AppPreferences.requirePreferences
        Logger2.d(
            "Registering shared preference change listener %s to %s",
            this,
            sharedPreferences
        )
        // Registered on every resume and removed on every pause, so at most one registration is
        // active per visible activity.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * Updates the locale when the forced locale preference changes.
     *
     * @param sharedPreferences The [SharedPreferences] that received
     * the change.
     * @param key               The key of the preference that was changed, added, or
     * removed.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            // The key is compared with the resource string on each change. Other keys, and a null
            // key, fall through and are ignored.
            getString(StringResources.pref_key_forced_locales) -> {
                val value: String? = sharedPreferences
                    ?.getString(key, null)
                // A missing or blank value resets to the default translation and is not parsed.
                if (value != null && !value.isBlank()) {
                    // A non-blank value that cannot be parsed throws. There is no fallback to the
                    // default locale.
                    val locale = LocaleUtils.INSTANCE.parseLocale(value)
                        ?: throw IllegalArgumentException("I don't know how to handle null locale")
                    Logger2.d("Updating locale to %s (based on code `%s`)", locale, value)
                    updateLocale(locale)
                } else {
                    Logger2.d("Reseting locale to default translation.")
                    updateLocale(LocaleHelper.systemLocale)
                }
            }
        }
    }
}

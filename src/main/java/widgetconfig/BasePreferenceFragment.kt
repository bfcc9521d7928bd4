/*
 * Keeps list and switch rows in step with their shared-preference values while the fragment is
 * visible, and can drop the empty icon space on the left. The change listener is registered in
 * onResume and removed in onPause, so onSharedPreferenceChanged only runs while the fragment is
 * resumed. A list row gets its summary from a converter in summaryConverters, looked up by the
 * preference key, or else from the label of the matching entry. When reserveSpaceForIconsOnTheLeft
 * is false, a custom adapter collapses icon frames and clears start padding in category rows.
 * Color preferences are kept from opening the library's dialog.
 */
package widgetconfig

import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceGroupAdapter
import androidx.preference.PreferenceScreen
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreferenceCompat
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger2
import net.garvotec.android.commons.preferences.ColorPreference
import ui.res.IdResources
import java.util.LinkedHashMap

/**
 * Passing false for reserveSpaceForIconsOnTheLeft makes onCreateAdapter use
 * PreferenceScreenAdapter instead of the library's default adapter.
 */
abstract class BasePreferenceFragment(private val reserveSpaceForIconsOnTheLeft: Boolean = true) : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Adjusts each row after the library has bound it, so these view changes sit on top of the
     * normal binding.
     */
    private class PreferenceScreenAdapter(screen: PreferenceScreen, private val fragment: BasePreferenceFragment) : PreferenceGroupAdapter(screen) {

        override fun onBindViewHolder(holder: PreferenceViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val pref = getItem(position)
            if (pref is PreferenceCategory) {
                fragment.applyPaddingRecursive(holder.itemView)
            } else {
                // Non-category rows only get their icon frame shown or hidden; their padding is
                // left as bound.
                bindIcon(holder, pref!!)
            }
        }

        protected fun bindIcon(holder: PreferenceViewHolder, pref: Preference) {
            // findViewById returns null when the row layout has no such frame, and then the apply
            // block is skipped.
            val iconFrame = holder.itemView.findViewById<View>(IdResources.icon_frame)
            iconFrame?.apply {
                // GONE removes the frame's width, so rows without an icon start at the left edge,
                // while rows with an icon keep it.
                this.visibility = if (pref.icon == null) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Converters keyed by preference key; when a key has none, updateSummary falls back to the
     * list entry label.
     */
    private val summaryConverters: MutableMap<String, (String) -> String> = LinkedHashMap()

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume; the !! throws if the screen has no
        // SharedPreferences.
        this.preferenceScreen.getSharedPreferences()!!.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        this.preferenceScreen.getSharedPreferences()!!.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onCreateAdapter(preferenceScreen: PreferenceScreen): RecyclerView.Adapter<*> {
        return if (reserveSpaceForIconsOnTheLeft) {
            super.onCreateAdapter(preferenceScreen)
        } else {
            PreferenceScreenAdapter(preferenceScreen, this)
        }
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        // ColorPreference rows get no dialog here, so picking a color has to be started some other
        // way, such as a click listener.
        if (preference !is ColorPreference) {
            super.onDisplayPreferenceDialog(preference)
        }
    }

    protected fun findPreferenceOrNull(key: String): Preference? {
        return super.findPreference(key)
    }

    protected fun requirePreference(key: String): Preference {
        // Fails fast with the missing key in the message instead of returning null.
        return findPreferenceOrNull(key) ?: throw UnsupportedOperationException("Unable to find preference `${key}`")
    }

    /**
     * Depth-first walk that hands only leaf preferences to test, never the groups; a category
     * holding two switches yields two callbacks and none for the category.
     */
    protected fun PreferenceGroup.forEachPreference(test: (Preference) -> Boolean, preferenceCallback: (Preference) -> Unit) {
        val childrenCount = preferenceCount
        for (j in 0 until childrenCount) {
            val preference = getPreference(j)
            if (preference is PreferenceGroup) {
                preference.forEachPreference(test, preferenceCallback)
            } else {
                if (test(preference)) {
                    preferenceCallback(preference)
                }
            }
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // The platform sends a null key when preferences are cleared on newer Android versions,
        // and such calls are ignored.
        if (key != null) {
            val pref = findPreferenceOrNull(key)
            if (pref is ListPreference) {
                key.apply {
                    val newValue = sharedPreferences.getString(key, null)
                    Logger2.d("Preference %s has new value %s", key, newValue)
                    updateSummary(pref, newValue)
                }
            } else if (pref is SwitchPreferenceCompat) {
                key.apply {
                    val newValue = sharedPreferences.getBoolean(key, false)
                    // Mirrors a value written elsewhere onto the switch, with false used when the
                    // key is absent.
                    pref.isChecked = newValue
                    Logger2.d("Preference %s has new value %s", key, newValue)
                }
            } else {
                // pref is null when the key isn't on this screen, and then the log shows "null" as
                // the type.
                Logger2.d("Preference %s of type %s has new value", key, pref?.javaClass.toString())
            }
        }
    }

    protected open fun updateSummary(pref: ListPreference, newValueAsString: String?) {
        val stringProviderFn = summaryConverters[pref.key]
        if (stringProviderFn != null) {
            // A converter is never called with null; a missing value gives an empty summary.
            val summary = if (newValueAsString != null) {
                stringProviderFn(newValueAsString)

            } else {
                Logger2.w("New value is null, setting summary to empty string")
                ""
            }
            Logger2.d("New summary `%s` got via converter %s", summary, stringProviderFn)
            pref.summary = summary

        } else {
            updateListSummary(pref, newValueAsString)
        }
    }

    protected companion object {

        /**
         * Example: with entries ["Small","Large"] and entry values ["s","l"], the value "l" gives
         * index 1, so the summary becomes "Large" and index 1 is selected; an unknown or null
         * value gives -1 and only logs a warning.
         */
        private fun updateListSummary(listPreference: ListPreference, newValue: String?) {
            val newValueIdx = listPreference.findIndexOfValue(newValue)
            if (newValueIdx >= 0) {
                val newSummary = listPreference.entries[newValueIdx]
                Logger2.d("Updating summary to %s", newSummary)
                listPreference.summary = newSummary
                Logger2.d("Updating value index to %d", newValueIdx)
                listPreference.setValueIndex(newValueIdx)
            } else {
                Logger2.w("Index of value `%s` not found", newValue)
            }
        }

    }

    private fun applyPaddingRecursive(view: View) {
        if (view !is ViewGroup) {
            return
        }
        val childCount = view.getChildCount()
        for (i in 0 until childCount) {
            applyPaddingRecursive(view.getChildAt(i))
            // Clears only the start padding and keeps top, end and bottom, after first handling
            // the children; views that aren't groups, and groups without children, are left
            // unchanged.
            view.setPaddingRelative(0, view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom())
        }
    }

}

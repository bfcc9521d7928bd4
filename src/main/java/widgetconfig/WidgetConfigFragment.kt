/*
 * Links the color, text and switch preferences declared in an XML resource to a per-widget store,
 * prefStore, addressed by appWidgetId and the preference key. onCreatePreferences inflates the
 * resource, then walks the tree once for each kind, loading each row's stored value and attaching
 * a change listener. Every accepted change is written to prefStore and then reported through
 * notifyConfigurationChanged, to the fragment or else to its activity. Colors are picked in
 * ColorPickerActivity, started for a result, and onActivityResult writes the returned color back
 * under the key carried in the result.
 */
package widgetconfig

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import app.log.Logger2
import app.widget.WidgetSize
import net.garvotec.android.commons.colors.ColorPickerActivity
import net.garvotec.android.commons.preferences.ColorPreference
import ui.res.StringResources

/**
 * Base fragment with listener capabilities
 */
abstract class WidgetConfigFragment : BasePreferenceFragment() {

    /**
     * Implemented by a subclass or by the host activity to hear about each saved change; the
     * fragment itself is checked first.
     */
    interface ConfigChangeListener {
        fun onConfigChanged()
    }

    interface ColorProvider {
        fun getColor(): Int
    }

    /**
     * Passed with every prefStore read and write, so each widget keeps its own settings.
     */
    abstract val appWidgetId: Int

    abstract val prefStore: WidgetSize

    abstract val preferencesXmlRes: Int

    protected fun notifyConfigurationChanged() {
        val fragmentActivity = this.activity
        // Only one receiver is notified, with the fragment taking priority; if neither implements
        // the interface, the event is only logged.
        if (this is ConfigChangeListener) {
            this.onConfigChanged()

        } else if (fragmentActivity is ConfigChangeListener) {
            fragmentActivity.onConfigChanged()

        } else {
            Logger2.d("Neither ${this@WidgetConfigFragment.javaClass.name} nor ${fragmentActivity?.javaClass?.name ?: "<null activity>"} implements ${ConfigChangeListener::class.java.name}")
        }
    }

    override fun onCreatePreferences(bundle: Bundle?, rootKey: String?) {
        // Must come first, because the three walks below go over the inflated screen.
        addPreferencesFromResource(preferencesXmlRes)

        // =============================================================================================
        // bind all color preferences
        // =============================================================================================
        this.preferenceScreen.forEachPreference(
            test = { it is ColorPreference },
            preferenceCallback = {
                val colorPreference = it as ColorPreference
                val key = colorPreference.key
                bindColorPreference(key)
            })

        // =============================================================================================
        // bind all edit text preferences
        // =============================================================================================
        this.preferenceScreen.forEachPreference(
            test = { it is EditTextPreference },
            preferenceCallback = {
                val editTextPreference = it as EditTextPreference
                val key = editTextPreference.key
                bindEditTextPreference(key)
            })

        // =============================================================================================
        // bind all switch preferences
        // =============================================================================================
        preferenceScreen.forEachPreference(
            test = { it is SwitchPreference },
            preferenceCallback = {
                val switchPreference = it as SwitchPreference
                val key = switchPreference.key
                bindSwitchPreference(key)
            })
    }

    private fun bindEditTextPreference(prefKey: String) {
        val editTextPreference = requirePreference(prefKey) as EditTextPreference?

        editTextPreference?.apply {
            // Seeds both the text and the summary from the store rather than from shared
            // preferences.
            val initialValue = prefStore.getString(requireContext(), appWidgetId, prefKey)
            this.text = initialValue
            this.summary = summaryFor(initialValue)

            // Returning true from the handler lets the preference accept the new value as well.
            setOnPreferenceChangeListener { preference, newValue ->
                handleEditTextChanged(prefKey, this, preference, newValue)
            }

        }
    }

    private fun handleEditTextChanged(prefKey: String, editTextPreference: EditTextPreference, preference: Preference, newValue: Any?): Boolean {
        // EditTextPreference delivers its value as a String, so this cast expects that type.
        val text = newValue as String
        prefStore.setString(requireContext(), appWidgetId, prefKey, text)
        editTextPreference.summary = summaryFor(text)
        notifyConfigurationChanged()
        return true
    }

    private fun bindColorPreference(prefKey: String) {
        val colorPreference = requirePreference(prefKey) as ColorPreference?
        colorPreference?.apply {
            // Kept as a lambda so that each click reads the current stored color, including one
            // saved by onActivityResult after the row was bound.
            val colorGetter = {
                prefStore.getColor(requireContext(), appWidgetId, prefKey)
            }
            // Shows the stored color on the row when it is created.
            applyColor(colorGetter())
            // Clicking opens the picker activity, since the base class stops the dialog for this
            // type.
            setOnPreferenceClickListener {
                onColorClick(colorGetter, prefKey, it)
            }
            setOnPreferenceChangeListener { preference, newValue ->
                handleColorChanged(prefKey, preference, newValue)
            }
        }
    }

    private fun bindSwitchPreference(prefKey: String) {
        val switchPreference = requirePreference(prefKey) as SwitchPreference?
        switchPreference?.apply {
            // The initial state comes from prefStore, keyed by widget id, not from the screen's
            // shared preferences.
            val currentValue = prefStore.getBoolean(requireContext(), appWidgetId, prefKey)
            this.isChecked = currentValue
            setOnPreferenceChangeListener { preference, newValue ->
                handleSwitchChanged(prefKey, preference, newValue)
            }
        }
    }

    private fun handleSwitchChanged(prefKey: String, preference: Preference, newValue: Any?): Boolean {
        val checked = newValue as Boolean
        prefStore.setBoolean(requireContext(), appWidgetId, prefKey, checked)
        notifyConfigurationChanged()
        return true
    }

    private fun onColorClick(colorGetter: () -> Int, prefKey: String, preference: Preference): Boolean {
        // The request code has to match the check in onActivityResult, and prefKey is sent along
        // so the result can say which preference it belongs to.
        this.startActivityForResult(ColorPickerActivity.createIntent(requireContext(), colorGetter(), applicationData = prefKey), 9165)
        return true
    }

    private fun handleColorChanged(prefKey: String, preference: Preference, newValue: Any?): Boolean {
        val newColor = newValue as Int
        // Logged as eight hex digits, for example 0xFF336699.
        Logger2.i("Preference color changed to %s", "0x%08X".format(newColor))
        prefStore.setColor(requireContext(), appWidgetId, prefKey, newColor)
        notifyConfigurationChanged()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request, a cancelled pick or missing data goes to the default handling.
        if (requestCode != 9165 || resultCode != Activity.RESULT_OK || data == null) {
            super.onActivityResult(requestCode, resultCode, data)
        } else {
            // The tag is used as the preference key; a tag that isn't a String is ignored.
            val tag = data.getSerializableExtra("extra.tag")
            if (tag is String) {
                // The default applies only when the result carries no selected color.
                val selectedColor = data.getIntExtra("selected.color", 0xFF00FFFF.toInt())
                Logger2.i("Setting color %s to widget configuration", "0x%08X".format(selectedColor))
                prefStore.setColor(requireContext(), appWidgetId, tag, selectedColor)

                val preference = this.findPreferenceOrNull(tag) as ColorPreference
                // Updates the row so it shows the stored color without being bound again.
                preference.applyColor(selectedColor)
                notifyConfigurationChanged()
            }
        }
    }

    private fun summaryFor(text: String): CharSequence {
        // Whitespace-only text such as "  " also counts as blank and shows the placeholder string.
        return if (text.isBlank()) {
            this.getString(StringResources.widget_config_text_empty)
        } else {
            text
        }
    }

}

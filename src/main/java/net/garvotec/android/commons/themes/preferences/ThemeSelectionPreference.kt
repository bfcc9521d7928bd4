package net.garvotec.android.commons.themes.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.preference.ListPreference
import app.themes.ThemeManager

/**
 * List preference offering every theme known to [ThemeManager].
 *
 * The entries are the theme titles, the entry values are the theme keys.
 */
class ThemeSelectionPreference(context: Context, attrs: AttributeSet) :
    ListPreference(context, attrs) {

    // collect the keys and titles of all themes
    init {
        val themes = ThemeManager.themes
        val numThemes = themes.size
        val keys = Array(numThemes) { "" }
        val labels = Array(numThemes) { "" }

        // The index advances in the map's iteration order, so keys[i] and labels[i] always belong
        // to the same theme. entries and entryValues must stay in this shared order.
        var i = 0
        for ((key, value) in themes) {
            keys[i] = key
            labels[i] = context.getString(value.titleResId)
            i++
        }

        // An empty theme map gives empty arrays, and the list then offers no choices.
        entries = labels
        entryValues = keys
    }
}

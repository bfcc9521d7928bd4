package net.garvotec.android.commons.i18n.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.VisibleForTesting
import androidx.preference.ListPreference
import java.util.Locale
import ui.res.StringResources
import app.log.LocaleUtils

class LocalesPreference(context: Context, attrs: AttributeSet) : ListPreference(context, attrs) {

    init {
        // Entries read from XML as language codes become display names; entryValues keep the
        // codes.
        entries = buildLocaleNames(context, entries)
    }

    companion object {

        fun buildLocaleNames(context: Context, languageCodes: Array<out CharSequence?>?): Array<CharSequence> {
            // A null array gives an empty list of names.
            languageCodes ?: return arrayOf()
            return languageCodes.mapTo(mutableListOf<CharSequence>()) { languageCode: CharSequence? ->
                if (languageCode.isNullOrBlank()) {
                    // device locale is presented as empty string
                    context.getString(StringResources.preference_forced_translation_default_language)
                } else {
                    displayNameOf(languageCode)
                }
            }.toTypedArray()
        }

        @VisibleForTesting
        fun displayNameOf(localeCode: CharSequence): String {
            // The name is in the locale's own language, so "fr" gives "Français".
            val locale: Locale = LocaleUtils.INSTANCE.parseLocaleOrSystem(localeCode)
            // the name of the locale is shown in that locale's own language
            return capitalize(locale.getDisplayName(locale))
        }

        /**
         * Summary of the forced-language setting: the chosen language's own name. A blank or
         * unreadable code (the device's language) names the device's language.
         */
        fun getSummaryText(localeCode: String?): String = displayNameOf(localeCode ?: "")

        /**
         * Expects a non-empty string, since s[0] is read; only the first character changes.
         */
        fun capitalize(s: String): String {
            return s[0].uppercaseChar() + s.substring(1)
        }

    }

}

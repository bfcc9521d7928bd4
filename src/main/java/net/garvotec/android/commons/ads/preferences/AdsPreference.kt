/*
 * A settings entry that sets its own key and title from string resources, so neither has to be
 * given in XML. Each of the four constructors mirrors a Preference constructor and repeats the
 * same two assignments, so the entry can be built in code or inflated from layout attributes.
 */
package net.garvotec.android.commons.ads.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.preference.Preference
import ui.res.StringResources

/**
 * Preference for the advertisements type.
 */
@Keep
class AdsPreference : Preference {

    constructor(context: Context) : super(context) {
        // This runs after super, so it replaces any key read from XML attributes with the resource
        // value.
        key = context.getString(StringResources.pref_key_ads)
        setTitle(StringResources.global_preferences_ads_type)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        key = context.getString(StringResources.pref_key_ads)
        setTitle(StringResources.global_preferences_ads_type)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        key = context.getString(StringResources.pref_key_ads)
        setTitle(StringResources.global_preferences_ads_type)
    }


    constructor(context: Context, attrs: AttributeSet, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes) {
        key = context.getString(StringResources.pref_key_ads)
        setTitle(StringResources.global_preferences_ads_type)
    }
}

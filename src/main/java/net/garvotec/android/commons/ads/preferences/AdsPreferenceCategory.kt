/*
 * A preference group header that, like AdsPreference, sets its key and title from fixed string
 * resources in every constructor and replaces any given in XML. All four PreferenceCategory
 * constructor signatures are covered, so it can be inflated from XML with or without style
 * attributes.
 */
package net.garvotec.android.commons.ads.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.preference.PreferenceCategory
import ui.res.StringResources

/**
 * Keep stops code shrinking from removing or renaming the class, which preference XML inflation
 * finds by class name.
 */
@Keep
class AdsPreferenceCategory : PreferenceCategory {

    constructor(context: Context) : super(context) {
        key = context.getString(StringResources.pref_key_ads_category)
        setTitle(StringResources.global_preferences_category_ads)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        key = context.getString(StringResources.pref_key_ads_category)
        setTitle(StringResources.global_preferences_category_ads)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        key = context.getString(StringResources.pref_key_ads_category)
        setTitle(StringResources.global_preferences_category_ads)
    }


    constructor(context: Context, attrs: AttributeSet, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes) {
        key = context.getString(StringResources.pref_key_ads_category)
        setTitle(StringResources.global_preferences_category_ads)
    }
}

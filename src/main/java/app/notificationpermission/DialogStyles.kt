/*
 * Styling helpers: backgroundResource picks a rounded-rectangle background drawable by whether
 * night mode is on, and setStyledText sets both the text and its color on a TextView found inside
 * a PreferenceViewHolder.
 */
package app.notificationpermission

import android.content.Context
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.preference.PreferenceViewHolder
import app.log.ConfigUtils
import ui.res.DrawableResources

/**
 * Get the appropriate resource id for the background
 */
@DrawableRes
internal fun backgroundResource(context: Context): Int {
    return context.themedBackgroundResource
}

/**
 * Apply styled text.
 */
internal fun PreferenceViewHolder.setStyledText(
    @IdRes textViewId: Int,
    text: CharSequence,
    @ColorInt color: Int
) {
    (findViewById(textViewId) as TextView).apply {
        this.text = text
        setTextColor(color)
    }
}

@get:DrawableRes
private val Context.themedBackgroundResource: Int
    get() {
        return if (ConfigUtils.INSTANCE.isNightMode(this))
            DrawableResources.bg_round_rectangle_dark_theme
        else
            DrawableResources.bg_round_rectangle_light_theme
    }

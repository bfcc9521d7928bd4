package app.graphics

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import app.notification.settings.AppSettingsFragment
import app.themes.ThemeManager
import net.garvotec.android.apps.reborn.pro.R

/**
 * Circles filled with a theme's accent colour, as shown next to the theme setting.
 */
object ColorShapeFactory {

    /**
     * A filled circle, the given dimension wide and high, in the accent colour of the theme stored
     * under themeKey; an unknown key gives the default theme.
     */
    @JvmStatic
    fun create(context: Context, dimension: Int, themeKey: String?): ShapeDrawable {
        val theme = ThemeManager.themes[themeKey] ?: ThemeManager.themes.getValue(ThemeManager.DEFAULT_THEME)
        val attributes = context.obtainStyledAttributes(theme.themeResId, intArrayOf(R.attr.colorAccent))
        val color = try {
            attributes.getColor(0, Color.GRAY)
        } finally {
            attributes.recycle()
        }
        return AppSettingsFragment.createColorCircle(context.resources, dimension, color)
    }
}

package net.garvotec.android.commons.themes.activity

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import app.log.ThemeAttrs
import net.garvotec.android.commons.uilib.UiLibActivity
import app.themes.ThemeManager
import ui.res.AttrResources

/**
 * Base activity that applies the current theme before `super.onCreate()`.
 *
 * <b>Applying themes</b>
 *
 * The theme is chosen using `isWallpaperActivity` and `isNoActionBar`.
 */
abstract class ThemeSupportingActivity(
    showHomeAsUp: Boolean = true,
    private val isWallpaperActivity: Boolean = false,
    private val isNoActionBar: Boolean = false
) : UiLibActivity(showHomeAsUp) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate() runs, because views and the window
        // created from then on use the theme that is current at that point.
        ThemeManager.applyTheme(this, isWallpaperActivity, isNoActionBar)
        // paint the action bar with the primary color unless the theme asks to skip it
        if (!isNoActionBar) {
            if (!ThemeAttrs.INSTANCE.resolveBoolean(
                    this,
                    AttrResources.skipActionBarBackgroundHack,
                    true
                )
            ) {
                // The background is a plain ColorDrawable of the resolved colorPrimary. Any
                // drawable the theme gives the action bar is replaced.
                supportActionBar?.setBackgroundDrawable(ColorDrawable(ThemeAttrs.INSTANCE.resolveThemeInt(this, AttrResources.colorPrimary)))
            }
        }
        // This comes last, so the superclass starts with the theme applied above already in place.
        super.onCreate(savedInstanceState)
    }

}

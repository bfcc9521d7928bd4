package app.themes

import android.app.Activity
import app.preferences.AppPreferences
import net.garvotec.android.apps.reborn.pro.R

/**
 * The app's colour themes, keyed by the value stored under `pref_key_theme`.
 */
object ThemeManager {

    const val DEFAULT_THEME = "teal"

    /**
     * One colour theme: its title, its style, the variants for wallpaper screens and for screens
     * with an action bar, and whether it needs pro.
     */
    data class ThemeInfo(
        val titleResId: Int,
        val themeResId: Int,
        val wallpaperThemeResId: Int,
        val actionBarThemeResId: Int,
        val isProTheme: Boolean
    )

    val themes: Map<String, ThemeInfo> = linkedMapOf(
        DEFAULT_THEME to ThemeInfo(R.string.theme_teal, R.style.BatteryWidgetReborn_AppTheme_Teal,
            R.style.BatteryWidgetReborn_AppTheme_Teal_Wallpaper, R.style.BatteryWidgetReborn_AppTheme_Teal_ActionBar, false),
        "blue" to ThemeInfo(R.string.theme_blue, R.style.BatteryWidgetReborn_AppTheme_Blue,
            R.style.BatteryWidgetReborn_AppTheme_Blue_Wallpaper, R.style.BatteryWidgetReborn_AppTheme_Blue_ActionBar, true),
        "blueGray" to ThemeInfo(R.string.theme_blue_gray, R.style.BatteryWidgetReborn_AppTheme_BlueGray,
            R.style.BatteryWidgetReborn_AppTheme_BlueGray_Wallpaper, R.style.BatteryWidgetReborn_AppTheme_BlueGray_ActionBar, true),
        "pink" to ThemeInfo(R.string.theme_pink, R.style.BatteryWidgetReborn_AppTheme_Pink,
            R.style.BatteryWidgetReborn_AppTheme_Pink_Wallpaper, R.style.BatteryWidgetReborn_AppTheme_Pink_ActionBar, true),
        "amber" to ThemeInfo(R.string.theme_amber, R.style.BatteryWidgetReborn_AppTheme_Amber,
            R.style.BatteryWidgetReborn_AppTheme_Amber_Wallpaper, R.style.BatteryWidgetReborn_AppTheme_Amber_ActionBar, true),
        "gray" to ThemeInfo(R.string.theme_gray, R.style.BatteryWidgetReborn_AppTheme_Gray,
            R.style.BatteryWidgetReborn_AppTheme_Gray_Wallpaper, R.style.BatteryWidgetReborn_AppTheme_Gray_ActionBar, true),
        "grayPink" to ThemeInfo(R.string.theme_gray_pink, R.style.BatteryWidgetReborn_AppTheme_GrayPink,
            R.style.BatteryWidgetReborn_AppTheme_GrayPink_Wallpaper, R.style.BatteryWidgetReborn_AppTheme_GrayPink_ActionBar, true),
        "grayGray" to ThemeInfo(R.string.theme_gray_gray, R.style.BatteryWidgetReborn_AppTheme_GrayGray,
            R.style.BatteryWidgetReborn_AppTheme_GrayGray_Wallpaper, R.style.BatteryWidgetReborn_AppTheme_GrayGray_ActionBar, true)
    )

    /** The theme chosen in the settings; an unknown key gives the default theme. */
    fun currentTheme(): ThemeInfo =
        themes[AppPreferences.getStringValue(R.string.pref_key_theme)] ?: themes.getValue(DEFAULT_THEME)

    /** Sets the chosen theme on the activity; call before its views are created. */
    fun applyTheme(activity: Activity, isWallpaperActivity: Boolean, isNoActionBar: Boolean) {
        val theme = currentTheme()
        activity.setTheme(
            when {
                isWallpaperActivity -> theme.wallpaperThemeResId
                isNoActionBar -> theme.themeResId
                else -> theme.actionBarThemeResId
            }
        )
    }
}

/*
 * Holds the selectable colour themes, each bundling one accent colour resource, one background
 * colour resource and four style resources. Callers pick the style getter that matches the kind of
 * window they are styling: the normal theme, the wallpaper variant, the dialog-activity variant or
 * the transparent variant. The values are resource ids fixed at enum creation, so nothing here
 * reads or changes them at run time. TEAL, BLUE, BLUE_GRAY, PINK and AMBER use the light
 * background colour, and GRAY, GRAY_PINK and GRAY_GRAY use the dark one.
 */
package net.garvotec.android.apps.reborn.enums;

import net.garvotec.android.apps.reborn.R;

public enum AppTheme {
    TEAL(R.color.primary_color_teal, R.color.background_color_light, R.style.BatteryWidgetReborn_AppTheme_Teal, R.style.BatteryWidgetReborn_AppTheme_Teal_Wallpaper, R.style.BatteryWidgetReborn_AppTheme_Teal_DialogActivity, R.style.BatteryWidgetReborn_AppTheme_Teal_Transparent),
    BLUE(R.color.primary_color_indigo, R.color.background_color_light, R.style.BatteryWidgetReborn_AppTheme_Blue, R.style.BatteryWidgetReborn_AppTheme_Blue_Wallpaper, R.style.BatteryWidgetReborn_AppTheme_Blue_DialogActivity, R.style.BatteryWidgetReborn_AppTheme_Blue_Transparent),
    BLUE_GRAY(R.color.primary_color_bluegray, R.color.background_color_light, R.style.BatteryWidgetReborn_AppTheme_BlueGray, R.style.BatteryWidgetReborn_AppTheme_BlueGray_Wallpaper, R.style.BatteryWidgetReborn_AppTheme_BlueGray_DialogActivity, R.style.BatteryWidgetReborn_AppTheme_BlueGray_Transparent),
    PINK(R.color.primary_color_pink, R.color.background_color_light, R.style.BatteryWidgetReborn_AppTheme_Pink, R.style.BatteryWidgetReborn_AppTheme_Pink_Wallpaper, R.style.BatteryWidgetReborn_AppTheme_Pink_DialogActivity, R.style.BatteryWidgetReborn_AppTheme_Pink_Transparent),
    AMBER(R.color.primary_color_amber, R.color.background_color_light, R.style.BatteryWidgetReborn_AppTheme_Amber, R.style.BatteryWidgetReborn_AppTheme_Amber_Wallpaper, R.style.BatteryWidgetReborn_AppTheme_Amber_DialogActivity, R.style.BatteryWidgetReborn_AppTheme_Amber_Transparent),
    /**
     * GRAY reuses the teal accent colour and differs from TEAL by its dark background colour and
     * its own styles.
     */
    GRAY(R.color.primary_color_teal, R.color.background_color_dark, R.style.BatteryWidgetReborn_AppTheme_Gray, R.style.BatteryWidgetReborn_AppTheme_Gray_Wallpaper, R.style.BatteryWidgetReborn_AppTheme_Gray_DialogActivity, R.style.BatteryWidgetReborn_AppTheme_Gray_Transparent),
    /**
     * GRAY_PINK likewise reuses the pink accent colour over the dark background.
     */
    GRAY_PINK(R.color.primary_color_pink, R.color.background_color_dark, R.style.BatteryWidgetReborn_AppTheme_GrayPink, R.style.BatteryWidgetReborn_AppTheme_GrayPink_Wallpaper,  R.style.BatteryWidgetReborn_AppTheme_GrayPink_DialogActivity, R.style.BatteryWidgetReborn_AppTheme_GrayPink_Transparent),
    GRAY_GRAY(R.color.primary_color_gray, R.color.background_color_dark, R.style.BatteryWidgetReborn_AppTheme_GrayGray, R.style.BatteryWidgetReborn_AppTheme_GrayGray_Wallpaper, R.style.BatteryWidgetReborn_AppTheme_GrayGray_DialogActivity, R.style.BatteryWidgetReborn_AppTheme_GrayGray_Transparent),;

    /**
     * Accent colour resource id, one of the primary_color entries.
     */
    private final int mColorResourceId;
    /**
     * Background colour resource id, either the light or the dark background colour in the
     * constants above.
     */
    private final int mBackgroundColorResourceId;
    /**
     * Style resource id for ordinary activities.
     */
    private final int mThemeResourceId;
    /**
     * Style resource id for the wallpaper variant of the theme.
     */
    private final int mWallpaperThemeResourceId;
    /**
     * Style resource id for activities shown as dialogs, returned by getDialogActivityResourceId.
     */
    private final int dialogActivityThemeResourceId;
    /**
     * Style resource id for the transparent variant of the theme.
     */
    private int mTransparentThemeResourceId;

    /**
     * Arguments arrive in a fixed order (accent colour, background colour, theme, wallpaper theme,
     * dialog theme, transparent theme), so a new constant must list its ids in that same order or
     * the getters will hand out the wrong resource.
     */
    AppTheme(final int colorResourceId, final int backgroundColorResourceId, final int themeResourceId, final int wallpaperThemeResourceId, final int dialogActivityThemeResourceId, final int transparentThemeResourceId) {
        mColorResourceId = colorResourceId;
        mBackgroundColorResourceId = backgroundColorResourceId;
        mThemeResourceId = themeResourceId;
        mWallpaperThemeResourceId = wallpaperThemeResourceId;
        this.dialogActivityThemeResourceId = dialogActivityThemeResourceId;
        mTransparentThemeResourceId = transparentThemeResourceId;
    }

    public int getColorResourceId() {
        return mColorResourceId;
    }

    public int getBackgroundColorResourceId() {
        return mBackgroundColorResourceId;
    }

    public int getThemeResourceId() {
        return mThemeResourceId;
    }

    public int getWallpaperThemeResourceId() {
        return mWallpaperThemeResourceId;
    }

    /**
     * Returns the dialog-activity style id even though its name leaves out the word theme.
     */
    public int getDialogActivityResourceId() { return dialogActivityThemeResourceId;}

    public int getTransparentThemeResourceId() {
        return mTransparentThemeResourceId;
    }
}

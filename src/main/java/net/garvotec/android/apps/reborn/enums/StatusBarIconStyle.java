/*
 * Defines the status bar icon sets that can be picked from a spinner, each with a title, a preview
 * drawable and a per-level table of icon drawables. A battery level indexes the table through
 * getIconIdForLevel. valuesAccordingAndroidVersion picks the choices to offer from the platform
 * version.
 */
package net.garvotec.android.apps.reborn.enums;

import android.os.Build;

import net.garvotec.android.apps.reborn.R;
import net.garvotec.android.apps.reborn.utils.EnumBasedSpinnerAdapter;

public enum StatusBarIconStyle implements EnumBasedSpinnerAdapter.ImageTextProvider {
    CLASSIC_ROUND(R.string.status_bar_fragment_icon_list_classic,
            R.drawable.ics_battery_status_75, Constants.CLASSIC_ROUND_ICONS),
    WHITE_ROUND(R.string.status_bar_fragment_icon_list_classic_white_round,
            R.drawable.white_round_75, Constants.WHITE_ROUND_ICONS),
    WHITE_NUMBER(R.string.status_bar_fragment_icon_list_white_number,
            R.drawable.battery_status_75, Constants.WHITE_NUMBER_ICONS),
    PLAIN_WHITE_NUMBER(R.string.status_bar_fragment_icon_list_big_white_number,
            R.drawable.plain_white_75, Constants.BIG_WHITE_NUMBER_ICONS);


    private final int textId;
    private final int resIconId;
    /**
     * Icon drawable ids indexed by battery level.
     */
    private final int[] iconIds;
    StatusBarIconStyle(final int textId,
                       final int resIconId,
                       final int[] iconIds) {
        this.textId = textId;
        this.resIconId = resIconId;
        this.iconIds = iconIds;
    }

    @Override
    public int getTextResId() {
        return textId;
    }

    @Override
    public int getIconResId() {
        return resIconId;
    }

    /**
     * An out-of-range level falls back to the first entry, so a level of -1, or one equal to or
     * above the table length, yields iconIds[0] rather than throwing.
     */
    public int getIconIdForLevel(final int level) {
        return iconIds[(level >= 0 && level < iconIds.length) ? level : 0];
    }

    public static StatusBarIconStyle[] lollipopValues() {
        // The subset offered on Lollipop and later leaves out CLASSIC_ROUND.
        return new StatusBarIconStyle[]{WHITE_ROUND, WHITE_NUMBER, PLAIN_WHITE_NUMBER};
    }

    public static EnumBasedSpinnerAdapter.ImageTextProvider[] valuesAccordingAndroidVersion() {
        // On API 21 or higher this returns the three-element subset, and on older versions it
        // returns all four constants in declaration order.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ? StatusBarIconStyle.lollipopValues() : StatusBarIconStyle.values();
    }
}

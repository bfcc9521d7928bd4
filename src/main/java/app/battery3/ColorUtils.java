package app.battery3;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import net.garvotec.android.apps.reborn.pro.R;

/**
 * Theme colours of the main screen's tabs, read from the current theme's attributes.
 */
public final class ColorUtils {

    public static final ColorUtils INSTANCE = new ColorUtils();

    private ColorUtils() {
    }

    /**
     * The colour the attribute resolves to in the context's theme, or Color.GRAY when the theme
     * does not define it.
     */
    public int getAttributeColor(Context context, int attr) {
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{attr});
        try {
            return typedArray.getColor(0, Color.GRAY);
        } finally {
            typedArray.recycle();
        }
    }

    public int getTextColor(Context context) {
        return getAttributeColor(context, R.attr.palette_text_color);
    }

    public int getPrimaryColor(Context context) {
        return getAttributeColor(context, R.attr.colorPrimary);
    }

    public int getSecondaryTextColor(Context context) {
        return getAttributeColor(context, android.R.attr.textColorSecondary);
    }

    public int getAxisLineColor(Context context) {
        return getAttributeColor(context, R.attr.palette_battery_info_line_color);
    }

    /**
     * The same colour at a quarter of its opacity, e.g. 0xFF2196F3 gives 0x402196F3.
     */
    public int getFadedColor(int color) {
        return Color.argb(Color.alpha(color) / 4, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * The same colour at half of its opacity, which stands apart from the full colour drawn over
     * the same background, e.g. 0xFF2196F3 gives 0x7F2196F3.
     */
    public static int getContrastColor(int color) {
        return Color.argb(Color.alpha(color) / 2, Color.red(color), Color.green(color), Color.blue(color));
    }
}

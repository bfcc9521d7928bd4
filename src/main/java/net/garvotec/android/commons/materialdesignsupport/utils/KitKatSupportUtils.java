package net.garvotec.android.commons.materialdesignsupport.utils;

import android.content.Context;
import android.graphics.Color;

import app.log.ThemeAttrs;

/**
 * Colour helpers of the material-design support views.
 */
public final class KitKatSupportUtils {

    private KitKatSupportUtils() {
    }

    /**
     * The colour value of a theme attribute of the context's theme.
     */
    public static int getAttrColor(Context context, int attr) {
        return ThemeAttrs.INSTANCE.resolveThemeInt(context, attr);
    }

    /**
     * The same colour with its brightness (HSV value) lowered by a fifth; alpha is kept.
     */
    public static int darkerColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}

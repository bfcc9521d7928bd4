/*
 * Each method picks the platform call or a fallback by comparing Build.VERSION.SDK_INT with a
 * fixed level, and sends newer calls to LollipopViewHelper. Below that level a feature falls back,
 * returns false or does nothing. createRippleDrawable and setRippleColor are paired by drawable
 * type.
 */
package app.compat;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import graphics.DrawableBoundsHelper;

import drawables.OutlineSource;
import drawables.RippleFallbackDrawable;

public class CompatViewHelper {

    public static Drawable createRippleDrawable(ColorStateList colorStateList) {
        if (Build.VERSION.SDK_INT>=21) {
            return LollipopViewHelper.createRippleDrawable(colorStateList);
        } else {
            return new RippleFallbackDrawable(colorStateList);
        }
    }


    /**
     * Before Honeycomb this reports false without querying the view.
     */
    public static boolean isHardwareAccelerated(View v) {
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.HONEYCOMB) {
            return LollipopViewHelper.isHardwareAccelerated(v);
        }else{
            return false;
        }
    }

    /**
     * Below API 14 no ancestor is checked and the answer is false.
     */
    public static boolean shouldDelayChildPressedState(ViewParent viewParent) {
        if (Build.VERSION.SDK_INT>=14) {
            return LollipopViewHelper.shouldDelayChildPressedState(viewParent);
        }
        return false;
    }

    public static void setBackground(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT>=16) {
            LollipopViewHelper.setBackground(view, drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    public static void setDrawableBoundsInset(Drawable drawable, int left, int top, int right, int bottom) {
        if (Build.VERSION.SDK_INT>=21) {
            // The inset is one eighth of the width, applied on all four sides, so height plays no
            // part; e.g. left 0, right 80 gives 10 and bounds (10, top+10, 70, bottom-10), and
            // widths under 8 give no inset.
            int suggestedMinimumDimension = (right-left) / 8;
            DrawableBoundsHelper.applyBounds(drawable, left+suggestedMinimumDimension, top+suggestedMinimumDimension, right-suggestedMinimumDimension, bottom-suggestedMinimumDimension);
        } else {
            drawable.setBounds(left, top, right, bottom);
        }
    }

    /**
     * Below API 21 the call does nothing.
     */
    public static void setOutlineProvider(View view, OutlineSource outlineSource) {
        if (Build.VERSION.SDK_INT>=21) {
            LollipopViewHelper.setOutlineProvider(view, outlineSource);
        }
    }

    /**
     * The drawable must be the type createRippleDrawable returns on the same API level, or the
     * cast throws ClassCastException.
     */
    public static void setRippleColor(Drawable drawable, ColorStateList backgroundActiveColor) {
        if (Build.VERSION.SDK_INT>=21) {
            ((RippleDrawable)drawable).setColor(backgroundActiveColor);
        } else {
            ((RippleFallbackDrawable)drawable).setColor(backgroundActiveColor);
        }
    }

    public static void setTextDirection(TextView widget, int ltr) {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            LollipopViewHelper.setTextDirection(widget, ltr);
        }
    }
}

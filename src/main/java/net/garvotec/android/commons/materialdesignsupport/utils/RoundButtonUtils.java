/*
 * Builds state-dependent round-button drawables by configuring one RoundButtonBitmapBuilder per
 * visual state and wrapping the bitmaps in a StateListDrawable. Before the builder is configured,
 * CalcParams turns the button size and display density into frame and shadow values. Both
 * regenerate methods share one LRU cache of finished drawables, and the "toggle/" and "button/"
 * key prefixes keep their entries apart. flattenExtensionIcon recolours an icon into a single
 * colour and returns a new bitmap; the builder uses it to draw icons on unchecked buttons.
 */
package net.garvotec.android.commons.materialdesignsupport.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Trace;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;
import android.util.StateSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RoundButtonUtils {

    /**
     * The builder starts with this value for both its shadow colour and its disabled colour.
     * Neither regenerate method sets a disabled colour, so disabled buttons are always drawn in
     * this colour.
     */
    public static final int DEFAULT_SHADOW_COLOR = 0x80808080;
    private static final Logger LOGGER = LoggerFactory.getLogger(RoundButtonUtils.class);
    /**
     * No sizeOf is overridden, so each drawable counts as one unit and the cache holds up to 20 of
     * them. A hit returns the same StateListDrawable instance to every caller.
     */
    private static LruCache<String, StateListDrawable> toggleButtonDrawablesCache = new LruCache<>(20);

    /**
     * Flattens given {@link Drawable} (typically some icon from extension) into one color. Alpha channel is
     * supported here.
     *
     * @param baseIcon Base {@link Drawable}.
     * @param color    to turn it into.
     * @return Bitmap or null if drawable does not have intrinsic width or height.
     */
    @Nullable
    public static Bitmap flattenExtensionIcon(@NonNull Drawable baseIcon, int color) {
        Bitmap ret = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.beginSection("RoundButtonUtils.flattenExtensionIcon");
        }

        // A drawable without an intrinsic size reports zero or a negative value and cannot be
        // sized into a bitmap, so the method returns null. The trace section is ended before each
        // early return so that the begin and end calls stay paired.
        int width = baseIcon.getIntrinsicWidth();
        if (width <= 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Trace.endSection();
            }
            return null;
        }
        int height = baseIcon.getIntrinsicHeight();
        if (height <= 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Trace.endSection();
            }
            return null;
        }
        // The icon is drawn at its own intrinsic size, not at the button's size. The caller scales
        // the result later when it draws it into a target rectangle.
        Bitmap resBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // draw into ARGB_8888 first, converted to ARGB_4444 below
        Canvas c = new Canvas(resBitmap);
        baseIcon.setBounds(0, 0, width, height);
        // SRC_IN keeps the icon's alpha and replaces its colour. An antialiased edge pixel at half
        // alpha becomes the given colour at half alpha, and fully transparent pixels stay
        // transparent.
        baseIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        baseIcon.draw(c);
        // The filter and callback are cleared after drawing so the passed-in drawable is not left
        // tinted or linked to its previous host.
        baseIcon.setColorFilter(null);
        baseIcon.setCallback(null);

        // convert to ARGB_4444
        ret = resBitmap.copy(Bitmap.Config.ARGB_4444, false);
        resBitmap.recycle();

        // done
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.endSection();
        }
        return ret;
    }

    /**
     * Regenerates button {@link Drawable}s.
     * {@link android.graphics.drawable.StateListDrawable} used for not-configurable
     * buttons does other regeneration. This is for toggle buttons.
     *
     * @param resources         resources for displaying.
     * @param width             width of button.
     * @param height            height of button.
     * @param buttonColor       button color.
     * @param buttonDrawableRes button drawable.
     * @param displayShadow     True if shadow under button is to be displayed.
     */
    public static StateListDrawable regenerateToggleButtonDrawables(Resources resources, int width, int height,
                                                                    int buttonColor, int buttonDrawableRes,
                                                                    boolean displayShadow) {
        // profiler
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.beginSection("RoundButtonUtils.regenerateButtonDrawables");
        }

        // The key covers kind, colour, size, icon and shadow flag. The cached drawable is returned
        // as one shared instance.
        String key = "toggle/" + buttonColor + "/" + width + "/" + height + "/" + buttonDrawableRes
                + "/" + displayShadow;
        // A hit skips all five bitmap builds, so the cost is paid once for each combination of
        // colour, size, icon and shadow flag.
        StateListDrawable drawable = toggleButtonDrawablesCache.get(key);
        if (drawable == null) {
            // calc params
            CalcParams calcParams = new CalcParams(resources, width, height).invoke();

            // builds
            RoundButtonBitmapBuilder builder = new RoundButtonBitmapBuilder()
                    .setButtonColor(buttonColor)
                    .setButtonDrawableResId(buttonDrawableRes)
                    .setWidth(width).setHeight(height)
                    .setDisplayShadow(displayShadow)
                    .setFrameWidth(calcParams.getFrameWidth()).setFrameHeight(calcParams.getFrameHeight())
                    .setShadowOffsetX(calcParams.getShadowOffsetNormal()).setShadowOffsetY(calcParams.getShadowOffsetNormal())
                    .setShadowBlurNormalRadius(calcParams.getShadowBlurNormal())
                    .setShadowBlurPushedRadius(calcParams.getShadowBlurPushed());

            // the state drawable
            drawable = new StateListDrawable();

            // prepare all drawables
            builder.setChecked(false);
            // The builder is stateful, and each build reads the flags as they stand at that
            // moment. The order of these setter calls therefore decides which image each variable
            // receives.
            builder.setPushed(true);
            Drawable notCheckedPushedDrawable = builder.build(resources);
            builder.setPushed(false);
            Drawable notCheckedDrawable = builder.build(resources);
            builder.setChecked(true);
            builder.setPushed(true);
            Drawable checkedPushedDrawable = builder.build(resources);
            builder.setPushed(false);
            Drawable checkedButtonDrawable = builder.build(resources);
            builder.setPushed(false);
            builder.setChecked(false);
            // This sets enabled to false with both checked and pushed false, which gives an
            // outlined circle in the disabled colour.
            builder.setEnabled(false);
            Drawable disabledButtonDrawable = builder.build(resources);

            // states
            drawable.addState(new int[]{
                            android.R.attr.state_pressed,
                            android.R.attr.state_enabled,
                            -android.R.attr.state_checked},
                    notCheckedPushedDrawable);
            // This entry does not exclude state_pressed. StateListDrawable uses the first entry
            // that matches, so the pressed entry above must stay ahead of it or would never be
            // chosen.
            drawable.addState(new int[]{
                            android.R.attr.state_enabled,
                            -android.R.attr.state_checked},
                    notCheckedDrawable);
            drawable.addState(new int[]{
                            android.R.attr.state_pressed,
                            android.R.attr.state_checked,
                            android.R.attr.state_enabled},
                    checkedPushedDrawable);
            drawable.addState(new int[]{
                            android.R.attr.state_enabled,
                            android.R.attr.state_checked},
                    checkedButtonDrawable);
            // The wildcard matches every state set, so any state without state_enabled falls
            // through to here. It must remain the last entry.
            drawable.addState(StateSet.WILD_CARD,
                    disabledButtonDrawable);

            // Views that later receive this cached instance share its state-list object.
            toggleButtonDrawablesCache.put(key, drawable);
        }

        // done
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.endSection();
        }
        // The trace section is ended on both the cached path and the build path.
        return drawable;
    }

    /**
     * Regenerates button {@link Drawable}s for regular (non-toggle) buttons.
     *
     * @param resources                resources for displaying.
     * @param width                    width of button.
     * @param height                   height of button.
     * @param buttonColor              button color.
     * @param buttonShadowColor        shadow color.
     * @param buttonDrawableResourceId button drawable.
     */
    public static StateListDrawable regenerateButtonDrawables(Resources resources, int width, int height, int buttonColor,
                                                              int buttonShadowColor, int buttonDrawableResourceId) {
        // from cache
        String key = "button/" + buttonColor + "/" + width + "/" + height + "/" + buttonDrawableResourceId
                + "/" + buttonShadowColor;
        // This method uses the same cache as the toggle variant; the "button/" prefix keeps its
        // keys separate.
        StateListDrawable drawable = toggleButtonDrawablesCache.get(key);
        if (drawable == null) {
            // calc params
            CalcParams calcParams = new CalcParams(resources, width, height).invoke();

            // builds
            RoundButtonBitmapBuilder builder = new RoundButtonBitmapBuilder()
                    .setButtonColor(buttonColor).setButtonDrawableResId(buttonDrawableResourceId)
                    .setWidth(width)
                    .setHeight(height)
                    .setDisplayShadow(true)
                    .setShadowColor(buttonShadowColor)
                    .setFrameWidth(calcParams.getFrameWidth()).setFrameHeight(calcParams.getFrameHeight())
                    .setShadowOffsetX(calcParams.getShadowOffsetNormal()).setShadowOffsetY(calcParams.getShadowOffsetNormal())
                    .setShadowBlurNormalRadius(calcParams.getShadowBlurNormal())
                    .setShadowBlurPushedRadius(calcParams.getShadowBlurPushed());

            // the state drawable
            drawable = new StateListDrawable();

            // prepare all drawables
            builder.setChecked(true);
            // Both enabled images use checked = true, which draws a filled circle with the icon in
            // its own colours. Only the pressed flag differs between them.
            builder.setPushed(true);
            Drawable checkedPushedDrawable = builder.build(resources);
            builder.setPushed(false);
            Drawable checkedButtonDrawable = builder.build(resources);
            // The disabled image keeps pushed set to true. It is therefore shifted by the shadow
            // offset and filled with a darker tone of the disabled colour, with the icon flattened
            // into that colour around an outline.
            builder.setPushed(true);
            builder.setChecked(false);
            builder.setEnabled(false);
            Drawable disabledButtonDrawable = builder.build(resources);

            // states
            drawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled},
                    checkedPushedDrawable);
            // Excluding state_pressed makes this entry independent of order relative to the
            // pressed entry.
            drawable.addState(new int[]{
                            android.R.attr.state_enabled,
                            -android.R.attr.state_pressed},
                    checkedButtonDrawable);
            drawable.addState(StateSet.WILD_CARD,
                    disabledButtonDrawable);

            toggleButtonDrawablesCache.put(key, drawable);
        }

        // done
        return drawable;
    }

    /**
     * It holds the inputs and the derived values. Every getter returns 0 until invoke has run, so
     * invoke must be called first, as both regenerate methods do by chaining it onto the
     * constructor.
     */
    public static class CalcParams {
        private Resources resources;
        private int width;
        private int height;
        private int frameWidth;
        private int frameHeight;
        private int shadowOffsetNormal;
        private int shadowOffsetPushed;
        private int shadowBlurNormal;
        private int shadowBlurPushed;

        public CalcParams(Resources resources, int width, int height) {
            this.resources = resources;
            this.width = width;
            this.height = height;
        }

        public int getFrameWidth() {
            return frameWidth;
        }

        public int getFrameHeight() {
            return frameHeight;
        }

        public int getShadowOffsetNormal() {
            return shadowOffsetNormal;
        }

        public int getShadowOffsetPushed() {
            return shadowOffsetPushed;
        }

        public int getShadowBlurNormal() {
            return shadowBlurNormal;
        }

        public int getShadowBlurPushed() {
            return shadowBlurPushed;
        }

        /**
         * The casts truncate toward zero. For example, a width of 10 gives a frame of 1, because
         * 1.5 becomes 1.
         */
        public CalcParams invoke() {
            float density = resources.getDisplayMetrics().density;
            frameWidth = (int) (width * .15);
            frameHeight = (int) (height * .15);
            shadowOffsetNormal = (int) (2 * density);
            shadowOffsetPushed = (int) (4 * density);
            // Adding 1 keeps each blur radius at least 1. At density 1, for instance, 0.75
            // truncates to 0, and the result becomes 1.
            shadowBlurNormal = (int) (.75 * density) + 1;
            shadowBlurPushed = (int) (2 * density) + 1;
            return this;
        }
    }
}

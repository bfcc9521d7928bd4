package net.garvotec.android.commons.materialdesignsupport.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Trace;
import androidx.collection.LruCache;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class that builds round buttons from some parameters.
 */
public class RoundButtonBitmapBuilder {

    /**
     * Shared by all builders. It holds both button backgrounds and flattened icons, told apart by
     * key shape. The cache recycles any bitmap it evicts.
     */
    private static final LruCache<String, Bitmap> roundButtonsCache = new StringBitmapLruCache<>();
    private static final Logger LOGGER = LoggerFactory.getLogger(RoundButtonBitmapBuilder.class);
    private int mHeight;
    private int mWidth;
    private int mShadowColor = RoundButtonUtils.DEFAULT_SHADOW_COLOR;
    private int mButtonColor;
    private int mButtonDrawableResId;
    private int mShadowOffsetPushedX;
    private int mShadowOffsetX;
    private int mShadowOffsetY;
    private int mShadowOffsetPushedY;
    private boolean mDisplayShadow;
    private float mShadowBlurNormalRadius;
    private float mShadowBlurPushedRadius;
    private int mDisabledColor = RoundButtonUtils.DEFAULT_SHADOW_COLOR;
    private boolean mEnabled = true;
    private boolean mPushed = false;
    private boolean mChecked = false;
    private int mFrameWidth;
    private int mFrameHeight;

    public RoundButtonBitmapBuilder() {
    }

    /**
     * Builds {@link BitmapDrawable} from given set of parameters.
     *
     * @param resources resources to load specified resources with.
     * @return bitmap drawable with rounded button.
     */
    public BitmapDrawable build(Resources resources) {
        return new BitmapDrawable(resources, buildBitmap(resources));
    }

    /**
     * Builds {@link Bitmap} from this builder's parameters.
     *
     * @param resources resources.
     */
    public Bitmap buildBitmap(Resources resources) {
        // profiler support (API 18)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) Trace.beginSection("RoundButtonBitmapBuilder.buildBitmap");

        // empty bitmaps
        if (mWidth == 0) {
            LOGGER.warn("Attempt to create empty bitmap. Creating very small one instead.");
            // A zero size becomes 1 so Bitmap.createBitmap gets a positive size. This overwrites
            // the builder's own field. Only zero is caught, not negative values.
            mWidth = 1;
        }
        if (mHeight == 0) {
            LOGGER.warn("Attempt to create empty bitmap. Creating very small one instead.");
            mHeight = 1;
        }

        // load density
        float density = resources.getDisplayMetrics().density;

        // generate new one
        int frameW = Math.max(mFrameWidth, mFrameHeight);
        // The diameter comes from the smaller side less the frame on both sides. For example
        // 100x80 with frame 15/12 gives frameW 15 and width 80 - 30 = 50, so the circle spans
        // 15..65.
        int width = Math.min(mWidth, mHeight) - frameW * 2;
        int buttonColor;
        if (mEnabled) buttonColor = mButtonColor;
        else buttonColor = mDisabledColor;
        // This is the push displacement, 2dp in whole pixels. For example density 1.5 gives 3 px.
        int shadowOffset = (int) (2 * density);
        RectF pos = new RectF(frameW, frameW, frameW + width, frameW + width);
        // This bitmap may come from the shared cache and be handed to other builds with the same
        // key.
        Bitmap bg = createRoundBitmapBackground(density, buttonColor, shadowOffset, pos);
        Bitmap ret = Bitmap.createBitmap(bg);
        Canvas c = new Canvas(ret);
        // A pushed icon is shifted by the same offset as the circle so it stays centred on it.
        if (mPushed) c.translate(shadowOffset, shadowOffset);

        // draw drawable into center
        drawDrawableOverRoundButton(resources, width, c, buttonColor, pos);

        // done
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) Trace.endSection();
        return ret;
    }

    /**
     * Creates round bitmap background.
     *
     * @param density      density.
     * @param buttonColor  button color.
     * @param shadowOffset offset the button is moved by when pushed.
     * @param pos          position of the button circle.
     * @return bitmap round bitmap background.
     */
    private Bitmap createRoundBitmapBackground(float density, int buttonColor, int shadowOffset, RectF pos) {
        // profiler
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            Trace.beginSection("RoundButtonBitmapBuilder.createRoundBitmapBackground");

        // from cache?
        String key = buttonColor + "/" + shadowOffset + "/" + pos + "/" + mChecked + "/" + mPushed + "/"
                + mDisplayShadow + "/" + mShadowColor + "/" + mShadowOffsetX + "/" + mShadowOffsetY + "/"
                + mShadowOffsetPushedX + "/" + mShadowOffsetPushedY + "/" + mWidth + "/" + mHeight;
        // Builds with equal keys get the same cached bitmap.
        Bitmap ret = roundButtonsCache.get(key);
        if (ret == null) {
            // create
            ret = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(ret);

            // settings
            Paint p = new Paint();
            p.setAntiAlias(true);
            // Checked buttons are a filled disc and unchecked ones a 2dp ring. The same oval calls
            // below draw either shape.
            if (mChecked) {
                p.setStyle(Paint.Style.FILL);
            } else {
                p.setStyle(Paint.Style.STROKE);
                p.setStrokeWidth(2 * density);
            }

            // save
            canvas.save();

            // move if pushed
            if (mPushed) {
                // Pushing moves the shadow and the button alike. The outer save/restore undoes
                // this.
                canvas.translate(shadowOffset, shadowOffset);
            }

            // draw shadow
            if (mDisplayShadow) {
                // This nested save limits the shadow offset to the shadow oval only.
                canvas.save();
                // The pushed offsets stay 0 unless set, so a pushed shadow then sits directly
                // under the button.
                if (mPushed) {
                    canvas.translate(mShadowOffsetPushedX, mShadowOffsetPushedY);
                } else {
                    canvas.translate(mShadowOffsetX, mShadowOffsetY);
                }
                // The shadow shares the paint style, so an unchecked button casts a ring-shaped
                // shadow.
                p.setColor(mShadowColor);
                canvas.drawOval(pos, p);
                canvas.restore();
            }

            // draw button circle
            if (mPushed) {
                // A darker colour marks the pushed state.
                p.setColor(KitKatSupportUtils.darkerColor(buttonColor));
            } else {
                p.setColor(buttonColor);
            }
            // The button is drawn after the shadow so it covers it.
            canvas.drawOval(pos, p);

            // restore
            canvas.restore();

            // store to cache
            roundButtonsCache.put(key, ret);
        }

        // done
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            Trace.endSection();
        return ret;
    }

    /**
     * Draws the icon into the middle of the circle, inset by a quarter of the diameter on each
     * side. For example width 50 with the circle at 15..65 gives symbolW 12 and icon bounds
     * 27..53.
     */
    private void drawDrawableOverRoundButton(Resources resources, int width, Canvas c, int buttonColor,
                                             RectF pos) {
        // profiler
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            Trace.beginSection("RoundButtonBitmapBuilder.drawDrawableOverRoundButton");
        // size of drawable
        int symbolW = (int) (width * .25);

        // bounds
        Rect symbolPos = new Rect(
                (int) pos.left + symbolW,
                (int) pos.top + symbolW,
                (int) pos.right - symbolW,
                (int) pos.bottom - symbolW);

        // draw symbol
        if (mButtonDrawableResId > 0) {
            // A resource id of 0 or less means no icon. Each branch below closes the trace section
            // opened above.
            Drawable symbolDrawable = resources.getDrawable(mButtonDrawableResId);

            // if checked set place in canvas and draw drawable
            if (mChecked) {
                // Checked buttons are filled with the button colour, so the icon is drawn with its
                // own colours.
                symbolDrawable.setBounds(symbolPos);
                symbolDrawable.draw(c);
            }
            // if not checked flatten drawable into color
            else {

                // This two-part key cannot collide with the longer background keys in the same
                // cache.
                String key = mButtonDrawableResId + "/" + buttonColor;
                Bitmap symbolBitmap = roundButtonsCache.get(key);
                if (symbolBitmap == null) {
                    symbolBitmap = RoundButtonUtils.flattenExtensionIcon(symbolDrawable, buttonColor);

                    // drawables without intrinsic size can't be flattened
                    if (symbolBitmap != null) {
                        roundButtonsCache.put(key, symbolBitmap);
                    }
                }
                // An icon without intrinsic size is skipped. Because null is not cached, it is
                // flattened again on every build.
                if (symbolBitmap != null) {
                    // The flattened bitmap is scaled to fit symbolPos.
                    c.drawBitmap(symbolBitmap, null, symbolPos, null);
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                Trace.endSection();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                Trace.endSection();
        }
    }

    /**
     * Sets the radius of blur in shadows when button is in normal mode.
     *
     * @param shadowBlurNormalRadius blury shadow radius in normal mode.
     */
    public RoundButtonBitmapBuilder setShadowBlurNormalRadius(float shadowBlurNormalRadius) {
        mShadowBlurNormalRadius = shadowBlurNormalRadius;
        return this;
    }

    /**
     * Sets the radius of blur in shadows when button is in pushed mode.
     *
     * @param shadowBlurPushedRadius blury shadow radius in pushed mode.
     */
    public RoundButtonBitmapBuilder setShadowBlurPushedRadius(float shadowBlurPushedRadius) {
        mShadowBlurPushedRadius = shadowBlurPushedRadius;
        return this;
    }

    /**
     * True if shadow under button is to be displayed.
     *
     * @param displayShadow true if shadow under button is to be displayed.
     */
    public RoundButtonBitmapBuilder setDisplayShadow(boolean displayShadow) {
        mDisplayShadow = displayShadow;
        return this;
    }

    /**
     * Set to true if button should is to look like in checked state for
     * {@link android.graphics.drawable.StateListDrawable}.
     *
     * @param checked state.
     */
    public RoundButtonBitmapBuilder setChecked(boolean checked) {
        mChecked = checked;
        return this;
    }

    /**
     * Sets dimension of button to given width.
     *
     * @param width of button.
     * @return builder
     */
    public RoundButtonBitmapBuilder setDimension(int width) {
        // Sets a square button.
        mWidth = width;
        mHeight = width;
        return this;
    }

    /**
     * Sets {@link #mWidth} to given value.
     *
     * @param width width of button.
     */
    public RoundButtonBitmapBuilder setWidth(int width) {
        mWidth = width;
        return this;
    }

    /**
     * Sets {@link #mHeight} to given value.
     *
     * @param height height of button.
     */
    public RoundButtonBitmapBuilder setHeight(int height) {
        mHeight = height;
        return this;
    }

    /**
     * Sets {@link #mShadowColor} to given value.
     *
     * @param buttonShadowColor shadow color.
     */
    public RoundButtonBitmapBuilder setShadowColor(int buttonShadowColor) {
        mShadowColor = buttonShadowColor;
        return this;
    }

    /**
     * Sets {@link #mDisabledColor} to given value.
     *
     * @param color disabled color of button.
     */
    public RoundButtonBitmapBuilder setDisabledColor(int color) {
        mDisabledColor = color;
        return this;
    }

    /**
     * Sets {@link #mButtonColor} to given value.
     *
     * @param buttonColor button color.
     */
    public RoundButtonBitmapBuilder setButtonColor(int buttonColor) {
        mButtonColor = buttonColor;
        return this;
    }

    /**
     * Sets {@link #mButtonDrawableResId} to given value.
     *
     * @param buttonDrawableResourceId button drawable.
     */
    public RoundButtonBitmapBuilder setButtonDrawableResId(int buttonDrawableResourceId) {
        mButtonDrawableResId = buttonDrawableResourceId;
        return this;
    }

    /**
     * Sets {@link #mShadowOffsetX} and {@link #mShadowOffsetY} to given value.
     *
     * @param offset shadow x and y offset.
     * @return builder
     */
    public RoundButtonBitmapBuilder setShadowOffset(int offset) {
        mShadowOffsetX = offset;
        mShadowOffsetY = offset;
        return this;
    }

    public RoundButtonBitmapBuilder setShadowOffsetX(int shadowOffsetX) {
        mShadowOffsetX = shadowOffsetX;
        return this;
    }

    public RoundButtonBitmapBuilder setShadowOffsetY(int shadowOffsetY) {
        mShadowOffsetY = shadowOffsetY;
        return this;
    }

    public RoundButtonBitmapBuilder setShadowOffsetPushedX(int shadowOffsetPushedX) {
        mShadowOffsetPushedX = shadowOffsetPushedX;
        return this;
    }

    public RoundButtonBitmapBuilder setShadowOffsetPushedY(int shadowOffsetPushedY) {
        mShadowOffsetPushedY = shadowOffsetPushedY;
        return this;
    }

    public RoundButtonBitmapBuilder setEnabled(boolean enabled) {
        mEnabled = enabled;
        return this;
    }

    public RoundButtonBitmapBuilder setPushed(boolean pushed) {
        mPushed = pushed;
        return this;
    }

    /**
     * Sets width and height of frame that draw round button inside.
     *
     * @param width int
     * @return builder
     */
    public RoundButtonBitmapBuilder setFrameDimension(int width) {
        // buildBitmap uses only the larger of frame width and frame height.
        mFrameWidth = width;
        mFrameHeight = width;
        return this;
    }

    /**
     * Sets round button's internal frame width.
     *
     * @param frameWidth int
     * @return builder
     */
    public RoundButtonBitmapBuilder setFrameWidth(int frameWidth) {
        mFrameWidth = frameWidth;
        return this;
    }

    /**
     * Sets round button's internal frame height.
     *
     * @param frameHeight int
     * @return builder
     */
    public RoundButtonBitmapBuilder setFrameHeight(int frameHeight) {
        mFrameHeight = frameHeight;
        return this;
    }

    /**
     * Hits and misses count background and icon lookups together.
     */
    public static int getCacheHits() {
        return roundButtonsCache.hitCount();
    }

    public static int getCacheMisses() {
        return roundButtonsCache.missCount();
    }

}

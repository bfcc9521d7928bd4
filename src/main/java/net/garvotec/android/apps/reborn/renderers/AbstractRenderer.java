/*
 * Holds the drawing settings shared by circular battery renderers: colors, ring-width divisors,
 * drop-shadow values, the inner-text formatter and a level-to-color mapper. Subclasses implement
 * render and get their stroke paints from createGrayPaint and createCyanPaint, which turn the
 * drawable side length into a stroke width by dividing it by a configured divisor, then apply the
 * shadow through addShadowIfNecessary. Shadow blur and offsets are treated as percentages of that
 * side and scaled by correctToWidth. The remaining-arc color comes from the mapper set by
 * setLevelColorPattern unless the static-color flag is on or no pattern was set.
 */
package net.garvotec.android.apps.reborn.renderers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import net.garvotec.android.apps.reborn.enums.WidgetInnerTextType;

public abstract class AbstractRenderer {
    public static final int TEXT_COLOR = 0xFFFFFFFF;
    public static final int PRIMARY_COLOR = 0xFF33B5E5;
    public static final int SECONDARY_COLOR = 0xFF888888;
    public static final int FLASH_COLOR = 0xFFFFFFFF;
    /**
     * Two hours and thirteen minutes in milliseconds: 2*3,600,000 + 13*60,000 = 7,980,000.
     */
    public static final long DEFAULT_REMAINING_TIME = 2 * 60 * 60 * 1000 + 13 * 60 * 1000;
    public static final int MIN_REMAINING_LINE_WIDTH = 8;
    public static final int MIN_SECONDARY_LINE_WIDTH = 8;
    public static final int MAX_REMAINING_LINE_WIDTH = 20;
    public static final int MAX_SECONDARY_LINE_WIDTH = 100;
    public static final int DEFAULT_INNER_CIRCLE_BACKGROUND = 0;
    /**
     * Line widths are divisors, not pixels: a stroke is side / divisor, so a larger value gives a
     * thinner line, and zero would make the integer division throw.
     */
    public static final int DEFAULT_REMAINING_LINE_WIDTH = 15;
    public static final int DEFAULT_SECONDARY_LINE_WIDTH = 100;
    public static final boolean DEFAULT_DROP_SHADOW = false;
    public static final int DEFAULT_DROP_SHADOW_BLUR = 3;
    public static final int DEFAULT_DROP_SHADOW_OFFSET_X = 3;
    public static final int DEFAULT_DROP_SHADOW_OFFSET_Y = 3;
    /**
     * The 0xAA alpha byte makes the default shadow a partly transparent black.
     */
    public static final int DEFAULT_DROP_SHADOW_COLOR = 0xAA000000;
    private int textColor = TEXT_COLOR;
    private int primaryColor = PRIMARY_COLOR;
    private int secondaryColor = SECONDARY_COLOR;
    private int flashColor = FLASH_COLOR;
    private int innerCircleBackgroundColor = DEFAULT_INNER_CIRCLE_BACKGROUND;
    private int remainingLineWidth = DEFAULT_REMAINING_LINE_WIDTH;
    private int secondaryLineWidth = DEFAULT_SECONDARY_LINE_WIDTH;

    public abstract void render(final Context context, final Canvas canvas,
                                final int width, final int height, final int batteryLevel, final int batteryScale,
                                final long remainingTime, final float temperature);

    /**
     * When true, the remaining arc uses primaryColor even if a level mapper is set.
     */
    private boolean staticColorForBatteryRemaining;
    private LevelColorMapper levelColorMapper;
    private CircleTextFormatter circleTextFormatter = WidgetInnerTextType.BATTERY_REMAINING_PERCENT_SIGN.
            getInnerTextFormatter();


    /**
     * Stroke width is side / secondaryLineWidth, so with the default 100 a 300 px side gives a 3
     * px ring.
     */
    protected Paint createGrayPaint(int oWidth) {
        final int width = getThickPaintWidth(oWidth);
        return createLinePaint(oWidth, width, getSecondaryColor());
    }

    /**
     * Refreshes only the width and the shadow for a new side length; the caller must set the color
     * itself.
     */
    protected void updateGrayPaint(Paint paint, int oWidth) {
        paint.setStrokeWidth(getThickPaintWidth(oWidth));
        addShadowIfNecessary(oWidth, paint);
    }

    protected int getSecondaryColor() {
        return secondaryColor;
    }

    protected int getThickPaintWidth(int oWidth) {
        return oWidth / getSecondaryLineWidth();
    }


    /**
     * With the default divisor 15, a 300 px side gives a 20 px arc stroke whose color depends on
     * the level.
     */
    protected Paint createCyanPaint(final int oWidth, final int batteryLevel) {
        final int width = getThinPaintWidth(oWidth, getRemainingLineWidth());
        return createLinePaint(oWidth, width, getCyanColor(batteryLevel));
    }

    /**
     * Uses the mapper only if one exists and the static-color flag is off; otherwise it returns
     * primaryColor.
     */
    protected int getCyanColor(int batteryLevel) {
        if (staticColorForBatteryRemaining || levelColorMapper == null) {
            return primaryColor;
        }
        return levelColorMapper.colorForLevel(batteryLevel);
    }

    protected int getThinPaintWidth(int oWidth, final int remainingLineWidth) {
        return oWidth / remainingLineWidth;
    }


    /**
     * All stroke paints share this setup: anti-aliased, stroke style, given width and color, and
     * the current shadow setting.
     */
    private Paint createLinePaint(int oWidth, int paintWidth, int paintColor) {
        Paint paint;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(paintWidth);
        paint.setColor(paintColor);
        addShadowIfNecessary(oWidth, paint);
        return paint;
    }

    /**
     * Clearing the shadow when it is off matters because paints are reused between frames and
     * would otherwise keep an earlier shadow layer.
     */
    protected void addShadowIfNecessary(int width, Paint paint) {
        if (isShadow()) {
            int shadowColor = getShadowColor();
            paint.setShadowLayer(
                    correctToWidth(width, getShadowBlurRadius()),
                    correctToWidth(width, getShadowOffsetX()),
                    correctToWidth(width, getShadowOffsetY()),
                    shadowColor
            );
        } else {
            paint.clearShadowLayer();
        }

    }

    /**
     * Scales a percentage to pixels, e.g. width 300 and value 3 give 300 * 3 / 100 = 9.0.
     */
    private float correctToWidth(int width, float value) {
        return width * value / 100.0f;
    }

    protected int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
    }


    /**
     * The primary line width is stored as remainingLineWidth and read back through
     * getRemainingLineWidth.
     */
    public void setPrimaryLineWidth(int primaryLineWidth) {
        this.remainingLineWidth = primaryLineWidth;
    }

    public void setSecondaryLineWidth(int secondaryLineWidth) {
        this.secondaryLineWidth = secondaryLineWidth;
    }

    public int getRemainingLineWidth() {
        return remainingLineWidth;
    }

    public int getSecondaryLineWidth() {
        return secondaryLineWidth;
    }

    public CircleTextFormatter getCircleTextFormatter() {
        return circleTextFormatter;
    }

    public void setCircleTextFormatter(CircleTextFormatter circleTextFormatter) {
        this.circleTextFormatter = circleTextFormatter;
    }


    public void setShadowBlurRadius(int shadowBlurRadius) {
        this.shadowBlurRadius = shadowBlurRadius;
    }

    public void setShadowOffsetX(float shadowOffsetX) {
        this.shadowOffsetX = shadowOffsetX;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }


    public boolean isShowChargingIndicator() {
        return showChargingIndicator;
    }

    public void setShowChargingIndicator(boolean showChargingIndicator) {
        this.showChargingIndicator = showChargingIndicator;
    }

    public int getFlashColor() {
        return flashColor;
    }

    public void setFlashColor(int flashColor) {
        this.flashColor = flashColor;
    }

    /**
     * Each call replaces the current mapper with one from the shared cache for that pattern.
     */
    public void setLevelColorPattern(String colorMapperPattern) {
        this.levelColorMapper = LevelColorMapperFactory.getMapperInstance(colorMapperPattern);
    }

    public LevelColorMapper getLevelColorMapper() {
        return levelColorMapper;
    }

    public void setStaticColorForBatteryRemaining(boolean staticColorForBatteryRemaining) {
        this.staticColorForBatteryRemaining = staticColorForBatteryRemaining;
    }

    public boolean isStaticColorForBatteryRemaining() {
        return staticColorForBatteryRemaining;
    }

    public int getInnerCircleBackgroundColor() {
        return innerCircleBackgroundColor;
    }

    public void setInnerCircleBackgroundColor(int innerCircleBackgroundColor) {
        this.innerCircleBackgroundColor = innerCircleBackgroundColor;
    }

    public boolean isShadow() {
        return shadow;
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    public float getShadowBlurRadius() {
        return shadowBlurRadius;
    }

    public float getShadowOffsetX() {
        return shadowOffsetX;
    }

    public int getShadowColor() {
        return shadowColor;
    }


    /**
     * Builds the string drawn inside the circle from the level, remaining time and temperature.
     */
    public static interface CircleTextFormatter {
        String formatInnerText(Context context, int batteryLevel, long remainingTime, float temperature);
    }

    private boolean shadow = DEFAULT_DROP_SHADOW;
    private float shadowBlurRadius =DEFAULT_DROP_SHADOW_BLUR;
    private float shadowOffsetX =DEFAULT_DROP_SHADOW_OFFSET_X;
    private int shadowColor = DEFAULT_DROP_SHADOW_COLOR;
    /**
     * The default equals DEFAULT_DROP_SHADOW_OFFSET_Y, written as a float literal.
     */
    private float shadowOffsetY = 3.0f;

    public void setShadowOffsetY(float shadowOffsetY) {
        this.shadowOffsetY = shadowOffsetY;
    }

    public float getShadowOffsetY() {
        return shadowOffsetY;
    }

    private boolean showChargingIndicator = false;
}

/*
 * Draws a fixed preview on the view's canvas. Two text lines go in the top corners, an inner text
 * goes at the bottom left, and a gray line runs from the centre to just above that inner text.
 * Every constructor calls initialize, which builds the paints, strings and padding once. onDraw
 * then reads those fields on each draw, and measureText sizes each string with the current
 * textPaint. setTextPaint swaps the paint that both of them use.
 */
package net.garvotec.android.apps.reborn.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import net.garvotec.android.apps.reborn.pro.R;

public class ConfigurableElementsView extends View {

    public Paint linePaint;

    public TextPaint textPaint;

    public String batteryRemainingLine;
    public String batterySpentLine;
    public String innerText;
    public int padding;

    public ConfigurableElementsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    public ConfigurableElementsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ConfigurableElementsView(Context context) {
        super(context);
        initialize();
    }

    /**
     * Text size and colour come from the theme's textAppearanceMedium style. Line paint stays
     * gray, while text paint ends up with the style's colour.
     */
    public final void initialize() {
        linePaint = new Paint();
        linePaint.setColor(Color.GRAY);
        linePaint.setAntiAlias(true);

        textPaint = new TextPaint();
        textPaint.setColor(Color.GRAY);
        textPaint.setAntiAlias(true);

        final TypedValue value = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.textAppearanceMedium, value, true);
        final int[] attrsToMatch = { android.R.attr.textSize };
        TypedArray a = getContext().obtainStyledAttributes(value.data, attrsToMatch);
        // If the style has no textSize, -1 is passed straight to setTextSize.
        int textSize = a.getDimensionPixelSize(0, -1);
        textPaint.setTextSize(textSize);
        a.recycle();

        getContext().getTheme().resolveAttribute(android.R.attr.textAppearanceMedium, value, true);
        final int[] attrsToMatchForColor = { android.R.attr.textColor };
        TypedArray colorArray = getContext().obtainStyledAttributes(value.data,
                attrsToMatchForColor);
        // Red is used only when the resolved style defines no textColor.
        int textColor = colorArray.getColor(0, Color.RED);
        textPaint.setColor(textColor);
        colorArray.recycle();

        batteryRemainingLine = getResources().getString(
                R.string.configurable_elements_view_battery_remaining_line);
        batterySpentLine = getResources().getString(
                R.string.configurable_elements_view_battery_spent_line);
        innerText = getResources().getString(R.string.configurable_elements_view_inner_text);

        // The multiplier is 0, so padding is 0 px at every density. All the offsets in onDraw
        // therefore fall on the view's edges.
        padding = (int) (0 * getResources().getDisplayMetrics().density);

    }

    /**
     * Width and height of a measured text.
     */
    public class Size {
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * getTextBounds gives the tight ink box of the glyphs, not the advance width. Height therefore
     * depends on the characters: digits alone measure shorter than text with descenders. value
     * must be non-null.
     */
    public final Size measureText(String value) {
        final Rect rect = new Rect();
        textPaint.getTextBounds(value, 0, value.length(), rect);
        return new Size(rect.width(), rect.height());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Size s = measureText(batteryRemainingLine);
        // drawText's y is the baseline, so adding the text height puts the glyph tops near the top
        // edge. Subtracting the width right-aligns the string.
        canvas.drawText(batteryRemainingLine, getWidth() - padding - s.width, padding + s.height,
                textPaint);

        s = measureText(batterySpentLine);
        canvas.drawText(batterySpentLine, padding, padding + s.height, textPaint);

        Size innerTextSize = measureText(innerText);
        final float innerTextBottomY = getHeight() - padding;
        canvas.drawText(innerText, padding, innerTextBottomY, textPaint);

        // getWidth() / 2 is integer division before the float conversion, so a 301 px wide view
        // starts the line at x = 150.
        final float lineX0 = getWidth() / 2;
        final float lineY0 = getHeight() / 2;
        // The line ends horizontally at the middle of the inner text and vertically at its top, as
        // measured by measureText.
        final float lineX1 = padding + innerTextSize.width / 2;
        final float lineY1 = getHeight() - padding - innerTextSize.height;
        canvas.drawLine(lineX0, lineY0, lineX1, lineY1, linePaint);
    }

    /**
     * No invalidate is issued here, so the new paint takes effect at the next draw and
     * measurement.
     */
    public void setTextPaint(TextPaint textPaint) {
        this.textPaint = textPaint;
    }
}

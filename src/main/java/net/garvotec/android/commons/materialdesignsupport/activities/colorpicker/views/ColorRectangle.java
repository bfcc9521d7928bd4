package net.garvotec.android.commons.materialdesignsupport.activities.colorpicker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import generated.android.commons.res.materialdesign.Drawables;

/**
 * Shows a color over a transparency pattern, surrounded by a white border.
 */
public class ColorRectangle extends View {

    public int color;
    public Paint paint;
    public float strokeWidth;

    /**
     * Creates a new color rectangle.
     *
     * @param context The context to use
     */
    public ColorRectangle(final Context context) {
        super(context);
        init();
    }

    /**
     * Creates a new color rectangle.
     *
     * @param context The context to use
     * @param attrs   Attribute set
     */
    public ColorRectangle(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColorRectangle(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        paint = new Paint();
        // Stroke width is 2 dp in pixels. For example, a density of 3.0 gives 6 px.
        strokeWidth = getResources().getDisplayMetrics().density * 2.0f;
    }

    /**
     * Get assigned color.
     *
     * @return Internal color
     */
    public int getColor() {
        return color;
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        final Drawable transparencySquares =
                getResources().getDrawable(Drawables.mds_transparency_squares);

        // The pattern is sized to the current clip bounds, so it covers exactly the area being
        // redrawn and shows through where the color is translucent.
        transparencySquares.setBounds(canvas.getClipBounds());

        transparencySquares.draw(canvas);

        //fill the color with internal color
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);

        //draw border
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // The stroke is centered on the rectangle edge. Pulling the right and bottom edges in by
        // the stroke width keeps those sides of the border inside the view.
        canvas.drawRect(0, 0, canvas.getWidth() - strokeWidth, canvas.getHeight() -
                strokeWidth, paint);
    }

    /**
     * Set color to draw in the rectangle.
     *
     * @param color The color to use
     */
    @Override
    public void setBackgroundColor(final int color) {
        // The color is drawn in onDraw rather than set as the View background, so the transparency
        // pattern and border stay visible.
        setColor(color);
    }

    public void setColor(final int color) {
        this.color = color;
        invalidate();
    }
}

/*
 * Shows one color over a checkerboard drawable so that partial transparency is visible, then
 * outlines it with a white 1.5-pixel border. setColor stores the color and requests a redraw, and
 * setBackgroundColor is routed to setColor.
 */
package net.garvotec.android.commons.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import net.garvotec.android.apps.reborn.pro.R;

/**
 * Displays color rectangle with transparency displayed properly.
 */
public class ColorRectangle extends View {

    public int color;

    public ColorRectangle(Context context) {
        super(context);
    }

    public ColorRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorRectangle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getColor() {
        return color;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        try {
            // Any Throwable from loading or drawing is caught and ignored, so the view can be left
            // partly drawn instead of failing.
            Drawable transparencyBackgroundDrawable = getResources().getDrawable(R.drawable.transparency_squares_bkg);
            transparencyBackgroundDrawable.setBounds(canvas.getClipBounds());
            transparencyBackgroundDrawable.draw(canvas);

            final Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            // Drawn over the squares, so the color's alpha lets the pattern show through in
            // proportion.
            canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);

            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1.5f);
            // The right and bottom edges are pulled in by the stroke width so the border stays
            // inside the canvas.
            canvas.drawRect(0, 0, canvas.getWidth() - 1.5f, canvas.getHeight() - 1.5f, paint);
        } catch (Throwable th) {
            // do nothing
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        setColor(color);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }
}

/*
 * Paints a horizontal hue spectrum: onDraw fills the full height with about 100 vertical strips
 * whose hue climbs from 0 at the left toward 360 at the right, always at full saturation and
 * brightness. onMeasure asks for 120 by 20 pixels when the parent leaves the size open, and
 * shrinks that to fit any AT_MOST limit.
 */
package net.garvotec.android.commons.colors.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class RainbowImage extends View {

    /**
     * Scratch objects reused by every onDraw; hue is rewritten for each strip, and saturation and
     * value are set to 1 at the start of each draw.
     */
    public final float[] hsv = new float[3];
    public final Paint paint = new Paint();
    public final Rect rect = new Rect();

    public RainbowImage(Context context) {
        super(context);
        initPaint();
    }

    public RainbowImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }



    public final void initPaint() {
        paint.setStyle(Paint.Style.FILL);
    }

    public final int measureHeight(int measureSpec) {
        int result;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            // Prefers 20 pixels but never exceeds the limit, e.g. a 12-pixel limit gives 12 and a
            // 50-pixel limit gives 20.
            result = Math.min(20, specSize);
        } else {
            result = 20;
        }

        return result;
    }

    public final int measureWidth(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.AT_MOST) {
            // You can't have more space than the size we are given.
            result = Math.min(specSize, 120);
        } else if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // You can't have more space than the size we are given but we have no recommendation, so we can
            // return whatever we like.
            result = 120;
        }

        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float width = getWidth();
        int height = getHeight();

        float x = 0.0f;
        // A hundredth of the width, so a 250-pixel view gets 2.5-pixel strips; a zero width gives
        // a zero step and the loop below never runs.
        float step = width / 100;

        hsv[1] = 1.0f;
        hsv[2] = 1.0f;

        while (x < width) {
            rect.left = (int) x;
            rect.top = 0;
            // Adding 0.5 before truncation rounds the right edge so strips meet without gaps: at x
            // = 2.5 with step 2.5 the rect spans 2 to 5, and the next one starts at 5.
            rect.right = (int) (x + step + 0.5f);
            rect.bottom = height;

            // Hue grows linearly with position, e.g. x = 125 of 250 gives 180; x stays below
            // width, so 360 is never reached.
            hsv[0] = x * 360 / width;
            int color = Color.HSVToColor(hsv);
            paint.setColor(color);
            canvas.drawRect(rect, paint);
            x += step;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = this.measureWidth(widthMeasureSpec);
        int height = this.measureHeight(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }
}

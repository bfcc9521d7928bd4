/*
 * Draws a hue/saturation wheel into a bitmap, with a cross cursor at the color in hsv.
 * onSizeChanged sizes the bitmap, radii and cell grid; updatePixels then colors cells of pixelStep
 * pixels by their angle and distance and copies them into the bitmap, which onDraw scales into
 * bounds. initDimensions must run first, since pixelStep and padding feed those sizes.
 */
package net.garvotec.android.apps.reborn.activities.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

class HSVColorWheel extends View {
    public Paint paint;
    public Bitmap bitmap;

    public Rect bounds;
    public float radius, saturationRadius;
    public float cellRadius, innerRadius, ringWidth;
    public int cellsWide, cellsHigh;
    public int[] pixels;
    public int[] cellColors;

    /**
     * Hue in degrees, then saturation and value; onDraw reads only the first two.
     */
    public float[] hsv = new float[]{0f, 0f, 1f};

    public Point cursor;
    public int pixelStep, padding;
    public int crossSize;
    public final Context context;

    public HSVColorWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        cursor = new Point();
        this.context = context;
        initDimensions();
    }

    public HSVColorWheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        cursor = new Point();
        this.context = context;
        initDimensions();
    }

    public final void updatePixels() {
        float[] normalCellColor = new float[]{0f, 0f, 1f};

        // Both start at -cellRadius, but the first pass increments y before use, so the first row
        // sits at -cellRadius + 1.
        int y = (int) -cellRadius;
        int x = (int) -cellRadius;

        int bWidth = bounds.width();
        int bHeight = bounds.height();

        for (int i = 0; i < cellColors.length; i++) {
            if (i % cellsWide == 0) {
                y++;
                x = (int) -cellRadius;
            } else {
                x++;
            }

            double cellDist = Math.sqrt((x * x) + (y * y));
            if (cellDist <= cellRadius) {
                // atan2 gives -180 to 180 degrees, so adding 180 maps hue to 0..360, with hue 0 on
                // the left along negative x.
                normalCellColor[0] = (float) (Math.atan2(y, x) / Math.PI * 180f) + 180f;
                normalCellColor[1] = (float) (cellDist / innerRadius);

                // fade out the outer ring to give the wheel an anti-aliased edge
                int alpha = 255;

                if (!(cellDist <= innerRadius)) {
                    // Alpha falls linearly across the ring: with cellRadius 100, innerRadius 97
                    // and ringWidth 3, a cell at distance 98.5 gets 255 - 127 = 128.
                    alpha -= (int) (((cellDist - innerRadius) / ringWidth) * 255d);
                    cellColors[i] = Color.HSVToColor(alpha, normalCellColor);
                } else {
                    cellColors[i] = Color.HSVToColor(alpha, normalCellColor);
                }
            } else {
                cellColors[i] = Color.TRANSPARENT;
            }
        }

        int cellX, cellY;
        for (int i = 0; i < bWidth; i++) {
            // Each pixel takes its cell's color, clamped to the last cell where the bounds do not
            // divide evenly; with pixelStep 4, pixel 10 falls in cell 2.
            cellX = i / pixelStep;
            if (cellX >= cellsWide) {
                cellX = cellsWide - 1;
            }
            for (int j = 0; j < bHeight; j++) {
                cellY = j / pixelStep;
                if (cellY >= cellsHigh) {
                    cellY = cellsHigh - 1;
                }
                pixels[(i * bHeight) + j] = cellColors[(cellX * cellsHigh) + cellY];
            }
        }

        bitmap.setPixels(pixels, 0, bWidth, 0, 0, bWidth, bHeight);
        invalidate();
    }

    public final void initDimensions() {
        float density = context.getResources().getDisplayMetrics().density;
        // At density 2 this gives pixelStep 4, crossSize 20 and padding 10.
        this.pixelStep = (int) (2 * density);
        crossSize = (int) (10 * density);

        paint.setStrokeWidth(pixelStep);

        padding = crossSize / 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, bounds, null);
            float angle = ((hsv[0] / 180) * (float) Math.PI);
            // Negating cos and sin undoes the 180-degree offset used in updatePixels, so hue 0 at
            // full saturation lands near the left edge, where that hue was drawn.
            cursor.x = bounds.left + (int) (-Math.cos(angle) * hsv[1] * saturationRadius + radius);
            cursor.y = bounds.top + (int) (-Math.sin(angle) * hsv[1] * saturationRadius + radius);

            canvas.drawLine(cursor.x - crossSize, cursor.y, cursor.x + crossSize, cursor.y, paint);
            canvas.drawLine(cursor.x, cursor.y - crossSize, cursor.x, cursor.y + crossSize, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        // The wheel stays square by taking the smaller of the two offered sizes.
        int size = Math.min(w, h);
        setMeasuredDimension(size, size);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds = new Rect(padding, padding, w - padding, h - padding);
        bitmap = Bitmap.createBitmap(w - (padding * 2), h - (padding * 2), Bitmap.Config.ARGB_8888);

        radius = Math.min(bounds.width(), bounds.height()) / 2;
        // The cursor reaches 97 percent of the radius, the same ratio as innerRadius to
        // cellRadius, so full saturation sits at the inner edge of the faded ring.
        saturationRadius = radius * 0.97f;

        cellsWide = bounds.width() / pixelStep;
        cellsHigh = bounds.height() / pixelStep;

        cellRadius = Math.min(cellsWide, cellsHigh) / 2;
        innerRadius = cellRadius * 0.97f;
        ringWidth = (cellRadius - innerRadius);


        cellColors = new int[cellsWide * cellsHigh];
        pixels = new int[bounds.width() * bounds.height()];

        updatePixels();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                // Down and move events are consumed and only redraw the view.
                invalidate();
                return true;
        }

        return super.onTouchEvent(event);
    }
}

/*
 * Shows the brightness range for the hue and saturation in hsv as a one-pixel-high bitmap
 * stretched over the view, with a three-pixel inverted marker at the current value. Touches set
 * the value from the x position, and setValue redraws only when the value changes.
 */
package net.garvotec.android.apps.reborn.activities.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

class HSVValueSlider extends View {
    public Bitmap bitmap;
    public Rect sourceRect, destRect;
    public float[] hsv = new float[]{0f, 0f, 1f};
    public int[] pixels;

    public HSVValueSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HSVValueSlider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setValue(float value) {
        if (hsv[2] != value) {
            hsv[2] = value;

            updatePixels();
            invalidate();
        }
    }

    public void updatePixels() {
        // Before the first onSizeChanged there is no bitmap or pixel array, so nothing is drawn.
        if (bitmap == null) {
            return;
        }
        int w = getWidth();
        float[] lastHsv = new float[]{hsv[0], hsv[1], 1f};
        float interval = 1f / w;
        float pixelValue = 0f;

        int position = (int) (hsv[2] * w);

        for (int i = 0; i < w; ++i) {
            // Incrementing before use gives pixel i the value (i+1)/w: with w 100, pixel 0 is 0.01
            // and pixel 99 is 1.0.
            pixelValue += interval;

            //put the indicator where the current value is
            if (i >= position - 1 && i <= position + 1) {
                // The marker's gray is the inverse of the brightness beneath it; at value 0.5 and
                // w 100 it covers pixels 49 to 51, and pixel 50 gets 255 - 130 = 125.
                int invColor = 255 - (int) (255f * pixelValue);
                pixels[i] = 0xFF000000 + ((invColor << 16) + (invColor << 8) + invColor);
            } else {
                lastHsv[2] = pixelValue;
                pixels[i] = Color.HSVToColor(lastHsv);
            }

        }

        bitmap.setPixels(pixels, 0, w, 0, 0, w, 1);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, sourceRect, destRect, null);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        //intentionally only a single pixel high
        sourceRect = new Rect(0, 0, w, 1);

        //stretch that bad boy out
        destRect = new Rect(0, 0, w, h);

        bitmap = Bitmap.createBitmap(w, 1, Bitmap.Config.ARGB_8888);
        pixels = new int[w];

        updatePixels();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                // x is clamped to 0..width-1 before dividing, so the value stays within 0 to
                // (w-1)/w; with w 200, x 250 gives 0.995.
                float value = Math.max(0, Math.min(bitmap.getWidth() - 1, (int) event.getX())) / (float) bitmap.getWidth();
                setValue(value);

                return true;
        }

        return super.onTouchEvent(event);
    }
}

package shapes;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Colour swatches for the colour pickers: a circle split along its diagonal into a colour half and
 * a darker rim half, over a faint shadow (drawn as AdvancedSettingsFragment.createBiColorRoundDrawable).
 */
public final class ColorShapes {

    private ColorShapes() {
    }

    /**
     * A square bitmap drawable, the given dimension wide and high: the upper-left half of the circle
     * in color, the lower-right half in darkColor.
     */
    public static Drawable createColorShape(Resources resources, int shapeSizeDimenResId, int color, int darkColor) {
        int size = resources.getDimensionPixelSize(shapeSizeDimenResId);
        Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);

        // One density-independent pixel in pixels; the shadow is shifted by 1.5 of it.
        float padding = resources.getDisplayMetrics().density;
        RectF r = new RectF(padding, padding, size - 2f * padding, size - 2f * padding);

        canvas.save();
        canvas.translate(1.5f * padding, 1.5f * padding);
        p.setColor(0x30000000);
        canvas.drawOval(r, p);
        canvas.restore();

        p.setColor(darkColor);
        canvas.drawArc(r, 0, 360, false, p);
        p.setColor(color);
        canvas.drawArc(r, 135, 180, false, p);

        return new BitmapDrawable(resources, bmp);
    }
}

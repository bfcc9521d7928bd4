/*
 * Checks whether bitmaps are small enough, compared with the screen, to pass through RemoteViews,
 * and only logs the outcome. Memory is estimated at 4 bytes per pixel for both the screen and each
 * bitmap. The combined bitmap size must stay below 1.5 times the screen's size, or a wtf message
 * names every bitmap's size.
 */
package app.battery3;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import app.log.Logger2;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;


public final class ScreenUtils {

    public static final ScreenUtils instance = new ScreenUtils();

    /**
     * Value pair of width and height in pixels; equality and hash use both.
     */
    public static final class ScreenDimensions {
        public final int height;
        public final int width;

        public ScreenDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public final int getHeight() {
            return this.height;
        }

        public final int getWidth() {
            return this.width;
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof ScreenDimensions)) {
                    return false;
                }
                ScreenDimensions that = (ScreenDimensions) other;
                if (!(width == that.width && height == that.height)) {
                    return false;
                }
            }
            return true;
        }

        public int hashCode() {
            // For example, 1080×1920 hashes to 1080 × 31 + 1920 = 35,400.
            return (width * 31) + height;
        }

        public String toString() {
            return "ScreenDimensions(width=" + width + ", height=" + height + ")";
        }
    }

    public static final ScreenDimensions getScreenDimensions(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // These are the current display metrics of the context's resources, in pixels.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Intrinsics.checkNotNullExpressionValue(dm, "getDisplayMetrics(...)");
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return new ScreenDimensions(width, height);
    }

    // Logs whether the bitmaps are small enough, compared to the screen, to be passed via RemoteViews
    public static final void assertBitmapsFit(Context context, Bitmap... bitmaps) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bitmaps, "bitmap");
        ScreenDimensions screenDimensions = getScreenDimensions(context);
        int currentWidth = screenDimensions.getWidth();
        int currentHeight = screenDimensions.getHeight();
        // For example, a 1080×1920 screen gives 8,294,400 bytes.
        int screenBytes = currentWidth * currentHeight * 4;
        int bitmapBytesSum = 0;
        for (Bitmap bitmap : bitmaps) {
            bitmapBytesSum += bitmap.getWidth() * bitmap.getHeight() * 4;
        }
        double toleranceBytes = screenBytes * 1.5d;
        // Reaching the tolerance exactly also fails. With the 1080×1920 screen the limit is
        // 12,441,600, and two full-screen bitmaps total 16,588,800, so they fail.
        if (toleranceBytes <= bitmapBytesSum) {
            // Each bitmap is rendered by BitmapLabel and joined with ", ", with no limit on how
            // many are listed.
            String format = String.format("Screen has dimension %d x %d px but bitmaps have dimension %s px, so they can't be passed via RemoteViews", currentWidth, currentHeight, ArraysKt.joinToString(bitmaps, ", ", "", "", -1, "...", BitmapLabel.instance));
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
            Logger2.wtf(format);
            return;
        }
        Logger2.d("Assertion for bitmap sizes passed: %d < %d", bitmapBytesSum, (int) toleranceBytes);
    }
}

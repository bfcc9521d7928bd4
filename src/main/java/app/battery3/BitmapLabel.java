/*
 * Kotlin one-argument function that formats a bitmap as "[WIDTHxHEIGHT]"; ScreenUtils passes the
 * shared instance to joinToString when building its error message.
 */
package app.battery3;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Describes a bitmap by its size for log messages
public final class BitmapLabel extends Lambda implements Function1 {
    public static final BitmapLabel instance = new BitmapLabel();

    public BitmapLabel() {
        // Arity 1 tells the Kotlin Lambda base class that this is a one-argument function.
        super(1);
    }

    public final CharSequence describe(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "it");
        return "[" + bitmap.getWidth() + "x" + bitmap.getHeight() + "]";
    }

    @Override
    public Object invoke(Object bitmap) {
        // Casts to Bitmap, so passing any other object throws ClassCastException.
        return describe((Bitmap) bitmap);
    }
}

package app.battery3;

import android.graphics.Bitmap;

import n8.l_2;
import o8.m_2;
import o8.o_2;

// Describes a bitmap by its size for log messages
public final class BitmapLabel extends o_2 implements l_2 {
    public static final BitmapLabel instance = new BitmapLabel();

    public BitmapLabel() {
        super(1);
    }

    /**
     * For example, a 200 x 100 bitmap gives "[200x100]".
     */
    public final CharSequence describe(Bitmap bitmap) {
        m_2.e(bitmap, "it");
        return "[" + bitmap.getWidth() + "x" + bitmap.getHeight() + "]";
    }

    @Override
    public Object l(Object obj) {
        return describe((Bitmap) obj);
    }
}

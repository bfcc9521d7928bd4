package net.garvotec.android.commons.materialdesignsupport.utils;

import android.graphics.Bitmap;
import androidx.collection.LruCache;

/**
 * LRU cache of bitmaps that recycles evicted bitmaps. Keep in mind that you shouldn't use this cache to show
 * large bitmaps!
 */
public class StringBitmapLruCache<S> extends LruCache<S, Bitmap> {
    /**
     * Max cache size in kilobytes: 1/20 of the maximum heap.
     */
    private final static int CACHE_SIZE = (int) (Runtime.getRuntime().maxMemory() / 1024) / 20;

    /**
     * Sole constructor.
     */
    public StringBitmapLruCache() {
        // The size limit is in kilobytes, to match sizeOf.
        super(CACHE_SIZE);
    }

    @Override
    protected void entryRemoved(boolean evicted, S key, Bitmap oldValue, Bitmap newValue) {
        // This runs on eviction, removal and replacement, and recycle frees the pixel memory at
        // once. The check avoids recycling twice.
        if (oldValue != null && oldValue != newValue && !oldValue.isRecycled()) {
            oldValue.recycle();
        }
    }

    @Override
    protected int sizeOf(S key, Bitmap value) {
        // Size is in kilobytes with integer division, so bitmaps under 1 KB count as 0. For
        // example 100x100 ARGB_4444 is 200*100/1024 = 19.
        return value.getRowBytes() * value.getHeight() / 1024;
    }
}

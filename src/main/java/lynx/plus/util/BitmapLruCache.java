package lynx.plus.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.lang.ref.SoftReference;

/**
 * Keeps up to 64 bitmaps by URL, each held softly so memory pressure can take it.
 */
final class BitmapLruCache extends LruCache<String, SoftReference<Bitmap>> {

    BitmapLruCache() {
        // 64 counts entries, not bytes, because sizeOf is not overridden.
        super(64);
    }
}

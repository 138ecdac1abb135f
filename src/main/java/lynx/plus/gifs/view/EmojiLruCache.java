/*
 * Memory cache of bitmaps that Volley's ImageLoader reads and writes. Entries are weighed by their
 * pixel bytes against a budget of one fiftieth of what DeviceUtils.getMaxMemory reports, and the
 * least recently used entries are evicted past it.
 */
package lynx.plus.gifs.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

import lynx.plus.util.DeviceUtils;

/**
 * Simple L1 (memory) bitmap cache for Volley.
 *
 */
public class EmojiLruCache extends LruCache implements ImageLoader.ImageCache {
    /**
     * Created on the first getInstance call; the context passed then sets the budget for all later
     * callers.
     */
    private static EmojiLruCache instance = null;

    // Returns the size in bytes rather than number of items.
    @Override
    protected int sizeOf(Object key, Object value) {
        Bitmap b = (Bitmap) value;
        // Row bytes times rows: a 100x100 ARGB_8888 bitmap has 400-byte rows, so it weighs 40000.
        return b.getRowBytes() * b.getHeight();
    }

    public static EmojiLruCache getInstance(Context context) {
        if (instance == null) {
            instance = new EmojiLruCache(context);
        }

        return instance;
    }

    private EmojiLruCache(Context context) {
        // The budget is one fiftieth of the reported maximum, compared against the byte sizes from
        // sizeOf.
        this((DeviceUtils.getMaxMemory(context) / 50));
    }

    private EmojiLruCache(int size) {
        super(size);
    }

    @Override
    public final Bitmap getBitmap(String key) {
        return (Bitmap) get(key);
    }

    @Override
    public final void putBitmap(String key, Bitmap bitmap) {
        put(key, bitmap);
    }
}

package lynx.plus.widget;

import android.graphics.Bitmap;

/**
 * The plain image drawable: the loaded bitmap drawn over the whole bounds.
 */
public class BitmapLruCache extends ImageDrawable {

    /**
     * Adds nothing to ImageDrawable: the bitmap fills the drawable's bounds.
     */
    public BitmapLruCache(Bitmap bitmap, String url) {
        super(bitmap, url);
    }
}

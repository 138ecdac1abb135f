/*
 * One frame's bitmap and its display delay, which GifDrawable passes to AnimationDrawable as
 * milliseconds.
 */
package lynx.plus.gifs.decode;

import android.graphics.Bitmap;

public final class DecodedFrame {
    public Bitmap bitmap;
    public int delay;
}

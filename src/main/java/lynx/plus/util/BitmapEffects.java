package lynx.plus.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import kik.core.group.Message2;

/**
 * Effects applied to avatars and previews: the greyed read-only look, scaling down, a blur for
 * backgrounds, and a check that a decoded bitmap shows anything. The instance knows the messages
 * whose media an effect is still being applied to.
 */
public final class BitmapEffects {
    private static final BitmapEffects INSTANCE = new BitmapEffects();

    /**
     * Synchronized so that isProcessing can be called from any thread.
     */
    private final Set<Message2> processing = Collections.synchronizedSet(new HashSet<Message2>());

    private BitmapEffects() {
    }

    public static BitmapEffects getInstance() {
        return INSTANCE;
    }

    /**
     * An effect is still being applied to the message's media, so it is not final yet.
     */
    public boolean isProcessing(Message2 message) {
        // A null message is never processing.
        return message != null && processing.contains(message);
    }

    /**
     * A grey, half-faded copy: how avatars of read-only and unavailable contacts are shown.
     */
    public static Bitmap apply(Bitmap bitmap) {
        // A new ARGB_8888 bitmap, so the alpha applies whatever the source's config; the source is
        // left unchanged.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        // A saturation of 0 turns every colour grey.
        matrix.setSaturation(0);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // 128 of 255 draws the image at about half opacity onto the transparent output.
        paint.setAlpha(128);
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    /**
     * A copy scaled down by the given factor (at least 1x1).
     */
    public static Bitmap scaleDown(Bitmap bitmap, int factor) {
        // Integer division: a 100x75 bitmap with factor 4 gives 25x18. A factor of 0 throws
        // ArithmeticException.
        return downscale(bitmap, bitmap.getWidth() / factor, bitmap.getHeight() / factor);
    }

    /**
     * A copy scaled to width x height (at least 1x1).
     */
    public static Bitmap downscale(Bitmap bitmap, int width, int height) {
        // Sizes below 1 are raised to 1, because a zero-sized bitmap cannot be created.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
    }

    /**
     * A box-blurred copy (radius 2, three passes).
     */
    public static Bitmap blur(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The two arrays swap roles. Each pass blurs rows from pixels into buffer, then columns
        // back into pixels, so the result ends in pixels.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[w * h];
        // Three box passes together approximate a Gaussian blur.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, 2, true);
            boxBlur(buffer, pixels, w, h, 2, false);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so fewer pixels are averaged there; e.g. at
                // i = 0 with radius 2, only 3 are averaged.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // The unsigned shift keeps a high alpha from sign-extending into a negative
                    // sum.
                    a += p >>> 24;
                    r += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    n++;
                }
                // The averages are integer divisions and round down.
                int value = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
                out[horizontal ? line * w + i : i * w + line] = value;
            }
        }
    }

    /**
     * True when the bitmap shows anything: its pixels are not all one colour.
     */
    public static boolean isValid(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Every pixel is compared with the first, so a bitmap of one colour, e.g. all transparent,
        // counts as showing nothing.
        for (int pixel : pixels) {
            if (pixel != pixels[0]) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Holds a bitmap with the key it was loaded under, reports the bitmap's size as its own, and draws
 * through one shared paint whose alpha and colour filter callers set; each setter redraws the
 * drawable.
 */
package lynx.plus.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Drawable of a loaded image: draws its bitmap scaled into its bounds. The url is the key the
 * bitmap was loaded under; subclasses change how the bitmap is drawn.
 */
public abstract class ImageDrawable extends Drawable {
    protected final Bitmap bitmap;
    protected final String url;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    protected ImageDrawable(Bitmap bitmap, String url) {
        this.bitmap = bitmap;
        this.url = url;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            // A null source rectangle takes the whole bitmap and stretches it over the bounds, so
            // the aspect ratio is not kept.
            canvas.drawBitmap(bitmap, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // Without a bitmap, -1 reports no intrinsic size, so views such as AspectRatioImageView
        // fall back to their normal measuring.
        return bitmap == null ? -1 : bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap == null ? -1 : bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Opaque only when the bitmap has no alpha channel and the paint's alpha is 255; an alpha
        // of 200 reports translucent.
        return bitmap != null && !bitmap.hasAlpha() && paint.getAlpha() == 255 ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
    }
}

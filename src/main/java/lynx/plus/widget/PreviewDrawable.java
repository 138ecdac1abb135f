/*
 * Paints a message preview as a tile of the tint colour with the bitmap scaled to fit, centred,
 * and an optional outline in the same colour. The setters only store a value and invalidate; draw
 * works everything out from the current bounds. previewSize sets only the intrinsic size, while
 * previewWidth and previewHeight cap the fitted bitmap.
 */
package lynx.plus.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

/**
 * Drawable of a message preview: the preview bitmap fitted into the preview dimensions, centred
 * on a tinted tile, with an optional border of the tint colour.
 */
public class PreviewDrawable extends ImageDrawable {

    /**
     * Values used until the view sets its own.
     */
    public static final class Defaults {
        public static final int TINT_COLOR = 0xFFE0E0E0;

        private Defaults() {
        }
    }

    private final Paint tintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int previewWidth;
    private int previewHeight;
    private Point previewSize;
    private int borderWidth;

    public PreviewDrawable(Bitmap bitmap, int tintColor) {
        super(bitmap, null);
        // Stroke style makes the border an outline rather than a second filled rect over the
        // bitmap.
        borderPaint.setStyle(Paint.Style.STROKE);
        setTintColor(tintColor);
    }

    /**
     * Tint and border always share one colour.
     */
    public final void setTintColor(int color) {
        tintPaint.setColor(color);
        borderPaint.setColor(color);
        invalidateSelf();
    }

    public final void setPreviewDimensions(int width, int height) {
        previewWidth = width;
        previewHeight = height;
        invalidateSelf();
    }

    /**
     * The size the content will have; null keeps the bitmap's own size.
     */
    public final void setPreviewSize(Point size) {
        previewSize = size;
        invalidateSelf();
    }

    public final void setBorderWidth(int width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        // previewSize wins, then a positive previewWidth, then the size the base drawable reports.
        return previewSize != null ? previewSize.x : previewWidth > 0 ? previewWidth : super.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return previewSize != null ? previewSize.y : previewHeight > 0 ? previewHeight : super.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The tint fills the whole bounds first, so any area the fitted bitmap leaves uncovered
        // shows it.
        canvas.drawRect(b, tintPaint);
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            // Preview dimensions cap the box, but never past the bounds; zero or less means the
            // whole bounds.
            int width = previewWidth > 0 ? Math.min(previewWidth, b.width()) : b.width();
            int height = previewHeight > 0 ? Math.min(previewHeight, b.height()) : b.height();
            // Fits the bitmap inside the box keeping its shape. For a 200x100 bitmap in 300x300
            // bounds with 150x150 preview dimensions, the scale is min(0.75, 1.5) = 0.75. That
            // gives 150x75, placed 75 in and 112 down.
            float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
            int w = Math.round(bitmap.getWidth() * scale);
            int h = Math.round(bitmap.getHeight() * scale);
            int left = b.left + (b.width() - w) / 2;
            int top = b.top + (b.height() - h) / 2;
            canvas.drawBitmap(bitmap, null, new Rect(left, top, left + w, top + h), paint);
        }
        if (borderWidth > 0) {
            // A stroke is centred on its path, so insetting by half the width keeps the whole
            // border inside the bounds.
            canvas.drawRect(b.left + borderWidth / 2f, b.top + borderWidth / 2f, b.right - borderWidth / 2f, b.bottom - borderWidth / 2f, borderPaint);
        }
    }
}

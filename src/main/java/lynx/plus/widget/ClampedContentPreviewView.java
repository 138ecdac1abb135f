package lynx.plus.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import lynx.plus.chat.KikApplication;

/**
 * Shows a content's preview (or its default bitmap) until the content itself is there, then the
 * content, at the largest size of its shape the view is given, and at most MAX_SIZE_DP when it is
 * given no bound.
 */
public abstract class ClampedContentPreviewView extends BubbleImageView {
    private static final int MAX_SIZE_DP = 200;

    private Drawable content;

    public ClampedContentPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the content in place of the preview; null shows the preview again once one loads.
     */
    public void setContentDrawable(Drawable drawable) {
        content = drawable;
        if (drawable != null) {
            // A null drawable leaves the current image in place; the preview comes back only
            // through the next showBitmap.
            setImageDrawable(drawable);
        }
        requestLayout();
    }

    /**
     * Drops the content and the preview; the default bitmap shows.
     */
    public void resetContent() {
        content = null;
        resetImage();
    }

    @Override
    protected void showBitmap(Bitmap bitmap) {
        // While content is set, preview bitmaps that arrive late are dropped so they never cover
        // it.
        if (content == null) {
            super.showBitmap(bitmap);
        }
    }

    /**
     * The size shown within the target size: the largest of the shape of what is shown, the
     * target itself while nothing is.
     */
    protected Point getTargetSize(int targetWidth, int targetHeight) {
        Drawable shown = getDrawable();
        if (shown == null || shown.getIntrinsicWidth() <= 0 || shown.getIntrinsicHeight() <= 0) {
            return new Point(targetWidth, targetHeight);
        }
        // Fits both bounds. For example, a 400×200 image in 300×300 gives scale 0.75 and a size of
        // 300×150.
        float scale = Math.min((float) targetWidth / shown.getIntrinsicWidth(), (float) targetHeight / shown.getIntrinsicHeight());
        return new Point(Math.round(shown.getIntrinsicWidth() * scale), Math.round(shown.getIntrinsicHeight() * scale));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Point size = getTargetSize(bound(widthMeasureSpec), bound(heightMeasureSpec));
        // super.onMeasure is not called; the size comes only from the drawable's shape and the
        // bounds, with no padding added.
        setMeasuredDimension(size.x, size.y);
    }

    private static int bound(int measureSpec) {
        int max = KikApplication.dpToPx(MAX_SIZE_DP);
        // AT_MOST and EXACTLY both give the spec size; only an unbounded spec falls back to
        // MAX_SIZE_DP.
        return MeasureSpec.getMode(measureSpec) == MeasureSpec.UNSPECIFIED ? max : MeasureSpec.getSize(measureSpec);
    }
}

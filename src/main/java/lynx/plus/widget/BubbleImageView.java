package lynx.plus.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import lynx.plus.chat.KikApplication;

/**
 * The image of a content bubble: cut to rounded corners (a classic inset picture, or one filling
 * the bubble), kept inside its horizontal insets, at most as wide as its parent allows less a
 * clamp, and tinted with an overlay colour that keeps texts over it readable.
 */
public class BubbleImageView extends KikNetworkedImageView {

    public enum Style {
        /** A picture inset in its bubble, with small rounded corners. */
        CLASSIC(4);

        private final int cornerDp;

        Style(int cornerDp) {
            this.cornerDp = cornerDp;
        }
    }

    private Style style;
    private ImageMask.Mode maskMode;
    private int clamp;
    private int overlayColor;
    /**
     * The path and rect are reused so that onDraw allocates nothing per frame.
     */
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public BubbleImageView(Context context) {
        super(context);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyle(Style style) {
        this.style = style;
        invalidate();
    }

    public void setMaskMode(ImageMask.Mode mode) {
        this.maskMode = mode;
        invalidate();
    }

    /**
     * The space kept free left and right of the image, in pixels.
     */
    public void setHorizontalInsets(int left, int right) {
        setPadding(left, getPaddingTop(), right, getPaddingBottom());
    }

    /**
     * Keeps the image that many pixels narrower than the width its parent offers.
     */
    public void clampWidth(int pixels) {
        this.clamp = pixels;
        requestLayout();
    }

    /**
     * The colour laid over the image (0: none).
     */
    public void setOverlayColor(int color) {
        this.overlayColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int max = MeasureSpec.getSize(widthMeasureSpec) - clamp;
        // This only ever narrows: a clamp of 0 or an unbounded parent keeps super's width. For
        // example, parent 300 and clamp 40 turn a 320 measure into 260. A clamp larger than the
        // parent gives 0.
        if (clamp > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && getMeasuredWidth() > max) {
            setMeasuredDimension(Math.max(0, max), getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The mask mode's radius wins over the style's; with neither, nothing is clipped.
        int radius = maskMode != null ? maskMode.getCornerRadius() : style != null ? KikApplication.dpToPx(style.cornerDp) : 0;
        // save and restore bracket the clip so it never reaches drawing done after this view.
        canvas.save();
        if (radius > 0) {
            // The clip follows the padding, so the horizontal insets stay outside the rounded
            // image.
            bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            clip.reset();
            clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
        // The overlay is drawn inside the same clip, so it takes the rounded corners too. 0,
        // transparent black, is skipped.
        if (overlayColor != 0) {
            canvas.drawColor(overlayColor);
        }
        canvas.restore();
    }
}

package lynx.plus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the camera preview: lays its children out at the preview's size, centred, so a preview
 * larger than this layout overflows it evenly on both sides.
 */
public class PreviewLayout extends FrameLayout {
    private int previewWidth;
    private int previewHeight;

    public PreviewLayout(Context context) {
        super(context);
    }

    public PreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the size the children are laid out at.
     */
    public void setSize(int width, int height) {
        // An unchanged size triggers no relayout.
        if (width != previewWidth || height != previewHeight) {
            previewWidth = width;
            previewHeight = height;
            requestLayout();
        }
    }

    /**
     * True once a size is set and the children have been laid out at it.
     */
    public boolean isReady() {
        // A width of 0 means no size is set. Only the first child is checked.
        if (previewWidth == 0 || getChildCount() == 0) {
            return false;
        }
        View child = getChildAt(0);
        return child.getWidth() == previewWidth && child.getHeight() == previewHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until a width is set, this measures like a plain FrameLayout.
        if (previewWidth == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // This layout takes its size from the spec, while every child is measured at exactly the
        // preview size.
        setMeasuredDimension(getDefaultSize(previewWidth, widthMeasureSpec), getDefaultSize(previewHeight, heightMeasureSpec));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(previewWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(previewHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (previewWidth == 0) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        // Negative when the preview is larger. For example, a width of 1080 with a preview of 1440
        // gives x = -180, overflowing 180 px on each side.
        int x = (right - left - previewWidth) / 2;
        int y = (bottom - top - previewHeight) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(x, y, x + previewWidth, y + previewHeight);
        }
    }
}

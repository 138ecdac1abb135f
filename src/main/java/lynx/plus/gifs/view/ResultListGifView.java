/*
 * GIF view that measures to its given width and a height derived from a width:height ratio. Until
 * setAspectRatio sets both values to zero or more, it measures like GifView.
 */
package lynx.plus.gifs.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A GIF view whose height follows the set aspect ratio.
 */
public class ResultListGifView extends GifView {
    private int ratioWidth = -1;
    private int ratioHeight = -1;

    public ResultListGifView(Context context) {
        super(context);
    }

    public ResultListGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * requestLayout makes the new ratio take effect on the next measure.
     */
    public final void setAspectRatio(final int w, final int h) {
        ratioHeight = h;
        ratioWidth = w;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        // Both values start at -1, so the ratio applies only after setAspectRatio.
        if (ratioWidth < 0 || ratioHeight < 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Height is width divided by ratioWidth times ratioHeight, truncated, and the height
            // spec is ignored: width 300 at 4:3 gives 300 / 4 * 3 = 225.
            setMeasuredDimension(widthSpecSize, (int) ((((float) widthSpecSize) / ((float) ratioWidth)) * ratioHeight));
        }
    }
}

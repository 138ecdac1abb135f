package lynx.plus.gifs.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Fits the largest box of the set ratio inside the spec; a negative ratio part means plain
 * measuring.
 */
public class AspectRatioGifView extends GifView {
    private int ratioWidth = -1;
    private int ratioHeight = -1;

    public AspectRatioGifView(Context context) {
        super(context);
    }

    public AspectRatioGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Applies on the next measure; this does not request a layout.
     */
    public final void setAspectRatio(int w, int h) {
        ratioHeight = h;
        ratioWidth = w;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        if (ratioWidth < 0 || ratioHeight < 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            float targetRatio = (float) ratioWidth / ratioHeight;
            float ratio = (float) widthSpecSize / heightSpecSize;

            // A bounded spec wider than the ratio keeps height and narrows width: a 400x200 spec at 1:1
            // gives 200x200.
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && ratio > targetRatio) {
                setMeasuredDimension((int) Math.floor(targetRatio * heightSpecSize), heightSpecSize);
            } else {
                // Otherwise, as for an unspecified height, width is kept: a 200x400 spec at 1:1 gives
                // 200x200.
                setMeasuredDimension(widthSpecSize, (int) Math.floor(widthSpecSize / targetRatio));
            }
        }
    }
}

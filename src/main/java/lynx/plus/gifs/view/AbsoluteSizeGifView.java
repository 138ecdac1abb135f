/*
 * GIF view that takes exactly the size its parent offers. It measures to the spec sizes whatever
 * their mode, and it asks for content at that same size instead of letting GifView adjust it.
 */
package lynx.plus.gifs.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;

public class AbsoluteSizeGifView extends GifView {
    public AbsoluteSizeGifView(Context context) {
        super(context);
    }

    public AbsoluteSizeGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The requested size is used unchanged.
     */
    @Override
    protected final Point getTargetSize(int targetWidth, int targetHeight) {
        return new Point(targetWidth, targetHeight);
    }

    /**
     * Both spec sizes are taken as they are, whether the mode is EXACTLY, AT_MOST or UNSPECIFIED.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        setMeasuredDimension(widthSize, heightSize);
    }
}

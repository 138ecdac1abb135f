package lynx.plus.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view as wide as it may be and as high as its picture's aspect ratio makes it.
 */
public class AspectRatioImageView extends ImageView {

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable picture = getDrawable();
        // With no drawable or no intrinsic width the ratio is unknown, so normal measuring
        // applies; this also avoids dividing by zero.
        if (picture == null || picture.getIntrinsicWidth() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer maths, and the height spec is ignored. For example, width 300 with a 400×200
        // picture gives height 150.
        setMeasuredDimension(width, width * picture.getIntrinsicHeight() / picture.getIntrinsicWidth());
    }
}

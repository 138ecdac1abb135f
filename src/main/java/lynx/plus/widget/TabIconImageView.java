package lynx.plus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The icon of a tab: dimmed unless its tab is the selected one.
 */
public class TabIconImageView extends ImageView {
    /**
     * Half opacity for any tab that is not selected.
     */
    private static final float UNSELECTED_ALPHA = 0.5f;

    public TabIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts dimmed; only setSelected(true) brings it to full.
        setAlpha(UNSELECTED_ALPHA);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setAlpha(selected ? 1f : UNSELECTED_ALPHA);
    }
}

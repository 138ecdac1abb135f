package lynx.plus.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Keeps a space under each row of a list, except under the rows of the view types it is told to
 * leave alone.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int[] unspacedViewTypes;
    private final int spacing;

    /**
     * @param spacing the space in pixels
     */
    public SpacingItemDecoration(Context context, int[] unspacedViewTypes, int spacing) {
        // The array is kept, not copied, so later changes to it change which types are skipped.
        this.unspacedViewTypes = unspacedViewTypes;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        for (int type : unspacedViewTypes) {
            if (holder.getItemViewType() == type) {
                // The rect may still hold offsets from an earlier view, so it is cleared.
                outRect.setEmpty();
                return;
            }
        }
        // Space goes below only, so nothing is added above the first row.
        outRect.set(0, 0, 0, spacing);
    }
}

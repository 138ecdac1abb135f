/*
 * Draws a line of the muted contact colour under every list row whose view type is not in the
 * given array, and keeps room for it. getItemOffsets adds the line's height below each such row
 * and onDraw paints into that room; both ask isDivided, so the space and the line go to the same
 * rows.
 */
package lynx.plus.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import lynx.plus.R;

/**
 * A thin line under each row of a list, but under the rows of the view types given.
 */
public final class ListItemDivider extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;
    private final int[] undividedTypes;

    public ListItemDivider(Context context, int[] undividedTypes) {
        this.paint.setColor(context.getResources().getColor(R.color.contacts_muted));
        // One physical pixel per density step, rounded, and never below 1: a density of 2.6 gives
        // 3, and 0.5 still gives 1.
        this.height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        this.undividedTypes = undividedTypes;
    }

    /**
     * Scans the whole array for the holder's view type; an empty array leaves every row divided.
     */
    private boolean isDivided(View child, RecyclerView parent) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
        for (int type : this.undividedTypes) {
            if (holder.getItemViewType() == type) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, isDivided(child, parent) ? this.height : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isDivided(child, parent)) {
                // The rect starts at the child's bottom edge and fills the gap that getItemOffsets
                // left under it.
                canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + this.height, this.paint);
            }
        }
    }
}

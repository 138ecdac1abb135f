/*
 * Turns AbsListView scroll callbacks into per-position shown and hidden events for a
 * ScrollCallback. Each onScroll works out the range of fully visible positions, compares it with
 * the range kept from the previous call and reports only the positions that entered or left it.
 * The first call after construction or reset reports the whole range as shown.
 */
package lynx.plus.chat;

import android.view.View;
import android.widget.AbsListView;

public final class ChatScrollTracker implements AbsListView.OnScrollListener {
    private ScrollCallback listener;
    /**
     * -1 in both fields means no range has been seen yet; reset restores this, so the next scroll
     * reports every visible position as shown.
     */
    private int lastFirstVisible = -1;
    private int lastLastVisible = -1;

    public ChatScrollTracker(ScrollCallback listener) {
        this.listener = listener;
    }

    public final void reset() {
        this.lastFirstVisible = -1;
        this.lastLastVisible = -1;
    }

    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    public void onScroll(AbsListView absListView, int actualFirstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (absListView != null) {
            int firstVisibleItem = actualFirstVisibleItem;
            View topview = absListView.getChildAt(0);
            // A top child scrolled partly above the list counts as hidden, so the first position
            // moves down by one.
            if (topview != null && topview.getTop() < 0) {
                firstVisibleItem = actualFirstVisibleItem + 1;
            }

            // Exclusive end, taken from the unadjusted first position. For example, first 3 with 5
            // visible gives 8, or 7 if the bottom child extends past the list's height.
            int lastVisibleItem = actualFirstVisibleItem + visibleItemCount;
            View botview = absListView.getChildAt(absListView.getChildCount() - 1);
            if (botview != null && botview.getBottom() > absListView.getHeight()) {
                lastVisibleItem -= 1;
            }

            if (this.lastFirstVisible != firstVisibleItem || this.lastLastVisible != lastVisibleItem) {
                int i;
                // Example: the range moves from 3 to 8 (end exclusive) to 5 to 10, so positions 3
                // and 4 are reported hidden and 8 and 9 shown.
                if (this.lastFirstVisible >= 0 && this.lastLastVisible >= 0) {
                    if (firstVisibleItem > this.lastFirstVisible) {
                        for (i = this.lastFirstVisible; i < firstVisibleItem; ++i) {
                            this.listener.onItemHidden(i);
                        }
                    } else if (firstVisibleItem < this.lastFirstVisible) {
                        for (i = firstVisibleItem; i < this.lastFirstVisible; ++i) {
                            this.listener.onItemShown(i);
                        }
                    }

                    if (lastVisibleItem > this.lastLastVisible) {
                        for (i = this.lastLastVisible; i < lastVisibleItem; ++i) {
                            this.listener.onItemShown(i);
                        }
                    } else if (lastVisibleItem < this.lastLastVisible) {
                        for (i = lastVisibleItem; i < this.lastLastVisible; ++i) {
                            this.listener.onItemHidden(i);
                        }
                    }
                } else {
                    for (i = firstVisibleItem; i < lastVisibleItem; ++i) {
                        this.listener.onItemShown(i);
                    }
                }
            }

            this.lastFirstVisible = firstVisibleItem;
            this.lastLastVisible = lastVisibleItem;
        }
    }
}

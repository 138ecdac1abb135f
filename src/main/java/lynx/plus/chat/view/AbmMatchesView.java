/*
 * Rows come in through bindMessage, and its two aliases, into the matches child's container.
 * onPositionChanged switches the child and sets the title from how many rows exist at that moment.
 * A tap on the matches child or on a row, and a selected or pressed position, all end in dismiss.
 * The hidden and shown callbacks treat their index as a row's position in the container.
 */
package lynx.plus.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.fenterex.cache.ContactImageView;
import com.fenterex.cache.ImageCache;
import com.lynx.plus.AnalyticsTracker;

import kik.core.account.FriendStore;
import kik.core.group.Conversation;

import lynx.plus.R;
import lynx.plus.util.StringUtil;

/**
 * What the last sync of the phone's contacts found, one of its children shown at a time: nothing,
 * that the sync failed, or the users it matched, a row each, which a tap on leads to the chats (the
 * dismiss listener). Rows are bound while nothing is shown.
 */
public class AbmMatchesView extends ViewAnimator implements InlineSuggestionListener {
    /**
     * Indexes of the animator's children in inflated order; onFinishInflate reads child
     * SHOWN_MATCHES, so the layout needs at least three children in this order.
     */
    public static final int SHOWN_NOTHING = 0;
    public static final int SHOWN_FAILURE = 1;
    public static final int SHOWN_MATCHES = 2;

    /**
     * Found in onFinishInflate; until then they are null, and binding or changing position throws.
     */
    private ViewGroup rows;
    private TextView matchesTitle;
    private Dismissable dismissListener;

    public AbmMatchesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        rows = (ViewGroup) findViewById(R.id.abm_matches_rows);
        matchesTitle = (TextView) findViewById(R.id.abm_matches_title);
        getChildAt(SHOWN_MATCHES).setOnClickListener(view -> dismiss());
    }

    /**
     * The listener is optional: until setDismissListener is called, taps do nothing.
     */
    private void dismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Adds a row for the user the sync matched.
     */
    @Override
    public void bindMessage(Conversation conversation, ImageCache imageCache, FriendStore friendStore, AnalyticsTracker analyticsTracker) {
        // Inflated with no parent, so the row's own XML layout parameters are not applied; the
        // parameters given to addView make it full width with wrapped height.
        View row = View.inflate(getContext(), R.layout.abm_match_row, null);
        ((ContactImageView) row.findViewById(R.id.abm_match_image)).setContent(conversation, imageCache, false, friendStore, analyticsTracker);
        ((TextView) row.findViewById(R.id.abm_match_name)).setText(StringUtil.getDisplayName(conversation));
        row.setOnClickListener(view -> dismiss());
        rows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bindSavedMessage(Conversation conversation, ImageCache imageCache, FriendStore friendStore, AnalyticsTracker analyticsTracker) {
        bindMessage(conversation, imageCache, friendStore, analyticsTracker);
    }

    @Override
    public void bindPendingMessage(Conversation conversation, ImageCache imageCache, FriendStore friendStore, AnalyticsTracker analyticsTracker) {
        bindMessage(conversation, imageCache, friendStore, analyticsTracker);
    }

    /**
     * Shows the child at the position; showing nothing drops the rows.
     */
    @Override
    public void onPositionChanged(int displayedChildPosition) {
        // Only a switch to nothing clears the rows; switching to failure keeps them. Example: two
        // bindMessage calls then position 2 give 2 rows and the matches title, while position 0
        // drops both and gives the no-matches title.
        if (displayedChildPosition == SHOWN_NOTHING) {
            rows.removeAllViews();
        }
        matchesTitle.setText(rows.getChildCount() == 0 ? R.string.abm_no_matches : R.string.abm_matches);
        // The title is set before the switch, so the child appears with its text already right.
        setDisplayedChild(displayedChildPosition);
    }

    @Override
    public void onPositionSelected(int position) {
        dismiss();
    }

    @Override
    public void onPositionHidden(int pointerIndex) {
        // The index must name a bound row: getChildAt returns null past the last row, and this
        // call would then throw.
        rows.getChildAt(pointerIndex).setVisibility(View.GONE);
    }

    @Override
    public void onPositionLoaded(int pointerIndex) {
    }

    @Override
    public void onPositionFocused(int pointerIndex) {
    }

    @Override
    public void onPositionDragged(int pointerIndex) {
    }

    @Override
    public void onPositionPressed(int pointerIndex) {
        dismiss();
    }

    @Override
    public void onPositionLongPressed(int pointerIndex) {
    }

    @Override
    public void onPositionShown(int pointerIndex) {
        // Undoes onPositionHidden for the same row index; the same bound-row rule holds.
        rows.getChildAt(pointerIndex).setVisibility(View.VISIBLE);
    }

    @Override
    public void setDismissListener(Dismissable dismissableListener) {
        this.dismissListener = dismissableListener;
    }
}

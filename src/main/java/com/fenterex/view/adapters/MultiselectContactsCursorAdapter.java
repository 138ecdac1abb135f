/*
 * Extends the contacts cursor list with a check icon on each row. Each bindView records the row's
 * holder under its contact key, so setCheckedState can later restyle a visible row without a
 * rebind. updateCheckbox picks the checked or plain icon by asking the CursorMatcher about the
 * current row. The icon is shown only while a matcher is set and reports ready, and is hidden
 * otherwise.
 */
package com.fenterex.view.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;

import com.fenterex.cache.ImageCache;
import com.lynx.plus.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

import kik.core.account.FriendStore;
import lynx.plus.R;

public class MultiselectContactsCursorAdapter extends ContactsCursorAdapter {

    private CursorMatcher selector;
    /**
     * Last holder bound for each contact key. Rows reuse holders, so an entry may point at a
     * holder that now shows another key; setCheckedState detects that case, and only then is an
     * entry removed.
     */
    private Map<String, ContactViewHolder> viewHolders = new HashMap<>();
    private int normalIconRes;
    private int checkedIconRes;

    public MultiselectContactsCursorAdapter(final Context context, final Cursor cursor, final boolean autoRequery,
                                            final boolean sections, final CursorMatcher cursorSelector,
                                            final ImageCache cache, FriendStore friendStore, AnalyticsTracker mixpanel) {

        super(context, cursor, autoRequery, sections, cache, friendStore, mixpanel);

        this.selector = cursorSelector;
        // Defaults until setIconIds replaces them; a change appears on the next bindView or
        // setCheckedState.
        this.normalIconRes = R.drawable.icon_circle_plain;
        this.checkedIconRes = R.drawable.icon_circle_check_blue;
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.list_entry_contacts_checkbox;
    }

    @Override
    public void bindView(final View view, final Context context, final Cursor cursor) {
        super.bindView(view, context, cursor);

        ContactViewHolder viewHolder = (ContactViewHolder) view.getTag();
        // Rows with a null key are still styled here, but setCheckedState can never reach them.
        if (viewHolder.key != null) {
            viewHolders.put(viewHolder.key, viewHolder);
        }
        updateCheckbox(viewHolder, cursor);
    }

    /**
     * Set drawable resource ids for the checkbox in each item when checked and unchecked.
     */
    public final void setIconIds(final int checked, final int unchecked) {
        this.checkedIconRes = checked;
        this.normalIconRes = unchecked;
    }

    public final void updateCheckbox(ContactViewHolder viewHolder, final Cursor cursor) {

        if (selector != null && selector.isReady()) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            // The matcher judges the cursor as passed in, so the cursor must sit on this row's
            // record when bindView runs.
            int resId = selector.matches(cursor) ? checkedIconRes : normalIconRes;
            viewHolder.checkBox.setBackgroundResource(resId);
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }
    }

    /**
     * Keys never bound, or whose last row now shows another contact, are ignored. The icon is
     * updated even while the checkbox is hidden, so it is already correct when the matcher becomes
     * ready.
     */
    public final void setCheckedState(final String key, final boolean checked) {

        if (viewHolders.containsKey(key)) {

            ContactViewHolder viewHolder = viewHolders.get(key);
            // The holder has been rebound to another contact, so this stale entry is dropped and
            // the call changes nothing; the new contact stays reachable under its own key.
            if (!key.equals(viewHolder.key)) {
                viewHolders.remove(key);
                return;
            }
            ImageView view = viewHolder.checkBox;

            if (selector != null && selector.isReady()) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }

            // The checked flag comes from the caller rather than the matcher, so the icon may
            // differ from what updateCheckbox would pick until the row is bound again.
            view.setBackgroundResource(checked ? checkedIconRes : normalIconRes);
        }
    }
}

/*
 * Shows a header row followed either by the contact rows of an InviteFriendsRecyclerAdapter or by
 * a single empty-state row. Position 0 is always the header, and contact rows are created and
 * bound by the wrapped adapter with their position shifted down by one. applySearch swaps in new
 * filtered contacts, records the search text for the empty row, and sends item notifications sized
 * from the old and new counts. setShowHeader switches between a header-only list and the full
 * list.
 */
package com.fenterex.view.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import lynx.plus.R;
import lynx.plus.addressbook.Contact;
import lynx.plus.chat.KikApplication;
import lynx.plus.util.StringUtil;
import lynx.plus.util.ViewUtils;

public final class AbmContactListRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * View type IDs returned by getItemViewType and switched on when creating and binding holders.
     */
    private static final int HEADER = 0;
    private static final int CONTACT = 1;
    private static final int EMPTY = 2;

    private final View headerView;
    /**
     * Supplies the contact rows; its item count decides whether the empty row or contact rows
     * follow the header.
     */
    private final InviteFriendsRecyclerAdapter inviteFriendsAdapter;
    /**
     * Last search text passed to applySearch; the empty row reads it on bind to choose its
     * message.
     */
    private String searchText;
    /**
     * False until setShowHeader(true); while false only the header row is counted.
     */
    private boolean showHeader;

    public AbmContactListRecyclerAdapter(View view, InviteFriendsRecyclerAdapter inviteFriendsRecyclerAdapter) {
        headerView = view;
        inviteFriendsAdapter = inviteFriendsRecyclerAdapter;
    }

    @Override
    public final int getItemViewType(int position) {
        int type = CONTACT;

        // Example: with zero contacts, position 0 is the header and position 1 the empty row; with
        // three contacts, positions 1 to 3 are contact rows.
        if (position == 0) {
            type = HEADER;
        }
        else if (position == 1 && inviteFriendsAdapter.getItemCount() == 0) {
            type = EMPTY;
        }

        return type;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        if (viewType == HEADER) {
            holder = new HeaderViewHolder(headerView);
        } else if (viewType == CONTACT) {
            // Contact holders are built by the wrapped adapter, which also binds them in
            // onBindViewHolder.
            holder = inviteFriendsAdapter.createContactViewHolder(parent);
        } else if (viewType == EMPTY) {
            // Inflated with attachToRoot false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.abm_empty_list_cell, parent, false);
            holder = new EmptyViewHolder(view);
        }

        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case HEADER:
                // nothing to bind
                break;
            case CONTACT:
                // Shifts the position by one to skip the header: adapter position 1 binds contact
                // 0.
                inviteFriendsAdapter.bindContactViewHolder((InviteFriendsRecyclerAdapter.ViewHolder) holder, position - 1);
                break;
            case EMPTY:
                ((EmptyViewHolder)holder).setSearchText(searchText);
                break;
            default:
                break;
        }
    }

    @Override
    public final int getItemCount() {

        // Example: header hidden gives 1; header shown with no contacts gives 2, the header plus
        // the empty row; header shown with five contacts gives 6.
        int count = 1;

        if (showHeader) {
            int contactCount = inviteFriendsAdapter.getItemCount();
            if (contactCount == 0) {
                count = 2;
            } else {
                count = 1 + contactCount;
            }
        }

        return count;
    }

    public final void setShowHeader(boolean header) {
        if (showHeader != header) {
            showHeader = header;
            // Notifies only on a real change, since the count jumps between 1 and the full list
            // size.
            notifyDataSetChanged();
        }
    }

    public final Contact applySearch(Contact newFilteredData, String currentSearchText) {
        // Stored before notifying so the empty row, when rebound, shows the new text.
        searchText = currentSearchText;

        // swapContacts returns the previous data, which is handed back to the caller.
        Contact oldFilteredData = inviteFriendsAdapter.swapContacts(newFilteredData);
        int oldFilteredCount = oldFilteredData == null ? 0 : oldFilteredData.getCount();

        int oldCount = oldFilteredCount;
        int newCount = newFilteredData == null ? 0 : newFilteredData.getCount();

        // Empty view will be displayed and has 1 entry.  New count should be 1.
        if (newCount == 0) {
            newCount = 1;
        }
        // Empty view was displayed and had 1 entry.  Old count should be 1.
        if (oldCount == 0) {
            oldCount = 1;
        }

        // Counts exclude the header, so index newCount is the last row. Example: old 3, new 5
        // marks row 3 changed and inserts rows 4 and 5; old 5, new 2 marks row 2 changed and
        // removes rows 3 to 5; old 0, new 0 both become 1 and row 1 is marked changed.
        if (newCount == oldCount) {
            notifyItemChanged(newCount);
        }
        // New count is larger, new items are being added.
        else if (newCount > oldCount) {
            notifyItemChanged(oldCount);
            notifyItemRangeInserted(oldCount + 1, newCount - oldCount);
        }
        // Old count is larger, old items are being removed.
        else {
            notifyItemChanged(newCount);
            notifyItemRangeRemoved(newCount + 1, oldCount - newCount);
        }

        return oldFilteredData;
    }

    static final class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for the empty row; ButterKnife fills both fields in the constructor, so they are set
     * before setSearchText runs.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.abm_empty_list_cell_text)
        protected TextView _noSearchResultsText;

        @Bind(R.id.abm_empty_list_no_phone_contacts_container)
        protected View _noContactsContainer;

        public EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Null or empty text shows the no-contacts message; otherwise the search text is formatted
         * into the no-results string and only that is shown.
         */
        public final void setSearchText(String text) {
            if (StringUtil.isEmpty(text)) {
                // There's no actual text
                ViewUtils.show(_noContactsContainer);
                ViewUtils.hide(_noSearchResultsText);
            } else {
                // User is searching
                _noSearchResultsText.setText(KikApplication.getFormattedString(R.string.invite_friend_from_phone_contacts_no_search_result, text));
                ViewUtils.hide(_noContactsContainer);
                ViewUtils.show(_noSearchResultsText);
            }
        }

    }
}

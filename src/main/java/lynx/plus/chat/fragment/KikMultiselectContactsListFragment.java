package lynx.plus.chat.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenterex.view.adapters.ContactsCursorAdapter;
import com.fenterex.view.adapters.CursorMatcher;
import com.fenterex.view.adapters.MultiselectContactsCursorAdapter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kik.core.group.Conversation;

import lynx.plus.R;

/**
 * A contacts list to pick several from: a tap ticks or unticks a contact, up to the most that
 * can be picked, and the done button closes the screen with the jids of the picked contacts as
 * its result.
 */
public abstract class KikMultiselectContactsListFragment extends KikContactsListFragment implements CursorMatcher {
    /** The result key of the picked contacts' jids. */
    public static final String RESULT_PICKED_JIDS = "pickedJids";

    /**
     * The insertion order gives the order of picking, which the result keeps; a jid is held at
     * most once.
     */
    private final Set<String> picked = new LinkedHashSet<String>();
    private List<Conversation> found = new ArrayList<Conversation>();
    private MultiselectContactsCursorAdapter adapter;

    /**
     * The most contacts that can be picked.
     */
    protected int getMaxSelection() {
        // There is no limit unless a subclass sets one.
        return Integer.MAX_VALUE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        adapter = new MultiselectContactsCursorAdapter(getActivity(), null, false, true, this, imageCache, friendStore, analyticsTracker);
        contactsView.setAdapter(adapter);
        // Each row's tag holds its view holder, whose key is the contact's jid.
        contactsView.setOnItemClickListener((parent, row, position, id) -> toggle(((ContactsCursorAdapter.ContactViewHolder) row.getTag()).key));
        actionButton.setText(R.string.contacts_done);
        actionButton.setOnClickListener(view -> done());
        searchButton.setOnClickListener(view -> focusInput(searchField, 0));
        return root;
    }

    @Override
    public void onDestroyView() {
        // The adapter's cursor is let go before the view goes.
        adapter.changeCursor(null);
        super.onDestroyView();
    }

    @Override
    protected void showContacts(List<Conversation> contacts) {
        found = contacts;
        // The list is kept here and the adapter is changed only on the UI thread.
        runOnUiThread(MultiselectContactsRunnable.create(this));
    }

    /**
     * Shows the contacts found, ticked where picked.
     */
    void populate() {
        // Without a view there is nothing to fill.
        if (contactsView != null) {
            adapter.changeCursor(ContactsCursorAdapter.cursorOf(found));
        }
    }

    private void toggle(String jid) {
        // Unticking always works. A tick beyond the limit is ignored: with a limit of 3 and 3
        // picked, a fourth tap does nothing until one is unticked.
        if (picked.remove(jid)) {
            adapter.setCheckedState(jid, false);
        } else if (picked.size() < getMaxSelection()) {
            picked.add(jid);
            adapter.setCheckedState(jid, true);
        }
    }

    /**
     * The jids of the contacts picked, in the order they were picked.
     */
    public final List<String> getPickedJids() {
        // This is a copy, so callers cannot change the picked set.
        return new ArrayList<String>(picked);
    }

    private void done() {
        Bundle result = new Bundle();
        result.putStringArrayList(RESULT_PICKED_JIDS, new ArrayList<String>(picked));
        setResult(result);
        finish();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean matches(Cursor cursor) {
        // The adapter shows a row as ticked when its jid is picked. A cursor without the jid
        // column throws IllegalArgumentException.
        return picked.contains(cursor.getString(cursor.getColumnIndexOrThrow(ContactsCursorAdapter.COLUMN_JID)));
    }
}

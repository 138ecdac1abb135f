package lynx.plus.chat.fragment;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenterex.inject.KikComponent;
import com.fenterex.ui.fragment.FragmentBase;
import com.fenterex.view.adapters.ContactArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import kik.core.account.ContentStore;
import kik.core.group.Conversation;

import lynx.plus.R;
import lynx.plus.util.StringUtil;

/**
 * The contacts list: a tap opens the chat with the contact; a long press offers to chat, to see
 * the contact's info, or to block or unblock the contact. The search button moves the keyboard to
 * the search field, and the action button opens the search for friends among the phone's contacts.
 */
public class KikDefaultContactsListFragment extends KikContactsListFragment {
    protected ContentStore contentStore;

    private final List<Conversation> contacts = new ArrayList<Conversation>();
    private ContactArrayAdapter adapter;

    /**
     * Opens the contacts list.
     */
    public static class ContactsListArgs extends FragmentBase.ArgsBuilder {
    }

    @Override
    protected void inject(KikComponent component) {
        component.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        adapter = new ContactArrayAdapter(getActivity(), contacts, imageCache, friendStore, analyticsTracker);
        contactsView.setAdapter(adapter);
        final View.OnClickListener rowClick = ContactsListClickListener.create(this);
        // A row tap goes to the same click handler with the row's view, whose tag holds the
        // ContactViewHolder with the contact's jid.
        contactsView.setOnItemClickListener((parent, row, position, id) -> rowClick.onClick(row));
        contactsView.setOnCreateContextMenuListener(ContactsListContextMenuListener.create(this));
        searchField.setOnEditorActionListener(ContactsListEditorActionListener.create(this));
        searchButton.setOnClickListener(ContactsListSearchClickListener.create(this));
        actionButton.setOnClickListener(ContactsListActionClickListener.create(this));
        return root;
    }

    @Override
    protected int getTitleResId() {
        return R.string.contacts_title;
    }

    @Override
    protected void showContacts(List<Conversation> found) {
        contacts.clear();
        // The list is refilled in place because the adapter holds this same list.
        contacts.addAll(found);
        adapter.notifyDataSetChanged();
    }

    /**
     * What a tap on the contact does: opens the chat with the contact.
     */
    protected void onContactClicked(Conversation contact) {
        startFragment(new KikChatFragment.ChatArgsBuilder().setConversationJid(contact.getJid().getBareJid()));
    }

    static void handleClick(KikDefaultContactsListFragment fragment, View row) {
        Conversation contact = fragment.friendStore.getContact(((ContactArrayAdapter.ContactViewHolder) row.getTag()).jid, false);
        // A jid the store no longer knows gives no contact, and then the tap does nothing.
        if (contact != null) {
            fragment.onContactClicked(contact);
        }
    }

    static void handleContextMenu(final KikDefaultContactsListFragment fragment, ContextMenu menu, ContextMenu.ContextMenuInfo menuInfo) {
        final Conversation contact = fragment.adapter.getContact(((AdapterView.AdapterContextMenuInfo) menuInfo).position);
        menu.setHeaderTitle(StringUtil.getDisplayName(contact));
        menu.add(R.string.contacts_menu_chat).setOnMenuItemClickListener(item -> {
            fragment.onContactClicked(contact);
            return true;
        });
        menu.add(R.string.contacts_menu_info).setOnMenuItemClickListener(item -> {
            fragment.startFragment(new KikChatInfoFragment.ChatInfoArgsBuilder().setContactJid(contact.getJid().getBareJid()));
            return true;
        });
        // The label is chosen when the menu opens. The tap flips whichever state the contact has
        // by then.
        menu.add(contact.isBlocked() ? R.string.contacts_menu_unblock : R.string.contacts_menu_block).setOnMenuItemClickListener(item -> {
            contact.setBlocked(!contact.isBlocked());
            // The change is handed to the store and then committed, so the block outlives this
            // screen.
            fragment.friendStore.updateConversation(contact, true, true);
            fragment.friendStore.commit();
            return true;
        });
    }

    /**
     * The keyboard's search key ends the search: the keyboard goes, the contacts found stay.
     */
    static boolean handleEditorAction(KikDefaultContactsListFragment fragment, TextView field, int actionId, KeyEvent event) {
        // Both keys end the search. Returning true keeps the keyboard's default action from also
        // running. Any other action falls through to it.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.dismissKeyboard();
            return true;
        }
        return false;
    }

    void onSearchClicked() {
        focusInput(searchField, 0);
    }

    /**
     * Opens the search for friends among the phone's contacts.
     */
    void onActionClicked() {
        startFragment(new AddressBookFindPeopleInviteFriendsFragment.Params().setOrigin("talk-to"));
    }
}

package lynx.plus.chat.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.fenterex.cache.ImageCache;
import com.fenterex.inject.KikComponent;
import com.fenterex.reactive.SubscriptionManager;
import com.fenterex.util.TextWatcherAdapter;
import com.lynx.plus.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kik.core.account.AccountStore;
import kik.core.account.FriendStore;
import kik.core.account.MediaStore;
import kik.core.account.UserSettingsStore;
import kik.core.group.Conversation;
import kik.core.group2.GroupManager;

import lynx.plus.R;
import lynx.plus.util.FragmentInjector;
import lynx.plus.util.StringUtil;
import lynx.plus.util.AppUtilities;

import rx.Subscription;
import rx.subjects.BehaviorSubject;

/**
 * A list of the user's contacts from the roster, by name, with a search field: the contacts whose
 * name or username holds the text typed are listed, and the list follows the roster's changes.
 * Subclasses show the contacts and say what a tap does.
 */
public abstract class KikContactsListFragment extends KikIqFragmentBase {
    protected MediaStore mediaStore;
    protected FriendStore friendStore;
    protected AppUtilities utilService;
    protected AccountStore accountStore;
    protected UserSettingsStore userSettingsStore;
    protected GroupManager groupManager;
    protected AnalyticsTracker analyticsTracker;
    protected ImageCache imageCache;

    protected ListView contactsView;
    protected EditText searchField;
    protected Button actionButton;
    protected View searchButton;
    /**
     * Starts at "" so the first subscriber gets an empty filter at once, which lists every listed
     * contact. onNext only ever receives toString() results, so getValue() is never null.
     */
    private final BehaviorSubject<String> filterChanges = BehaviorSubject.create("");
    private final SubscriptionManager subscriptions = new SubscriptionManager();
    private Subscription shown;

    /**
     * Fills the screen's injected fields with the injector of its own class.
     */
    protected abstract void inject(KikComponent component);

    /**
     * Shows the contacts the search now finds, on the main thread.
     */
    protected abstract void showContacts(List<Conversation> contacts);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before anything else, because the subscription below reads friendStore.
        inject(FragmentInjector.getComponent(getActivity()));
        super.onCreate(savedInstanceState);
        // Roster changes run the current filter again. This subscription lasts from onCreate to
        // onDestroy, past any one view.
        subscriptions.subscribe(friendStore.getConversationUpdates(), (source, conversation) -> refresh());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_contacts_list, container, false);
        contactsView = (ListView) root.findViewById(R.id.contacts_list);
        contactsView.setEmptyView(root.findViewById(R.id.contacts_empty));
        searchField = (EditText) root.findViewById(R.id.contacts_search_field);
        actionButton = (Button) root.findViewById(R.id.contacts_action_button);
        searchButton = root.findViewById(R.id.contacts_search_button);
        searchField.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable text) {
                filterChanges.onNext(text.toString());
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The subject replays its latest filter on subscribing, so the list fills as soon as a
        // view exists, with the filter kept across a recreated view. The map runs on whichever
        // thread calls onNext, so only the result is moved to the main thread.
        shown = filterChanges.map(ContactsListMapFunction.create(this)).subscribe(contacts -> runOnUiThread(() -> showContacts((List<Conversation>) contacts)));
    }

    @Override
    public void onDestroyView() {
        // Ends with the view so showContacts never reaches destroyed views. The subject keeps its
        // last filter for the next view.
        shown.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        subscriptions.unsubscribeAll();
        super.onDestroy();
    }

    /**
     * Lists the contacts again, as the roster holds them now.
     */
    protected final void refresh() {
        // Sending the same value again makes the subject run the mapping again.
        filterChanges.onNext(filterChanges.getValue());
    }

    /**
     * Whether the contact can be listed here; groups never are.
     */
    protected boolean isListed(Conversation contact) {
        return !contact.isGroup();
    }

    /**
     * The roster's contacts the search finds, by name.
     */
    final List<Conversation> loadContacts() {
        // "  AB " becomes "ab". Name and identifier are lowered with the same locale, so the match
        // ignores case. A filter of only spaces lists everyone.
        String filter = filterChanges.getValue().trim().toLowerCase(Locale.getDefault());
        List<Conversation> contacts = new ArrayList<Conversation>();
        for (Conversation contact : friendStore.getConversations()) {
            // Only the identifier may be null here. A contact is kept when either its display name
            // or its identifier contains the filter.
            if (isListed(contact) && (filter.isEmpty() || StringUtil.getDisplayName(contact).toLowerCase(Locale.getDefault()).contains(filter)
                    || (contact.getIdentifier() != null && contact.getIdentifier().toLowerCase(Locale.getDefault()).contains(filter)))) {
                contacts.add(contact);
            }
        }
        // Case is ignored. Collections.sort is stable, so equal names keep the roster's order.
        Collections.sort(contacts, (a, b) -> StringUtil.getDisplayName(a).compareToIgnoreCase(StringUtil.getDisplayName(b)));
        return contacts;
    }
}

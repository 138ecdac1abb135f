/*
 * Shows the phone address book as a list of friends to invite, with an opt-in header above it and
 * a search bar pinned beneath that header. onCreate injects dependencies and creates the
 * address-book loader. onCreateView binds the views, builds the RecyclerView with its decorations
 * and adapter, and connects the three presenters. It then asks the settings store whether matching
 * is enabled and shows either the opted-in list or the opt-in view. Opting in subscribes to sync
 * outcomes and to incoming messages, and collects up to three shared contacts that are shown as
 * matches once a sync succeeds. Search callbacks reload the contacts with the trimmed filter, and
 * the loader's callbacks swap the adapter's data.
 */
package lynx.plus.chat.fragment;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.common.collect.EvictingQueue;
import com.fenterex.reactive.Listener;
import com.fenterex.reactive.PromiseListener;
import com.fenterex.view.adapters.AbmContactListRecyclerAdapter;
import com.fenterex.view.adapters.InviteFriendsRecyclerAdapter;
import com.lynx.plus.AnalyticsTracker;

import dagger.Lazy;

import javax.inject.Inject;

import kik.core.account.ContentStore;
import kik.core.account.Flushable;
import kik.core.account.FriendStore;
import kik.core.account.GroupStore;
import kik.core.account.SettingsStore;
import kik.core.group.Conversation;
import kik.core.group.Message2;
import kik.core.group.MessageBin;
import kik.core.group.attachment.Attachment;
import kik.core.group.attachment.ContactAttachment;

import lynx.plus.R;
import lynx.plus.addressbook.AndroidAddressBookLoader;
import lynx.plus.addressbook.Contact;
import lynx.plus.addressbook.PrivacyOptionsDialog;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.dialog.AddressBookController;
import lynx.plus.chat.dialog.ContactListController;
import lynx.plus.chat.dialog.InviteController;
import lynx.plus.chat.view.AddressBookingMatchingSearchBarViewImpl;
import lynx.plus.chat.view.ChatInputView;
import lynx.plus.chat.view.InlineSuggestionListener;
import lynx.plus.util.DialogResultListener;
import lynx.plus.util.FragmentInjector;
import lynx.plus.util.InputFocuser;
import lynx.plus.util.InviteUtil;
import lynx.plus.util.SourceUtil;
import lynx.plus.util.StringUtil;
import lynx.plus.util.ViewUtils;
import lynx.plus.widget.ListItemDivider;

/**
 * The fragment acts as the callback for the loader, the invite adapter, the scroll view and all
 * three presenters. It also serves as the contact-list presenter's input focuser and flushable, so
 * most of its behaviour happens in those callbacks rather than in its own calls.
 */
public class AddressBookFindPeopleInviteFriendsFragment extends AddressbookFragmentBase implements ObservableScrollViewCallbacks, InviteFriendsRecyclerAdapter.ContactSelectionListener, AndroidAddressBookLoader.LoadCallback, InviteController.Callback, AddressBookController.Callback, ContactListController.Callback, InputFocuser, Flushable
{
    /**
     * Resolved with get() only when a contact-carrying message arrives, where it turns a bin id
     * into a Conversation.
     */
    @Inject
    protected Lazy<FriendStore> accountProvider;

    /**
     * Read only when an invite is selected, to get the cached user's username for the invite text.
     */
    @Inject
    protected Lazy<ContentStore> accountInfoProvider;

    /**
     * Used to look up the message bin for an incoming message and as the source of the
     * latest-message stream that the contact listener subscribes to.
     */
    @Inject
    protected Lazy<GroupStore> contactsProvider;

    @Inject
    protected ContactListController contactListPresenter;

    @Inject
    protected InviteController abmMatchesPresenter;

    @Inject
    protected AddressBookController searchPresenter;

    @Inject
    protected AnalyticsTracker analytics;

    /**
     * Holds the enabled and findable state, the phone number and its verification flag, and the
     * opt-in/opt-out calls, and publishes the sync outcomes this fragment listens for.
     */
    @Inject
    protected SettingsStore abmSettings;

    @Bind({ R.id.button_settings })
    protected ImageView _overflowButton;

    @Bind({ R.id.popup_anchor })
    protected View _anchor;

    @Bind({ R.id.abm_invite_friends_recycler_view })
    protected ObservableRecyclerView _friendsList;

    @Bind({ R.id.abm_search_impl })
    protected AddressBookingMatchingSearchBarViewImpl _searchBarView;

    @Bind({R.id.abm_search_shadow})
    protected View _searchBarShadow;

    /**
     * Created in onCreate with this fragment as its callback. Each load(filter) reports back
     * through onContactLoaded or onContactsEmpty.
     */
    private AndroidAddressBookLoader addressBookLoader;
    private InviteFriendsRecyclerAdapter inviteAdapter;
    private AbmContactListRecyclerAdapter contactListAdapter;
    private LinearLayoutManager layoutManager;
    private BottomPaddingDecoration bottomPadding;
    /**
     * Created only in performOptIn with a capacity of three, so adding a fourth contact evicts the
     * oldest. It is filled by contactAddedListener and handed to the matches presenter in
     * onSyncSucceeded.
     */
    EvictingQueue<Conversation> pendingContacts;
    protected PrivacyOptionsDialog optionsDialog;

    /**
     * Set by onSearchActiveChanged. onContactsRefreshed ends the search only while this is true.
     */
    private boolean searchActive;
    /**
     * Stays null until the first filter change. It holds the trimmed filter and is reused by
     * setOptedInState, the loader callbacks and the invite analytics.
     */
    private String filterText;
    /**
     * Stored by onManualPhoneNumberChanged and returned to the base class through
     * getManualPhoneNumber.
     */
    private String manualPhoneNumber;

    /**
     * Sync outcomes can arrive off the UI thread, so each outcome is wrapped with this fragment in
     * a runnable that is posted to the UI thread.
     */
    private Listener<SettingsStore.Outcome> syncStateListener = new Listener()
    {
        @Override
        public final void accept(Object sender, Object value)
        {
            SettingsStore.Outcome outcome = ((SettingsStore.Outcome) value);
            runOnUiThread(AddressBookInviteRunnable.create(AddressBookFindPeopleInviteFriendsFragment.this, outcome));
        }
    };

    /**
     * For each latest message that carries a contact attachment, finds the message's bin, resolves
     * the bin id to a Conversation and queues it as a pending match. Messages without that
     * attachment, and messages whose bin is not found, are ignored.
     */
    private Listener<Message2> contactAddedListener = new Listener()
    {
        @Override
        public final void accept(Object sender, Object value)
        {
            Message2 message = ((Message2) value);

            if (Attachment.findAttachment(message, ContactAttachment.class) != null)
            {
                MessageBin binder = contactsProvider.get().findBin(message.getMessageId());

                if (binder != null)
                {
                    Conversation contact = accountProvider.get().getContact(binder.getBinId(), true);
                    pendingContacts.add(contact);
                }
            }
        }
    };

    /**
     * Given to the base class through getOptOutListener. A positive result logs the new setting
     * and, with privacy options enabled, shows the updated dialog.
     */
    private DialogResultListener optOutListener = new DialogResultListener()
    {
        @Override
        public final void onDialogResult(boolean positiveResult)
        {
            if (positiveResult)
            {
                analytics.createEvent("ABM Opt Out Options Changed")
                        .put("Source", SourceUtil.format(originBundle.getOrigin()))
                        .put("Enabled", abmSettings.isFindableByFriends())
                        .build()
                        .send();

                if (isPrivacyOptionsEnabled())
                {
                    showSimpleDialog(getActivity(), R.layout.updated_dialog);
                }
            }
            // Runs for both positive and negative results, so any result other than a cancel
            // completes the opt-out.
            onOptOutConfirmed();
        }

        @Override
        public final void onDialogCancel()
        {
            analytics.createEvent("ABM Opt Out Cancelled")
                    .put("Source", "Talk To")
                    .build()
                    .send();
        }
    };

    /**
     * Passed to the privacy options dialog built in onCreateView. Only a positive result with
     * privacy options enabled actually opts in and shows the confirmation.
     */
    private DialogResultListener optInListener = new DialogResultListener()
    {
        @Override
        public final void onDialogResult(boolean positiveResult)
        {
            if (positiveResult)
            {
                analytics.createEvent("ABM Opt Out Options Changed")
                        .put("Source", SourceUtil.format(originBundle.getOrigin()))
                        .put("Enabled", abmSettings.isFindableByFriends())
                        .build()
                        .send();

                if (isPrivacyOptionsEnabled())
                {
                    abmSettings.optIn("talk-to");
                    showSimpleDialog(getActivity(), R.layout.updated_dialog);
                }
            }
        }

        @Override
        public final void onDialogCancel()
        {
            analytics.createEvent("ABM Opt In Shown")
                .put("Source", "Talk To")
                .put("Already Has Phone Number", hasPhoneNumber())
                .put("OS Detected Phone Number", hasPhoneNumber() && !abmSettings.isPhoneNumberUnverified())
                .build()
                .send();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Injection has to finish before onCreateView reads the injected stores and presenters.
        FragmentInjector.getComponent(getActivity()).inject(this);
        addressBookLoader = new AndroidAddressBookLoader(getLoaderManager(), getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields stay null until this runs on the root view that the base class
        // inflated.
        ButterKnife.bind(this, rootView);

        layoutManager = new LinearLayoutManager(getActivity());
        _friendsList.setLayoutManager(layoutManager);
        _friendsList.setHasFixedSize(true);
        _friendsList.addItemDecoration(new ListItemDivider(getActivity(), new int[0]));

        // The padding is converted from dp once. The decoration applies it only while search is
        // active.
        final int defaultBottomPadding = KikApplication.dpToPx(getBottomPaddingDp());
        bottomPadding = new BottomPaddingDecoration(defaultBottomPadding);
        _friendsList.addItemDecoration(bottomPadding);

        // Built here rather than on demand because it needs the root view's context and the origin
        // from the base class's bundle.
        optionsDialog = new PrivacyOptionsDialog(rootView.getContext(), abmSettings, analytics, originBundle.getOrigin(), optInListener);
        contactListPresenter.setInputFocuser(this);
        contactListPresenter.setCallback(this);
        contactListPresenter.setFlushable(this);

        // Inflated against the list for its layout params but not attached (false), because the
        // adapter shows it as its header row.
        ChatInputView floatContactView = (ChatInputView) inflater.inflate(R.layout.abm_opt_in, _friendsList, false);
        contactListPresenter.setOptInView(floatContactView);

        // The matches container lives inside the opt-in header, so the invite presenter draws its
        // matches in that header.
        InlineSuggestionListener suggestionListener = (InlineSuggestionListener) ((View) floatContactView).findViewById(R.id.abm_matches_container);
        abmMatchesPresenter.setMatchesView(suggestionListener);
        abmMatchesPresenter.setCallback(this);

        searchPresenter.setCallback(this);
        searchPresenter.setSearchBar(_searchBarView);

        // Uses the opt-in header as the reference view, so the search bar and its shadow follow
        // the header's bottom edge as the list scrolls.
        StickyHeaderDecoration headerDecoration = new StickyHeaderDecoration(_searchBarView, (View) floatContactView, _searchBarShadow);
        _friendsList.addItemDecoration(headerDecoration);

        inviteAdapter = new InviteFriendsRecyclerAdapter(this);
        // Wraps the opt-in header and the invite adapter in one adapter. StickyHeaderDecoration
        // and onFilterTextChanged treat position 1 as the first row below the header.
        contactListAdapter = new AbmContactListRecyclerAdapter((View) floatContactView, inviteAdapter);
        contactListAdapter.notifyDataSetChanged();
        _friendsList.setAdapter(contactListAdapter);

        _friendsList.setScrollViewCallbacks(this);

        abmSettings.fetchEnabled().addListener(new PromiseListener<Boolean>()
        {
            @Override
            public final void onValue(Boolean enabled)
            {
                // A null value counts as not enabled and shows the opt-in view.
                if (enabled != null && enabled)
                {
                    analytics.createEvent("ABM Already Opted In Shown")
                            .build()
                            .send();
                    // false skips invalidation, unlike the path through performOptIn, which passes
                    // true.
                    setOptedInState(false);
                }
                else
                {
                    analytics.createEvent("ABM Opt In Shown")
                            .put("Source", "Talk To")
                            .put("Already Has Phone Number", hasPhoneNumber())
                            .put("OS Detected Phone Number", hasPhoneNumber() && !abmSettings.isPhoneNumberUnverified())
                            .build()
                            .send();
                    showContactList();
                }
            }

            @Override
            public final void onError(Throwable error)
            {
                // Falls back to the opt-in view on the UI thread when the enabled state cannot be
                // fetched.
                runOnUiThread(() -> showContactList());
            }
        });
        return rootView;
    }

    @Override
    public final void onDownMotionEvent()
    {
        // A touch on the list dismisses the keyboard opened by the search bar.
        dismissKeyboard();
    }

    @OnClick(R.id.button_settings)
    public void overflowMenu()
    {
        // optedIn is captured when the menu opens, so a later click is handled for the state the
        // menu was built with.
        boolean optedIn = abmSettings.isEnabled();

        PopupMenu menu = new PopupMenu(_anchor.getContext(), _anchor);

        int title = optedIn ? R.string.title_disable : R.string.abm_privacy_options_title;
        // Group, item id and order are all 1. Item id 1 is the only case onOverflowItemClicked
        // handles.
        menu.getMenu().add(1, 1, 1, KikApplication.getResourceString(title));
        menu.setOnMenuItemClickListener(AddressBookInviteMenuItemClickListener.create(this, optedIn));
        menu.show();
    }

    /**
     * Stores the number for the base class. If privacy options are enabled and the user is not
     * findable, it shows the options dialog, whose positive result opts in; otherwise it opts in
     * at once.
     */
    @Override
    public final void onManualPhoneNumberChanged(String phoneNumber)
    {
        manualPhoneNumber = phoneNumber;

        if (isPrivacyOptionsEnabled() && !abmSettings.isFindableByFriends())
        {
            showPrivacyOptionsDialog(getActivity());
        }
        else
        {
            performOptIn();
        }
    }

    /**
     * Stops listening for sync outcomes and new contacts before opting out, so nothing queued
     * afterwards is shown as a match. It then logs the findable flag read after the opt-out and
     * returns to the opt-in view.
     */
    public final void onOptOutConfirmed()
    {
        getEventHub().unsubscribe(abmSettings.observeOutcome(), syncStateListener);
        removeContactListener();
        abmSettings.optOut("talk-to");
        analytics.createEvent("ABM Opt Out Confirmed")
                .put("Source", "Talk To")
                .put("Contact Info Upload", abmSettings.isFindableByFriends())
                .build()
                .send();
        showContactList();
    }

    @Override
    public final void onSearchActiveChanged(boolean active)
    {
        // Deactivation does not clear the padding here. That happens in resetBottomPadding, which
        // is reached through onSyncComplete or onContactsRefreshed.
        searchActive = active;

        if (active)
        {
            bottomPadding.setPaddingEnabled(true);
            // Refreshing the last position makes the RecyclerView ask BottomPaddingDecoration for
            // that item's offsets again.
            contactListAdapter.notifyItemChanged(contactListAdapter.getItemCount() - 1);
        }
    }

    @Override
    public final void onFilterTextChanged(String filter)
    {
        // Only non-empty text is trimmed, so null or empty values are stored as they are. For
        // example, "  ann " becomes "ann".
        if (!StringUtil.isEmpty(filter))
        {
            filter = filter.trim();
        }
        filterText = filter;

        // Keeps the first row below the header in view, so filtered results start right under the
        // pinned search bar.
        if (layoutManager.findFirstVisibleItemPosition() != 1)
        {
            layoutManager.scrollToPosition(1);
        }
            loadContacts(filter);
    }

    /**
     * Undoes the search state in three steps: clears the padding, drops input focus and ends the
     * search.
     */
    @Override
    public final void onSyncComplete()
    {
        resetBottomPadding();
        clearInputFocus();
        searchPresenter.endSearch();
    }

    @Override
    public final void onContactLoaded(Contact contact)
    {
        // Scrolling is stopped before the adapter's data is replaced.
        _friendsList.stopScroll();
        // Any Contact that applySearch hands back is closed here.
        Contact pendingContact = contactListAdapter.applySearch(contact, filterText);
        if (pendingContact != null)
        {
            pendingContact.close();
        }

        // Hides the search bar only when the user is opted in, the address book is empty and no
        // filter is set. An empty result for a filter keeps the bar so the user can change the
        // filter.
        if (abmSettings.isEnabled() && contact.getCount() == 0 && StringUtil.isEmpty(filterText))
        {
            hideSearchBar();
        }
    }

    @Override
    public final void onContactsEmpty()
    {
        _friendsList.stopScroll();
        // A null contact set tells the adapter there are no results for the current filter.
        Contact pendingContact = contactListAdapter.applySearch(null, filterText);
        if (pendingContact != null)
        {
            pendingContact.close();
        }
    }

    @Override
    public final void onContactsRefreshed()
    {
        if (searchActive)
        {
            resetBottomPadding();
            clearInputFocus();
            searchPresenter.endSearch();
        }
    }

    /**
     * A null selection does nothing. Phone details send an SMS invite and email details send an
     * email invite, with the user's username and a tag string. Any other kind is ignored, and a
     * false return from the send is logged as a failure.
     */
    @Override
    public final void onContactSelected(Contact.ContactDetail invite)
    {
        if (invite != null)
        {
            String accountName = accountInfoProvider.get().getCachedUser().getUsername();
            switch (invite.kind)
            {
                case PHONE:
                    logInviteTapped("Phone");

                    if (!InviteUtil.sendSmsInvite(getActivity(), accountName, invite.value, "i2=p"))
                    {
                        logInviteFailed("Phone");
                    }
                    break;
                case EMAIL:
                    logInviteTapped("Email");

                    if (!InviteUtil.sendEmailInvite(getActivity(), accountName, invite.value, "i2=e"))
                    {
                        logInviteFailed("Email");
                    }
                    break;
            }
        }
    }

    /**
     * Left empty because the scroll callbacks interface requires it. Only down-motion events are
     * used.
     */
    @Override
    public final void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging)
    {
    }

    @Override
    public final void onShowConversations()
    {
        startFragment(new KikConversationsFragment.ConversationsBuilder());
    }

    @Override
    protected final int getTitleResource()
    {
        return R.string.find_people_use_phone_contacts;
    }

    @Override
    protected final int getLayoutResource()
    {
        return R.layout.fragment_address_book_setting_contact_list;
    }

    @Override
    protected final DialogResultListener getOptOutListener()
    {
        return optOutListener;
    }

    @Override
    protected final String getManualPhoneNumber()
    {
        return manualPhoneNumber;
    }

    @Override
    public final void onUpOrCancelMotionEvent(ScrollState scrollState)
    {
    }

    /**
     * Creates the queue before subscribing to the message stream, so the listener always has a
     * queue to add to. Each opt-in starts with an empty queue.
     */
    @Override
    protected final void performOptIn()
    {
        getEventHub().subscribe(abmSettings.observeOutcome(), syncStateListener);
        pendingContacts = EvictingQueue.create(3);

        getEventHub().subscribe(contactsProvider.get().observeLatest(), contactAddedListener);

        // The base opt-in runs after both subscriptions, so outcomes and messages it triggers are
        // not missed.
        super.performOptIn();
        setOptedInState(true);

        // Clears any dialog still showing, such as the privacy options dialog that led here.
        setDialog((KikDialogFragment)null);
        AnalyticsTracker.AnalyticsEvent event = analytics.createEvent("ABM Opt In Confirmed");
        event.put("Source", "Talk To");
        event.put("Number Manually Set", !StringUtil.isEmpty(manualPhoneNumber));
        event.build().send();
    }

    /**
     * Shows the search bar and header, switches the presenter to the opted-in view, clears old
     * matches and reloads contacts with the current filter. invalidate is passed straight to the
     * presenter.
     */
    private void setOptedInState(boolean invalidate)
    {
        ViewUtils.show(_searchBarView, _searchBarShadow);
        contactListAdapter.setShowHeader(true);

        contactListPresenter.showOptedIn(invalidate);
        abmMatchesPresenter.reset();

        loadContacts(filterText);
        ViewUtils.show(_overflowButton);
        _friendsList.setBackgroundColor(getResources().getColor(R.color.talk_to_background));
    }

    /**
     * Puts the screen into the opt-in state: no search bar or header, the opt-in view filled with
     * the stored phone number and its verification flag, and a white background.
     */
    final void showContactList()
    {
        hideSearchBar();

        contactListPresenter.showOptIn(abmSettings.getPhoneNumber(), abmSettings.isPhoneNumberUnverified());

        searchPresenter.hideSearch();
        abmMatchesPresenter.reset();
        contactListAdapter.setShowHeader(false);

        // The overflow menu is offered while not opted in only when privacy options exist to show
        // in it.
        if (isPrivacyOptionsEnabled())
        {
            ViewUtils.show(_overflowButton);
        }
        else
        {
            ViewUtils.hide(_overflowButton);
        }
        _friendsList.setBackgroundColor(getResources().getColor(R.color.white));
    }

    private void hideSearchBar()
    {
        ViewUtils.hide(_searchBarView, _searchBarShadow);
    }

    private void loadContacts(String filter)
    {
        addressBookLoader.load(filter);
    }

    /**
     * The filter is escaped before it is logged and is left out when empty.
     */
    private void logInviteTapped(String type)
    {
        AnalyticsTracker.AnalyticsEvent event = analytics.createEvent("Invite Friend Tapped");
        event.put("Type", type);

        if (!StringUtil.isEmpty(filterText))
        {
            event.put("Filter", StringUtil.escape(filterText));
        }
        event.build().send();
    }

    private void logInviteFailed(String type)
    {
        AnalyticsTracker.AnalyticsEvent event = analytics.createEvent("Invite Friend Failed");
        event.put("Type", type);
        event.build().send();
    }

    final void removeContactListener()
    {
        getEventHub().unsubscribe(contactsProvider.get().observeLatest(), contactAddedListener);
    }

    /**
     * Turns the bottom padding off and refreshes the last row so its offset returns to zero.
     */
    private void resetBottomPadding()
    {
        bottomPadding.setPaddingEnabled(false);
        contactListAdapter.notifyItemChanged(contactListAdapter.getItemCount() - 1);
    }

    /**
     * Item 1 opens the opt-out dialog when opted in with privacy options enabled, opts out at once
     * when those options are disabled, and opens the privacy options dialog when not opted in. It
     * returns true only for item 1.
     */
    boolean onOverflowItemClicked(boolean optedIn, MenuItem item)
    {
        boolean handled;
        switch (item.getItemId())
        {
            case 1:
                if (optedIn)
                {
                    if (isPrivacyOptionsEnabled())
                    {
                        createOptOutShownEvent().build().send();
                        setDialog(createOptOutDialog(getActivity()).build());
                    }
                    else
                    {
                        onOptOutConfirmed();
                    }
                }
                else
                {
                    setDialog(optionsDialog.getDialogFragment());
                }
                handled = true;
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    void onSyncOutcome(SettingsStore.Outcome outcome)
    {
        // On FAILED, stops collecting contacts and shows the failure. On SUCCEEDED, shows the
        // matches after a delay. Other outcomes are ignored.
        switch (outcome)
        {
            case FAILED:
                removeContactListener();
                contactListPresenter.onSyncFinished();
                abmMatchesPresenter.showSyncFailed();
                break;
            case SUCCEEDED:
                // Handler() binds to the calling thread's looper. Here that is the UI thread the
                // outcome was posted to, so the runnable runs there 1000 ms later.
                new Handler().postDelayed(AddressBookSyncSucceededRunnable.create(this), 1000L);
                break;
            default:
                break;
        }
    }

    /**
     * Stops collecting before handing over the queue, so the shown list of up to three
     * conversations does not change afterwards.
     */
    void onSyncSucceeded()
    {
        removeContactListener();
        contactListPresenter.onSyncFinished();
        abmMatchesPresenter.showMatches(pendingContacts);
    }

    // Adds bottom spacing below the last item while enabled.
    private static final class BottomPaddingDecoration extends RecyclerView.ItemDecoration
    {
        private final int paddingPx;
        /**
         * Off by default. It is switched by onSearchActiveChanged and resetBottomPadding.
         */
        private boolean paddingEnabled;

        public BottomPaddingDecoration(int px)
        {
            paddingPx = px;
        }

        public final void setPaddingEnabled(boolean enabled)
        {
            paddingEnabled = enabled;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state)
        {
            // Only the last adapter position gets bottom padding, and only while enabled with more
            // than one item. For example, with 10 items position 9 gets paddingPx; with a single
            // item nothing is added.
            int itemCount = state.getItemCount();
            int position = parent.getChildAdapterPosition(child);

            outRect.set(0,
                0,
                0,
                paddingEnabled && itemCount > 1 && position == state.getItemCount() - 1 ? paddingPx : 0);
        }
    }

    // Keeps the search bar and its shadow positioned below the opt-in header while it is visible.
    private static final class StickyHeaderDecoration extends RecyclerView.ItemDecoration
    {
        private final View searchBarView;
        private final View matchesView;
        private final View shadowView;

        public StickyHeaderDecoration(View searchBarView, View matchesView, View shadow)
        {
            this.searchBarView = searchBarView;
            this.matchesView = matchesView;
            this.shadowView = shadow;
        }

        /**
         * Runs on every list draw. The bar is placed at the parent's top plus the header's
         * decorated bottom while the header is attached and below the top edge. Once the header
         * has scrolled away, the bar stays at the parent's top.
         */
        @Override
        public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state)
        {
            super.onDrawOver(c, parent, state);

            int matchesViewTranslateY = parent.getTop();

            if (matchesView.getParent() != null && matchesView.getBottom() > 0)
            {
                // For example, with the parent top at 0 and the header's decorated bottom at 240,
                // the search bar and shadow are moved down by 240.
                matchesViewTranslateY += parent.getLayoutManager().getDecoratedBottom(matchesView);
            }

            searchBarView.setTranslationY(matchesViewTranslateY);
            shadowView.setTranslationY(matchesViewTranslateY);
        }

        @Override
        public final void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state)
        {
            super.getItemOffsets(outRect, child, parent, state);
            int position = parent.getChildAdapterPosition(child);

            // Position 1 gets a top inset equal to the search bar's measured height, so the first
            // row is not hidden under the bar. Before the bar is measured, that height is 0 and no
            // gap is added.
            if (position == 1)
            {
                outRect.set(0,
                    searchBarView.getMeasuredHeight(),
                    0,
                    0);
            }
        }
    }

    /**
     * Adds nothing to OriginBuilderBase. It gives this fragment its own builder type.
     */
    public static final class Params extends OriginBuilderBase
    {
    }
}

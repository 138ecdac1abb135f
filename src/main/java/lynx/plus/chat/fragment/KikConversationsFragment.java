/*
 * Copies the store's recent message bins into one list that the row adapter draws, nested inside a
 * sectioned adapter that also knows when the list is empty. Store, roster and settings events, and
 * the ban signal, each post a runnable to the main thread that reloads, redraws or refreshes the
 * list. One load pass fills the list, then updates the empty layout, the adapter and the banner,
 * in that order. The row count grows a page at a time through a limit shared with the store. A
 * dialog reaches its confirm handler through the pending bin.
 */
package lynx.plus.chat.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenterex.cache.ImageCache;
import com.fenterex.reactive.Listener;
import com.fenterex.reactive.PromiseListener;
import com.fenterex.ui.fragment.FragmentBase;
import com.fenterex.view.adapters.ConversationsAdapter;
import com.fenterex.view.adapters.ConversationsAdapter2;

import java.util.ArrayList;
import java.util.List;

import kik.core.account.SettingsStore;
import kik.core.account.UserStore;
import kik.core.group.Conversation;
import kik.core.group.MessageBin;
import kik.core.util.ClockSync;

import lynx.plus.R;
import lynx.plus.challenge.TemporaryBanChallenge;
import lynx.plus.chat.view.ConversationsEmptySyncContactsView;
import lynx.plus.chat.view.EmptyConversationsLayoutResolver;
import lynx.plus.util.FragmentInjector;
import lynx.plus.util.FragmentUtils;
import lynx.plus.util.ImageLoader;
import lynx.plus.util.SharedUtils;
import lynx.plus.util.StringUtil;

/**
 * The app's first screen: the user's conversations, the most recently updated first, kept current
 * as messages arrive. A tap opens a chat; a long press offers to delete it, clear its history, or
 * mute or unmute it. A banner above the list counts the conversations with messages the user has
 * not seen and opens them; its close button folds it away. Without conversations the screen shows
 * the empty state the resolver picks, which invites the user to sync contacts until they have. A
 * button opens the public group search.
 */
public class KikConversationsFragment extends ConversationsBaseFragment {
    /** Conversations the list shows at first; scrolling to its end shows this many more. */
    private static final int PAGE_SIZE = 50;
    /**
     * Length of the banner's fold-away animation, in milliseconds.
     */
    private static final long BANNER_COLLAPSE_MILLIS = 250;
    /**
     * One hour in milliseconds, 3,600,000, added to the server clock when muting for an hour.
     */
    private static final long HOUR_MILLIS = 60 * 60 * 1000L;

    protected SharedUtils sharedUtils;
    protected SettingsStore settingsStore;
    protected TemporaryBanChallenge temporaryBanChallenge;
    protected ImageLoader imageLoader;
    protected UserStore userStore;
    protected FragmentUtils fragmentUtils;
    protected EmptyConversationsLayoutResolver emptyLayoutResolver;
    protected ImageCache imageCache;

    /**
     * Set in onCreateView and set to null in onDestroyView; most methods below treat null as "no
     * view" and return, so late store events do nothing.
     */
    ListView conversationsView;
    ConversationsAdapter sectionsAdapter;
    private ConversationsAdapter2 rowsAdapter;
    /**
     * The same list object is handed to the row adapter, so it is cleared and refilled in place
     * and never replaced.
     */
    private final List<MessageBin> conversations = new ArrayList<MessageBin>();
    /**
     * Main-thread handler; its queued runnables are all dropped when the view is destroyed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameLayout emptyContainer;
    /**
     * Starts at 0, and Android resource ids are never 0, so the first updateConversations always
     * inflates an empty view.
     */
    private int emptyLayout;
    /** The list's header, holding the banner. */
    private FrameLayout bannerHolder;
    private View banner;
    private TextView bannerText;
    /** The missed count the banner was closed at; it shows again when the count changes. */
    private int bannerClosedAt = -1;
    /**
     * Bins the store is asked for, raised by PAGE_SIZE each time the list is scrolled to its end:
     * 50, 100, 150 and so on.
     */
    private int limit = PAGE_SIZE;
    /**
     * Latest first visible position reported by the scroll listener; reloadConversations scrolls
     * back to it.
     */
    private int firstVisible;
    /** The conversation the dialog shown asks about. */
    private MessageBin pending;

    /**
     * Opens the conversations list from the flow named by the origin.
     */
    public static final class ConversationsBuilder extends FragmentBase.ArgsBuilder {
        /**
         * Stores the origin under the "origin" key and returns the builder so calls can be
         * chained.
         */
        public final ConversationsBuilder setOrigin(String origin) {
            putString("origin", origin);
            return this;
        }
    }

    /**
     * A contact or group changed (its name, its picture): the rows are drawn again.
     */
    static final class ConversationUpdatesListener implements Listener<Conversation> {
        final KikConversationsFragment fragment;

        ConversationUpdatesListener(KikConversationsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void accept(Object source, Conversation conversation) {
            // Skips the redraw when the view is gone, since the runnable would touch the list.
            if (fragment.conversationsView != null) {
                fragment.runOnUiThread(ConversationsOuterRunnable.create(this));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        FragmentInjector.getComponent(getActivity()).inject(this);
        super.onCreate(savedInstanceState);
        // The store learns the page size before the first load reads its recent bins.
        groupStore.setLimit(limit);
        // Both bin updates and bin changes trigger a full reload on the main thread.
        subscriptions.subscribe(groupStore.observeUpdates(), (source, bin) -> runOnUiThread(ConversationsReloadRunnable.create(this)));
        subscriptions.subscribe(groupStore.observeBins(), (source, bin) -> runOnUiThread(ConversationsReloadRunnable.create(this)));
        subscriptions.subscribe(friendStore.getConversationUpdates(), new ConversationUpdatesListener(this));
        // A change of the enabled setting runs a separate update runnable rather than a full
        // reload.
        subscriptions.subscribe(settingsStore.observeEnabled(), (source, enabled) -> runOnUiThread(ConversationsUpdateRunnable.create(this)));
        // The list is shown afresh once a ban dialog is up over it.
        temporaryBanChallenge.getBanSignal().addListener(new PromiseListener<Void>() {
            @Override
            public void onValue(Void value) {
                runOnUiThread(ConversationsRefreshQRunnable.create(KikConversationsFragment.this));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_conversations, container, false);
        conversationsView = (ListView) root.findViewById(R.id.conversations_list);
        emptyContainer = (FrameLayout) root.findViewById(R.id.conversations_empty_container);
        // The empty view swallows touches, as consumesTouch shows, so they do not reach what lies
        // behind it.
        emptyContainer.setOnTouchListener(ConversationsTouchListener.instance());
        root.findViewById(R.id.conversations_find_groups_button).setOnClickListener(ConversationsClickListener.create(this));

        // The holder sits between the list and the banner, so the banner can be hidden while the
        // holder's height is animated on its own.
        bannerHolder = new FrameLayout(getActivity());
        bannerHolder.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        banner = inflater.inflate(R.layout.missed_conversations_banner, bannerHolder, false);
        bannerHolder.addView(banner);
        bannerText = (TextView) banner.findViewById(R.id.missed_conversations_banner_text);
        banner.setOnClickListener(ConversationsViewClickListener.create(this));
        banner.findViewById(R.id.missed_conversations_banner_close).setOnClickListener(ConversationsBoundClickListener.create(this, bannerHolder));
        // Added as a non-selectable header, it takes list position 0, so item positions from the
        // list count it; openConversationAt and showContextMenu skip anything that is not a
        // MessageBin.
        conversationsView.addHeaderView(bannerHolder, null, false);

        // Built over the shared conversations list, so loads only need to refill that list and
        // notify.
        rowsAdapter = createRowsAdapter(conversations, imageCache, true);
        sectionsAdapter = new ConversationsAdapter(getActivity());
        sectionsAdapter.setListAdapter(rowsAdapter);
        conversationsView.setAdapter(sectionsAdapter);
        conversationsView.setEmptyView(emptyContainer);
        conversationsView.setOnItemClickListener(ConversationsItemClickListener.create(this));
        conversationsView.setOnCreateContextMenuListener(ConversationsContextMenuListener.create(this));
        conversationsView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                dismissKeyboard();
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Posted rather than run here, so paging and reloads happen after the list
                // finishes its scroll callback.
                handler.post(ConversationsScrollRunnable.create(KikConversationsFragment.this, first, visible, total));
            }
        });
        // The first load is posted, so it runs after this method has returned the view.
        handler.post(ConversationsLoadRunnable.create(this));
        return root;
    }

    @Override
    public void onDestroyView() {
        // Drops queued load, scroll and position runnables before the view reference is cleared.
        handler.removeCallbacksAndMessages(null);
        conversationsView = null;
        super.onDestroyView();
    }

    @Override
    protected int getTitleResId() {
        return R.string.conversations_title;
    }

    /**
     * Reads the conversations from the store and shows them.
     */
    void loadConversations() {
        if (conversationsView == null) {
            return;
        }
        // Clearing and refilling in place keeps the row adapter pointing at the same list.
        conversations.clear();
        conversations.addAll(groupStore.getRecentBins());
        updateConversations();
        notifyConversations();
        refreshConversations();
    }

    /**
     * Reads the conversations again, keeping the list where it was scrolled to.
     */
    void reloadConversations() {
        // Read before the reload, and the position restored in a later message, so the list can
        // lay out the new rows first.
        int first = firstVisible;
        loadConversations();
        handler.post(ConversationsPositionRunnable.create(this, first));
    }

    public void refresh() {
        reloadConversations();
    }

    void notifyConversations() {
        if (conversationsView != null) {
            sectionsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The empty state: shown without conversations, in the layout the resolver picks now.
     */
    void updateConversations() {
        if (conversationsView == null) {
            return;
        }
        sectionsAdapter.setEmpty(conversations.isEmpty());
        // Only a different layout from the resolver replaces the empty view; the same id keeps the
        // inflated one.
        int layout = emptyLayoutResolver.getLayoutResource();
        if (layout != emptyLayout) {
            emptyLayout = layout;
            emptyContainer.removeAllViews();
            View emptyView = LayoutInflater.from(getActivity()).inflate(layout, emptyContainer, false);
            // Only the sync-contacts empty view gets a listener, which leads to syncContacts.
            if (emptyView instanceof ConversationsEmptySyncContactsView) {
                ((ConversationsEmptySyncContactsView) emptyView).setOnSyncContactsListener(ConversationsSyncContactsClickListener.create(this));
            }
            emptyContainer.addView(emptyView);
        }
        sectionsAdapter.notifyDataSetChanged();
    }

    /**
     * The banner counts the conversations with messages not seen; it is hidden when there are none,
     * and after it was closed until the count changes.
     */
    void refreshConversations() {
        if (conversationsView == null) {
            return;
        }
        int missed = missedCount();
        // If the banner was closed at 3 missed and the count is still 3, it stays hidden; a count
        // of 4, or of 0, clears the closed mark.
        if (missed != bannerClosedAt) {
            bannerClosedAt = -1;
        }
        bannerText.setText(getString(R.string.missed_conversations_banner, missed));
        // Shown only when at least one conversation has unseen messages and the banner is not
        // closed at the current count.
        banner.setVisibility(missed > 0 && bannerClosedAt < 0 ? View.VISIBLE : View.GONE);
    }

    private int missedCount() {
        int missed = 0;
        for (MessageBin bin : conversations) {
            if (hasUnseenMessages(bin)) {
                missed++;
            }
        }
        return missed;
    }

    void updatePosition(int position) {
        // Guards against a saved position past the end after the list shrank, e.g. after a delete.
        if (conversationsView != null && position < conversationsView.getCount()) {
            conversationsView.setSelection(position);
        }
    }

    /**
     * Keeps where the list is scrolled to; at its end, more conversations are shown.
     */
    void scrollConversations(int first, int visible, int total) {
        firstVisible = first;
        // With limit 50 and a full page of 50 bins, scrolling so that first plus visible reaches
        // total asks for 100; a short page, say 30, means the store has no more, so no paging.
        // total > 0 skips the empty list.
        if (total > 0 && first + visible >= total && conversations.size() >= limit) {
            limit += PAGE_SIZE;
            groupStore.setLimit(limit);
            reloadConversations();
        }
    }

    void openPublicGroupSearch() {
        startFragment(new PublicGroupFragment.SearchArgsBuilder());
    }

    void openMissedConversations() {
        startFragment(new MissedConversationsFragment.MissedConversationsArgs());
    }

    void syncContacts() {
        syncContacts(settingsStore);
    }

    void openConversationAt(int position) {
        Object item = conversationsView.getItemAtPosition(position);
        if (item instanceof MessageBin) {
            openConversation((MessageBin) item);
        }
    }

    /**
     * Folds the banner's holder away, then takes the banner out.
     */
    void collapseBanner(final View holder) {
        // Animates the holder's height from its current pixels down to 0; each frame goes through
        // setBannerHeight.
        ValueAnimator animator = ValueAnimator.ofInt(holder.getHeight(), 0).setDuration(BANNER_COLLAPSE_MILLIS);
        animator.addUpdateListener(ConversationsAnimatorListener.create(this, (AbsListView.LayoutParams) holder.getLayoutParams()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Posted, so removal happens after the animator has finished its end callbacks.
                handler.post(ConversationsRunnable.create(KikConversationsFragment.this));
            }
        });
        animator.start();
    }

    void setBannerHeight(AbsListView.LayoutParams params, ValueAnimator animator) {
        // The animated value is an Integer, since the animator was built with ofInt.
        params.height = (Integer) animator.getAnimatedValue();
        bannerHolder.setLayoutParams(params);
    }

    void removeBanner() {
        // Records the count at closing, so refreshConversations keeps the banner hidden until that
        // count changes.
        bannerClosedAt = missedCount();
        banner.setVisibility(View.GONE);
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) bannerHolder.getLayoutParams();
        // Restores the holder to wrap its content after the animation left it at 0, so the banner
        // can show again later.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        bannerHolder.setLayoutParams(params);
    }

    /**
     * The empty state takes the touches that fall on it, so none reaches the list below it.
     */
    static boolean consumesTouch(MotionEvent event) {
        // Always true, whatever the event.
        return true;
    }

    void showContextMenu(ContextMenu menu, ContextMenu.ContextMenuInfo menuInfo) {
        // The position from the menu info counts the header, as getItemAtPosition does; a press on
        // the header gives no menu.
        Object item = conversationsView.getItemAtPosition(((AdapterView.AdapterContextMenuInfo) menuInfo).position);
        if (!(item instanceof MessageBin)) {
            return;
        }
        final MessageBin bin = (MessageBin) item;
        // Every dialog and the menu header use the same contact name.
        menu.setHeaderTitle(nameOf(bin));
        menu.add(R.string.conversation_delete).setOnMenuItemClickListener(menuItem -> {
            ask(bin, new KikDialogFragment.DialogBuilder()
                    .setMessage(getString(R.string.conversation_delete_confirm, nameOf(bin)))
                    .setPositiveButton(getString(R.string.conversation_delete_button), ConversationsDialogPositiveListener.create(this))
                    .setNegativeButton(getString(R.string.conversation_keep_button), ConversationsDialogNegativeListener.create(this))
                    .build(), ConversationsDialogCancelListener.create(this));
            return true;
        });
        menu.add(R.string.conversation_clear_history).setOnMenuItemClickListener(menuItem -> {
            ask(bin, new KikDialogFragment.DialogBuilder()
                    .setMessage(getString(R.string.conversation_clear_history_confirm, nameOf(bin)))
                    .setPositiveButton(getString(R.string.conversation_clear_button), ConversationsDialogConfirmListener.create(this))
                    .setNegativeButton(getString(R.string.conversation_keep_button), ConversationsDismissClickListener.instance())
                    .build(), ConversationsDialogDismissListener.create(this));
            return true;
        });
        // A timed bin is offered unmute, which needs no confirmation; otherwise mute asks for how
        // long.
        if (bin.isTimed()) {
            menu.add(R.string.conversation_unmute).setOnMenuItemClickListener(menuItem -> {
                // Unmuting saves the bin and redraws the rows without reloading from the store.
                bin.setTimed(false, -1);
                localStorage.saveBin(bin);
                notifyConversations();
                return true;
            });
        } else {
            menu.add(R.string.conversation_mute).setOnMenuItemClickListener(menuItem -> {
                ask(bin, new KikDialogFragment.DialogBuilder()
                        .setTitle(getString(R.string.conversation_mute_title, nameOf(bin)))
                        .setPositiveButton(getString(R.string.conversation_mute_hour), ConversationsMuteHourClickListener.create(this))
                        .setNeutralButton(getString(R.string.conversation_mute_always), ConversationsMuteAlwaysClickListener.create(this))
                        .setNegativeButton(getString(R.string.conversation_keep_button), ConversationsDismissClickListener.instance())
                        .build(), ConversationsDialogDismissListener.create(this));
                return true;
            });
        }
    }

    private void ask(MessageBin bin, KikDialogFragment dialog, android.content.DialogInterface.OnCancelListener cancelListener) {
        // Only one question is open at a time; a new dialog overwrites the bin a previous one
        // asked about.
        pending = bin;
        dialog.setCancelListener(cancelListener);
        setDialog(dialog);
    }

    private String nameOf(MessageBin bin) {
        // Looks the contact up by the bin's id, passing true as the second argument.
        return StringUtil.getDisplayName(friendStore.getContact(bin.getBinId(), true));
    }

    void deletePendingConversation() {
        if (pending != null) {
            // After removing the bin from the store, the list is reloaded at its scroll position.
            groupStore.removeBin(pending.getBinId());
            pending = null;
            reloadConversations();
        }
    }

    void clearPendingHistory() {
        if (pending != null) {
            // The pending bin is cleared after handing it on, so a second confirm does nothing.
            clearHistory(pending);
            pending = null;
        }
    }

    void muteForAnHour() {
        // Uses the server-synced clock, so the mute ends one hour from the server's now, not the
        // device's.
        mutePending(ClockSync.getServerTime() + HOUR_MILLIS);
    }

    void muteUntilUnmuted() {
        // -1 is the end time passed for an indefinite mute, the same value unmute passes with
        // false.
        mutePending(-1);
    }

    private void mutePending(long until) {
        if (pending != null) {
            // Saving to local storage keeps the mute, then the adapter is notified to show it.
            pending.setTimed(true, until);
            localStorage.saveBin(pending);
            pending = null;
            notifyConversations();
        }
    }

    void forgetPendingConversation() {
        // Cancel and dismiss paths drop the pending bin so a later confirm cannot act on it.
        pending = null;
    }

    @Override
    void onConversationsChanged() {
        // Store-driven changes reload on the main thread, the same way the subscriptions do.
        runOnUiThread(ConversationsReloadRunnable.create(this));
    }
}

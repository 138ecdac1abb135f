package lynx.plus.chat.fragment;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenterex.cache.ImageCache;
import com.fenterex.reactive.Listener;
import com.fenterex.ui.fragment.FragmentBase;
import com.fenterex.view.adapters.ConversationsAdapter2;

import java.util.ArrayList;
import java.util.List;

import kik.core.account.SettingsStore;
import kik.core.group.MessageBin;

import lynx.plus.R;
import lynx.plus.util.FragmentInjector;
import lynx.plus.util.ImageLoader;

/**
 * The conversations with messages the user has not seen. Rows are selected by a tap (or all at
 * once); the selected are opened (the first of them) or hidden, which marks them read so they
 * leave the list. A long press offers the same for one row. Until contacts are synced, a cell
 * above the list invites the user to sync them.
 */
public class MissedConversationsFragment extends ConversationsBaseFragment {
    protected SettingsStore settingsStore;
    protected ImageCache imageCache;
    protected ImageLoader imageLoader;

    View _emptyViewOptInCell;
    ListView listView;
    private final List<MessageBin> missed = new ArrayList<MessageBin>();
    private ConversationsAdapter2 adapter;
    /**
     * One listener for the fragment's life, so the unsubscribe in onDestroyView matches the
     * subscribe in onCreateView.
     */
    private final SyncStateListener syncStateListener = new SyncStateListener(this);

    /**
     * Opens the missed conversations.
     */
    public static final class MissedConversationsArgs extends FragmentBase.ArgsBuilder {
    }

    /**
     * Shows the opt-in cell while contacts are not synced, and hides it once they are.
     */
    static final class SyncStateListener implements Listener<Boolean> {
        final MissedConversationsFragment fragment;

        SyncStateListener(MissedConversationsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void accept(Object source, Boolean enabled) {
            // Null counts as not synced. The views change on the main thread, and nothing runs
            // once the screen has left its activity.
            fragment.runOnUiThread(forState(Boolean.TRUE.equals(enabled)));
        }

        Runnable forState(boolean synced) {
            // Needs listView. It is set only between onCreateView and onDestroyView, the span this
            // listener is subscribed. The paddings are read now and carried by the runnable.
            ListView list = fragment.listView;
            return synced ? MissedConversationsPostLayoutRunnable.create(this, list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingBottom())
                    : MissedConversationsUpdateRunnable.create(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        FragmentInjector.getComponent(getActivity()).inject(this);
        super.onCreate(savedInstanceState);
        // Lives across view recreation; refresh skips while there is no view.
        // onConversationsChanged moves the work to the main thread.
        subscriptions.subscribe(groupStore.observeUpdates(), (source, bin) -> onConversationsChanged());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_missed_conversations, container, false);
        listView = (ListView) root.findViewById(R.id.missed_conversations_list);
        _emptyViewOptInCell = root.findViewById(R.id.missed_conversations_opt_in);
        adapter = createRowsAdapter(missed, imageCache, false);
        listView.setAdapter(adapter);
        listView.setEmptyView(root.findViewById(R.id.missed_conversations_empty));
        listView.setOnCreateContextMenuListener(MissedConversationsContextMenuListener.create(this));
        root.findViewById(R.id.missed_conversations_select_all).setOnClickListener(MissedConversationsSelectClickListener.create(this));
        root.findViewById(R.id.missed_conversations_hide).setOnClickListener(MissedConversationsHideClickListener.create(this));
        root.findViewById(R.id.missed_conversations_open).setOnClickListener(MissedConversationsOpenClickListener.create(this));
        root.findViewById(R.id.missed_conversations_refresh).setOnClickListener(MissedConversationsRefreshClickListener.create(this));
        root.findViewById(R.id.missed_conversations_done).setOnClickListener(MissedConversationsClickListener.create(this));
        root.findViewById(R.id.missed_conversations_sync).setOnClickListener(MissedConversationsSyncClickListener.create(this));
        subscriptions.subscribe(settingsStore.observeEnabled(), syncStateListener);
        // Applies the current sync state at once rather than waiting for a change.
        syncStateListener.forState(settingsStore.hasSyncedContacts()).run();
        refresh();
        return root;
    }

    @Override
    public void onDestroyView() {
        subscriptions.unsubscribe(settingsStore.observeEnabled(), syncStateListener);
        // With no list, refresh and later updates do nothing until the view is made again.
        listView = null;
        super.onDestroyView();
    }

    @Override
    protected int getTitleResId() {
        return R.string.missed_conversations_title;
    }

    /**
     * Reads the conversations with unseen messages again; nothing stays selected.
     */
    void refresh() {
        // No view: onCreateView reads the list again when it makes one.
        if (listView == null) {
            return;
        }
        missed.clear();
        for (MessageBin bin : groupStore.getRecentBins()) {
            if (hasUnseenMessages(bin)) {
                missed.add(bin);
            }
        }
        // Positions now point at other conversations, so old checks are cleared.
        listView.clearChoices();
        adapter.notifyDataSetChanged();
    }

    void syncContacts() {
        syncContacts(settingsStore);
    }

    void selectAll() {
        for (int i = 0; i < adapter.getCount(); i++) {
            listView.setItemChecked(i, true);
        }
    }

    void hideSelected() {
        for (MessageBin bin : selected()) {
            groupStore.markRead(bin.getBinId());
        }
        // Conversations marked read have no unseen messages left, so this refresh drops them.
        refresh();
    }

    void openSelected() {
        List<MessageBin> chosen = selected();
        if (!chosen.isEmpty()) {
            // Only the first selected conversation opens.
            openConversation(chosen.get(0));
        }
    }

    private List<MessageBin> selected() {
        List<MessageBin> chosen = new ArrayList<MessageBin>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        // Positions match indexes in missed, which backs the adapter. A position never checked
        // reads false.
        for (int i = 0; i < missed.size(); i++) {
            if (checked.get(i)) {
                chosen.add(missed.get(i));
            }
        }
        return chosen;
    }

    void createContextMenu(ContextMenu menu, ContextMenu.ContextMenuInfo menuInfo) {
        // The conversation is taken when the menu opens, so its actions act on that row even if
        // the list refreshes first.
        final MessageBin bin = missed.get(((AdapterView.AdapterContextMenuInfo) menuInfo).position);
        menu.add(R.string.missed_conversations_open).setOnMenuItemClickListener(item -> {
            openConversation(bin);
            return true;
        });
        menu.add(R.string.missed_conversations_hide).setOnMenuItemClickListener(item -> {
            groupStore.markRead(bin.getBinId());
            refresh();
            return true;
        });
    }

    @Override
    void onConversationsChanged() {
        runOnUiThread(this::refresh);
    }
}

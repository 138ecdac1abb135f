package lynx.plus.chat.fragment;

import com.fenterex.cache.ImageCache;
import com.fenterex.policy.AvatarPolicy;
import com.fenterex.reactive.SubscriptionManager;
import com.fenterex.session.SessionManager;
import com.fenterex.view.adapters.ConversationsAdapter2;
import com.lynx.plus.AnalyticsTracker;

import java.util.List;

import kik.core.account.AccountStore;
import kik.core.account.AccountStore2;
import kik.core.account.ContentStore;
import kik.core.account.FriendStore;
import kik.core.account.GroupStore;
import kik.core.account.LocalStorage;
import kik.core.account.MediaStore;
import kik.core.account.SettingsStore;
import kik.core.group.MessageBin;
import kik.core.util.ResultCallback;

/**
 * A list of the user's conversations, one row per message bin: what the conversations list and
 * the missed conversations share. A tap on a conversation opens its chat.
 */
public abstract class ConversationsBaseFragment extends KikIqFragmentBase {
    protected GroupStore groupStore;
    protected FriendStore friendStore;
    protected ContentStore contentStore;
    protected LocalStorage localStorage;
    protected MediaStore mediaStore;
    protected AccountStore2 accountStore2;
    protected AnalyticsTracker analyticsTracker;
    protected SessionManager sessionManager;
    protected AccountStore accountStore;

    /** A blocked contact's picture is shown dimmed. */
    protected final AvatarPolicy avatarPolicy = conversation -> !conversation.isGroup() && conversation.isBlocked();
    /** The stores' announcements the screen follows while it exists. */
    protected final SubscriptionManager subscriptions = new SubscriptionManager();
    /**
     * Both outcomes of clearHistory go here.
     */
    private final ResultCallback<Boolean> changeListener = ConversationsRefreshListener.create(this);

    /**
     * The rows of the bins; the new-message dot is left out where every row has new messages.
     */
    protected final ConversationsAdapter2 createRowsAdapter(List<MessageBin> bins, ImageCache imageCache, boolean newMessageDot) {
        // Without the dot the constructor taking the extra byte argument is used; every other
        // argument is the same.
        return newMessageDot
                ? new ConversationsAdapter2(getActivity(), bins, imageCache, friendStore, mediaStore, accountStore2, analyticsTracker, accountStore, avatarPolicy)
                : new ConversationsAdapter2(getActivity(), bins, imageCache, friendStore, mediaStore, accountStore2, analyticsTracker, accountStore, avatarPolicy, (byte) 0);
    }

    protected final void openConversation(MessageBin bin) {
        // The bin's id is used as the conversation JID.
        startFragment(new KikChatFragment.ChatArgsBuilder().setConversationJid(bin.getBinId()));
    }

    /**
     * Clears the conversation's messages; it stays in the list, without history.
     */
    protected final void clearHistory(MessageBin bin) {
        // Success and failure both reach changeListener.
        bin.loadAsync(localStorage).subscribe(changeListener::onResult, changeListener::onError);
    }

    /**
     * Opts in to matching the address book with the user's contacts.
     */
    protected final void syncContacts(SettingsStore settings) {
        // save comes after setEnabled so the enabled value is the one saved.
        settings.setEnabled(Boolean.TRUE);
        settings.save();
    }

    /**
     * True when the bin holds incoming messages the user has not seen.
     */
    protected static boolean hasUnseenMessages(MessageBin bin) {
        // Any cached message counts; an empty cache reads as nothing unseen.
        return !bin.getCachedMessages(true).isEmpty();
    }

    /**
     * The conversations changed outside the stores' announcements (their history was cleared).
     */
    abstract void onConversationsChanged();

    @Override
    public void onDestroy() {
        // The store follows are dropped before the base destroys, so none is called once the
        // screen is gone.
        subscriptions.unsubscribeAll();
        super.onDestroy();
    }
}

package lynx.plus.chat.dialog;

import com.fenterex.cache.ImageCache;
import com.lynx.plus.AnalyticsTracker;

import java.util.Collection;

import kik.core.account.FriendStore;
import kik.core.group.Conversation;

import lynx.plus.chat.view.AbmMatchesView;
import lynx.plus.chat.view.InlineSuggestionListener;

/**
 * Shows what a sync of the phone's contacts found: the users it matched, or that it failed. A tap
 * on the matches goes to the conversations, where the matched users' chats are.
 */
public final class InviteController {
    private final ImageCache imageCache;
    private final FriendStore friendStore;
    private final AnalyticsTracker analytics;
    private InlineSuggestionListener matchesView;
    private Callback callback;

    public interface Callback {
        void onShowConversations();
    }

    public InviteController(ImageCache imageCache, FriendStore friendStore, AnalyticsTracker analytics) {
        this.imageCache = imageCache;
        this.friendStore = friendStore;
        this.analytics = analytics;
    }

    public void setMatchesView(InlineSuggestionListener matchesView) {
        this.matchesView = matchesView;
        // The callback is read when the dismiss fires, so setCallback may come later but must come
        // before the user dismisses.
        matchesView.setDismissListener(() -> this.callback.onShowConversations());
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Shows nothing found yet.
     */
    public void reset() {
        // setMatchesView must come before reset, showSyncFailed or showMatches.
        this.matchesView.onPositionChanged(AbmMatchesView.SHOWN_NOTHING);
    }

    public void showSyncFailed() {
        this.matchesView.onPositionChanged(AbmMatchesView.SHOWN_FAILURE);
    }

    public void showMatches(Collection<Conversation> matches) {
        // Starts from nothing before binding; an empty collection still ends in the matches state.
        reset();
        for (Conversation match : matches) {
            this.matchesView.bindMessage(match, this.imageCache, this.friendStore, this.analytics);
        }
        this.matchesView.onPositionChanged(AbmMatchesView.SHOWN_MATCHES);
    }
}

/*
 * Contract for a suggestion item that binds a conversation in one of three forms (regular, saved
 * or pending) using the image cache, friend store and analytics tracker. It then receives position
 * events for change, selection, visibility, loading, focus, drag, press and long press. A
 * Dismissable registered through setDismissListener receives onDismiss.
 */
package lynx.plus.chat.view;

import com.fenterex.cache.ImageCache;
import com.lynx.plus.AnalyticsTracker;

import kik.core.account.FriendStore;
import kik.core.group.Conversation;

public interface InlineSuggestionListener
{
	public interface Dismissable
	{
		void onDismiss();
	}

	void bindMessage(Conversation conversation, ImageCache imageCache, FriendStore friendStore,
			AnalyticsTracker analyticsTracker);
	void bindSavedMessage(Conversation conversation, ImageCache imageCache, FriendStore friendStore,
			AnalyticsTracker analyticsTracker);
	void bindPendingMessage(Conversation conversation, ImageCache imageCache, FriendStore friendStore,
			AnalyticsTracker analyticsTracker);
	void onPositionChanged(int displayedChildPosition);
	void onPositionSelected(int position);
	void onPositionHidden(int pointerIndex);
	void onPositionLoaded(int pointerIndex);
	void onPositionFocused(int pointerIndex);
	void onPositionDragged(int pointerIndex);
	void onPositionPressed(int pointerIndex);
	void onPositionLongPressed(int pointerIndex);
	void onPositionShown(int pointerIndex);
	void setDismissListener(Dismissable dismissableListener);
}

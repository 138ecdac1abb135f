package lynx.plus.chat.fragment;

import com.lynx.plus.AnalyticsTracker;

import lynx.plus.chat.theme.BubbleColorScheme;

/**
 * The chat-bubble colour selection screen, known here only by its injector.
 */
public class ChatBubbleSelectionFragment extends KikScopedDialogFragment {
    /**
     * Package-private, written by its injector; null until then.
     */
    BubbleColorScheme bubbleColorScheme;
    AnalyticsTracker analyticsTracker;
}

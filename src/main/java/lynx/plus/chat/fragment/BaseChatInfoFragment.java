package lynx.plus.chat.fragment;

import com.fenterex.cache.ImageCache;
import com.lynx.plus.AnalyticsTracker;

import javax.inject.Inject;

import kik.core.account.AccountStore;
import kik.core.account.MediaStore;

/**
 * Base of the chat-info screens: the group manager, analytics, the account and the picture cache.
 */
public class BaseChatInfoFragment extends KikIqFragmentBase {
    /**
     * Injected fields stay null until injection runs.
     */
    @Inject
    protected MediaStore mediaStore;

    @Inject
    protected AnalyticsTracker analyticsTracker;

    @Inject
    protected AccountStore accountStore;

    @Inject
    protected ImageCache imageCache;
}

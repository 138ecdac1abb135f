package lynx.plus.chat.fragment;

import com.fenterex.cache.ImageCache;
import com.lynx.plus.AnalyticsTracker;

import kik.core.account.AccountStore;
import kik.core.account.AccountStore2;
import kik.core.account.FriendStore;
import kik.core.account.GroupStore;
import kik.core.account.LocalStorage;
import kik.core.account.MediaStore;

/**
 * The screen to send content to a chat. Only what its injector fills is here; nothing opens it yet.
 */
public class SendToFragment extends KikScopedDialogFragment {
    /**
     * None of these fields is assigned in this class; they are protected so subclasses can read
     * what is filled in from outside.
     */
    protected FriendStore friendStore;
    protected MediaStore mediaStore;
    protected AccountStore2 accountStore2;
    protected GroupStore groupStore;
    protected LocalStorage localStorage;
    protected AccountStore accountStore;
    protected AnalyticsTracker analytics;
    protected ImageCache imageCache;
}

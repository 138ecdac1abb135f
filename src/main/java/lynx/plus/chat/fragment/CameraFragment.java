package lynx.plus.chat.fragment;

import com.fenterex.session.SessionManager;
import com.lynx.plus.AnalyticsTracker;

import kik.core.account.LocalStorage;

/**
 * A camera screen known only from its injector: the fields that CameraFragmentInjector fills.
 */
public class CameraFragment extends KikScopedDialogFragment {
    /**
     * Package-private so an injector in this package can write them.
     */
    LocalStorage localStorage;
    AnalyticsTracker analyticsTracker;
    SessionManager sessionManager;
}

package lynx.plus.chat.fragment;

import com.fenterex.session.SessionManager;

/**
 * The video trimming screen, known only from its injector: the field that
 * TrimmingFragmentInjector fills.
 */
public class VideoTrimmingFragment extends KikScopedDialogFragment {
    /**
     * Package-private, and never assigned in this class.
     */
    SessionManager sessionManager;
}

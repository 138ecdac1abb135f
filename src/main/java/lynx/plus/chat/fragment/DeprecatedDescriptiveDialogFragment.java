package lynx.plus.chat.fragment;

import com.lynx.plus.AnalyticsTracker;

/**
 * The older descriptive dialog, which reports its use to analytics.
 */
public class DeprecatedDescriptiveDialogFragment extends DescriptiveDialogFragment {
    /**
     * Nothing in this class assigns it; it is set from outside.
     */
    protected AnalyticsTracker analyticsTracker;
}

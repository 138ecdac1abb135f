package lynx.plus.chat.fragment;

import com.fenterex.cache.ImageCache;
import com.lynx.plus.AnalyticsTracker;

import kik.core.account.ContentStore;

/**
 * The permissions screen, known here only by its injector.
 */
public class KikPermissionsFragment extends KikScopedDialogFragment {
    ContentStore contentStore;
    ImageCache imageCache;
    ImageCache secondImageCache;
    AnalyticsTracker analyticsTracker;
}

/*
 * A list settings row carrying an analytics tracker and local storage set from outside; it adds no
 * behaviour to KikListPreference, which only wraps ListPreference.
 */
package lynx.plus.widget.preferences;

import android.content.Context;
import android.util.AttributeSet;

import com.lynx.plus.AnalyticsTracker;

import kik.core.account.LocalStorage;

/**
 * The video-prefetch row; only its injector names it.
 */
public class KikVideoPrefetchPreference extends KikListPreference {
    AnalyticsTracker analyticsTracker;
    LocalStorage localStorage;

    public KikVideoPrefetchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

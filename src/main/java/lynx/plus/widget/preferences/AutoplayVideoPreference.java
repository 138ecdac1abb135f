/*
 * Autoplay-video list preference that holds an analytics tracker and a LocalStorage in
 * package-visible fields, which no code in this class assigns or reads.
 */
package lynx.plus.widget.preferences;

import android.content.Context;
import android.util.AttributeSet;

import com.lynx.plus.AnalyticsTracker;

import kik.core.account.LocalStorage;

/**
 * The autoplay-video row; only its injector names it.
 */
public class AutoplayVideoPreference extends KikListPreference {
    AnalyticsTracker analytics;
    LocalStorage profileManager;

    public AutoplayVideoPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

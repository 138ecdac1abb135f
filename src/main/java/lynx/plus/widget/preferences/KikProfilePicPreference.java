/*
 * A plain KikPreference row carrying an account store, content store, local storage and analytics
 * tracker set from outside; with a null setting key, bind leaves its key as its layout attributes
 * give it.
 */
package lynx.plus.widget.preferences;

import android.content.Context;
import android.util.AttributeSet;

import com.lynx.plus.AnalyticsTracker;

import kik.core.account.AccountStore;
import kik.core.account.ContentStore;
import kik.core.account.LocalStorage;

/**
 * The profile-picture row; only its injector names it.
 */
public class KikProfilePicPreference extends KikPreference {
    AccountStore accountStore;
    ContentStore contentStore;
    LocalStorage localStorage;
    AnalyticsTracker analyticsTracker;

    public KikProfilePicPreference(Context context, AttributeSet attrs) {
        super(context, attrs, null);
    }
}

package lynx.plus.widget.preferences;

import android.content.Context;
import android.util.AttributeSet;

import kik.core.account.LocalStorage;

/**
 * The notification-light row; only its injector names it.
 */
public class LEDNotificationPreference extends KikListPreference {
    /**
     * Package-private so an injector in this package can fill it.
     */
    LocalStorage localStorage;

    public LEDNotificationPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

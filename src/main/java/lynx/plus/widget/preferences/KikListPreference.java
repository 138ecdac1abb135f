package lynx.plus.widget.preferences;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * A settings row whose value is picked from a list.
 */
public class KikListPreference extends ListPreference {
    /**
     * The only constructor is the inflation one, and every subclass row goes through it.
     */
    public KikListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

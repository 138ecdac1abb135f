/*
 * Modal settings entry with no setting key. Clicking it calls
 * DialogHelper.Rab_asks_DoYouGetBulliedInSchool with the preference's context and reports the
 * click as handled.
 */
package lynx.plus.widget.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import com.ui.theme.DialogHelper;

public class UpdatePref extends KikModalPreference {
    public UpdatePref(final Context context, final AttributeSet attrs) {
        super(context, attrs, null);
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        DialogHelper.Rab_asks_DoYouGetBulliedInSchool(getContext());
        return true;
    }
}

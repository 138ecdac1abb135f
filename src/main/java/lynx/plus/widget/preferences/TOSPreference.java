/*
 * Modal settings entry that opens the terms-of-service web address, read from the string
 * resources, in an external viewer through ACTION_VIEW.
 */
package lynx.plus.widget.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.util.AttributeSet;

import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.fragment.KikScopedDialogFragment;
import lynx.plus.chat.fragment.settings.SettingsFragment;

public class TOSPreference extends KikModalPreference {
    public TOSPreference(Context context, AttributeSet attrs) {
        super(context, attrs, null);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        KikScopedDialogFragment frag = getScopedFragment();
        // Only a SettingsFragment host is told about the external launch before it happens; other
        // fragment types skip this step.
        if (frag instanceof SettingsFragment) {
            ((SettingsFragment) frag).beforeExternalLaunch();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(KikApplication.getResourceString(R.string.web_kik_tos)));
        Activity activity = frag.getActivity();

        // A fragment with no attached activity returns null here, and the intent is then dropped
        // without error.
        if (activity != null) {
            activity.startActivity(intent);
        }

        return true;
    }
}

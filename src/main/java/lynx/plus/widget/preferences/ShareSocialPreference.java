/*
 * Settings entry bound to the TELL_SOCIAL key. On click it opens a web link built from the cached
 * user's username, or shows a short toast when there is no username. The ContentStore comes from
 * the component through inject.
 */
package lynx.plus.widget.preferences;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.util.AttributeSet;
import android.widget.Toast;

import javax.inject.Inject;

import com.fenterex.inject.KikComponent;
import com.fenterex.settings.keys.SettingKeys;

import kik.core.account.ContentStore;
import kik.core.group.UserInfo;

import lynx.plus.R;

public class ShareSocialPreference extends KikPreference {
    @Inject
    protected ContentStore userManager;

    public ShareSocialPreference(Context context, AttributeSet attrs) {
        super(context, attrs, SettingKeys.SettingKey.TELL_SOCIAL);
    }

    @Override
    public final void inject(KikComponent component) {
        component.inject(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        UserInfo localUser = userManager.getCachedUser();

        if (localUser.getUsername() != null) {
            // The username fills the placeholder in the share-URL format string. The resulting Uri
            // is launched as ACTION_VIEW from the scoped fragment.
            Uri html = Uri.parse(String.format(getScopedFragment().getString(R.string.format_share_via_social_networks_url),
                                               localUser.getUsername()));
            Intent redirectIntent = new Intent(Intent.ACTION_VIEW, html);
            getScopedFragment().startActivity(redirectIntent);
        } else {
            Toast.makeText(getContext(), R.string.title_oops, Toast.LENGTH_SHORT).show();
        }

        // Returns false even after launching, so the click is reported as not handled.
        return false;
    }
}

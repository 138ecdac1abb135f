/*
 * Modal settings entry that shows the cached user's username in its row. On click it opens a
 * two-item dialog to copy the username to the clipboard or share the profile. Dialog dismissal is
 * forwarded to KikPreference.handleDialogDismissed with this entry's setting key. Dependencies
 * arrive through inject from the component.
 */
package lynx.plus.widget.preferences;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.Preference;
import android.text.ClipboardManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;
import javax.inject.Named;

import com.fenterex.cache.ImageCache;
import com.fenterex.inject.KikComponent;
import com.fenterex.settings.keys.SettingKeys;
import com.lynx.plus.AnalyticsTracker;

import kik.core.account.AccountStore;
import kik.core.account.ContentStore;
import kik.core.group.UserInfo;

import lynx.plus.R;
import lynx.plus.chat.fragment.KikDialogFragment;
import lynx.plus.chat.fragment.KikScopedDialogFragment;
import lynx.plus.util.ProfileShareHelper;

public class UsernamePreference extends KikModalPreference {

    @Inject
    protected AccountStore accountStore;

    @Inject
    protected ContentStore userManager;

    @Inject
    protected AnalyticsTracker analytics;

    @Inject
    @Named ("ContactImageLoader")
    ImageCache imageCache;

    /**
     * Kept from the constructor for ProfileShareHelper, which is given this Context rather than
     * the fragment's activity.
     */
    private Context context;

    public UsernamePreference(Context context, AttributeSet attrs) {
        super(context, attrs, SettingKeys.SettingKey.TELL_OTHER);
        this.context = context;
    }

    @Override
    public final void inject(KikComponent component) {
        component.inject(this);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        // If the bound layout has no preference_current view, the username is simply not shown.
        TextView textView = (TextView) view.findViewById(R.id.preference_current);
        UserInfo user = userManager.getCachedUser();

        if (textView != null) {
            textView.setText(user.getUsername());
        }
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {

        // The item order sets the which index below: 0 copies and 1 shares.
        CharSequence values[] = new CharSequence[2];
        values[0] = getScopedFragment().getString(R.string.title_copy);
        values[1] = getScopedFragment().getString(R.string.find_people_share_profile);

        KikDialogFragment.DialogBuilder builder = new KikDialogFragment.DialogBuilder();
        builder.setTitle(getScopedFragment().getString(R.string.title_kik_username));
        builder.setItems(values, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                switch (which) {
                    case 0:
                        // Uses the clipboard service from the fragment's activity; when
                        // getSystemService returns null, the copy is skipped silently.
                        ClipboardManager clipboardManager =
                                (ClipboardManager) getScopedFragment().getActivity()
                                        .getSystemService(Context.CLIPBOARD_SERVICE);
                        // The user is fetched again at click time rather than reused from
                        // onBindView, so the current cached username is copied.
                        UserInfo user = userManager.getCachedUser();

                        if (clipboardManager != null) {
                            clipboardManager.setText(user.getUsername());
                        }
                        break;
                    case 1:
                         // Sharing gets the cached user plus the analytics, account store and
                         // image cache injected into this entry.
                         ProfileShareHelper.shareProfile(userManager.getCachedUser(), context, analytics, accountStore, imageCache);
                        break;
                }
            }

        });

        builder.setCallback(new KikDialogFragment.DialogCallback() {
            @Override
            public void onDismissed() {
                KikPreference.handleDialogDismissed(getSettingKey(), preference);
            }
        });

        getScopedFragment().showDialog(builder.build(), KikScopedDialogFragment.DialogScope.DialogScopeFragmentModal,
                "namePreference");

        // Returns false, so the click is left unhandled for the framework even though the dialog
        // is shown.
        return false;
    }
}

/*
 * A clickable settings row drawn with the modal layout: the constructor sets that layout, then
 * bind fills a missing key from the setting key and registers the row as its own click listener.
 * Callers inject the stores and hand over a scoped dialog fragment through which subclasses can
 * show dialogs. The base click handler reports the click as unhandled, and refresh lets
 * KikPreference.handleDialogDismissed rebind the row after a dialog closes.
 */
package lynx.plus.widget.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import com.fenterex.inject.KikComponent;
import com.fenterex.settings.keys.SettingKeys;

import kik.core.account.MetadataStore;

import lynx.plus.R;
import lynx.plus.chat.fragment.KikScopedDialogFragment;

/**
 * A settings row that opens a dialog or another screen when clicked, shown with the modal row
 * layout (its title, summary and current value).
 */
public class KikModalPreference extends Preference implements Preference.OnPreferenceClickListener {
    protected MetadataStore metadataStore;

    private final SettingKeys.SettingKey settingKey;
    private KikScopedDialogFragment scopedFragment;

    public KikModalPreference(Context context, AttributeSet attrs, SettingKeys.SettingKey settingKey) {
        super(context, attrs);
        this.settingKey = settingKey;
        setLayoutResource(R.layout.preference_layout_modal);
        KikPreference.bind(this, settingKey);
    }

    public void inject(KikComponent component) {
        component.inject(this);
    }

    public final SettingKeys.SettingKey getSettingKey() {
        return settingKey;
    }

    public final KikScopedDialogFragment getScopedFragment() {
        return scopedFragment;
    }

    public final void setScopedFragment(KikScopedDialogFragment scopedFragment) {
        this.scopedFragment = scopedFragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // False tells the preference system the click was not handled, so its default click
        // handling goes on.
        return false;
    }

    /**
     * Binds the row's view again.
     */
    final void refresh() {
        notifyChanged();
    }
}

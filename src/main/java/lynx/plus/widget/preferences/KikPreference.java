package lynx.plus.widget.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import com.fenterex.inject.KikComponent;
import com.fenterex.settings.keys.SettingKeys;

import kik.core.account.MetadataStore;

import lynx.plus.chat.fragment.KikScopedDialogFragment;

/**
 * A settings row bound to a setting, handling its own clicks; the settings screen injects it and
 * gives it the screen that shows its dialogs.
 */
public class KikPreference extends Preference implements Preference.OnPreferenceClickListener {
    protected MetadataStore metadataStore;

    private final SettingKeys.SettingKey settingKey;
    /**
     * Null until the settings screen sets it.
     */
    private KikScopedDialogFragment scopedFragment;

    public KikPreference(Context context, AttributeSet attrs, SettingKeys.SettingKey settingKey) {
        super(context, attrs);
        this.settingKey = settingKey;
        bind(this, settingKey);
    }

    public KikPreference(Context context, AttributeSet attrs, int defStyle, SettingKeys.SettingKey settingKey) {
        super(context, attrs, defStyle);
        this.settingKey = settingKey;
        bind(this, settingKey);
    }

    /**
     * Stores the row's value under its setting's key, unless the row names its own, and has it
     * handle its clicks.
     */
    static void bind(Preference preference, SettingKeys.SettingKey settingKey) {
        // A key given in XML wins over the setting's key; a null setting key leaves the key as it
        // is.
        if (settingKey != null && preference.getKey() == null) {
            preference.setKey(settingKey.getKey());
        }
        // A row that implements a listener interface is made its own listener, so subclasses only
        // override the callback.
        if (preference instanceof OnPreferenceClickListener) {
            preference.setOnPreferenceClickListener((OnPreferenceClickListener) preference);
        }
        if (preference instanceof OnPreferenceChangeListener) {
            preference.setOnPreferenceChangeListener((OnPreferenceChangeListener) preference);
        }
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
        return false;
    }

    /**
     * Shows the row again as its setting now stands once the dialog it opened has closed.
     */
    public static void handleDialogDismissed(SettingKeys.SettingKey settingKey, Preference preference) {
        // A null setting key refreshes any row. Otherwise only a row whose key equals the
        // setting's key is refreshed, and a row with a null key never is.
        if (settingKey != null && !settingKey.getKey().equals(preference.getKey())) {
            return;
        }
        // Other kinds of preference are left as they are.
        if (preference instanceof KikPreference) {
            ((KikPreference) preference).notifyChanged();
        } else if (preference instanceof KikModalPreference) {
            ((KikModalPreference) preference).refresh();
        }
    }
}

/*
 * A check box settings row that, through KikPreference.bind, takes its key from the setting key
 * when the layout gives none and registers itself as its own change listener. The base
 * onPreferenceChange accepts every change; subclasses override it to act on the new value.
 */
package lynx.plus.widget.preferences;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.util.AttributeSet;

import com.fenterex.inject.KikComponent;
import com.fenterex.settings.keys.SettingKeys;

import kik.core.account.MetadataStore;

/**
 * A check box row bound to a setting; a change is applied only when onPreferenceChange accepts it.
 */
public class KikCheckBoxPreference extends CheckBoxPreference implements Preference.OnPreferenceChangeListener {
    protected MetadataStore metadataStore;

    public KikCheckBoxPreference(Context context, AttributeSet attrs, int defStyle, SettingKeys.SettingKey settingKey) {
        super(context, attrs, defStyle);
        KikPreference.bind(this, settingKey);
    }

    public void inject(KikComponent component) {
        component.inject(this);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning true lets the check box store and show the new value; returning false would
        // leave it as it was.
        return true;
    }
}

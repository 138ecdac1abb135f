/*
 * Checkbox tied to the NOTIFY_VIBRATION setting key that accepts every change. The framework
 * applies the new checked value with no prompt or side effect here.
 */
package lynx.plus.widget.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import com.fenterex.settings.keys.SettingKeys;

public class VibratePreference extends KikCheckBoxPreference {
    public VibratePreference(Context context, AttributeSet attrs) {
        // Uses the platform checkbox style as the default.
        this(context, attrs, android.R.attr.checkBoxPreferenceStyle);
    }

    public VibratePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, SettingKeys.SettingKey.NOTIFY_VIBRATION);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return true;
    }
}

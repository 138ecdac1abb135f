package lynx.plus.widget.preferences;

import android.content.Context;
import android.preference.EditTextPreference;
import android.util.AttributeSet;

import kik.core.account.MetadataStore;

/**
 * A settings row whose value is edited as text in a dialog.
 */
public class KikEditTextPreference extends EditTextPreference {
    /**
     * Protected and not set here, so subclass rows and their injectors can reach it.
     */
    protected MetadataStore metadataStore;

    public KikEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

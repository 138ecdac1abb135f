/*
 * Settings entry with no setting key. When clicked, it opens the scan-code screen in settings mode
 * with the user's own code shown, launched from the Context given at construction.
 */
package lynx.plus.widget.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import com.fenterex.inject.KikComponent;

import lynx.plus.chat.activity.ActivityLauncher;
import lynx.plus.chat.fragment.ScanCodeTabFragment;

public class ShowKikCodePreference extends KikPreference {

    /**
     * Kept from the constructor because the launcher needs a Context; both constructors set it.
     */
    Context context;

    public ShowKikCodePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, null);
        this.context = context;
    }

    public ShowKikCodePreference(Context context, AttributeSet attrs) {
        super(context, attrs, null);
        this.context = context;
    }

    @Override
    public final void inject(KikComponent component) {
        component.inject(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        ActivityLauncher.with(new ScanCodeTabFragment.ScanCodeBuilder()
                                   .setShowMyCode(true)
                                   .setMode(ScanCodeTabFragment.ScanCodeMode.SETTINGS), context)
                        .start();
        // Returns true, which marks the click as handled.
        return true;
    }
}

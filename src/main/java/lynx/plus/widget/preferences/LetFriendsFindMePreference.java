/*
 * A check box row mirroring the settings store's findable-by-friends flag: each time its view is
 * created the box is set from the store, and each change the user makes is written back to the
 * store and reported as an analytics event. inject must have run first, since both paths use the
 * injected fields.
 */
package lynx.plus.widget.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenterex.inject.KikComponent;
import com.lynx.plus.AnalyticsTracker;

import kik.core.account.SettingsStore;

/**
 * "Let friends find me": whether people who have the user's phone number in their contacts may
 * find the user.
 */
public class LetFriendsFindMePreference extends KikCheckBoxPreference {
    SettingsStore settingsStore;
    AnalyticsTracker analyticsTracker;

    public LetFriendsFindMePreference(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.checkBoxPreferenceStyle, null);
    }

    @Override
    public final void inject(KikComponent component) {
        component.inject(this);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        View view = super.onCreateView(parent);
        setChecked(settingsStore.isFindableByFriends());
        return view;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Anything other than Boolean.TRUE, null included, counts as not findable.
        boolean findable = Boolean.TRUE.equals(newValue);
        settingsStore.setFindableByFriends(findable);
        analyticsTracker.createEvent("Let Friends Find Me Changed").put("Findable", findable).build().send();
        return true;
    }
}

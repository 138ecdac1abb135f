/*
 * Builds a settings screen from a preference XML without a platform preference fragment. onCreate
 * makes a PreferenceManager, inflates the screen, hands the screen to the manager by reflection,
 * then walks the row tree to prepare the app's row kinds. onCreateView later binds that same
 * screen to a list. The preferenceScreen field is set only in onCreate, and onCreateView,
 * getPreferenceScreen, findPreference and prepare all read it, so none of them may run before
 * onCreate.
 */
package lynx.plus.chat.fragment.settings;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenterex.inject.KikComponent;

import java.lang.reflect.Method;

import lynx.plus.R;
import lynx.plus.chat.fragment.KikScopedDialogFragment;
import lynx.plus.util.FragmentInjector;
import lynx.plus.widget.preferences.KikCheckBoxPreference;
import lynx.plus.widget.preferences.KikModalPreference;
import lynx.plus.widget.preferences.KikPreference;
import lynx.plus.widget.preferences.UsePhoneContactsPreference;

/**
 * A settings screen: the preference rows of the XML getPreferencesXml names, in a list. Each row
 * of the app's own kinds is injected and given this screen to show its dialogs in.
 */
public class KikPreferenceFragment extends KikScopedDialogFragment {
    /**
     * Passed to the manager's constructor as its first request code.
     */
    private static final int FIRST_REQUEST_CODE = 100;

    private PreferenceScreen preferenceScreen;

    /**
     * The XML resource of the screen's rows for the given theme.
     */
    protected int getPreferencesXml(int theme) {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the screen must be inflated and stored before prepare, because
        // prepare looks up the find-me row through preferenceScreen.
        PreferenceManager manager = new PreferenceManager(getActivity(), FIRST_REQUEST_CODE);
        // The XML is chosen by the application's theme resource, not the activity's.
        preferenceScreen = manager.inflateFromResource(getActivity(), getPreferencesXml(getActivity().getApplicationInfo().theme), null);
        setPreferences(manager, preferenceScreen);
        prepare(preferenceScreen, FragmentInjector.getComponent(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = (ListView) inflater.inflate(R.layout.preference_list_fragment, container, false);
        // Attaches the screen's rows to the list, which needs the screen made in onCreate.
        preferenceScreen.bind(list);
        return list;
    }

    /**
     * Makes the screen the manager's, through which rows find each other, as the platform's own
     * preference screens do with the manager's package-private setter.
     */
    private static void setPreferences(PreferenceManager manager, PreferenceScreen screen) {
        // A failed lookup or call is rethrown as IllegalStateException, so onCreate fails rather
        // than going on with a manager that has no screen.
        try {
            Method setter = PreferenceManager.class.getDeclaredMethod("setPreferences", PreferenceScreen.class);
            setter.setAccessible(true);
            setter.invoke(manager, screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The preference manager takes no screen", e);
        }
    }

    public PreferenceScreen getPreferenceScreen() {
        return preferenceScreen;
    }

    public Preference findPreference(CharSequence key) {
        // Searches nested groups as well and gives null when no row has the key.
        return preferenceScreen.findPreference(key);
    }

    /**
     * Depth first over the whole tree. The if/else chain stops at the first matching kind:
     * KikPreference and KikModalPreference rows get injection and this fragment,
     * KikCheckBoxPreference rows only injection, and other rows nothing. The two later checks are
     * separate, so a contacts row, or a group, is handled there whatever kind it also is.
     */
    private void prepare(PreferenceGroup group, KikComponent component) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            if (preference instanceof KikPreference) {
                ((KikPreference) preference).inject(component);
                ((KikPreference) preference).setScopedFragment(this);
            } else if (preference instanceof KikModalPreference) {
                ((KikModalPreference) preference).inject(component);
                ((KikModalPreference) preference).setScopedFragment(this);
            } else if (preference instanceof KikCheckBoxPreference) {
                ((KikCheckBoxPreference) preference).inject(component);
            }
            if (preference instanceof UsePhoneContactsPreference) {
                UsePhoneContactsPreference contacts = (UsePhoneContactsPreference) preference;
                contacts.setPreferenceScreen(preferenceScreen);
                // The find-me row is looked up from the top of the screen, not this group, so it
                // is found wherever it sits; the result is null if no row has that key.
                contacts.setFindMePreference(preferenceScreen.findPreference(getString(R.string.let_friends_find_me)));
            }
            if (preference instanceof PreferenceGroup) {
                prepare((PreferenceGroup) preference, component);
            }
        }
    }
}

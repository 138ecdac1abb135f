package lynx.plus.chat.fragment;

import android.os.Bundle;

import com.fenterex.cache.ImageCache;
import com.fenterex.session.SessionManager;
import com.fenterex.ui.fragment.FragmentBase;
import com.lynx.plus.AnalyticsTracker;

import javax.inject.Inject;

import kik.core.account.AccountStore2;
import kik.core.account.ContentStore;
import kik.core.account.FriendStore;
import kik.core.account.LocalStorage;
import kik.core.account.SettingsStore;
import lynx.plus.util.FragmentInjector;

/**
 * The screen of a picture shown full size, such as a contact's profile picture. Here only what
 * its injector fills and its openers set.
 */
public class ViewPictureFragment extends KikIqFragmentBase {
    @Inject
    protected ImageCache imageCache;
    @Inject
    protected ImageCache thumbnailCache;
    @Inject
    protected FriendStore friendStore;
    @Inject
    protected ContentStore contentStore;
    @Inject
    protected AnalyticsTracker analyticsTracker;
    @Inject
    protected AccountStore2 accountStore2;
    @Inject
    protected SettingsStore settingsStore;
    @Inject
    protected LocalStorage localStorage;
    @Inject
    protected SessionManager sessionManager;

    /**
     * Opens the screen on a picture: whose it is, where it is, and whether it is a profile picture.
     */
    public static class Arguments extends FragmentBase.FragmentBundle {
        public Arguments setContactId(String contactId) {
            // The keys are "contactId", "pictureUrl" and "profilePicture", and readers must use
            // the same ones.
            putString("contactId", contactId);
            return this;
        }

        public Arguments setPictureUrl(String pictureUrl) {
            putString("pictureUrl", pictureUrl);
            return this;
        }

        /**
         * Only ever sets true. A bundle without this key is not opened on a profile picture.
         */
        public Arguments setProfilePicture() {
            putBoolean("profilePicture", true);
            return this;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate, so the fields are set when the base class's onCreate
        // runs.
        FragmentInjector.getComponent(getActivity()).inject(this);
        super.onCreate(savedInstanceState);
    }
}

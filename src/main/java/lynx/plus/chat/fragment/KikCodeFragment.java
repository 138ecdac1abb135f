/*
 * Declares ten package-private fields, typed as stores, caches, trackers and managers, on top of
 * KikIqFragmentBase; the class has no methods, so nothing here reads or sets them, and it adds no
 * behaviour beyond these fields.
 */
package lynx.plus.chat.fragment;

import com.fenterex.cache.ImageCache;
import com.lynx.plus.AnalyticsTracker;

import kik.core.account.AccountStore;
import kik.core.account.ContentStore;
import kik.core.account.FriendStore;
import kik.core.account.LocalStorage;
import kik.core.account.MediaStore;
import kik.core.settings.SettingsStore;

import lynx.plus.chat.theme.BubbleColorScheme;
import lynx.plus.scan.ScanManager;

/**
 * The user's code screen, known here only by its injector.
 */
public class KikCodeFragment extends KikIqFragmentBase {
    ImageCache imageCache;
    SettingsStore settingsStore;
    AccountStore accountStore;
    LocalStorage localStorage;
    FriendStore friendStore;
    ContentStore contentStore;
    AnalyticsTracker analyticsTracker;
    BubbleColorScheme bubbleColorScheme;
    ScanManager scanManager;
    MediaStore mediaStore;
}

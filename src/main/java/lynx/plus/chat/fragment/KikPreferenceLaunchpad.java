/*
 * Holds the settings store, account store, local storage and image cache an injector fills for the
 * settings launchpad.
 */
package lynx.plus.chat.fragment;

import com.fenterex.cache.ImageCache;

import kik.core.account.AccountStore2;
import kik.core.account.LocalStorage;
import kik.core.settings.SettingsStore;

import lynx.plus.chat.fragment.settings.KikPreferenceFragment;

/**
 * The settings launchpad, known here only by its injector.
 */
public class KikPreferenceLaunchpad extends KikPreferenceFragment {
    SettingsStore settingsStore;
    AccountStore2 accountStore2;
    LocalStorage localStorage;
    ImageCache imageCache;
}

/*
 * Completes a MediaItemFragment by first running the KikIqFragmentBase injector and then assigning
 * six fields, each from its own provider's get(). The constructor is private, so instances come
 * only from create. They hold no per-fragment state, so one injector serves any number of
 * fragments, and each injection asks every provider again.
 */
package lynx.plus.chat.fragment;

import dagger.MembersInjector;
import com.fenterex.cache.ImageCache;
import com.fenterex.session.SessionManager;
import com.lynx.plus.AnalyticsTracker;
import javax.inject.Provider;
import kik.core.account.AccountStore2;
import kik.core.account.LocalStorage;
import kik.core.account.SettingsStore;

public final class MediaItemFragmentInjector implements MembersInjector<MediaItemFragment> {
  private final MembersInjector<KikIqFragmentBase> membersInjector;
  private final Provider<ImageCache> cacheProvider;
  private final Provider<AnalyticsTracker> appProvider;
  private final Provider<AccountStore2> accountProvider;
  private final Provider<SettingsStore> settingsProvider;
  private final Provider<LocalStorage> chatProvider;
  private final Provider<SessionManager> sessionProvider;

  @Override
  public final void injectMembers(MediaItemFragment instance) {
    // Null is refused before the base injector runs, so a null fragment leaves every provider
    // untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // Base-class fields go in first. The six assignments below then run in this fixed order, so a
    // provider whose get() throws leaves the fields after it unset.
    membersInjector.injectMembers(instance);

    instance.imageCache = cacheProvider.get();
    instance.analytics = appProvider.get();
    instance.accountStore = accountProvider.get();
    instance.settingsStore = settingsProvider.get();
    // localStorage comes from chatProvider and sessionManager from sessionProvider. Provider names
    // do not follow field names here, so match them by type when adding one.
    instance.localStorage = chatProvider.get();
    instance.sessionManager = sessionProvider.get();
  }

  private MediaItemFragmentInjector(
      MembersInjector<KikIqFragmentBase> membersInjector,
      Provider<ImageCache> cacheProvider,
      Provider<AnalyticsTracker> appProvider,
      Provider<AccountStore2> accountProvider,
      Provider<SettingsStore> settingsProvider,
      Provider<LocalStorage> chatProvider,
      Provider<SessionManager> sessionProvider) {
    // These checks run only with assertions enabled. Without them a null provider is stored and
    // fails when injectMembers reaches it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert chatProvider != null;
    this.chatProvider = chatProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<MediaItemFragment> create(
      MembersInjector<KikIqFragmentBase> membersInjector,
      Provider<ImageCache> cacheProvider,
      Provider<AnalyticsTracker> appProvider,
      Provider<AccountStore2> accountProvider,
      Provider<SettingsStore> settingsProvider,
      Provider<LocalStorage> chatProvider,
      Provider<SessionManager> sessionProvider) {
    return new MediaItemFragmentInjector(membersInjector, cacheProvider, appProvider, accountProvider, settingsProvider, chatProvider, sessionProvider);
  }
}

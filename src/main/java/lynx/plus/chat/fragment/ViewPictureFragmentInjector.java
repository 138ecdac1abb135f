/*
 * Dagger field injector for ViewPictureFragment. injectMembers hands the fragment to the parent
 * fragment type's injector, then assigns nine fields from providers: two image caches, the friend
 * and content stores, the analytics tracker, a second account store, the settings store, local
 * storage and the session manager. Providers are read at injection time, one get per field per
 * call, and the injector keeps no reference to the fragment.
 */
package lynx.plus.chat.fragment;

import javax.inject.Provider;

public final class ViewPictureFragmentInjector implements dagger.MembersInjector<ViewPictureFragment> {
  private final dagger.MembersInjector<KikIqFragmentBase> base;
  /**
   * imageCacheProvider and thumbnailCacheProvider share one type, so only their position in the
   * constructor and in create tells them apart; swapping them still compiles but fills each field
   * with the other cache.
   */
  private final Provider<com.fenterex.cache.ImageCache> imageCacheProvider;
  private final Provider<com.fenterex.cache.ImageCache> thumbnailCacheProvider;
  private final Provider<kik.core.account.FriendStore> friendStoreProvider;
  private final Provider<kik.core.account.ContentStore> contentStoreProvider;
  private final Provider<com.lynx.plus.AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<kik.core.account.AccountStore2> accountStore2Provider;
  private final Provider<kik.core.account.SettingsStore> settingsStoreProvider;
  private final Provider<kik.core.account.LocalStorage> localStorageProvider;
  private final Provider<com.fenterex.session.SessionManager> sessionManagerProvider;

  private ViewPictureFragmentInjector(dagger.MembersInjector<KikIqFragmentBase> base, Provider<com.fenterex.cache.ImageCache> imageCacheProvider, Provider<com.fenterex.cache.ImageCache> thumbnailCacheProvider, Provider<kik.core.account.FriendStore> friendStoreProvider, Provider<kik.core.account.ContentStore> contentStoreProvider, Provider<com.lynx.plus.AnalyticsTracker> analyticsTrackerProvider, Provider<kik.core.account.AccountStore2> accountStore2Provider, Provider<kik.core.account.SettingsStore> settingsStoreProvider, Provider<kik.core.account.LocalStorage> localStorageProvider, Provider<com.fenterex.session.SessionManager> sessionManagerProvider) {
    // Null arguments fail these asserts only when assertions are enabled; otherwise the null
    // surfaces when injectMembers calls get.
    assert base != null;
    this.base = base;
    assert imageCacheProvider != null;
    this.imageCacheProvider = imageCacheProvider;
    assert thumbnailCacheProvider != null;
    this.thumbnailCacheProvider = thumbnailCacheProvider;
    assert friendStoreProvider != null;
    this.friendStoreProvider = friendStoreProvider;
    assert contentStoreProvider != null;
    this.contentStoreProvider = contentStoreProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert accountStore2Provider != null;
    this.accountStore2Provider = accountStore2Provider;
    assert settingsStoreProvider != null;
    this.settingsStoreProvider = settingsStoreProvider;
    assert localStorageProvider != null;
    this.localStorageProvider = localStorageProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public final void injectMembers(ViewPictureFragment instance) {
    // Rejecting null up front means no provider is asked for a value and the base injector is
    // never called for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // The base goes first so inherited fields are set before the subclass fields; the
      // assignments then follow the constructor's parameter order.
      base.injectMembers(instance);
      // The full-size cache and the thumbnail cache go to separate fields even though both come
      // from ImageCache providers.
      instance.imageCache = imageCacheProvider.get();
      instance.thumbnailCache = thumbnailCacheProvider.get();
      instance.friendStore = friendStoreProvider.get();
      instance.contentStore = contentStoreProvider.get();
      instance.analyticsTracker = analyticsTrackerProvider.get();
      instance.accountStore2 = accountStore2Provider.get();
      instance.settingsStore = settingsStoreProvider.get();
      instance.localStorage = localStorageProvider.get();
      instance.sessionManager = sessionManagerProvider.get();
    }
  }

  /**
   * Static factory; its parameters are positional, with the parent injector first and the two
   * cache providers in image-then-thumbnail order.
   */
  public static dagger.MembersInjector<ViewPictureFragment> create(dagger.MembersInjector<KikIqFragmentBase> base, Provider<com.fenterex.cache.ImageCache> imageCacheProvider, Provider<com.fenterex.cache.ImageCache> thumbnailCacheProvider, Provider<kik.core.account.FriendStore> friendStoreProvider, Provider<kik.core.account.ContentStore> contentStoreProvider, Provider<com.lynx.plus.AnalyticsTracker> analyticsTrackerProvider, Provider<kik.core.account.AccountStore2> accountStore2Provider, Provider<kik.core.account.SettingsStore> settingsStoreProvider, Provider<kik.core.account.LocalStorage> localStorageProvider, Provider<com.fenterex.session.SessionManager> sessionManagerProvider) {
    return new ViewPictureFragmentInjector(base, imageCacheProvider, thumbnailCacheProvider, friendStoreProvider, contentStoreProvider, analyticsTrackerProvider, accountStore2Provider, settingsStoreProvider, localStorageProvider, sessionManagerProvider);
  }
}

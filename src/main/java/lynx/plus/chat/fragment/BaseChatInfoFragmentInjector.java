/*
 * Fills the injected fields of a BaseChatInfoFragment for Dagger. The members injector of the
 * parent fragment type runs first. Then the media store, analytics tracker, account store and
 * image cache are each taken from their own provider and written to the fragment. The injector
 * holds only the providers, so one instance can inject any number of fragments, and each injection
 * calls every provider's get again.
 */
package lynx.plus.chat.fragment;

import javax.inject.Provider;

public final class BaseChatInfoFragmentInjector implements dagger.MembersInjector<BaseChatInfoFragment> {
  private final dagger.MembersInjector<KikIqFragmentBase> base;
  private final Provider<kik.core.account.MediaStore> mediaStoreProvider;
  private final Provider<com.lynx.plus.AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<kik.core.account.AccountStore> accountStoreProvider;
  private final Provider<com.fenterex.cache.ImageCache> imageCacheProvider;

  private BaseChatInfoFragmentInjector(dagger.MembersInjector<KikIqFragmentBase> base, Provider<kik.core.account.MediaStore> mediaStoreProvider, Provider<com.lynx.plus.AnalyticsTracker> analyticsTrackerProvider, Provider<kik.core.account.AccountStore> accountStoreProvider, Provider<com.fenterex.cache.ImageCache> imageCacheProvider) {
    // These asserts reject null arguments only when Java assertions are enabled; otherwise a null
    // provider shows up later as a NullPointerException inside injectMembers.
    assert base != null;
    this.base = base;
    assert mediaStoreProvider != null;
    this.mediaStoreProvider = mediaStoreProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert accountStoreProvider != null;
    this.accountStoreProvider = accountStoreProvider;
    assert imageCacheProvider != null;
    this.imageCacheProvider = imageCacheProvider;
  }

  @Override
  public final void injectMembers(BaseChatInfoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // The base injector runs before the subclass fields are set, so inherited members are in
      // place first; a null instance is rejected above before any provider is touched.
      base.injectMembers(instance);
      instance.mediaStore = mediaStoreProvider.get();
      instance.analyticsTracker = analyticsTrackerProvider.get();
      instance.accountStore = accountStoreProvider.get();
      instance.imageCache = imageCacheProvider.get();
    }
  }

  /**
   * Static factory used in place of the private constructor; the arguments are positional and
   * follow the order of the fields.
   */
  public static dagger.MembersInjector<BaseChatInfoFragment> create(dagger.MembersInjector<KikIqFragmentBase> base, Provider<kik.core.account.MediaStore> mediaStoreProvider, Provider<com.lynx.plus.AnalyticsTracker> analyticsTrackerProvider, Provider<kik.core.account.AccountStore> accountStoreProvider, Provider<com.fenterex.cache.ImageCache> imageCacheProvider) {
    return new BaseChatInfoFragmentInjector(base, mediaStoreProvider, analyticsTrackerProvider, accountStoreProvider, imageCacheProvider);
  }
}

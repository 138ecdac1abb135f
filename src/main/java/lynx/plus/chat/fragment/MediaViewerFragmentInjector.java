/*
 * Completes a MediaViewerFragment. The KikIqFragmentBase injector runs first, then groupStore,
 * analytics and imageCache each get a fresh get() from their provider. create is the only entry
 * point, and the injector keeps no per-fragment state.
 */
package lynx.plus.chat.fragment;

import dagger.MembersInjector;
import com.fenterex.cache.ImageCache;
import com.lynx.plus.AnalyticsTracker;
import javax.inject.Provider;
import kik.core.account.GroupStore;

public final class MediaViewerFragmentInjector implements MembersInjector<MediaViewerFragment> {
  private final MembersInjector<KikIqFragmentBase> membersInjector;
  private final Provider<GroupStore> groupStoreProvider;
  private final Provider<AnalyticsTracker> appProvider;
  private final Provider<ImageCache> cacheProvider;

  @Override
  public final void injectMembers(MediaViewerFragment instance) {
    // A null fragment throws before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // Base-class injection comes before the three assignments. They run in a fixed order, so a
    // throwing provider leaves the later fields unset.
    membersInjector.injectMembers(instance);

    instance.groupStore = groupStoreProvider.get();
    instance.analytics = appProvider.get();
    instance.imageCache = cacheProvider.get();
  }

  private MediaViewerFragmentInjector(
      MembersInjector<KikIqFragmentBase> membersInjector,
      Provider<GroupStore> groupStoreProvider,
      Provider<AnalyticsTracker> appProvider,
      Provider<ImageCache> cacheProvider) {
    // These null checks apply only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert groupStoreProvider != null;
    this.groupStoreProvider = groupStoreProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  public static MembersInjector<MediaViewerFragment> create(
      MembersInjector<KikIqFragmentBase> membersInjector,
      Provider<GroupStore> groupStoreProvider,
      Provider<AnalyticsTracker> appProvider,
      Provider<ImageCache> cacheProvider) {
    return new MediaViewerFragmentInjector(membersInjector, groupStoreProvider, appProvider, cacheProvider);
  }
}

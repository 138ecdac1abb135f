/*
 * Dagger members injector for the default contacts-list fragment, built once from a parent-type
 * injector and three providers. Each injectMembers call first runs the parent injector, then fills
 * the analytics tracker, content store and image cache fields from their providers. Each field
 * gets whatever that provider's get returns at injection time.
 */
package lynx.plus.chat.fragment;

import com.fenterex.cache.ImageCache;
import com.lynx.plus.AnalyticsTracker;

import javax.inject.Provider;

import dagger.MembersInjector;
import kik.core.account.ContentStore;

public final class ContactsListFragmentInjector implements MembersInjector<KikDefaultContactsListFragment>
{
    private final MembersInjector<KikContactsListFragment> supertypeInjector;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<ContentStore> contentStoreProvider;
    private final Provider<ImageCache> imageCacheProvider;
    
    private ContactsListFragmentInjector(final MembersInjector<KikContactsListFragment> supertypeInjector, final Provider<AnalyticsTracker> analyticsTrackerProvider, final Provider<ContentStore> contentStoreProvider, final Provider<ImageCache> imageCacheProvider) {
        // These asserts run only with assertions enabled; otherwise a null argument is stored and
        // fails later inside injectMembers.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert analyticsTrackerProvider != null;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        assert contentStoreProvider != null;
        this.contentStoreProvider = contentStoreProvider;
        assert imageCacheProvider != null;
        this.imageCacheProvider = imageCacheProvider;
    }
    
    public static MembersInjector<KikDefaultContactsListFragment> create(final MembersInjector<KikContactsListFragment> membersInjector, final Provider<AnalyticsTracker> provider, final Provider<ContentStore> provider2, final Provider<ImageCache> provider3) {
        return new ContactsListFragmentInjector(membersInjector, provider, provider2, provider3);
    }
    
    @Override
    public final void injectMembers(final KikDefaultContactsListFragment kikDefaultContactsListFragment) {
        // A null target fails at once with a clear message, before any field write is attempted.
        if (kikDefaultContactsListFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Parent fields are injected first, so the three subclass fields below are written after
        // them.
        this.supertypeInjector.injectMembers(kikDefaultContactsListFragment);
        kikDefaultContactsListFragment.analyticsTracker = this.analyticsTrackerProvider.get();
        kikDefaultContactsListFragment.contentStore = this.contentStoreProvider.get();
        kikDefaultContactsListFragment.imageCache = this.imageCacheProvider.get();
    }
}

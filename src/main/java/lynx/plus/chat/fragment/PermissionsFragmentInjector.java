/*
 * Dagger member injector for KikPermissionsFragment: after the KikScopedDialogFragment injector
 * fills inherited fields, it sets a ContentStore, two ImageCache references and an
 * AnalyticsTracker from providers bound at create.
 */
package lynx.plus.chat.fragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import com.fenterex.cache.ImageCache;
import com.lynx.plus.AnalyticsTracker;
import kik.core.account.ContentStore;

public final class PermissionsFragmentInjector implements MembersInjector
{
    private final MembersInjector<KikScopedDialogFragment> membersInjector;
    private final Provider<ContentStore> permissionsProvider;
    private final Provider<ImageCache> imageCacheProvider;
    /**
     * This and imageCacheProvider are both Provider<ImageCache>, so the compiler cannot catch them
     * being swapped; in create, the earlier ImageCache argument feeds imageCache and the later one
     * secondImageCache.
     */
    private final Provider<ImageCache> secondImageCacheProvider;
    /**
     * Supplies the AnalyticsTracker stored in analyticsTracker, not a session; permissionsProvider
     * likewise supplies the ContentStore.
     */
    private final Provider<AnalyticsTracker> sessionProvider;
    
    @Override
    public final void injectMembers(Object target)
    {
        // Null passes the cast and meets the explicit throw; an object of the wrong type throws
        // ClassCastException at the cast.
        KikPermissionsFragment fragment = (KikPermissionsFragment)target;
        if (fragment==null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        membersInjector.injectMembers(fragment);
        fragment.contentStore = permissionsProvider.get();
        fragment.imageCache = imageCacheProvider.get();
        fragment.secondImageCache = secondImageCacheProvider.get();
        fragment.analyticsTracker = sessionProvider.get();
    }
    
    private PermissionsFragmentInjector(MembersInjector<KikScopedDialogFragment> membersInjector, Provider<ContentStore> permissionsProvider, Provider<ImageCache> imageCacheProvider, Provider<ImageCache> secondImageCacheProvider, Provider<AnalyticsTracker> sessionProvider)
    {
        // These null checks are skipped unless assertions are enabled.
        assert (membersInjector != null);
        this.membersInjector = membersInjector;
        assert (permissionsProvider != null);
        this.permissionsProvider = permissionsProvider;
        assert (imageCacheProvider != null);
        this.imageCacheProvider = imageCacheProvider;
        assert (secondImageCacheProvider != null);
        this.secondImageCacheProvider = secondImageCacheProvider;
        assert (sessionProvider != null);
        this.sessionProvider = sessionProvider;
    }
    
    public static MembersInjector<KikPermissionsFragment> create(MembersInjector<KikScopedDialogFragment> membersInjector, Provider<ContentStore> permissionsProvider, Provider<ImageCache> imageCacheProvider, Provider<ImageCache> secondImageCacheProvider, Provider<AnalyticsTracker> sessionProvider)
    {
        return new PermissionsFragmentInjector(membersInjector, permissionsProvider, imageCacheProvider, secondImageCacheProvider, sessionProvider);
    }
}

/*
 * Fills a KikGroupMembersListFragment's dependencies for Dagger: injectMembers first lets the
 * injector for KikIqFragmentBase fill the inherited fields, then reads one value from each of six
 * providers into the fragment's store, cache and tracker fields. The providers are fixed at
 * construction through create, and each injectMembers call asks every provider again, so the
 * fragment gets whatever they return at that moment.
 */
package lynx.plus.chat.fragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import com.fenterex.cache.ImageCache;
import com.lynx.plus.AnalyticsTracker;
import kik.core.account.FriendStore;
import kik.core.account.GroupStore;
import kik.core.account.LocalStorage;
import kik.core.account.MediaStore;

public final class GroupMembersListFragmentInjector implements MembersInjector
{
    private final MembersInjector<KikIqFragmentBase> membersInjector;
    private final Provider<FriendStore> contactsProvider;
    private final Provider<LocalStorage> profileProvider;
    private final Provider<MediaStore> groupProvider;
    private final Provider<ImageCache> imageCacheProvider;
    private final Provider<GroupStore> storageProvider;
    private final Provider<AnalyticsTracker> connectionProvider;
    
    @Override
    public final void injectMembers(Object target)
    {
        // A null target passes the cast and is caught by the explicit check below; an object of
        // another type fails the cast with ClassCastException before any field is touched.
        KikGroupMembersListFragment fragment = (KikGroupMembersListFragment)target;
        if (fragment==null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The parent pass runs before the fragment's own fields, so if it sets any of the same
        // fields, the assignments below overwrite them.
        membersInjector.injectMembers(fragment);
        // Provider names do not match what they supply: profileProvider gives LocalStorage,
        // groupProvider MediaStore, storageProvider GroupStore and connectionProvider
        // AnalyticsTracker.
        fragment.friendStore = contactsProvider.get();
        fragment.localStorage = profileProvider.get();
        fragment.mediaStore = groupProvider.get();
        fragment.imageCache = imageCacheProvider.get();
        fragment.groupStore = storageProvider.get();
        fragment.analyticsTracker = connectionProvider.get();
    }
    
    private GroupMembersListFragmentInjector(MembersInjector<KikIqFragmentBase> membersInjector, Provider<FriendStore> contactsProvider, Provider<LocalStorage> profileProvider, Provider<MediaStore> groupProvider, Provider<ImageCache> imageCacheProvider, Provider<GroupStore> storageProvider, Provider<AnalyticsTracker> connectionProvider)
    {
        // These asserts run only with assertions enabled; otherwise a null provider is stored and
        // fails with NullPointerException on the first injectMembers call.
        assert (membersInjector != null);
        this.membersInjector = membersInjector;
        assert (contactsProvider != null);
        this.contactsProvider = contactsProvider;
        assert (profileProvider != null);
        this.profileProvider = profileProvider;
        assert (groupProvider != null);
        this.groupProvider = groupProvider;
        assert (imageCacheProvider != null);
        this.imageCacheProvider = imageCacheProvider;
        assert (storageProvider != null);
        this.storageProvider = storageProvider;
        assert (connectionProvider != null);
        this.connectionProvider = connectionProvider;
    }
    
    public static MembersInjector<KikGroupMembersListFragment> create(MembersInjector<KikIqFragmentBase> membersInjector, Provider<FriendStore> contactsProvider, Provider<LocalStorage> profileProvider, Provider<MediaStore> groupProvider, Provider<ImageCache> imageCacheProvider, Provider<GroupStore> storageProvider, Provider<AnalyticsTracker> connectionProvider)
    {
        return new GroupMembersListFragmentInjector(membersInjector, contactsProvider, profileProvider, groupProvider, imageCacheProvider, storageProvider, connectionProvider);
    }
}

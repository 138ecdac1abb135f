/*
 * Dagger member injector for KikMultiselectContactsListFragment: it lets the
 * KikContactsListFragment injector fill inherited fields, then sets imageCache and
 * analyticsTracker from the two providers fixed at create.
 */
package lynx.plus.chat.fragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import com.fenterex.cache.ImageCache;
import com.lynx.plus.AnalyticsTracker;

public final class MultiselectContactsListFragmentInjector implements MembersInjector
{
    private final MembersInjector<KikContactsListFragment> membersInjector;
    private final Provider<ImageCache> imageCacheProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    
    @Override
    public final void injectMembers(Object target)
    {
        // Null survives the cast and is rejected by the check below; an object of another class
        // fails the cast instead.
        KikMultiselectContactsListFragment fragment = (KikMultiselectContactsListFragment)target;
        if (fragment==null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // If this parent pass throws, imageCache and analyticsTracker stay unset.
        membersInjector.injectMembers(fragment);
        fragment.imageCache = imageCacheProvider.get();
        fragment.analyticsTracker = analyticsTrackerProvider.get();
    }
    
    private MultiselectContactsListFragmentInjector(MembersInjector<KikContactsListFragment> membersInjector, Provider<ImageCache> imageCacheProvider, Provider<AnalyticsTracker> analyticsTrackerProvider)
    {
        // These null asserts take effect only with assertions enabled.
        assert (membersInjector != null);
        this.membersInjector = membersInjector;
        assert (imageCacheProvider != null);
        this.imageCacheProvider = imageCacheProvider;
        assert (analyticsTrackerProvider != null);
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }
    
    public static MembersInjector<KikMultiselectContactsListFragment> create(MembersInjector<KikContactsListFragment> membersInjector, Provider<ImageCache> imageCacheProvider, Provider<AnalyticsTracker> analyticsTrackerProvider)
    {
        return new MultiselectContactsListFragmentInjector(membersInjector, imageCacheProvider, analyticsTrackerProvider);
    }
}

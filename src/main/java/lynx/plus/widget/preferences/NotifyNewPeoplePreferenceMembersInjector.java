/*
 * Sets the injected dependencies of a NotifyNewPeoplePreference from providers held since create
 * was called. Each injectMembers call takes one value from each provider.
 */
package lynx.plus.widget.preferences;

import javax.inject.Provider;

import dagger.MembersInjector;

import com.lynx.plus.AnalyticsTracker;

import kik.core.account.AccountStore;
import kik.core.account.ContentStore;

/**
 * Dagger members injector for NotifyNewPeoplePreference. Parent KikCheckBoxPreference fields are
 * filled first, then userManager, analytics and accountStore.
 */
public final class NotifyNewPeoplePreferenceMembersInjector implements MembersInjector {
  private final MembersInjector<KikCheckBoxPreference> parentInjector;

  private final Provider<ContentStore>                 userManagerProvider;

  private final Provider<AnalyticsTracker>             analyticsProvider;

  private final Provider<AccountStore>                 accountStoreProvider;

  @Override
  public final void injectMembers(Object arg0) {
    // Casting first does no harm for null, which then meets the check below. An argument that is
    // not a NotifyNewPeoplePreference throws ClassCastException here instead.
    NotifyNewPeoplePreference obj = (NotifyNewPeoplePreference) arg0;
    if (obj == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    parentInjector.injectMembers(obj);

    // Three separate get calls are made on each injection. A provider that builds a new object per
    // call gives this preference its own instance.
    obj.userManager = userManagerProvider.get();
    obj.analytics = analyticsProvider.get();
    obj.accountStore = accountStoreProvider.get();
  }

  private NotifyNewPeoplePreferenceMembersInjector(
      final MembersInjector<KikCheckBoxPreference> parentInjector,
      final Provider<ContentStore> userManagerProvider,
      final Provider<AnalyticsTracker> analyticsProvider,
      final Provider<AccountStore> accountStoreProvider) {
    // These asserts are active only with assertions enabled. Without them a null provider is
    // stored and fails as a NullPointerException on the first injectMembers call.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert accountStoreProvider != null;
    this.accountStoreProvider = accountStoreProvider;
  }

  /**
   * This is the only way to build the injector, and it returns a new instance on each call.
   */
  public static MembersInjector<NotifyNewPeoplePreference> create(
      final MembersInjector<KikCheckBoxPreference> parentInjector,
      final Provider<ContentStore> userManagerProvider,
      final Provider<AnalyticsTracker> analyticsProvider,
      final Provider<AccountStore> accountStoreProvider) {
    return new NotifyNewPeoplePreferenceMembersInjector(parentInjector,
        userManagerProvider,
        analyticsProvider,
        accountStoreProvider);
  }

}

/*
 * Supplies a ResetKikPreference with its service, store and analytics dependencies. The six
 * references handed to create are kept unchanged for the injector's lifetime and read on every
 * injectMembers call.
 */
package lynx.plus.widget.preferences;

import javax.inject.Provider;

import dagger.MembersInjector;

import com.lynx.plus.AnalyticsTracker;

import kik.core.AccountService;
import kik.core.account.AccountStore;
import kik.core.account.ConnectionStore;
import kik.core.account.GroupStore;

/**
 * Dagger members injector for ResetKikPreference. Parent KikPreference fields are filled first,
 * then five fields, each from its own provider; resetManager gets the ConnectionStore. Keep
 * create's argument order matched to the constructor.
 */
public final class ResetKikPreferenceMembersInjector implements MembersInjector {
  private final MembersInjector<KikPreference> parentInjector;
  private final Provider<AccountService>       accountServiceProvider;
  private final Provider<GroupStore>           groupStoreProvider;
  private final Provider<AccountStore>         accountStoreProvider;
  private final Provider<AnalyticsTracker>     analyticsProvider;
  private final Provider<ConnectionStore>      resetManagerProvider;

  @Override
  public final void injectMembers(Object arg0) {
    // A null argument passes the cast and hits the explicit check. A wrong type fails with
    // ClassCastException before the parent injector runs.
    ResetKikPreference obj = (ResetKikPreference) arg0;
    if (obj == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    parentInjector.injectMembers(obj);

    // The five fields are set in the order written. If a provider throws, the fields before it are
    // already assigned and the rest keep their previous values.
    obj.accountService = accountServiceProvider.get();
    obj.groupStore = groupStoreProvider.get();
    obj.accountStore = accountStoreProvider.get();
    obj.analytics = analyticsProvider.get();
    obj.resetManager = resetManagerProvider.get();
  }

  /**
   * Private, so create is the only entry point. The parameters follow the same order as the
   * fields.
   */
  private ResetKikPreferenceMembersInjector(
      final MembersInjector<KikPreference> parentInjector,
      final Provider<AccountService> accountServiceProvider,
      final Provider<GroupStore> groupStoreProvider,
      final Provider<AccountStore> accountStoreProvider,
      final Provider<AnalyticsTracker> analyticsProvider,
      final Provider<ConnectionStore> resetManagerProvider) {
    // The asserts take effect only when assertions are enabled. Otherwise a null provider is kept
    // and throws a NullPointerException during injection.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert groupStoreProvider != null;
    this.groupStoreProvider = groupStoreProvider;
    assert accountStoreProvider != null;
    this.accountStoreProvider = accountStoreProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert resetManagerProvider != null;
    this.resetManagerProvider = resetManagerProvider;
  }

  public static MembersInjector<ResetKikPreference> create(
      final MembersInjector<KikPreference> parentInjector,
      final Provider<AccountService> accountServiceProvider,
      final Provider<GroupStore> groupStoreProvider,
      final Provider<AccountStore> accountStoreProvider,
      final Provider<AnalyticsTracker> analyticsProvider,
      final Provider<ConnectionStore> resetManagerProvider) {
    // The providers are passed straight through by position. Provider generics are invariant and
    // all six types differ, so an argument in the wrong place fails to compile instead of wiring
    // the wrong field.
    return new ResetKikPreferenceMembersInjector(parentInjector,
        accountServiceProvider,
        groupStoreProvider,
        accountStoreProvider,
        analyticsProvider,
        resetManagerProvider);
  }

}

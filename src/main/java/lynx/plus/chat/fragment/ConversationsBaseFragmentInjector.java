/*
 * Performs Dagger field injection for ConversationsBaseFragment. The injector for the parent
 * fragment type runs first. Then nine providers supply, in a fixed order, the group, friend and
 * content stores, local storage, the media store, a second account store, the analytics tracker,
 * the session manager and the account store. The injector keeps no fragment state, and each call
 * to injectMembers asks every provider for a value afresh, so one instance can serve many
 * fragments.
 */
package lynx.plus.chat.fragment;

import javax.inject.Provider;

public final class ConversationsBaseFragmentInjector implements dagger.MembersInjector<ConversationsBaseFragment> {
  private final dagger.MembersInjector<KikIqFragmentBase> base;
  private final Provider<kik.core.account.GroupStore> groupStoreProvider;
  private final Provider<kik.core.account.FriendStore> friendStoreProvider;
  private final Provider<kik.core.account.ContentStore> contentStoreProvider;
  private final Provider<kik.core.account.LocalStorage> localStorageProvider;
  private final Provider<kik.core.account.MediaStore> mediaStoreProvider;
  /**
   * This is separate from accountStoreProvider below; the two are distinct types and feed the
   * fragment's accountStore2 and accountStore fields respectively.
   */
  private final Provider<kik.core.account.AccountStore2> accountStore2Provider;
  private final Provider<com.lynx.plus.AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<com.fenterex.session.SessionManager> sessionManagerProvider;
  private final Provider<kik.core.account.AccountStore> accountStoreProvider;

  private ConversationsBaseFragmentInjector(dagger.MembersInjector<KikIqFragmentBase> base, Provider<kik.core.account.GroupStore> groupStoreProvider, Provider<kik.core.account.FriendStore> friendStoreProvider, Provider<kik.core.account.ContentStore> contentStoreProvider, Provider<kik.core.account.LocalStorage> localStorageProvider, Provider<kik.core.account.MediaStore> mediaStoreProvider, Provider<kik.core.account.AccountStore2> accountStore2Provider, Provider<com.lynx.plus.AnalyticsTracker> analyticsTrackerProvider, Provider<com.fenterex.session.SessionManager> sessionManagerProvider, Provider<kik.core.account.AccountStore> accountStoreProvider) {
    // Each assert checks one constructor argument for null, but only when the JVM runs with
    // assertions enabled; with them off, a null provider is stored and fails only when
    // injectMembers calls its get.
    assert base != null;
    this.base = base;
    assert groupStoreProvider != null;
    this.groupStoreProvider = groupStoreProvider;
    assert friendStoreProvider != null;
    this.friendStoreProvider = friendStoreProvider;
    assert contentStoreProvider != null;
    this.contentStoreProvider = contentStoreProvider;
    assert localStorageProvider != null;
    this.localStorageProvider = localStorageProvider;
    assert mediaStoreProvider != null;
    this.mediaStoreProvider = mediaStoreProvider;
    assert accountStore2Provider != null;
    this.accountStore2Provider = accountStore2Provider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert accountStoreProvider != null;
    this.accountStoreProvider = accountStoreProvider;
  }

  @Override
  public final void injectMembers(ConversationsBaseFragment instance) {
    // A null target is refused with NullPointerException before the base injector or any provider
    // is called, so no provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // Superclass injection comes first so inherited members are set before the subclass's nine
      // fields; the order of the get calls matches the order of the constructor parameters.
      base.injectMembers(instance);
      instance.groupStore = groupStoreProvider.get();
      instance.friendStore = friendStoreProvider.get();
      instance.contentStore = contentStoreProvider.get();
      instance.localStorage = localStorageProvider.get();
      instance.mediaStore = mediaStoreProvider.get();
      instance.accountStore2 = accountStore2Provider.get();
      instance.analyticsTracker = analyticsTrackerProvider.get();
      instance.sessionManager = sessionManagerProvider.get();
      instance.accountStore = accountStoreProvider.get();
    }
  }

  /**
   * Static entry point that callers use instead of the private constructor. Its ten parameters are
   * positional, so the providers must be passed in exactly this order, with the parent injector
   * first.
   */
  public static dagger.MembersInjector<ConversationsBaseFragment> create(dagger.MembersInjector<KikIqFragmentBase> base, Provider<kik.core.account.GroupStore> groupStoreProvider, Provider<kik.core.account.FriendStore> friendStoreProvider, Provider<kik.core.account.ContentStore> contentStoreProvider, Provider<kik.core.account.LocalStorage> localStorageProvider, Provider<kik.core.account.MediaStore> mediaStoreProvider, Provider<kik.core.account.AccountStore2> accountStore2Provider, Provider<com.lynx.plus.AnalyticsTracker> analyticsTrackerProvider, Provider<com.fenterex.session.SessionManager> sessionManagerProvider, Provider<kik.core.account.AccountStore> accountStoreProvider) {
    return new ConversationsBaseFragmentInjector(base, groupStoreProvider, friendStoreProvider, contentStoreProvider, localStorageProvider, mediaStoreProvider, accountStore2Provider, analyticsTrackerProvider, sessionManagerProvider, accountStoreProvider);
  }
}

/*
 * Dagger members injector for CameraFragment. injectMembers first delegates to the injector of the
 * parent dialog fragment type, then assigns a local storage, an analytics tracker and a session
 * manager, each obtained from its provider at injection time. A null fragment raises
 * NullPointerException before anything is injected.
 */
package lynx.plus.chat.fragment;

import javax.inject.Provider;

public final class CameraFragmentInjector implements dagger.MembersInjector<CameraFragment> {
  private final dagger.MembersInjector<KikScopedDialogFragment> base;
  private final Provider<kik.core.account.LocalStorage> localStorageProvider;
  private final Provider<com.lynx.plus.AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<com.fenterex.session.SessionManager> sessionManagerProvider;

  private CameraFragmentInjector(dagger.MembersInjector<KikScopedDialogFragment> base, Provider<kik.core.account.LocalStorage> localStorageProvider, Provider<com.lynx.plus.AnalyticsTracker> analyticsTrackerProvider, Provider<com.fenterex.session.SessionManager> sessionManagerProvider) {
    // These asserts guard against null providers only when assertions are enabled at run time.
    assert base != null;
    this.base = base;
    assert localStorageProvider != null;
    this.localStorageProvider = localStorageProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public final void injectMembers(CameraFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // Parent members come first, so the fields declared higher up are set before this type's
      // three fields.
      base.injectMembers(instance);
      instance.localStorage = localStorageProvider.get();
      instance.analyticsTracker = analyticsTrackerProvider.get();
      instance.sessionManager = sessionManagerProvider.get();
    }
  }

  /**
   * Only way to build the injector from outside, since the constructor is private.
   */
  public static dagger.MembersInjector<CameraFragment> create(dagger.MembersInjector<KikScopedDialogFragment> base, Provider<kik.core.account.LocalStorage> localStorageProvider, Provider<com.lynx.plus.AnalyticsTracker> analyticsTrackerProvider, Provider<com.fenterex.session.SessionManager> sessionManagerProvider) {
    return new CameraFragmentInjector(base, localStorageProvider, analyticsTrackerProvider, sessionManagerProvider);
  }
}

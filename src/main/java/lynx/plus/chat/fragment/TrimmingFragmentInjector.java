/*
 * Injects a VideoTrimmingFragment: the parent dialog fragment's injector runs first, then the
 * session manager is read from its provider into the fragment's sessionManager field.
 */
package lynx.plus.chat.fragment;

import javax.inject.Provider;

public final class TrimmingFragmentInjector implements dagger.MembersInjector<VideoTrimmingFragment> {
  private final dagger.MembersInjector<KikScopedDialogFragment> base;
  private final Provider<com.fenterex.session.SessionManager> sessionManagerProvider;

  private TrimmingFragmentInjector(dagger.MembersInjector<KikScopedDialogFragment> base, Provider<com.fenterex.session.SessionManager> sessionManagerProvider) {
    // Null arguments are caught only when assertions are enabled.
    assert base != null;
    this.base = base;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public final void injectMembers(VideoTrimmingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // A null fragment is rejected before this point; the parent injection precedes the subclass
      // field.
      base.injectMembers(instance);
      instance.sessionManager = sessionManagerProvider.get();
    }
  }

  /**
   * Static factory around the private constructor.
   */
  public static dagger.MembersInjector<VideoTrimmingFragment> create(dagger.MembersInjector<KikScopedDialogFragment> base, Provider<com.fenterex.session.SessionManager> sessionManagerProvider) {
    return new TrimmingFragmentInjector(base, sessionManagerProvider);
  }
}

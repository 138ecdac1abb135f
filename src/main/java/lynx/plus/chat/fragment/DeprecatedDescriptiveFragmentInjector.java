/*
 * Dagger members injector for DeprecatedDescriptiveDialogFragment. It delegates to the injector
 * for DescriptiveDialogFragment, the parent type, and then sets the fragment's analytics tracker
 * from its provider.
 */
package lynx.plus.chat.fragment;

import javax.inject.Provider;

public final class DeprecatedDescriptiveFragmentInjector implements dagger.MembersInjector<DeprecatedDescriptiveDialogFragment> {
  private final dagger.MembersInjector<DescriptiveDialogFragment> base;
  private final Provider<com.lynx.plus.AnalyticsTracker> analyticsTrackerProvider;

  private DeprecatedDescriptiveFragmentInjector(dagger.MembersInjector<DescriptiveDialogFragment> base, Provider<com.lynx.plus.AnalyticsTracker> analyticsTrackerProvider) {
    // Null arguments are caught here only when assertions are enabled.
    assert base != null;
    this.base = base;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public final void injectMembers(DeprecatedDescriptiveDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // Parent injection comes first, then the one field added by this subclass; a null instance
      // never reaches this branch.
      base.injectMembers(instance);
      instance.analyticsTracker = analyticsTrackerProvider.get();
    }
  }

  public static dagger.MembersInjector<DeprecatedDescriptiveDialogFragment> create(dagger.MembersInjector<DescriptiveDialogFragment> base, Provider<com.lynx.plus.AnalyticsTracker> analyticsTrackerProvider) {
    return new DeprecatedDescriptiveFragmentInjector(base, analyticsTrackerProvider);
  }
}

/*
 * Injects an EmailConfirmationReminderFragment: after the parent fragment injector runs, a content
 * store and an analytics tracker come from their providers and go into the fragment's
 * accountManager and eventLogger fields.
 */
package lynx.plus.chat.fragment;

import javax.inject.Provider;

public final class EmailConfirmationInjector implements dagger.MembersInjector<EmailConfirmationReminderFragment> {
  private final dagger.MembersInjector<KikIqFragmentBase> base;
  private final Provider<kik.core.account.ContentStore> contentStoreProvider;
  private final Provider<com.lynx.plus.AnalyticsTracker> analyticsTrackerProvider;

  private EmailConfirmationInjector(dagger.MembersInjector<KikIqFragmentBase> base, Provider<kik.core.account.ContentStore> contentStoreProvider, Provider<com.lynx.plus.AnalyticsTracker> analyticsTrackerProvider) {
    // These asserts check for null only with assertions enabled.
    assert base != null;
    this.base = base;
    assert contentStoreProvider != null;
    this.contentStoreProvider = contentStoreProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public final void injectMembers(EmailConfirmationReminderFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      base.injectMembers(instance);
      // The field names differ from the provider types: accountManager receives the content store
      // and eventLogger the analytics tracker. The base injector has already filled the inherited
      // members.
      instance.accountManager = contentStoreProvider.get();
      instance.eventLogger = analyticsTrackerProvider.get();
    }
  }

  /**
   * Factory that stands in for the private constructor.
   */
  public static dagger.MembersInjector<EmailConfirmationReminderFragment> create(dagger.MembersInjector<KikIqFragmentBase> base, Provider<kik.core.account.ContentStore> contentStoreProvider, Provider<com.lynx.plus.AnalyticsTracker> analyticsTrackerProvider) {
    return new EmailConfirmationInjector(base, contentStoreProvider, analyticsTrackerProvider);
  }
}

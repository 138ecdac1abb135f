/*
 * Injects a ChatBubbleSelectionFragment: the parent dialog fragment's injector fills the inherited
 * fields, then the bubble color scheme and the analytics tracker are read from their providers and
 * stored on the fragment.
 */
package lynx.plus.chat.fragment;

import javax.inject.Provider;

public final class ChatBubbleSelectionFragmentInjector implements dagger.MembersInjector<ChatBubbleSelectionFragment> {
  private final dagger.MembersInjector<KikScopedDialogFragment> base;
  private final Provider<lynx.plus.chat.theme.BubbleColorScheme> bubbleColorSchemeProvider;
  private final Provider<com.lynx.plus.AnalyticsTracker> analyticsTrackerProvider;

  private ChatBubbleSelectionFragmentInjector(dagger.MembersInjector<KikScopedDialogFragment> base, Provider<lynx.plus.chat.theme.BubbleColorScheme> bubbleColorSchemeProvider, Provider<com.lynx.plus.AnalyticsTracker> analyticsTrackerProvider) {
    // Null checks here take effect only with assertions enabled.
    assert base != null;
    this.base = base;
    assert bubbleColorSchemeProvider != null;
    this.bubbleColorSchemeProvider = bubbleColorSchemeProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public final void injectMembers(ChatBubbleSelectionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // Inherited fields are injected before the two declared here; each provider's get is called
      // on every injection rather than cached by this class.
      base.injectMembers(instance);
      instance.bubbleColorScheme = bubbleColorSchemeProvider.get();
      instance.analyticsTracker = analyticsTrackerProvider.get();
    }
  }

  /**
   * Factory wrapping the private constructor, with the same argument order.
   */
  public static dagger.MembersInjector<ChatBubbleSelectionFragment> create(dagger.MembersInjector<KikScopedDialogFragment> base, Provider<lynx.plus.chat.theme.BubbleColorScheme> bubbleColorSchemeProvider, Provider<com.lynx.plus.AnalyticsTracker> analyticsTrackerProvider) {
    return new ChatBubbleSelectionFragmentInjector(base, bubbleColorSchemeProvider, analyticsTrackerProvider);
  }
}

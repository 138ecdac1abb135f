/*
 * Adapts a result callback to a conversations fragment: on success and on error alike it calls the
 * fragment's onConversationsChanged, ignoring both the result value and the error.
 */
package lynx.plus.chat.fragment;

final class ConversationsRefreshListener implements kik.core.util.ResultCallback {
  private final ConversationsBaseFragment fragment;

  private ConversationsRefreshListener(ConversationsBaseFragment fragment) {
    this.fragment = fragment;
  }

  public static kik.core.util.ResultCallback create(ConversationsBaseFragment fragment) {
    return new ConversationsRefreshListener(fragment);
  }

  @Override
  public final void onResult(Object obj) {
    fragment.onConversationsChanged();
  }

  @Override
  public final void onError(Throwable error) {
    fragment.onConversationsChanged();
  }
}

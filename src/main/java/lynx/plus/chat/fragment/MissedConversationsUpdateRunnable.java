package lynx.plus.chat.fragment;

import lynx.plus.util.ViewUtils;

/**
 * Counterpart of MissedConversationsPostLayoutRunnable. It shows _emptyViewOptInCell again and
 * calls resetPadding on listView, both reached through this$0.
 */
final class MissedConversationsUpdateRunnable implements Runnable
{
  private final MissedConversationsFragment$1 owner;

  private MissedConversationsUpdateRunnable(MissedConversationsFragment$1 callback)
  {
    owner = callback;
  }

  public static Runnable create(MissedConversationsFragment$1 callback)
  {
    return new MissedConversationsUpdateRunnable(callback);
  }

  @Override
  public final void run()
  {
    MissedConversationsFragment$1 callback = owner;
    ViewUtils.showView(callback.this$0._emptyViewOptInCell);
    ViewUtils.resetPadding(callback.this$0.listView);
  }
}

/*
 * Restores MissedConversationsFragment's list after the post-layout runnable changed it, reaching
 * the fragment through a SyncStateListener.
 */
package lynx.plus.chat.fragment;

import lynx.plus.util.ViewUtils;

/**
 * Counterpart of MissedConversationsPostLayoutRunnable. It shows _emptyViewOptInCell again and
 * calls resetPadding on listView, both reached through fragment.
 */
final class MissedConversationsUpdateRunnable implements Runnable
{
  private final MissedConversationsFragment.SyncStateListener owner;

  private MissedConversationsUpdateRunnable(MissedConversationsFragment.SyncStateListener callback)
  {
    owner = callback;
  }

  public static Runnable create(MissedConversationsFragment.SyncStateListener callback)
  {
    return new MissedConversationsUpdateRunnable(callback);
  }

  @Override
  public final void run()
  {
    // The fragment is read from the listener at run time, not at creation, so the fragment the
    // listener holds at that moment is the one updated.
    MissedConversationsFragment.SyncStateListener callback = owner;
    ViewUtils.show(callback.fragment._emptyViewOptInCell);
    ViewUtils.resetPadding(callback.fragment.listView);
  }
}

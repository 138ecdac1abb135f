/*
 * Captures three ints and, when run, hides the fragment's opt-in cell and pads its list view with
 * them. MissedConversationsUpdateRunnable undoes both.
 */
package lynx.plus.chat.fragment;


import lynx.plus.util.ViewUtils;

final class MissedConversationsPostLayoutRunnable
    implements Runnable
{
  private final MissedConversationsFragment.SyncStateListener owner;
  private final int left;
  private final int top;
  private final int width;

  private MissedConversationsPostLayoutRunnable(
      MissedConversationsFragment.SyncStateListener callback, int left, int top, int width)
  {
    owner = callback;
    this.left = left;
    this.top = top;
    this.width = width;
  }

  public static Runnable create(
      MissedConversationsFragment.SyncStateListener callback, int left, int top, int width)
  {
    return new MissedConversationsPostLayoutRunnable(callback, left, top, width);
  }

  @Override
  public final void run()
  {
    MissedConversationsFragment.SyncStateListener callback = owner;
    int leftValue = left;
    int topValue = top;
    int widthValue = width;
    ViewUtils.hide(callback.fragment._emptyViewOptInCell);
    // The values go in as left, top, 0 and width in that order. Width therefore lands in the final
    // slot of ViewUtils.setPadding, and the third slot is always 0.
    ViewUtils.setPadding(callback.fragment.listView, leftValue, topValue, 0, widthValue);
  }
}

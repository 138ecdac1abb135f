/*
 * Click listener bound to one MissedConversationsFragment that closes it. The private constructor
 * leaves create as its only factory.
 */
package lynx.plus.chat.fragment;

import android.view.View;

/**
 * Ignores the clicked view and calls finish on the held
 * fragment.
 */
final class MissedConversationsClickListener
    implements View.OnClickListener
{
  /**
   * Held strongly for as long as the listener itself is referenced.
   */
  private final MissedConversationsFragment fragment;

  private MissedConversationsClickListener(
      MissedConversationsFragment fragment)
  {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(
      MissedConversationsFragment fragment)
  {
    return new MissedConversationsClickListener(fragment);
  }

  @Override
  public final void onClick(View view)
  {
    fragment.finish();
  }
}

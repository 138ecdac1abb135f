/*
 * Bridges a view click to one MissedConversationsFragment. The private constructor leaves create
 * as the only way to build it, and each instance stays bound to a single fragment.
 */
package lynx.plus.chat.fragment;

import android.view.View;

/**
 * Ignores the clicked view and calls openSelected on the fragment held
 * here.
 */
final class MissedConversationsOpenClickListener
    implements View.OnClickListener
{
  /**
   * Strong reference kept for the listener's lifetime and reused on every click.
   */
  private final MissedConversationsFragment fragment;

  private MissedConversationsOpenClickListener(
      MissedConversationsFragment fragment)
  {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(
      MissedConversationsFragment fragment)
  {
    return new MissedConversationsOpenClickListener(fragment);
  }

  @Override
  public final void onClick(View view)
  {
    fragment.openSelected();
  }
}

package lynx.plus.chat.fragment;

import android.view.View;

/**
 * Ignores the clicked view and opens the chat info of the group the held fragment found.
 */
final class PublicGroupMuteClickListener
    implements View.OnClickListener
{
  private final PublicGroupFragment fragment;

  private PublicGroupMuteClickListener(PublicGroupFragment publicGroupFragment)
  {
    fragment = publicGroupFragment;
  }

  public static View.OnClickListener create(PublicGroupFragment publicGroupFragment)
  {
    return new PublicGroupMuteClickListener(publicGroupFragment);
  }

  @Override
  public final void onClick(View view)
  {
    fragment.openChatInfo(fragment.searchQuery);
  }
}

package lynx.plus.chat.fragment;

import android.view.View;

/**
 * Ignores the clicked view and opens the start-group screen for the held fragment's query.
 */
final class PublicGroupJoinClickListener
    implements View.OnClickListener
{
  private final PublicGroupFragment fragment;

  private PublicGroupJoinClickListener(
      PublicGroupFragment publicGroupFragment)
  {
    fragment = publicGroupFragment;
  }

  public static View.OnClickListener create(PublicGroupFragment publicGroupFragment)
  {
    return new PublicGroupJoinClickListener(publicGroupFragment);
  }

  @Override
  public final void onClick(View view)
  {
    fragment.openStartGroup(fragment.searchQuery);
  }
}

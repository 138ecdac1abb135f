package lynx.plus.chat.fragment;

import android.view.View;

/**
 * Ignores the clicked view and calls PublicGroupFragment.access$8400 on the held fragment.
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
    PublicGroupFragment.access$8400(fragment);
  }
}

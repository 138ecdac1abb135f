package lynx.plus.chat.fragment;

import android.view.View;

/**
 * Ignores the clicked view and calls PublicGroupFragment.access$8500 on the held fragment.
 */
final class PublicGroupLeaveClickListener
    implements View.OnClickListener
{
  private final PublicGroupFragment fragment;

  private PublicGroupLeaveClickListener(PublicGroupFragment publicGroupFragment)
  {
    fragment = publicGroupFragment;
  }

  public static View.OnClickListener create(PublicGroupFragment publicGroupFragment)
  {
    return new PublicGroupLeaveClickListener(publicGroupFragment);
  }

  @Override
  public final void onClick(View view)
  {
    PublicGroupFragment.access$8500(fragment);
  }
}

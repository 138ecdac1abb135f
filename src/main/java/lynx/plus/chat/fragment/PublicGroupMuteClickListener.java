package lynx.plus.chat.fragment;

import android.view.View;

/**
 * Ignores the clicked view and calls PublicGroupFragment.access$8600 on the held fragment.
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
    PublicGroupFragment.access$8600(fragment);
  }
}

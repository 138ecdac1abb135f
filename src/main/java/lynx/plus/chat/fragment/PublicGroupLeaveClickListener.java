package lynx.plus.chat.fragment;

import android.view.View;

/**
 * Ignores the clicked view and searches the held fragment's query again at once, showing the
 * spinner meanwhile.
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
    fragment.runOnUiThread(PublicGroupReloadRunnable.create(fragment));
    fragment.startSearch(fragment.searchQuery, 0);
  }
}

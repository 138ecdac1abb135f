package lynx.plus.chat.fragment;

import android.view.View;
import android.widget.LinearLayout;

import lynx.plus.widget.ProgressWheel;

/**
 * Captures the layout and progress wheel when created and, on click, fetches the suggested
 * groups again with them, showing the wheel meanwhile; the clicked view is ignored.
 */
final class PublicGroupProgressClickListener
    implements View.OnClickListener
{
  private final PublicGroupFragment fragment;
  private final LinearLayout layout;
  private final ProgressWheel wheel;

  private PublicGroupProgressClickListener(PublicGroupFragment publicGroupFragment, LinearLayout layout, ProgressWheel wheel)
  {
    fragment = publicGroupFragment;
    this.layout = layout;
    this.wheel = wheel;
  }

  public static View.OnClickListener create(PublicGroupFragment publicGroupFragment, LinearLayout layout, ProgressWheel wheel)
  {
    return new PublicGroupProgressClickListener(publicGroupFragment, layout, wheel);
  }

  @Override
  public final void onClick(View view)
  {
    fragment.loadSuggestedGroups(layout, wheel);
    PublicGroupFragment.showLoadingState(layout, wheel);
  }
}

/*
 * Makes the held PublicGroupFragment refresh its suggested groups on each run. The private
 * constructor leaves create as its only factory.
 */
package lynx.plus.chat.fragment;

final class PublicGroupStopRunnable
    implements Runnable
{
  private final PublicGroupFragment fragment;

  private PublicGroupStopRunnable(PublicGroupFragment publicGroupFragment)
  {
    fragment = publicGroupFragment;
  }

  public static Runnable create(PublicGroupFragment publicGroupFragment)
  {
    return new PublicGroupStopRunnable(publicGroupFragment);
  }

  @Override
  public final void run()
  {
    fragment.refreshSuggestedGroups();
  }
}

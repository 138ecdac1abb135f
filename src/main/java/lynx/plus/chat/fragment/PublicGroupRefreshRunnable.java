/*
 * Clears the held fragment's search when run, with the same effect as PublicGroupResumeRunnable.
 * create is its only factory.
 */
package lynx.plus.chat.fragment;

final class PublicGroupRefreshRunnable
    implements Runnable
{
  private final PublicGroupFragment fragment;

  private PublicGroupRefreshRunnable(PublicGroupFragment publicGroupFragment)
  {
    fragment = publicGroupFragment;
  }

  public static Runnable create(PublicGroupFragment publicGroupFragment)
  {
    return new PublicGroupRefreshRunnable(publicGroupFragment);
  }

  @Override
  public final void run()
  {
    fragment.clearSearch();
  }
}

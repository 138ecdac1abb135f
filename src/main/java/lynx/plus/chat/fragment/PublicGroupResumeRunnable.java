/*
 * Calls clearSearch on the held fragment each time it runs, the same call
 * PublicGroupRefreshRunnable makes. It is built only through create.
 */
package lynx.plus.chat.fragment;

final class PublicGroupResumeRunnable implements Runnable
{
  private final PublicGroupFragment fragment;

  private PublicGroupResumeRunnable(PublicGroupFragment publicGroupFragment)
  {
    fragment = publicGroupFragment;
  }

  public static Runnable create(PublicGroupFragment publicGroupFragment)
  {
    return new PublicGroupResumeRunnable(publicGroupFragment);
  }

  @Override
  public final void run()
  {
    fragment.clearSearch();
  }
}

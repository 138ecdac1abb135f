package lynx.plus.chat.fragment;

/**
 * Calls PublicGroupFragment.access$9100 on the held fragment each time it runs.
 */
final class PublicGroupReloadRunnable implements Runnable
{
  private final PublicGroupFragment fragment;

  private PublicGroupReloadRunnable(PublicGroupFragment publicGroupFragment)
  {
    fragment = publicGroupFragment;
  }

  public static Runnable create(PublicGroupFragment publicGroupFragment)
  {
    return new PublicGroupReloadRunnable(publicGroupFragment);
  }

  @Override
  public final void run()
  {
    PublicGroupFragment.access$9100(fragment);
  }
}

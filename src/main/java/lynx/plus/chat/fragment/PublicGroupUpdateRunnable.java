package lynx.plus.chat.fragment;

/**
 * Calls PublicGroupFragment.access$9000 on the held fragment each time it runs.
 */
final class PublicGroupUpdateRunnable implements Runnable
{
  private final PublicGroupFragment fragment;

  private PublicGroupUpdateRunnable(PublicGroupFragment publicGroupFragment)
  {
    fragment = publicGroupFragment;
  }

  public static Runnable create(PublicGroupFragment publicGroupFragment)
  {
    return new PublicGroupUpdateRunnable(publicGroupFragment);
  }

  @Override
  public final void run()
  {
    PublicGroupFragment.access$9000(fragment);
  }
}

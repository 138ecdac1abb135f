/*
 * Built only through create, the private constructor's sole caller. Each instance keeps one
 * fragment for its whole life and holds no other state, so it can be run repeatedly.
 */
package lynx.plus.chat.fragment;

/**
 * Redraws the held fragment's result list each time it runs.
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
    fragment.updateSearchResults();
  }
}

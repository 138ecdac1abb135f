package lynx.plus.chat.fragment;

/**
 * Shows the held fragment's search as loading each time it runs.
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
    fragment.searchView.showLoading();
  }
}

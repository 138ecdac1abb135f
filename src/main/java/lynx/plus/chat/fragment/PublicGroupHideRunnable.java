package lynx.plus.chat.fragment;

/**
 * Dismisses the keyboard of the held fragment each time it runs.
 */
final class PublicGroupHideRunnable
    implements Runnable
{
  private final PublicGroupFragment fragment;

  private PublicGroupHideRunnable(PublicGroupFragment publicGroupFragment)
  {
    fragment = publicGroupFragment;
  }

  public static Runnable create(PublicGroupFragment publicGroupFragment)
  {
    return new PublicGroupHideRunnable(publicGroupFragment);
  }

  @Override
  public final void run()
  {
    fragment.dismissKeyboard();
  }
}

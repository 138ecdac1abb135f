package lynx.plus.chat.fragment;

/**
 * Runnable that clears the search on the outer fragment reached through the captured instance.
 */
final class PublicGroupFragmentClickTask implements Runnable
{
	private final PublicGroupFragment$6 fragment;
	@Override
	public final void run() { fragment.outer.clearSearch(); }

	private PublicGroupFragmentClickTask(final PublicGroupFragment$6 fragment) { this.fragment = fragment; }
	public static Runnable create(final PublicGroupFragment$6 fragment) { return new PublicGroupFragmentClickTask(fragment); }
}

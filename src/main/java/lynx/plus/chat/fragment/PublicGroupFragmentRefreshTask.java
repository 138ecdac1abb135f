package lynx.plus.chat.fragment;

/**
 * Runnable that calls resetSearchState on the captured fragment each time it runs.
 */
final class PublicGroupFragmentRefreshTask implements Runnable
{
	private final PublicGroupFragment fragment;
	private PublicGroupFragmentRefreshTask(final PublicGroupFragment fragment) { this.fragment = fragment; }
	public static Runnable create(final PublicGroupFragment fragment) { return new PublicGroupFragmentRefreshTask(fragment); }

	@Override
	public final void run() { fragment.resetSearchState(); }
}

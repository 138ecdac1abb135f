package lynx.plus.chat.fragment;

/**
 * Runnable that calls resetSearchState on the captured PublicGroupFragment$3 instance each time it
 * runs.
 */
final class PublicGroupFragmentRefreshTask implements Runnable
{
	private final PublicGroupFragment$3 fragment;
	private PublicGroupFragmentRefreshTask(final PublicGroupFragment$3 fragment) { this.fragment = fragment; }
	public static Runnable create(final PublicGroupFragment$3 fragment) { return new PublicGroupFragmentRefreshTask(fragment); }

	@Override
	public final void run() { fragment.resetSearchState(); }
}

/*
 * Runnable that asks the captured PublicGroupFragment to refresh its suggested groups each time it
 * runs; create is the only way to build one.
 */
package lynx.plus.chat.fragment;

final class PublicGroupFragmentTask implements Runnable
{
	private final PublicGroupFragment fragment;
	private PublicGroupFragmentTask(final PublicGroupFragment fragment) { this.fragment = fragment; }
	public static Runnable create(PublicGroupFragment fragment) { return new PublicGroupFragmentTask(fragment); }

	@Override
	public final void run() { fragment.refreshSuggestedGroups(); }
}

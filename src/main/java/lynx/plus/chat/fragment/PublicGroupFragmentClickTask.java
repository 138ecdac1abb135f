/*
 * Adapts PublicGroupFragment.clearSearch to the Runnable interface through a static factory, so
 * callers get a task without using the private constructor.
 */
package lynx.plus.chat.fragment;

/**
 * Runnable that clears the search on the captured fragment.
 */
final class PublicGroupFragmentClickTask implements Runnable
{
	private final PublicGroupFragment fragment;
	@Override
	public final void run() { fragment.clearSearch(); }

	private PublicGroupFragmentClickTask(final PublicGroupFragment fragment) { this.fragment = fragment; }
	public static Runnable create(final PublicGroupFragment fragment) { return new PublicGroupFragmentClickTask(fragment); }
}

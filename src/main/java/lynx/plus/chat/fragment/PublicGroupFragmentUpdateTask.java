package lynx.plus.chat.fragment;

import kik.core.groupsearch.GroupSearchResult;

/**
 * Holds one search result from creation and hands that same result to the search callback's
 * showResult every time it runs.
 */
final class PublicGroupFragmentUpdateTask implements Runnable
{
	private final PublicGroupSearchCallback fragment;
	private final GroupSearchResult item;
	private PublicGroupFragmentUpdateTask(final PublicGroupSearchCallback fragment, final GroupSearchResult item) {
		this.fragment = fragment;
		this.item = item;
	}
	public static Runnable create(final PublicGroupSearchCallback fragment, final GroupSearchResult item) {
		return new PublicGroupFragmentUpdateTask(fragment, item);
	}

	@Override
	public final void run() { fragment.showResult(item); }
}

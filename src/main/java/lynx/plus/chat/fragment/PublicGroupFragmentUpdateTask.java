package lynx.plus.chat.fragment;

import kik.core.groupsearch.GroupSearchResult;

/**
 * Holds one search result from creation and hands that same result to updateSearchResults every
 * time it runs.
 */
final class PublicGroupFragmentUpdateTask implements Runnable
{
	private final PublicGroupFragment$3 fragment;
	private final GroupSearchResult item;
	private PublicGroupFragmentUpdateTask(final PublicGroupFragment$3 fragment, final GroupSearchResult item) {
		this.fragment = fragment;
		this.item = item;
	}
	public static Runnable create(final PublicGroupFragment$3 fragment, final GroupSearchResult item) {
		return new PublicGroupFragmentUpdateTask(fragment, item);
	}

	@Override
	public final void run() { fragment.updateSearchResults(item); }
}

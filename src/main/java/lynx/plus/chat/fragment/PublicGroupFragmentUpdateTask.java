package lynx.plus.chat.fragment;

import kik.core.groupsearch.GroupSearchResult;

/**
 * Holds one search result from creation and hands that same result to the search callback's
 * showResult every time it runs.
 */
final class PublicGroupFragmentUpdateTask implements Runnable
{
	private final PublicGroupSearchCallback callback;
	private final GroupSearchResult item;
	private PublicGroupFragmentUpdateTask(final PublicGroupSearchCallback callback, final GroupSearchResult item) {
		this.callback = callback;
		this.item = item;
	}
	public static Runnable create(final PublicGroupSearchCallback callback, final GroupSearchResult item) {
		return new PublicGroupFragmentUpdateTask(callback, item);
	}

	@Override
	public final void run() { callback.showResult(item); }
}

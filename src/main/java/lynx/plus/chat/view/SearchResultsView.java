/*
 * Contract for a search results screen. It takes a title from a resource, a string, or a title and
 * subtitle pair, gets its items from an InputFocuser, and shows content or an empty state. Its
 * Listener hears queries, cancel, done and dismissal.
 */
package lynx.plus.chat.view;

import lynx.plus.util.InputFocuser;

public interface SearchResultsView
{
	public interface Listener
	{
		void onDismiss();
		void onQueryChanged(String query);
		void onCancel();
		void onDone();
	}

	void setListener(Listener listener);
	void setTitleResource(int titleResourceId);
	void setItems(InputFocuser provider);
	void setTitle(String contactName);

	void setTitleAndSubtitle(String title, String subtitle);

	void showContent();
	void showEmpty();
}

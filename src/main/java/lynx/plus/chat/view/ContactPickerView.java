/*
 * Contract for a searchable contact picker that exposes its query and shows a result, empty,
 * loading, error or content state.
 */
package lynx.plus.chat.view;

public interface ContactPickerView
{
	void showResult(String result);

	String getQuery();

	void onQueryChanged(String query);

	void showEmpty();

	void showLoading();

	void hideLoading();

	void showException(Throwable e);

	void showMessage(String message);

	void showContent();
}

/*
 * Contract for a share panel that can be shown, hidden, cleared and submitted, reporting text,
 * visibility and dismissal.
 */
package lynx.plus.chat.view;

public interface ShareView
{
	public interface Listener
	{
		void onDismissed();
		void onVisibilityChanged(boolean isVisible);
		void onTextChanged(String text);
	}

	void setListener(Listener listener);
	void clear();
	void submit();
	void hide();
	void show();
}

/*
 * A runnable that moves the given list's selection to the first item after its header views.
 * setChatItems posts it after loading new items.
 */
package lynx.plus.chat.view;

final class ScrollToSelectionRunnable implements Runnable
{
	private final InlineBotListView view;

	private ScrollToSelectionRunnable(InlineBotListView view)
	{
		this.view = view;
	}

	public static Runnable create(InlineBotListView view)
	{
		return new ScrollToSelectionRunnable(view);
	}

	@Override
	public final void run()
	{
		view.setSelectionAfterHeaderView();
	}
}

/*
 * A ListView that shows suggestion items and animates its height to fit them, capped by a
 * dimension resource. setChatItems, hideLoading and the placeholder path use the adapter stored by
 * bindAdapter, so bindAdapter must be called first. setChatItems sizes the list to the item count
 * and then scrolls to the first item after the headers. The retrieving, error and empty
 * placeholders are handed to a runnable posted to the view's queue, and applyPlaceholder sizes the
 * list for one row.
 */
package lynx.plus.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.List;

import com.fenterex.view.adapters.BotShopAdapter;
import com.fenterex.view.adapters.StatefulListAdapter;

import kik.core.group.Conversation;

import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.util.ViewUtils;

public class InlineBotListView extends ListView implements ChatListView
{
	/**
	 * Null until bindAdapter runs.
	 */
	BotShopAdapter adapter;

	public InlineBotListView(Context context)
	{
		this(context, null);
	}

	public InlineBotListView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public InlineBotListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public final void bindAdapter(BotShopAdapter adapter)
	{
		// The typed reference is kept so BotShopAdapter-specific calls such as setItems and
		// setPlaceholderType are available without casting getAdapter().
		setAdapter(adapter);

		this.adapter = adapter;
	}

	//region ChatListView

	@Override
	public final void setChatItems(List<Conversation> conversations)
	{
		adapter.setItems(conversations);

		// fadeInList animates only when the list is hidden. Alpha is then reset to 1 because
		// hideLoading may have dimmed the list to 0.6.
		fadeInList();

		setAlpha(1.0f);

		resizeToCount(conversations.size());

		// Posted so the scroll to the first item after the headers runs on a later pass of the
		// view's message queue, after this call returns.
		this.post(ScrollToSelectionRunnable.create(this));
	}

	@Override
	public final boolean hasMore()
	{
		return ViewUtils.isVisible(this);
	}

	@Override
	public final void showLoading()
	{
		if (ViewUtils.isVisible(this))
		{
			ViewUtils.collapse(this);
		}
	}

	@Override
	public final void hideLoading()
	{
		if (ViewUtils.isVisible(this) && !adapter.isEmpty())
		{
			// The list is showing and still has items, so dim it instead of showing a placeholder.
			this.setAlpha(0.6f);
		}
		else
		{
			fadeInPlaceholder(StatefulListAdapter.PlaceholderType.TYPE_RETRIEVING);
		}
	}

	private void fadeInList()
	{
		if (!ViewUtils.isVisible(this))
		{
			// Computed before ViewUtils.show, so the 200 ms animation grows toward the height for
			// the adapter's count at this moment.
			int height = calculateListHeight(adapter.getCount());

			ViewUtils.show(this);
			ViewUtils.animateHeight(this, height, 200L);
		}
	}

	@Override
	public final void refresh()
	{
		fadeInPlaceholder(StatefulListAdapter.PlaceholderType.TYPE_ERROR);
	}

	@Override
	public final void clear()
	{
		fadeInPlaceholder(StatefulListAdapter.PlaceholderType.TYPE_EMPTY);
	}

	private void fadeInPlaceholder(int placeholderType)
	{
		// Reset first so that a 0.6 alpha left by hideLoading does not carry into the placeholder.
		this.setAlpha(1.0f);
		// The placeholder type and the one-row resize take effect only when the posted runnable
		// runs. fadeInList below runs immediately, using the adapter's current count.
		this.post(InlineBotListViewRunnable.create(this, placeholderType));

		fadeInList();
	}

	//endregion

	final void resizeToCount(int count) {
		int height = calculateListHeight(count);
		int currentHeight = getMeasuredHeight();

		// Growing animates over 100 ms and shrinking over 300 ms; when the heights are equal, no
		// animation starts.
		if (height > currentHeight)
		{
			ViewUtils.heightAnimator(this, height, null, null, /* duration */100L, 0L).start();
		} else if (height < currentHeight) {
			ViewUtils.heightAnimator(this, height, null, /* duration */300L).start();
		}
	}

	private static int calculateListHeight(int count)
	{
		int maxHeight = KikApplication.getDimensionPixelSize(R.dimen.inline_bot_suggestion_list_height);
		// Height is rows times the row dimension, capped at the list dimension. For example, with
		// a 48 px row and a 200 px cap, 3 rows give 144, 5 rows give min(200, 240) = 200, and 0
		// rows give 0.
		int minHeight = count * KikApplication.getDimensionPixelSize(R.dimen.contacts_list_item_height);

		return Math.min(maxHeight, minHeight);
	}

	// Posted from fadeInPlaceholder: shows the placeholder row and sizes the list for a single item.
	static void applyPlaceholder(InlineBotListView view, int type)
	{
		view.adapter.setPlaceholderType(type);
		view.resizeToCount(1);
	}
}

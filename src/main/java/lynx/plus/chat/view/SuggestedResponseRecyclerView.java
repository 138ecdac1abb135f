package lynx.plus.chat.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import lynx.plus.chat.fragment.SuggestedResponseAdapter;

public class SuggestedResponseRecyclerView extends RecyclerView implements ItemClickListener
{
	public SuggestedResponseRecyclerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Casts the result of getAdapter() to SuggestedResponseAdapter, which throws ClassCastException if it
	 * is any other type.
	 */
	@Override
	public final void onItemClick(View view, int position)
	{
		((SuggestedResponseAdapter)getAdapter()).selectItem(view, position);
	}
}

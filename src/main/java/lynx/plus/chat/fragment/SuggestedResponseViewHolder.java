/*
 * Base class for suggested-response rows: subclasses supply bind, and setClickListener forwards
 * clicks on the whole row view.
 */
package lynx.plus.chat.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import kik.core.group.SuggestedResponse;
import lynx.plus.chat.KikApplication;

public abstract class SuggestedResponseViewHolder extends RecyclerView.ViewHolder
{
	/**
	 * Computed once when the class initializes, so it uses the display density at that moment.
	 */
	public static final int padding = KikApplication.dpToPx(10);

	public final void setClickListener(View.OnClickListener listener)
	{
		this.itemView.setOnClickListener(
				new View.OnClickListener()
				{
					@Override
					public final void onClick(View v) { listener.onClick(v); }
				});
	}

	public SuggestedResponseViewHolder(View itemView) { super(itemView); }

	public abstract void bind(SuggestedResponse response);
}

/*
 * Row holder for suggested responses that have no dedicated view type. It inflates a fixed layout
 * and binds nothing per item.
 */
package lynx.plus.chat.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import kik.core.group.SuggestedResponse;
import lynx.plus.R;

public final class UnsupportedItemViewHolder extends SuggestedResponseViewHolder
{

	public static View inflateView(ViewGroup parent)
	{
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		return inflater.inflate(R.layout.layout_suggested_response_unsupported_item, parent, false);
	}

	public UnsupportedItemViewHolder(View itemView)
	{
		super(itemView);
		// Binds any ButterKnife-annotated members of this holder to views inside itemView.
		ButterKnife.bind(this, itemView);
	}

	@Override
	public final void bind(SuggestedResponse message) {}
}

/*
 * Adapter behind the suggested-response list. setItems copies the items, shows all rows and picks
 * layoutMode from the item count and label length. getItemViewType maps each item to a type that
 * onCreateViewHolder turns into a text, payment, friend-picker or unsupported holder with its own
 * click handler. Text and unsupported clicks call selectItem, which leaves only the clicked row
 * visible and sets expanded.
 */
package lynx.plus.chat.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kik.core.group.FriendPickerRequest;
import kik.core.group.LinkSuggestedResponse;
import kik.core.group.PaymentResult;
import kik.core.group.SuggestedResponse;
import kik.core.group.TextSuggestedResponse;
import lynx.plus.chat.dialog.MessageActionListener;
import lynx.plus.style.SuggestionStyle;
import lynx.plus.util.ViewUtils;

public final class SuggestedResponseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	/**
	 * Receives every click and touch from the rows, and the handlers call it with no null check,
	 * so setActionListener must run before the list is interactive.
	 */
	MessageActionListener items;
	/**
	 * 0 means no style; the text, payment and friend-picker holders get applyStyle only when this
	 * is nonzero.
	 */
	private int style = 0;
	private int width = 0;
	List<SuggestedResponse> items2 = new ArrayList<SuggestedResponse>();
	private SuggestionStyle itemListener = null;
	/**
	 * Indices of rows that are shown; onBindViewHolder hides rows whose index is not in the set.
	 */
	private Set<Integer> selectedPositions = new HashSet();
	/**
	 * Longest label, in characters, that keeps layoutMode at 2; the constructor replaces this
	 * default.
	 */
	private int maxTextLength = 10;
	private int layoutMode = 1;
	/**
	 * False after setItems and true after selectItem; while true, a selected row is highlighted
	 * when it is bound.
	 */
	private boolean expanded = false;

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		if(this.width <= 0) {
			this.width = parent.getWidth();
		}
		SuggestedResponseViewHolder holder;
		if(viewType == 1)
		{
			View view = SuggestedResponseTextViewHolder.inflateView(parent);
			final SuggestedResponseTextViewHolder textHolder = new SuggestedResponseTextViewHolder(view, this.itemListener);
			holder = textHolder;
			if(this.style != 0) {
				textHolder.applyStyle(this.style);
			}
			textHolder.setClickListener(
					new View.OnClickListener()
					{
						@Override
						public final void onClick(View v)
						{
							int position = textHolder.getAdapterPosition();
							// getAdapterPosition returns -1 while the data is changing, so the
							// range and type checks drop clicks on a stale or mismatched row.
							if(position >= 0 && position < items2.size() && items2.get(position) instanceof TextSuggestedResponse)
							{
								items.onTextResponseClicked(textHolder.getContentView(), (TextSuggestedResponse)items2.get(position));
								selectItem(v, position);
							}
						}
					});
		}
		else if(viewType == 2)
		{
			View view = PaymentViewHolder.inflateView(parent);
			final PaymentViewHolder paymentHolder = new PaymentViewHolder(view);
			holder = paymentHolder;
			if(this.style != 0) {
				paymentHolder.applyStyle(this.style);
			}
			paymentHolder.setClickListener(
					new View.OnClickListener()
					{
						@Override
						public final void onClick(View v)
						{
							int position = paymentHolder.getAdapterPosition();
							if(position >= 0 && position < items2.size() && items2.get(position) instanceof PaymentResult)
							{
								PaymentResult payment = (PaymentResult)items2.get(position);
								// Unlike the text and unsupported handlers, a payment click does
								// not call selectItem, so the visible rows and expanded stay as
								// they are.
								items.onPaymentClicked(payment);
							}
						}
					});
		}
		else if(viewType == 3)
		{
			View view = FriendPickerViewHolder.inflateView(parent);
			final FriendPickerViewHolder pickerHolder = new FriendPickerViewHolder(view, this.itemListener);
			holder = pickerHolder;
			if(this.style != 0) {
				pickerHolder.applyStyle(this.style);
			}
			pickerHolder.setClickListener(
					new View.OnClickListener()
					{
						@Override
						public final void onClick(View v)
						{
							int position = pickerHolder.getAdapterPosition();
							if(position >= 0 && position < items2.size() && items2.get(position) instanceof FriendPickerRequest)
							{
								FriendPickerRequest request = (FriendPickerRequest)items2.get(position);
								items.onFriendPickerClicked(request, v, position);
							}
						}
					});
		}
		else
		{
			View view = UnsupportedItemViewHolder.inflateView(parent);
			final UnsupportedItemViewHolder unsupportedHolder = new UnsupportedItemViewHolder(view);
			holder = unsupportedHolder;
			unsupportedHolder.setClickListener(
					new View.OnClickListener()
					{
						@Override
						public final void onClick(View v)
						{
							int position = unsupportedHolder.getAdapterPosition();
							SuggestedResponse item;
							String value;
							// Only a LinkSuggestedResponse supplies content; any other item, or an
							// invalid position, reports null, and the row is still selected.
							if(position >= 0 && position < items2.size() && (item = items2.get(position)) instanceof LinkSuggestedResponse) {
								value = item.getContent();
							} else {
								value = null;
							}
							items.onUnsupportedItemClicked(value);
							selectItem(v, position);
						}
					});
		}
		return holder;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position)
	{
		SuggestedResponseViewHolder holder = (SuggestedResponseViewHolder)viewHolder;
		if(position < this.getItemCount() && holder != null && holder.itemView != null)
		{
			View itemView = holder.itemView;
			// The listener is replaced on each bind and reports the position given to this bind
			// call.
			itemView.setOnTouchListener(
					new View.OnTouchListener()
					{
						@Override
						public final boolean onTouch(View v, MotionEvent event) { return items.onItemTouched(event.getAction(), position); }
					});
			holder.bind(this.items2.get(position));
			// Example: after selectItem on position 2 of 3, rows 0 and 1 are hidden, and row 2 is
			// shown and, since expanded is true, highlighted.
			if(!this.selectedPositions.contains(Integer.valueOf(position))) {
				ViewUtils.hide(new View[] { itemView });
			} else {
				if(this.expanded) {
					ViewUtils.highlight(itemView);
				}
				ViewUtils.show(new View[] { itemView });
			}
		}
	}

	public final int getLayoutMode() { return this.layoutMode; }

	public final boolean isExpanded() { return this.expanded; }

	/**
	 * Highlights the clicked view at once, then makes position the only selected index and
	 * requests a full rebind.
	 */
	public final void selectItem(View v, int position)
	{
		ViewUtils.highlight(v);
		this.selectedPositions.clear();
		this.selectedPositions.add(Integer.valueOf(position));

		this.notifyDataSetChanged();

		// Binding happens on the next layout pass rather than inside notifyDataSetChanged, so the
		// rebinding rows already see expanded as true.
		this.expanded = true;
	}

	@Override
	public final int getItemCount() { return this.items2.size(); }

	public final SuggestedResponseAdapter setActionListener(MessageActionListener listener)
	{
		this.items = listener;
		return this;
	}

	/**
	 * Example: a width of 1080, padding of 30 and a "W" measuring 30 give (540 - 60) / 30 = 16, so
	 * labels up to 16 characters keep layoutMode at 2.
	 */
	public SuggestedResponseAdapter(int width)
	{
		// how many characters fit into half of the given width
		int avg = SuggestedResponseTextViewHolder.measureText("W");
		int minChars = (width / 2 - SuggestedResponseTextViewHolder.padding * 2) / avg;
		this.maxTextLength = minChars;
	}

	public final void setItems(List<SuggestedResponse> items, SuggestionStyle style)
	{
		this.expanded = false;
		if(items == null) items = new ArrayList();

		this.items2 = new ArrayList(items);

		this.itemListener = style;

		// Example: labels "Yes" and "No thanks" with a limit of 16 keep mode 2; a 20-character
		// label anywhere in the list drops it to 1, and it stays 1.
		this.layoutMode = (items.size() > 1 ? 2 : 1);

		for(int i = 0; i < items.size(); ++i)
		{
			if(this.layoutMode == 2)
			{
				SuggestedResponse item = (SuggestedResponse)items.get(i);
				// Items other than text or payment keep the empty string, so they never force mode
				// 1.
				String text = "";
				if((item instanceof TextSuggestedResponse)) {
					text = ((TextSuggestedResponse)item).getText();
				} else if((item instanceof PaymentResult)) {
					text = PaymentViewHolder.getPreviewText((PaymentResult)item);
				}
				if(this.layoutMode == 2) {
					if((text != null) && (text.length() > this.maxTextLength)) {
						this.layoutMode = 1;
					}
				}
			}

			this.selectedPositions.add(Integer.valueOf(i));
		}
	}

	@Override
	public final int getItemViewType(int position)
	{
		// Type 0 covers every other item, and onCreateViewHolder builds an
		// UnsupportedItemViewHolder for it.
		SuggestedResponse item = (SuggestedResponse)this.items2.get(position);
		int data = 0;
		if((item instanceof TextSuggestedResponse)) {
			data = 1;
		} else if((item instanceof PaymentResult)) {
			data = 2;
		} else if((item instanceof FriendPickerRequest)) {
			data = 3;
		}
		return data;
	}

	public final List<SuggestedResponse> getItems() { return this.items2; }
}

/*
 * Row holder for a friend-picker suggested response. It inflates its own layout and shows the
 * request body, substituting a stock prompt when the body is null or empty.
 */
package lynx.plus.chat.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kik.core.group.FriendPickerRequest;
import kik.core.group.SuggestedResponse;
import kik.core.util.TextUtils2;
import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.style.SuggestionStyle;

public final class FriendPickerViewHolder extends lynx.plus.chat.fragment.SuggestedResponseTextViewHolder
{
	public static View inflateView(ViewGroup parent)
	{
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// attachToRoot is false because the RecyclerView attaches the row itself; the parent only
		// supplies layout parameters.
		return inflater.inflate(R.layout.layout_suggested_response_friend_picker, parent, false);
	}

	public FriendPickerViewHolder(View itemView, SuggestionStyle listener) { super(itemView, listener); }

	@Override
	public final void bind(SuggestedResponse message)
	{
		if((message instanceof FriendPickerRequest))
		{
			String body = ((FriendPickerRequest)message).getBody();
			if(TextUtils2.isNullOrEmpty(body))
			{
				// A max selection of exactly 1 gives the single-person prompt; any other value, 0
				// included, gives the multiple-people prompt.
				if(((FriendPickerRequest)message).getMaxSelection() == 1) {
					body = KikApplication.getResourceString(R.string.friend_picker_single_person);
				} else {
					body = KikApplication.getResourceString(R.string.friend_picker_multiple_people);
				}

			}

			setText(body);
		}
	}
}

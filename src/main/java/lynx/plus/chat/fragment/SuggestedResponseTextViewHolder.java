package lynx.plus.chat.fragment;

import android.view.View;
import android.widget.TextView;

import lynx.plus.style.SuggestionStyle;

/**
 * A suggested response shown as a line of text, its row being the text view. Only what the
 * payment row uses so far: the chat screen's adapter, not in the build yet, brings the style and
 * the plain text responses.
 */
public abstract class SuggestedResponseTextViewHolder extends SuggestedResponseViewHolder
{
	public SuggestedResponseTextViewHolder(View itemView, SuggestionStyle style) { super(itemView); }

	public final void setText(String text) { ((TextView)this.itemView).setText(text); }
}

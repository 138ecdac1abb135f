package lynx.plus.chat.fragment;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kik.core.group.SuggestedResponse;
import kik.core.group.TextSuggestedResponse;
import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.style.SuggestionStyle;

/**
 * A suggested response shown as a line of text, its row being the text view, in the style the chat
 * gives its responses.
 */
public class SuggestedResponseTextViewHolder extends SuggestedResponseViewHolder
{
	/** The rows' text size, in dp. */
	private static final int TEXT_SIZE = 14;

	public static View inflateView(ViewGroup parent)
	{
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		return inflater.inflate(R.layout.layout_suggested_response_text, parent, false);
	}

	/**
	 * The text's width in pixels at the rows' text size; at least 1.
	 */
	public static int measureText(String text)
	{
		Paint paint = new Paint();
		// The dp size is converted to pixels, so the result is in the same units as the rows.
		paint.setTextSize(KikApplication.dpToPx(TEXT_SIZE));
		// Rounded up so the text is never narrower than measured, e.g. 40.2 px gives 41. An empty
		// string measures 0 and yields 1.
		return Math.max(1, (int)Math.ceil(paint.measureText(text)));
	}

	public SuggestedResponseTextViewHolder(View itemView, SuggestionStyle style)
	{
		super(itemView);
		// A null style keeps the look the layout gives.
		if(style != null) {
			style.apply(getContentView());
		}
	}

	/**
	 * The row's view must be a TextView, as the layout from inflateView provides.
	 */
	public final TextView getContentView() { return (TextView)this.itemView; }

	public final void applyStyle(int style) { getContentView().setTextAppearance(style); }

	public final void setText(String text) { getContentView().setText(text); }

	/**
	 * Shows a text response's text; other responses leave the row as it was.
	 */
	@Override
	public void bind(SuggestedResponse response)
	{
		if(response instanceof TextSuggestedResponse) {
			setText(((TextSuggestedResponse)response).getText());
		}
	}
}

/*
 * Contract for a text input box. The caller sets color, length limit, hint, line counts, input
 * type and IME options, attaches a contact source and input focusers, and receives submitted text
 * through Listener.
 */
package lynx.plus.chat.view;

import kik.core.account.Flushable;

import lynx.plus.util.InputFocuser;

public interface ChatInputView
{
	public interface Listener
	{
		void onTextSubmitted(String text);
	}

	void setTextColor(int color);
	void setMaxLength(int maxTextLength);
	void setText(String text);
	void clearInput();
	void setHintResource(int resource);
	void setMinLines(int minLines);
	void setMaxLines(int maxLines);
	void setInputType(int inputType);
	void setImeOptions(int imeOptions);
	void setContactSource(Flushable contactSource);
	void addItem(InputFocuser inputFocuser);

	void setListener(Listener listener);

	void setItems(InputFocuser inputFocuser);
}

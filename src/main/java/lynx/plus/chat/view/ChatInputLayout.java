/*
 * Wraps the chat's text field so callers read and clear it through MessageInputView, and makes the
 * keyboard's Send action click the send button.
 */
package lynx.plus.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import lynx.plus.R;

/**
 * The chat's input row: the text field and its send button. The keyboard's send action sends as
 * the button does.
 */
public class ChatInputLayout extends LinearLayout implements MessageInputView {
    private EditText field;

    public ChatInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.field = (EditText) findViewById(R.id.chat_input_text);
        this.field.setOnEditorActionListener((view, action, event) -> {
            // Only Send is consumed; other actions keep the field's default handling.
            if (action == EditorInfo.IME_ACTION_SEND) {
                onSend();
                return true;
            }
            return false;
        });
    }

    public final EditText getField() {
        return this.field;
    }

    @Override
    public void clearText() {
        this.field.setText("");
    }

    @Override
    public String getText() {
        return this.field.getText().toString();
    }

    @Override
    public void onSend() {
        // Sending goes through the button's click listener, so the keyboard and the button take
        // one path; the button must be in this layout, or findViewById returns null.
        findViewById(R.id.chat_send_button).performClick();
    }
}

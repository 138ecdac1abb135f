/*
 * A one-line entry field with a submit button; the host configures it through the ChatInputView
 * setters. onFinishInflate finds both views and wires three paths: a button tap and the keyboard's
 * Done action both go to submit, and a tap on the field asks the InputFocuser for the keyboard.
 * submit hands the text to the Listener, then flushes the Flushable contact source.
 * setInputType(TYPE_NULL) makes it display-only, with no focus, no button, no submit and no
 * tap-to-focus.
 */
package lynx.plus.chat.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import kik.core.account.Flushable;

import lynx.plus.R;
import lynx.plus.util.InputFocuser;

/**
 * The header of the address-book screen: a one-line field with a button that submits it, above
 * the matches of the last sync. A field that takes no input (TYPE_NULL) only tells something, and
 * offers no button. Once its text is submitted, the contact source is flushed.
 */
public class AbmOptInView extends LinearLayout implements ChatInputView {
    private EditText field;
    private Button button;
    private Listener listener;
    private Flushable contactSource;
    private InputFocuser inputFocuser;

    public AbmOptInView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Every setter dereferences field or button, so none may be called before inflation
        // finishes.
        field = (EditText) findViewById(R.id.abm_opt_in_field);
        button = (Button) findViewById(R.id.abm_opt_in_button);
        button.setOnClickListener(view -> submit());
        // Only Done is consumed; other editor actions return false and get the field's default
        // handling.
        field.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit();
                return true;
            }
            return false;
        });
        // A tap does nothing until setItems supplies a focuser, and a TYPE_NULL field never raises
        // the keyboard this way.
        field.setOnClickListener(view -> {
            if (inputFocuser != null && field.getInputType() != InputType.TYPE_NULL) {
                inputFocuser.focusInput(field, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    private void submit() {
        // With no listener or a TYPE_NULL field the text is dropped and nothing is flushed; an
        // empty string is still submitted.
        if (listener != null && field.getInputType() != InputType.TYPE_NULL) {
            listener.onTextSubmitted(field.getText().toString());
            // The flush comes only after the listener has the text, and is skipped when
            // setContactSource was never called.
            if (contactSource != null) {
                contactSource.flush();
            }
        }
    }

    @Override
    public void setTextColor(int color) {
        field.setTextColor(color);
    }

    @Override
    public void setMaxLength(int maxTextLength) {
        // Replaces any filters already on the field with this single length limit.
        field.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxTextLength)});
    }

    @Override
    public void setText(String text) {
        field.setText(text);
        // Puts the cursor after the new text: for "abc" the selection becomes 3.
        field.setSelection(field.getText().length());
    }

    @Override
    public void clearInput() {
        field.setText("");
    }

    @Override
    public void setHintResource(int resource) {
        field.setHint(resource);
    }

    @Override
    public void setMinLines(int minLines) {
        field.setMinLines(minLines);
    }

    @Override
    public void setMaxLines(int maxLines) {
        field.setMaxLines(maxLines);
    }

    @Override
    public void setInputType(int inputType) {
        field.setInputType(inputType);
        // Both focus flags follow the type, so a TYPE_NULL field cannot take focus by key or by
        // touch.
        field.setFocusable(inputType != InputType.TYPE_NULL);
        field.setFocusableInTouchMode(inputType != InputType.TYPE_NULL);
        // GONE frees the button's space in the layout instead of leaving a blank gap.
        button.setVisibility(inputType == InputType.TYPE_NULL ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setImeOptions(int imeOptions) {
        field.setImeOptions(imeOptions);
    }

    @Override
    public void setContactSource(Flushable contactSource) {
        this.contactSource = contactSource;
    }

    /**
     * Moves the input to the field now.
     */
    @Override
    public void addItem(InputFocuser inputFocuser) {
        // Unlike a tap, this asks for the keyboard at once without checking the input type; the
        // focuser must not be null.
        inputFocuser.focusInput(field, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Moves the input to the field whenever it is tapped.
     */
    @Override
    public void setItems(InputFocuser inputFocuser) {
        this.inputFocuser = inputFocuser;
    }
}

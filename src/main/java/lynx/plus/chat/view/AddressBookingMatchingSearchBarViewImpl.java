package lynx.plus.chat.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fenterex.util.TextWatcherAdapter;

import lynx.plus.R;

/**
 * The search bar over the phone's contacts: tells its listener when the search starts (the field
 * gets focus) and what is typed.
 */
public class AddressBookingMatchingSearchBarViewImpl extends LinearLayout {
    private EditText field;
    private Listener listener;

    public interface Listener {
        void onSearchFocused();

        void onSearchTextChanged(String text);
    }

    public AddressBookingMatchingSearchBarViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        field = (EditText) findViewById(R.id.abm_search_field);
        // The listener is told each time the field gains focus, never when it loses it.
        field.setOnFocusChangeListener((view, focused) -> {
            if (focused && listener != null) {
                listener.onSearchFocused();
            }
        });
        field.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable text) {
                // This runs on every edit, including the one clear() makes, so the listener then
                // hears an empty string.
                if (listener != null) {
                    listener.onSearchTextChanged(text.toString());
                }
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Empties the field and takes the focus from it.
     */
    public void clear() {
        // The empty text reaches the listener before the focus is dropped.
        field.setText("");
        field.clearFocus();
    }
}

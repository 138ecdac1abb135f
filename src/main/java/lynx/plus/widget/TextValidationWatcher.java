package lynx.plus.widget;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Marks a field, as it is typed in, with one icon while its text matches the pattern and another
 * while it does not; an empty field gets none.
 */
public class TextValidationWatcher implements TextWatcher {
    private final EditText field;
    private final Drawable validIcon;
    private final Drawable invalidIcon;
    private final String regex;

    public TextValidationWatcher(EditText field, Drawable validIcon, Drawable invalidIcon, String regex) {
        this.field = field;
        this.validIcon = validIcon;
        this.invalidIcon = invalidIcon;
        this.regex = regex;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // matches needs the whole text to fit the pattern, not just a part. Empty text gets no
        // icon at all.
        Drawable icon = s.length() == 0 ? null : s.toString().matches(regex) ? validIcon : invalidIcon;
        if (icon != null) {
            // A compound drawable without bounds draws nothing, so it gets its own intrinsic size.
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        }
        // Only the right-hand drawable is set; any left, top or bottom one is cleared.
        field.setCompoundDrawables(null, null, icon, null);
    }
}

package lynx.plus.util;

import android.widget.EditText;

/**
 * Moves input focus to a field its view picks and brings up the keyboard for it.
 */
public interface InputFocuser {
    /**
     * @param showFlags the InputMethodManager.showSoftInput flags
     */
    void focusInput(EditText field, int showFlags);
}

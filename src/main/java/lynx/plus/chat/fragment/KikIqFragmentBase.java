package lynx.plus.chat.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import kik.core.account.ConnectionStore;

import lynx.plus.chat.dialog.DialogHolder;
import lynx.plus.util.InputFocuser;

/**
 * A screen that talks to the server over the account's connection, holds the dialogs its
 * presenters show and moves input focus for their views.
 */
public class KikIqFragmentBase extends KikScopedDialogFragment implements DialogHolder, InputFocuser {
    protected ConnectionStore connectionStore;

    /**
     * The string resource the host shows as the screen's title; 0 for none.
     */
    protected int getTitleResId() {
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        int title = getTitleResId();
        if (title != 0) {
            getActivity().setTitle(title);
        }
    }

    @Override
    public void focusInput(EditText field, int showFlags) {
        field.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(field, showFlags);
    }
}

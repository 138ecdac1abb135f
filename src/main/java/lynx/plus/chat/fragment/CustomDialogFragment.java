package lynx.plus.chat.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

/**
 * A dialog that shows only the view its subclass makes in onCreateView: no title, message or
 * buttons of its own.
 */
public class CustomDialogFragment extends KikDialogFragment {

    /**
     * A plain Dialog whose window has no title bar, so it shows only the content view it is given.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // The title feature must be requested before any content is set on the window.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
}

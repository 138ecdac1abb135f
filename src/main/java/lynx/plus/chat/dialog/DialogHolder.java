package lynx.plus.chat.dialog;

import lynx.plus.chat.fragment.KikDialogFragment;

/**
 * Shows one dialog at a time for its screen: a new dialog replaces the shown one, null closes it.
 */
public interface DialogHolder {
    /**
     * Null closes the shown dialog without showing another.
     */
    void setDialog(KikDialogFragment dialog);
}

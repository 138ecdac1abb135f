package lynx.plus.chat.fragment;

import kik.core.account.ConnectionStore;

import lynx.plus.chat.dialog.DialogHolder;

/**
 * A screen that talks to the server over the account's connection, and holds the dialogs its
 * presenters show.
 */
public class KikIqFragmentBase extends KikScopedDialogFragment implements DialogHolder {
    protected ConnectionStore connectionStore;
}

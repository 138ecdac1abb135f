/*
 * Dialog click listener that holds a group-members fragment, a progress dialog and a Conversation,
 * and on a press passes the last two back to the fragment's onConfirmClicked.
 */
package lynx.plus.chat.fragment;

import android.content.DialogInterface;

import kik.core.group.Conversation;

final class GroupMembersConfirmListener implements DialogInterface.OnClickListener
{
    private final KikGroupMembersListFragment fragment;
    private final ProgressDialogFragment progressDialog;
    private final Conversation presenter;

    private GroupMembersConfirmListener(
            final KikGroupMembersListFragment fragment,
            final ProgressDialogFragment progressDialog,
            final Conversation presenter)
    {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
        this.presenter = presenter;

    }

    public static DialogInterface.OnClickListener create(
            final KikGroupMembersListFragment fragment,
            final ProgressDialogFragment progressDialog,
            final Conversation presenter)
    {
        return new GroupMembersConfirmListener(fragment, progressDialog, presenter);
    }

    @Override
    public final void onClick(final DialogInterface dialog,
            final int which)
    {
        // The dialog and which arguments are not used; the progress dialog and conversation are
        // the ones fixed at create time, not looked up when the click happens.
        fragment.onConfirmClicked(progressDialog, presenter);
    }
}

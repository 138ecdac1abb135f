/*
 * Turns a dialog button press into a call to the group-members fragment's onCancelClicked; create
 * is the only way to build it, since the constructor is private.
 */
package lynx.plus.chat.fragment;

import android.content.DialogInterface;

final class GroupMembersCancelListener implements DialogInterface.OnClickListener
{
    private final KikGroupMembersListFragment fragment;

    private GroupMembersCancelListener(final KikGroupMembersListFragment fragment)
    {
        this.fragment = fragment;

    }

    public static DialogInterface.OnClickListener create(final KikGroupMembersListFragment fragment)
    {
        return new GroupMembersCancelListener(fragment);
    }

    @Override
    public final void onClick(final DialogInterface dialog,
            final int which)
    {
        // The dialog and button index are ignored, so every button this listener is attached to
        // cancels in the same way.
        fragment.onCancelClicked();
    }
}

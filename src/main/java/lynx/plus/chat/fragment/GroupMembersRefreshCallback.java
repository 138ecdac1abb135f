/*
 * Result callback that makes the group-members fragment refresh once an operation finishes,
 * however it ends.
 */
package lynx.plus.chat.fragment;

import kik.core.util.ResultCallback;

final class GroupMembersRefreshCallback implements ResultCallback
{
    private final KikGroupMembersListFragment fragment;

    private GroupMembersRefreshCallback(final KikGroupMembersListFragment fragment)
    {
        this.fragment = fragment;

    }

    public static ResultCallback create(final KikGroupMembersListFragment fragment)
    {
        return new GroupMembersRefreshCallback(fragment);
    }

    @Override
    public final void onResult(final Object result)
    {
        fragment.refresh();
    }

    @Override
    public final void onError(final Throwable error)
    {
        // The error is not reported or passed on; the list refreshes just as it does on success.
        fragment.refresh();
    }
}

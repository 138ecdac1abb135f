/*
 * Runnable that, for one group member, refreshes the chat info fragment's member grid. It
 * refreshes only when that member sits near the top of the members adapter's list.
 */
package lynx.plus.chat.fragment;

import kik.core.group.Conversation;
import kik.core.group.GroupMember;


final class ChatInfoVisibleContactRunnable implements Runnable {
    private final KikChatInfoFragment.MemberUpdateListener listener;
    private final GroupMember contact;

    private ChatInfoVisibleContactRunnable(final KikChatInfoFragment.MemberUpdateListener inListener, final GroupMember member) {
        this.listener = inListener;
        this.contact = member;
    }

    public static Runnable create(final KikChatInfoFragment.MemberUpdateListener inListener, final GroupMember member) {
        return new ChatInfoVisibleContactRunnable(inListener, member);
    }

    @Override
    public void run() {
        final KikChatInfoFragment.MemberUpdateListener instance = this.listener;
        final GroupMember contact = this.contact;
        // The labelled block lets a valid member break out to the lookup below. The member, its id
        // and its phone must all be non-null; any other case returns without touching the grid.
        validContact:
        {
            if (contact != null && contact.getMemberId() != null) {
                if (contact.getPhone() != null) {
                    break validContact;
                }
            }
            return;
        }
        // Only refresh when the member is among the first nine entries
        // The grid holds roster conversations, which equal one made from the member's jid.
        int index = instance.fragment.membersAdapter.getMembers().indexOf(Conversation.create(contact.getMemberId()));
        // indexOf returns -1 when the member is absent. For example, index 3 triggers
        // refreshMembers, while -1 or 9 do not.
        if (index >= 0 && index < 9) {
            instance.fragment.refreshMembers();
        }
    }
}

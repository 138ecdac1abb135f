package lynx.plus.chat.fragment;

import kik.core.group.GroupMember;


final class ChatInfoVisibleContactRunnable implements Runnable {
    private final KikChatInfoFragment$18 fragment;
    private final GroupMember contact;

    private ChatInfoVisibleContactRunnable(final KikChatInfoFragment$18 inFragment, final GroupMember member) {
        this.fragment = inFragment;
        this.contact = member;
    }

    public static Runnable create(final KikChatInfoFragment$18 inFragment, final GroupMember member) {
        return new ChatInfoVisibleContactRunnable(inFragment, member);
    }

    @Override
    public void run() {
        final KikChatInfoFragment$18 instance = this.fragment;
        final GroupMember contact = this.contact;
        validContact:
        {
            // Members with a null entry, id or phone leave without refreshing. Only a member with
            // both an id and a phone gets past here.
            if (contact != null && contact.getMemberId() != null) {
                if (contact.getPhone() != null) {
                    break validContact;
                }
            }
            return;
        }
        // Only refresh when the member is among the first nine entries
        if (instance.this$0.membersAdapter.getMembers().indexOf(contact) < 9) {
            instance.this$0.refreshMembers();
        }
    }
}

/*
 * Stateless shared comparator that casts both arguments to GroupMember and delegates the ordering
 * to the group-members fragment's static compareMembers.
 */
package lynx.plus.chat.fragment;

import java.util.Comparator;

import kik.core.group.GroupMember;

final class GroupMembersComparator implements Comparator
{
    private static final GroupMembersComparator INSTANCE;
    
    static {
        INSTANCE = new GroupMembersComparator();
    }
    
    private GroupMembersComparator() {
    }
    
    public static Comparator instance() {
        return GroupMembersComparator.INSTANCE;
    }
    
    @Override
    public final int compare(final Object o, final Object o2) {
        // As a raw Comparator it accepts any objects, and one that is not a GroupMember fails here
        // with ClassCastException.
        return KikGroupMembersListFragment.compareMembers((GroupMember)o, (GroupMember)o2);
    }
}

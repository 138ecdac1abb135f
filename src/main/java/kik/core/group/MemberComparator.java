/*
 * Singleton raw Comparator over GroupMember objects, which GroupInfo uses to sort its member list.
 */
package kik.core.group;

import java.util.Comparator;
import kik.core.group.Role.RoleType;

public final class MemberComparator implements Comparator {

	private static final MemberComparator INSTANCE = new MemberComparator();
	
	private MemberComparator() {
		
	}
	
	@Override
	public final int compare(Object o1, Object o2) {
		GroupMember g1 = (GroupMember) o1;
		GroupMember g2 = (GroupMember) o2;
		if (g1.getRole() == g2.getRole()) return g1.getName().toLowerCase().compareTo(g2.getName().toLowerCase());
		if (g1.getRole() == RoleType.SUPER_ADMIN) return -1;
		if (g2.getRole() == RoleType.SUPER_ADMIN) return 1;
		if (g1.getRole() == RoleType.REGULAR_ADMIN) return -1;
		return 1;
	}

	public static Comparator getInstance() {
		return INSTANCE;
	}

}

/*
 * Read-only holder for one member's name, phone, id and role; MemberComparator orders these by
 * role and then by name.
 */
package kik.core.group;

import kik.core.group.Role.RoleType;

public final class GroupMember {
	private String name, phone, id;
	private RoleType role;
	
	public GroupMember(final String name, final String phone, final String id, final RoleType role) {
		this.name = name; this.phone = phone; this.id = id; this.role = role;
	}
	
	public final String getName() { return name; }
	public final String getPhone() { return phone; }
	public final String getMemberId() { return id; }
	public final RoleType getRole() { return role; }
}

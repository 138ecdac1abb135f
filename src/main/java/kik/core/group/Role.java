/*
 * Pairs a RoleType with abstract permission checks; GroupConversation keeps one as the user's own
 * role.
 */
package kik.core.group;

public abstract class Role {

	/**
	 * GroupConversation stores these by name() and reads them back with valueOf, so a stored name
	 * must match a constant exactly.
	 */
	public enum RoleType { BASIC, SUPER_ADMIN, REGULAR_ADMIN };
	protected RoleType role;
	
	public final RoleType getRole() { return role; }
	public abstract boolean canAddMembers();
	public abstract boolean canAddMembersAs(final Role.RoleType role);	
	public abstract boolean canRemoveMembers();
	public abstract boolean canRemoveMembersAs(final Role.RoleType role);
	public abstract boolean canPromote();
	public abstract boolean canPromoteTo(final Role.RoleType role);
	public abstract boolean canBan();
	public abstract boolean canBanAs(final Role.RoleType role);
	public abstract boolean canEditInfo();
	
}

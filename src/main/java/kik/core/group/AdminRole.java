/*
 * Grants a regular admin every permission except promotion. Each check that takes a target role
 * allows only BASIC, so an admin can add, remove or ban plain members but cannot act on other
 * admins.
 */
package kik.core.group;

/**
 * A regular admin: may also remove and ban plain members and edit the group's info.
 */
public final class AdminRole extends Role {
    public AdminRole() {
        // Sets the role field inherited from Role so that shared code sees REGULAR_ADMIN.
        this.role = RoleType.REGULAR_ADMIN;
    }

    @Override
    public final boolean canAddMembers() {
        return true;
    }

    @Override
    public final boolean canAddMembersAs(Role.RoleType role) {
        return role == RoleType.BASIC;
    }

    @Override
    public final boolean canRemoveMembers() {
        return true;
    }

    @Override
    public final boolean canRemoveMembersAs(Role.RoleType role) {
        return role == RoleType.BASIC;
    }

    @Override
    public final boolean canPromote() {
        return false;
    }

    @Override
    public final boolean canPromoteTo(Role.RoleType role) {
        // False for every target, which keeps it consistent with canPromote.
        return false;
    }

    @Override
    public final boolean canBan() {
        return true;
    }

    @Override
    public final boolean canBanAs(Role.RoleType role) {
        return role == RoleType.BASIC;
    }

    @Override
    public final boolean canEditInfo() {
        return true;
    }
}

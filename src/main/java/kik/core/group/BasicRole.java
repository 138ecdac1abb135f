/*
 * Shares AdminRole's structure with most permissions turned off. Only adding is allowed, and only
 * with BASIC as the target role, so a plain member can invite plain members but never an admin.
 */
package kik.core.group;

/**
 * A plain member: may add members, nothing else.
 */
public final class BasicRole extends Role {
    public BasicRole() {
        // Sets the role field inherited from Role to BASIC.
        this.role = RoleType.BASIC;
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
        return false;
    }

    @Override
    public final boolean canRemoveMembersAs(Role.RoleType role) {
        // False for every target role; the argument is ignored.
        return false;
    }

    @Override
    public final boolean canPromote() {
        return false;
    }

    @Override
    public final boolean canPromoteTo(Role.RoleType role) {
        return false;
    }

    @Override
    public final boolean canBan() {
        return false;
    }

    @Override
    public final boolean canBanAs(Role.RoleType role) {
        return false;
    }

    @Override
    public final boolean canEditInfo() {
        return false;
    }
}

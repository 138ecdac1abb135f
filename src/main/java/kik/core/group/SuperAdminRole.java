/*
 * Grants every group action, with limits only on whom it may act against and what it may promote
 * to.
 */
package kik.core.group;

/**
 * The group's owner: may do what an admin does to anyone but itself, and promote members to
 * admin.
 */
public final class SuperAdminRole extends Role {
    public SuperAdminRole() {
        // The role field is inherited from Role, and the constructor fixes it to SUPER_ADMIN.
        this.role = RoleType.SUPER_ADMIN;
    }

    @Override
    public final boolean canAddMembers() {
        return true;
    }

    @Override
    public final boolean canAddMembersAs(Role.RoleType role) {
        // Any role may be added except SUPER_ADMIN, so this role never adds another owner;
        // canRemoveMembersAs and canBanAs use the same rule.
        return role != RoleType.SUPER_ADMIN;
    }

    @Override
    public final boolean canRemoveMembers() {
        return true;
    }

    @Override
    public final boolean canRemoveMembersAs(Role.RoleType role) {
        return role != RoleType.SUPER_ADMIN;
    }

    @Override
    public final boolean canPromote() {
        return true;
    }

    @Override
    public final boolean canPromoteTo(Role.RoleType role) {
        // Only REGULAR_ADMIN is allowed, so a promotion never produces a second owner.
        return role == RoleType.REGULAR_ADMIN;
    }

    @Override
    public final boolean canBan() {
        return true;
    }

    @Override
    public final boolean canBanAs(Role.RoleType role) {
        return role != RoleType.SUPER_ADMIN;
    }

    @Override
    public final boolean canEditInfo() {
        return true;
    }
}

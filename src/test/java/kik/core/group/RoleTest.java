/*
 * Builds a group with one basic member, one regular admin and one super admin. It turns each
 * member's Role into a compact permission string and compares it against the expected row.
 */
package kik.core.group;

import org.junit.Test;

import kik.core.group.Role.RoleType;

import static org.junit.Assert.assertEquals;

public class RoleTest {
    /**
     * One row per role: add, add as basic/admin/super admin, remove, remove basic/admin/super
     * admin, promote, promote to basic/admin/super admin, ban, ban basic/admin/super admin, edit.
     */
    private static String matrix(Role role) {
        // Four groups of four characters, each separated by a space: add, remove, promote and ban,
        // in that order. Each group is the general flag, then the flags for BASIC, REGULAR_ADMIN
        // and SUPER_ADMIN. One last character shows edit.
        StringBuilder row = new StringBuilder();
        row.append(role.canAddMembers() ? 'y' : '-');
        for (RoleType type : new RoleType[] {RoleType.BASIC, RoleType.REGULAR_ADMIN, RoleType.SUPER_ADMIN}) {
            row.append(role.canAddMembersAs(type) ? 'y' : '-');
        }
        row.append(' ').append(role.canRemoveMembers() ? 'y' : '-');
        for (RoleType type : new RoleType[] {RoleType.BASIC, RoleType.REGULAR_ADMIN, RoleType.SUPER_ADMIN}) {
            row.append(role.canRemoveMembersAs(type) ? 'y' : '-');
        }
        row.append(' ').append(role.canPromote() ? 'y' : '-');
        for (RoleType type : new RoleType[] {RoleType.BASIC, RoleType.REGULAR_ADMIN, RoleType.SUPER_ADMIN}) {
            row.append(role.canPromoteTo(type) ? 'y' : '-');
        }
        row.append(' ').append(role.canBan() ? 'y' : '-');
        for (RoleType type : new RoleType[] {RoleType.BASIC, RoleType.REGULAR_ADMIN, RoleType.SUPER_ADMIN}) {
            row.append(role.canBanAs(type) ? 'y' : '-');
        }
        return row.append(' ').append(role.canEditInfo() ? 'y' : '-').toString();
    }

    @Test
    public void eachMembersRoleComesWithItsPermissions() {
        GroupConversation group = GroupConversation.createGroup("1100_g@groups.lynx.plus");
        group.addMember("amy@talk.lynx.plus");
        group.addMember("bob@talk.lynx.plus");
        group.addMember("zed@talk.lynx.plus");
        group.promoteToAdmin("amy@talk.lynx.plus");
        group.promoteToSuperAdmin("zed@talk.lynx.plus");

        // For example, bob's "yy--" means he can add members, but only as basic; every other right
        // is off.
        assertEquals("yy-- ---- ---- ---- -", matrix(group.createRoleFor("bob@talk.lynx.plus")));
        assertEquals("yy-- yy-- ---- yy-- y", matrix(group.createRoleFor("amy@talk.lynx.plus")));
        // zed's promote group "y-y-" allows promoting, and the only target type allowed is a
        // regular admin. Zed may add, remove and ban at basic or admin level, but never super
        // admin.
        assertEquals("yyy- yyy- y-y- yyy- y", matrix(group.createRoleFor("zed@talk.lynx.plus")));
        assertEquals(RoleType.SUPER_ADMIN, group.createRoleFor("zed@talk.lynx.plus").getRole());
    }
}

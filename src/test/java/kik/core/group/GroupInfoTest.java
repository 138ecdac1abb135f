/*
 * Builds a GroupInfo from members given in no particular order. It checks that getMembers returns
 * super admins first, then regular admins, then everyone else. Within each rank the members are
 * ordered by name, ignoring case.
 */
package kik.core.group;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kik.core.group.Role.RoleType;

import static org.junit.Assert.assertEquals;

public class GroupInfoTest {
    @Test
    public void membersAreSortedSuperAdminsThenAdminsThenTheRestByName() {
        // Each rank is mixed in the input, and the names mix upper and lower case.
        List<GroupMember> members = new ArrayList<GroupMember>(Arrays.asList(
                new GroupMember("bob", null, "bob@talk.lynx.plus", RoleType.BASIC),
                new GroupMember("Zed", null, "zed@talk.lynx.plus", RoleType.SUPER_ADMIN),
                new GroupMember("amy", null, "amy@talk.lynx.plus", RoleType.REGULAR_ADMIN),
                new GroupMember("Al", null, "al@talk.lynx.plus", RoleType.BASIC),
                new GroupMember("Ann", null, "ann@talk.lynx.plus", RoleType.REGULAR_ADMIN)));

        GroupInfo info = new GroupInfo("1100_g@groups.lynx.plus", "#cats", null, "zed@talk.lynx.plus", "All about cats", members);

        List<String> names = new ArrayList<String>();
        for (GroupMember member : info.getMembers()) {
            names.add(member.getName());
        }
        // "amy" comes before "Ann", so names compare without regard to case. Case-sensitive order
        // would put 'A' before 'a'. "Al" before "bob" holds either way.
        assertEquals(Arrays.asList("Zed", "amy", "Ann", "Al", "bob"), names);
        assertEquals("1100_g@groups.lynx.plus", info.getGroupId());
        assertEquals("#cats", info.getGroupName());
    }
}

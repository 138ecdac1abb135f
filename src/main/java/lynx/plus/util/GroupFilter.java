package lynx.plus.util;

import kik.core.account.AccountStore;
import kik.core.group.GroupConversation;
import kik.core.group.GroupInfo;

/**
 * Tells which groups are shown by their members rather than by a picture of their own: a group
 * without a picture gets the composite avatar of its members.
 */
public final class GroupFilter {

    private GroupFilter() {
    }

    /**
     * A null group never matches.
     */
    public static boolean matchesGroup(GroupConversation group, AccountStore accountStore) {
        // A null avatar means the group has no picture of its own.
        return group != null && group.getAvatar() == null;
    }

    public static boolean matchesGroupInfo(GroupInfo group, AccountStore accountStore) {
        // A null or empty photo URL counts as no picture.
        return group != null && StringUtil.isEmpty(group.getPhotoUrl());
    }
}

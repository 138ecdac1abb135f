package kik.core.account;

import com.fenterex.reactive.Promise;
import com.fenterex.reactive.PromiseListener;
import com.fenterex.reactive.Subscribers;

import java.util.List;
import java.util.Set;

import kik.core.group.Conversation;
import kik.core.group.GroupConversation;
import kik.core.group.GroupInfo;
import kik.core.group2.GroupManager;
import kik.core.net.requests.CreateGroupRequest;
import kik.core.net.requests.GroupAdminRequest;
import kik.core.net.requests.GroupListRequest;
import kik.core.net.requests.LeaveGroupRequest;

/**
 * Group lookup, creation and membership. Most calls return Promises, while getAllGroups, getGroup and
 * getGroupIdsForContact answer synchronously.
 */
public interface MediaStore {

    public abstract Promise<GroupConversation> getGroupByInvite(String groupJid);

    public abstract Promise<GroupConversation> fetchGroup(String name, String status);

    /**
     * Five String parameters in a row, so argument order is unchecked at compile time.
     */
    public abstract Promise<GroupConversation> joinGroup(String groupJid, String timestamp, String imageUrl, String id,
                                                           String groupName);

    public abstract Promise<GroupConversation> createGroup(String jid, String status, Conversation user, List<Conversation> userList);

    public abstract Promise<GroupListRequest> fetchGroupList(String groupJid, String cardId, boolean image, boolean succeeded);

    public abstract Promise<GroupConversation> resetGroup(GroupConversation group);

    /**
     * Adds the listed Conversations to the group.
     */
    public abstract Promise<GroupConversation> addMembers(GroupConversation group, List<Conversation> array);

    public abstract List<GroupConversation> getAllGroups();

    public abstract GroupConversation getGroup(String tag, boolean state);

    /**
     * demoteToBasic takes the same three kinds of arguments as this method.
     */
    public abstract void promoteToAdmin(String address, String number, PromiseListener<GroupAdminRequest> listener);

    public abstract void subscribeGroupIds(GroupStore store);

    public abstract Subscribers<CreateGroupRequest> getGroupUpdates();

    public abstract void groupChanged(GroupConversation group);

    public abstract Subscribers<LeaveGroupRequest> getGroupRemovals();

    public abstract Promise<GroupManager.GroupStatus> getGroupStatus(String id);

    public abstract Subscribers<Object> getErrors();

    public abstract void refreshGroup(String binId);

    public abstract void reset();

    public abstract com.fenterex.reactive.Subscribers<String> getGroupIdUpdates();

    public abstract com.fenterex.reactive.Promise<GroupInfo> getGroupInfoByInvite(String jid);

    public abstract Set<String> getGroupIdsForContact(String jid2);

    public abstract void demoteToBasic(String jid, String id, PromiseListener<GroupAdminRequest> listener);

    public abstract com.fenterex.reactive.Promise<GroupInfo> getGroupInfo(String jid);

    /**
     * Renames the group, changes its photo, or both; null leaves either as it is, an empty photo
     * removes it.
     */
    public abstract Promise<GroupConversation> updateGroup(String groupJid, String name, byte[] photo);


}

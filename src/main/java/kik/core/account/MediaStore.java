/*
 * Declares the contract for GroupConversation objects: fetching by jid or invite code, joining,
 * creating, adding members, changing admins and updating a group. It also offers Subscribers
 * streams of CreateGroupRequest, LeaveGroupRequest, group ids and errors. promoteToAdmin and
 * demoteToBasic report through a PromiseListener of GroupAdminRequest rather than returning a
 * Promise. subscribeGroupIds takes a GroupStore as its only argument.
 */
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

    public abstract Promise<GroupConversation> getGroupByInvite(String inviteCode);

    public abstract Promise<GroupConversation> fetchGroup(String groupJid, String code);

    /**
     * Five String parameters in a row, so argument order is the only guard against mixing up
     * description, name, jid, code and token.
     */
    public abstract Promise<GroupConversation> joinGroup(String description, String name, String groupJid, String code,
                                                           String token);

    /**
     * Takes a source Conversation separately from the members list, and the result arrives as the
     * created GroupConversation.
     */
    public abstract Promise<GroupConversation> createGroup(String name, String tag, Conversation source, List<Conversation> members);

    /**
     * Resolves to the GroupListRequest object itself rather than to a list of groups, so callers
     * read the results from that request.
     */
    public abstract Promise<GroupListRequest> fetchGroupList(String first, String second, boolean primary, boolean secondary);

    public abstract Promise<GroupConversation> resetGroup(GroupConversation group);

    /**
     * Adds the listed Conversations to the group.
     */
    public abstract Promise<GroupConversation> addMembers(GroupConversation group, List<Conversation> members);

    public abstract List<GroupConversation> getAllGroups();

    /**
     * The create switch is the only parameter that differs from a plain lookup; the return is
     * synchronous and not a Promise.
     */
    public abstract GroupConversation getGroup(String groupJid, boolean create);

    /**
     * demoteToBasic takes the same three kinds of arguments as this method.
     */
    public abstract void promoteToAdmin(String groupJid, String memberJid, PromiseListener<GroupAdminRequest> listener);

    public abstract void subscribeGroupIds(GroupStore store);

    public abstract Subscribers<CreateGroupRequest> getGroupUpdates();

    public abstract void groupChanged(GroupConversation group);

    public abstract Subscribers<LeaveGroupRequest> getGroupRemovals();

    /**
     * Resolves to GroupManager.GroupStatus, a type nested in kik.core.group2, so callers depend on
     * that package too.
     */
    public abstract Promise<GroupManager.GroupStatus> getGroupStatus(String groupJid);

    public abstract Subscribers<Object> getErrors();

    public abstract void refreshGroup(String groupJid);

    public abstract void reset();

    public abstract com.fenterex.reactive.Subscribers<String> getGroupIdUpdates();

    /**
     * Resolves to a GroupInfo, the same type FindGroupsResultMapper builds from search matches,
     * not a full GroupConversation.
     */
    public abstract com.fenterex.reactive.Promise<GroupInfo> getGroupInfoByInvite(String inviteCode);

    /**
     * Answers synchronously with a Set of group id strings for the given contact jid.
     */
    public abstract Set<String> getGroupIdsForContact(String contactJid);

    public abstract void demoteToBasic(String groupJid, String memberJid, PromiseListener<GroupAdminRequest> listener);

    public abstract com.fenterex.reactive.Promise<GroupInfo> getGroupInfo(String groupJid);

    /**
     * Renames the group, changes its photo, or both; null leaves either as it is, an empty photo
     * removes it.
     */
    public abstract Promise<GroupConversation> updateGroup(String groupJid, String name, byte[] photo);


}

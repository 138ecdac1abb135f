/*
 * Keeps group conversations in step with the server and keeps an index of which groups each
 * contact belongs to. Each public action sends a request through the ConnectionStore api and wraps
 * the reply in a Promise. On success it updates the FriendStore, commits it and often refreshes
 * the index; many failures are published on the errors subject. The index is filled from the
 * starting conversations and kept current by notifyGroupUpdated, addMembers and resetGroup.
 * Listeners read it to tell the LocalStorage roster which groups changed. Listeners are attached
 * in the constructor and by subscribeGroupIds, and reset detaches them and empties the index.
 */
package kik.core.group2;

import com.fenterex.reactive.ExecutorSubject;
import com.fenterex.reactive.Listener;
import com.fenterex.reactive.Promise;
import com.fenterex.reactive.PromiseListener;
import com.fenterex.reactive.Promises;
import com.fenterex.reactive.Subject;
import com.fenterex.reactive.Subscribers;
import com.fenterex.reactive.SubscriptionManager;
import com.fenterex.reactive.Transformer;
import com.fenterex.util.ByteUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import kik.core.UserProfiles;
import kik.core.account.ConnectionStore;
import kik.core.account.FriendStore;
import kik.core.account.GroupStore;
import kik.core.account.LocalStorage;
import kik.core.account.MediaStore;
import kik.core.group.Conversation;
import kik.core.group.GroupConversation;
import kik.core.group.GroupInfo;
import kik.core.group.GroupMember;
import kik.core.group.Jid;
import kik.core.group.origin.ContactOrigin;
import kik.core.net.RequestException;
import kik.core.net.requests.AddMembersRequest;
import kik.core.net.requests.CreateGroupRequest;
import kik.core.net.requests.FetchGroupRequest;
import kik.core.net.requests.GroupAdminRequest;
import kik.core.net.requests.GroupInfoRequest;
import kik.core.net.requests.GroupListRequest;
import kik.core.net.requests.GroupRefreshRequest;
import kik.core.net.requests.GroupStatusRequest;
import kik.core.net.requests.InviteCodeRequest;
import kik.core.net.requests.JoinGroupRequest;
import kik.core.net.requests.JoinGroupWithCodeRequest;
import kik.core.net.requests.LeaveGroupRequest;
import kik.core.net.requests.UpdateGroupRequest;
import kik.core.util.ClockSync;
import kik.core.util.ExceptionReporter;
import kik.core.util.JidUtils;
import kik.core.util.TextUtils2;

public final class GroupManager implements MediaStore {

    /**
     * Mode codes passed to GroupAdminRequest and checked in setGroupProperty. PROMOTE (1) leads to
     * promoteToAdmin, and any other value leads to demoteToBasic.
     */
    public static final class UpdateMode {
        public static final int PROMOTE = 1;
        public static final int DEMOTE = 2;
        private static final int[] modes = {PROMOTE, DEMOTE};

        protected UpdateMode() {
        }
    }
    private final SubscriptionManager subscriptions = new SubscriptionManager();
    /**
     * Index from a member jid to the ids of the groups it is in. Only non-empty sets are kept,
     * because removeMemberIndex drops a contact's entry when its last group goes. Each access
     * holds this object's lock, and each inner set is also locked while it changes.
     */
    private final Map<String, Set<String>> membersByContact = new HashMap<>();
    /**
     * Maps a createGroup key, built from the source and the member list, to the request id of its
     * last failed attempt, so a retry is sent with the same id. The entry is removed when a create
     * succeeds.
     */
    private final Map<String, String> pendingRequests = new HashMap<>();
    private final ConnectionStore api;
    private final FriendStore store;
    private final LocalStorage roster;
    /**
     * Subjects created in the constructor over the given executor. groupUpdates receives each
     * successful create, groupRemovals each successful leave, errors failed requests, and groupIds
     * each group seen in a group list.
     */
    private Subject<CreateGroupRequest> groupUpdates;
    private Subject<String> groupIdQueue;
    private Subject<LeaveGroupRequest> groupRemovals;
    private Subject<Object> errors;
    private Subject<String> groupIds;
    private Subject<List<Conversation>> contactLists;
    private final ExceptionReporter exceptionReporter;
    /**
     * For a changed non-group contact, tells the roster that each indexed group containing it
     * changed. Groups are looked up without creation, so ids with no stored group conversation are
     * skipped.
     */
    private final Listener<Conversation> contactListener = new Listener() {
        @Override
        public final void accept(Object sender, Object value) {
            Conversation conversation = (Conversation) value;
            if (conversation != null && !(conversation instanceof GroupConversation)) {
                for (String groupId : GroupManager.this.getGroupIdsFor(conversation)) {
                    if (groupId == null) {
                        continue;
                    } else {
                        GroupConversation group = GroupManager.this.getGroup(groupId, false);
                        if (group != null) {
                            GroupManager.this.roster.notifyGroupChanged(group);
                        }
                    }
                }
            }
        }
    };
    /**
     * When a member record changes, looks up a group under the member's id, creating it if absent,
     * and tells the roster that it changed.
     */
    private final Listener<GroupMember> userListener = new Listener() {
        @Override
        public final void accept(Object sender, Object value) {
            GroupMember groupMember = (GroupMember) value;
            if (groupMember != null) {
                GroupConversation group = GroupManager.this.getGroup(groupMember.getMemberId(), true);
                if (group != null) {
                    GroupManager.this.roster.notifyGroupChanged(group);
                }
            }
        }
    };
    /**
     * Handles a list of groups from the store. Each group is reindexed, saved, announced on
     * groupIds and checked for a group jid. Then the roster gets the whole list in one call.
     */
    private final Listener<List<GroupConversation>> groupListListener = new Listener<List<GroupConversation>>() {
        @Override
        public final void accept(Object sender, List<GroupConversation> list) {
            if (list != null) {
                for (GroupConversation conversation : list) {
                    // A group that is both blocked and has notifications on gets a
                    // GroupRefreshRequest; on success refreshGroup turns its notifications off.
                    if (conversation.isBlocked() && conversation.isNotificationsOn()) {
                        GroupManager.this.refreshGroup(conversation.getId());
                    }
                    // Reindexes the members and notifies the roster of this single group before
                    // the store is updated.
                    GroupManager.this.groupChanged(conversation);
                    GroupManager.this.store.updateConversation(conversation, true, true);
                    GroupManager.this.groupIds.publish(conversation.getId());
                    if (!JidUtils.isGroupJid(conversation)) {
                        GroupManager.this.exceptionReporter.report(new Exception("GroupManager: Group updated, group has a user jid"));
                    }
                }
                GroupManager.this.roster.notifyGroupsChanged(list);
            }
        }
    };
    /**
     * Reacts to a group id from a GroupStore. An unknown group, or one with a description, is
     * fetched as a contact only when the store lacks it. A stored group without a description
     * instead has every member the store lacks created and added as a contact.
     */
    private final Listener<String> groupIdListener = new Listener() {
        @Override
        public final void accept(Object sender, Object value) {
            String groupId = (String) value;
            GroupConversation group = GroupManager.this.getGroup(groupId, false);
            if (group == null || group.hasDescription()) {
                if (!GroupManager.this.store.containsConversation(groupId)) {
                    GroupManager.this.store.fetchContact(Jid.parse(groupId));
                }
            } else {
                List<String> memberIds = group.getMemberIds();
                List<Conversation> members = new ArrayList<>();
                // All such members share one origin tagged "group-add-all", which carries the
                // group's full jid and the current server time.
                ContactOrigin origin = new ContactOrigin("group-add-all", null, null, null, group.getJid().getFullJid(), false, "", ClockSync.getServerTime(), false);
                for (String memberId : memberIds) {
                    if (!GroupManager.this.store.containsConversation(memberId)) {
                        members.add(GroupManager.this.store.getConversation(memberId, true));
                        GroupManager.this.store.addContact(origin, Jid.parse(memberId));
                    }
                }
            }
        }
    };

    /**
     * Result states of getGroupStatus, cast from GroupStatusRequest.getStatus().
     */
    public enum GroupStatus {
        AVAILABLE,
        UNAVAILABLE,
        INVALID,
        FETCHING
    }

    /**
     * Builds the member index from the given conversations first, relying on the field initializer
     * for the map. It then subscribes the contact, member and group-list listeners to the roster
     * and the store, and builds each of the six subjects over the given executor.
     */
    public GroupManager(Map<String, Conversation> conversations, FriendStore store, ConnectionStore api, LocalStorage roster, ExecutorService executorService, ExceptionReporter exceptionReporter) {
        indexGroupMembers(conversations);
        this.api = api;
        this.store = store;
        this.roster = roster;
        // Contact changes from both the roster and the store go to the same listener.
        this.subscriptions.subscribe(this.roster.getContactUpdates(), this.contactListener);
        this.subscriptions.subscribe(this.store.getConversationUpdates(), this.contactListener);
        this.subscriptions.subscribe(this.roster.getMemberUpdates(), this.userListener);
        this.subscriptions.subscribe(this.store.getGroupListUpdates(), this.groupListListener);
        this.groupUpdates = new ExecutorSubject<>(this, executorService);
        this.groupIdQueue = new ExecutorSubject<>(this, executorService);
        this.groupRemovals = new ExecutorSubject<>(this, executorService);
        this.errors = new ExecutorSubject<>(this, executorService);
        this.groupIds = new ExecutorSubject<>(this, executorService);
        this.contactLists = new ExecutorSubject<>(this, executorService);
        this.exceptionReporter = exceptionReporter;
    }

    /**
     * Must be called separately to route a GroupStore's group-id events to groupIdListener; the
     * constructor does not attach it.
     */
    @Override
    public final void subscribeGroupIds(GroupStore groupStore) {
        this.subscriptions.subscribe(groupStore.getGroupIdEvents(), this.groupIdListener);
    }

    @Override
    public final Subscribers<String> getGroupIdUpdates() {
        return this.groupIds.getSubscribers();
    }

    @Override
    public final Subscribers<Object> getErrors() {
        return this.errors.getSubscribers();
    }

    @Override
    public final Subscribers<CreateGroupRequest> getGroupUpdates() {
        return this.groupUpdates.getSubscribers();
    }

    @Override
    public final Subscribers<LeaveGroupRequest> getGroupRemovals() {
        return this.groupRemovals.getSubscribers();
    }

    /**
     * Seeds the index at start-up. Every member of every group conversation passes to
     * addMemberIndex, which keeps only groups whose isBlockedFlag() is true.
     */
    private void indexGroupMembers(Map<String, Conversation> conversations) {
        for (Conversation conversation : conversations.values()) {
            if (conversation instanceof GroupConversation) {
                GroupConversation group = (GroupConversation) conversation;
                for (String memberId : group.getMemberIds()) {
                    addMemberIndex(group, memberId);
                }
            }
        }
    }

    /**
     * Public entry to notifyGroupUpdated, used by the group-list listener and the join paths after
     * a group's members may have changed.
     */
    @Override
    public final void groupChanged(GroupConversation group) {
        notifyGroupUpdated(group);
    }

    /**
     * Brings the index in line with the group's current member list, then tells the roster.
     * Previous members are found by scanning every index entry for this group id, so the cost
     * grows with the number of indexed contacts.
     */
    protected final void notifyGroupUpdated(GroupConversation group) {
        if (!JidUtils.isGroupJid(group)) {
            this.exceptionReporter.report(new Exception("GroupManager: groupUpdated, trying to cast userjid into group"));
        }
        List<String> previousMembers = new LinkedList<>();
        // The members indexed under this group so far. The index is read and changed under the
        // manager's lock, as the connection's thread and the start-up executor both change it.
        synchronized (this) {
            for (Map.Entry<String, Set<String>> entry : this.membersByContact.entrySet()) {
                if (entry.getValue().contains(group.getId())) {
                    previousMembers.add(entry.getKey());
                }
            }
        }
        // Copied into a mutable list, because members found in both lists are removed from it
        // below.
        List<String> currentMembers = new LinkedList<>();
        currentMembers.addAll(group.getMemberIds());
        List addedMembers = new LinkedList();
        List removedMembers = new LinkedList();
        // The lists are compared in order, so the same members in a different order still go
        // through the diff, which then finds nothing to change. Example: with previous [a, b] and
        // current [b, c], a is removed, b is struck from the current list, and [c] is added.
        if (!previousMembers.equals(currentMembers)) {
            for (String memberId : previousMembers) {
                if (!currentMembers.contains(memberId)) {
                    removedMembers.add(memberId);
                } else {
                    currentMembers.remove(memberId);
                }
            }
            addedMembers.addAll(currentMembers);
        }
        // Additions go through addMemberIndex, so nothing is added for a group whose
        // isBlockedFlag() is false, while removals still run.
        Iterator added = addedMembers.iterator();
        while (added.hasNext()) {
            addMemberIndex(group, (String) added.next());
        }
        Iterator removed = removedMembers.iterator();
        while (removed.hasNext()) {
            removeMemberIndex((String) removed.next(), group);
        }
        // The roster is told even when no member changed.
        this.roster.notifyGroupChanged(group);
    }

    /**
     * Records the group id under the member's jid and makes the set on first use. Groups whose
     * isBlockedFlag() is false are left out of the index entirely. Adding an id that is already
     * present changes nothing, because the value is a set.
     */
    private synchronized void addMemberIndex(GroupConversation group, String memberId) {
        if (group.isBlockedFlag()) {
            Set set = this.membersByContact.containsKey(memberId) ? this.membersByContact.get(memberId) : null;
            if (set == null) {
                set = new HashSet();
                this.membersByContact.put(memberId, set);
            }
            synchronized (set) {
                set.add(group.getId());
            }
        }
    }

    /**
     * Sends a promote request; setGroupProperty handles the reply.
     */
    @Override
    public final void promoteToAdmin(String groupJid, String memberJid, PromiseListener<GroupAdminRequest> listener) {
        setGroupProperty(groupJid, memberJid, listener, UpdateMode.PROMOTE);
    }

    /**
     * Sends a GroupAdminRequest for the mode. On success it applies the same change to the stored
     * group, saves it and commits, then passes the request to the caller's listener. The store is
     * committed even when the group is not stored locally. Errors go only to the caller's
     * listener, not to the errors subject.
     */
    private void setGroupProperty(String groupJid, String memberJid, PromiseListener<GroupAdminRequest> listener, final int mode) {
        Promises.wrap(this.api.send(new GroupAdminRequest(groupJid, memberJid, mode), true)).addListener(new PromiseListener<GroupAdminRequest>() {
            @Override
            public final void onValue(GroupAdminRequest request) {
                super.onValue(request);
                String groupId = request.getGroupJid();
                Conversation conversation = GroupManager.this.store.getConversation(groupId, false);
                if (conversation != null && (conversation instanceof GroupConversation)) {
                    // The mode captured when the request was sent decides the local change; any
                    // value other than PROMOTE demotes.
                    if (mode == UpdateMode.PROMOTE) {
                        ((GroupConversation) conversation).promoteToAdmin(request.getMemberJid());
                    } else {
                        ((GroupConversation) conversation).demoteToBasic(request.getMemberJid());
                    }
                    GroupManager.this.store.updateConversation(conversation, true, true);
                }
                GroupManager.this.store.commit();
                // The caller's listener hears of success only after the store commit.
                listener.onValue(request);
            }

            @Override
            public final void onError(Throwable error) {
                super.onError(error);
                listener.onError(error);
            }
        });
    }

    /**
     * Same path as promoteToAdmin, with the DEMOTE mode.
     */
    @Override
    public final void demoteToBasic(String groupJid, String memberJid, PromiseListener<GroupAdminRequest> listener) {
        setGroupProperty(groupJid, memberJid, listener, UpdateMode.DEMOTE);
    }

    /**
     * Resolves to the GroupInfo carried by the reply; nothing is stored.
     */
    @Override
    public final Promise<GroupInfo> getGroupInfo(String groupJid) {
        return Promises.map(Promises.wrap(this.api.send(new GroupInfoRequest(groupJid))), new Transformer<GroupInfoRequest, GroupInfo>() {
            @Override
            public final GroupInfo apply(GroupInfoRequest request) {
                return request.getGroupInfo();
            }
        });
    }

    /**
     * Picks the request form from the flags, and secondary takes precedence over primary, so both
     * true sends forSecondary. On success the store is committed and the request itself is the
     * result.
     */
    @Override
    public final Promise<GroupListRequest> fetchGroupList(String first, String second, boolean primary, boolean secondary) {
        final GroupListRequest request;
        if (secondary) {
            request = GroupListRequest.forSecondary(first, second);
        } else {
            request = primary ? GroupListRequest.forPrimary(first, second) : GroupListRequest.forDefault(first, second);
        }
        Promise promise = Promises.wrap(this.api.send(request));
        promise.addListener(new PromiseListener<GroupListRequest>() {
            @Override
            public final void onValue(GroupListRequest result) {
                GroupManager.this.store.commit();
            }
        });
        return promise;
    }

    /**
     * Removes the group from the member's set and drops the member's entry once the set is empty,
     * which keeps the index free of empty sets. A member with no entry is ignored.
     */
    protected final synchronized void removeMemberIndex(String memberId, GroupConversation group) {
        Set set = this.membersByContact.get(memberId);
        if (set != null) {
            synchronized (set) {
                set.remove(group.getId());
                if (set.isEmpty()) {
                    this.membersByContact.remove(memberId);
                }
            }
        }
    }

    /**
     * Returns an empty set when the store has no conversation for the jid; otherwise returns the
     * groups indexed for it.
     */
    @Override
    public final Set<String> getGroupIdsForContact(String contactJid) {
        Conversation conversation = this.store.getConversation(contactJid, false);
        return conversation == null ? new HashSet<String>() : getGroupIdsFor(conversation);
    }

    /**
     * Returns a fresh copy of the indexed set, so callers can iterate or change it without the
     * lock and without affecting the index. An unindexed conversation yields an empty set.
     */
    public final synchronized Set<String> getGroupIdsFor(Conversation conversation) {
        Set set = this.membersByContact.get(conversation.getId());
        return set == null ? new HashSet() : new HashSet(set);
    }

    /**
     * Filters the store's conversations to GroupConversation instances whose isBlocked() is true.
     * Each call builds a new list.
     */
    @Override
    public final List<GroupConversation> getAllGroups() {
        List<GroupConversation> groups = new ArrayList<>();
        for (Conversation next : this.store.getConversations()) {
            if ((next instanceof GroupConversation) && next.isBlocked()) {
                groups.add((GroupConversation) next);
            }
        }
        return groups;
    }

    /**
     * Looks the jid up in the store and asks it to create an entry when create is true. If the
     * result is absent or not a GroupConversation and create is true, a new group is built with
     * GroupConversation.createGroup, saved and committed. With create false, those cases return
     * null.
     */
    @Override
    public final GroupConversation getGroup(String groupJid, boolean create) {
        // Null ids are refused up front instead of reaching the store.
        if (groupJid == null) {
            throw new IllegalArgumentException("Can't get group for null identifier");
        }
        Conversation conversation = this.store.getConversation(groupJid, create);
        GroupConversation group = !(conversation instanceof GroupConversation) ? null : (GroupConversation) conversation;
        if (group == null && create) {
            group = GroupConversation.createGroup(groupJid);
            this.store.saveConversation(group);
            this.store.commit();
        }
        return group;
    }

    /**
     * Sends a GroupRefreshRequest. On success the stored group has notifications switched off and
     * is saved, with no commit. Failures are published on errors.
     */
    @Override
    public final void refreshGroup(String groupJid) {
        Promises.wrap(this.api.send(new GroupRefreshRequest(groupJid))).addListener(new PromiseListener<GroupRefreshRequest>() {
            @Override
            public final void onValue(GroupRefreshRequest request) {
                Conversation conversation = GroupManager.this.store.getConversation(request.getGroupJid(), false);
                if (conversation != null && (conversation instanceof GroupConversation)) {
                    GroupConversation group = (GroupConversation) conversation;
                    group.setNotifications(false);
                    GroupManager.this.store.saveConversation(group);
                }
            }

            @Override
            public final void onError(Throwable error) {
                GroupManager.this.errors.publish(error);
            }
        });
    }

    @Override
    public final Promise<GroupConversation> createGroup(String name, String tag, Conversation source, List<Conversation> members) {
        final CreateGroupRequest request;
        String sourceId = null;
        if (source != null) {
            sourceId = source.getId();
        }
        // Key for retry matching: the source's string form followed by the member list's hash
        // code. Example: a null source and members hashing to 42 give "null42".
        final String requestKey = "" + source + members.hashCode();

        // A retry with the same parameters reuses the id of the failed request
        if (this.pendingRequests.containsKey(requestKey)) {
            final String previousRequestId = this.pendingRequests.get(requestKey);
            request = new CreateGroupRequest(name, tag, sourceId, toJids(members), previousRequestId);
        } else {
            request = new CreateGroupRequest(name, tag, sourceId, toJids(members));
        }
        // Read after construction, so the id stored if this attempt fails is the one actually
        // sent, whether new or reused.
        final String requestId = request.getRequestId();
        final Promise promise = Promises.wrap(this.api.send(request));
        promise.addListener(new PromiseListener<CreateGroupRequest>() {
            @Override
            public final void onValue(CreateGroupRequest result) {
                // On success the group is saved and reindexed, and if it has no description each
                // stored non-blocked member is fetched. Then the store commits, the result is
                // announced on groupUpdates, and the retry key is cleared.
                GroupManager.this.store.saveConversation(result.getGroup());
                GroupManager.this.notifyGroupUpdated(result.getGroup());
                if (!result.getGroup().hasDescription()) {
                    for (String memberId : result.getGroup().getMemberIds()) {
                        Conversation member = GroupManager.this.store.getConversation(memberId, false);
                        if (member != null && !member.isBlockedFlag()) {
                            GroupManager.this.store.fetchContact(member.getJid());
                        }
                    }
                }
                GroupManager.this.store.commit();
                GroupManager.this.groupUpdates.publish(result);
                GroupManager.this.pendingRequests.remove(requestKey);
            }

            @Override
            public final void onError(Throwable error) {
                if (error instanceof RequestException) {
                    RequestException exception = (RequestException) error;
                    // Error code 202 leads to a refresh of each group jid the exception lists,
                    // followed by a store refresh.
                    if (exception.getErrorCode() == 202) {
                        for (String groupJid : (List<String>) exception.getJids()) {
                            GroupManager.this.refreshGroup(groupJid);
                        }
                        GroupManager.this.store.refresh(true, false);
                    }
                }
                // Every failure, whatever its code, records the request id so that the next call
                // with the same key reuses it.
                GroupManager.this.pendingRequests.put(requestKey, requestId);
                GroupManager.this.errors.publish(error);
            }
        });
        return Promises.map(promise, new Transformer<CreateGroupRequest, GroupConversation>() {
            @Override
            public final GroupConversation apply(CreateGroupRequest result) {
                return ((CreateGroupRequest) promise.getValue()).getGroup();
            }
        });
    }

    /**
     * Decodes the invite and sends it with timeout 15000. The reply is mapped to the local group,
     * which is created if needed; a reply without a group jid resolves to null.
     */
    @Override
    public final Promise<GroupConversation> getGroupByInvite(String inviteCode) {
        return Promises.map(fetchInviteGroup(inviteCode, 15000), new Transformer<InviteCodeRequest, GroupConversation>() {
            @Override
            public final GroupConversation apply(InviteCodeRequest request) {
                if (request.getGroupJid() == null) {
                    return null;
                }
                return GroupManager.this.getGroup(request.getGroupJid(), true);
            }
        });
    }

    /**
     * Uses the same decoding with a shorter timeout, 5000, and resolves to the reply's GroupInfo
     * without touching the store.
     */
    @Override
    public final Promise<GroupInfo> getGroupInfoByInvite(String inviteCode) {
        return Promises.map(fetchInviteGroup(inviteCode, 5000), new Transformer<InviteCodeRequest, GroupInfo>() {
            @Override
            public final GroupInfo apply(InviteCodeRequest request) {
                return request.getGroupInfo();
            }
        });
    }

    /**
     * Bridges the request into a fresh promise, so every failure, including local ones, arrives as
     * a rejection instead of an exception. It rejects when the code cannot be decoded, when
     * InviteCodeRequest.fromBytes yields null, or when the send yields no promise. Otherwise it
     * settles with the request's own outcome.
     */
    private Promise<InviteCodeRequest> fetchInviteGroup(String inviteCode, int timeout) {
        final Promise promise = new Promise();
        try {
            byte[] bytes = ByteUtils.decode(inviteCode, 16);
            final InviteCodeRequest request = InviteCodeRequest.fromBytes(bytes);
            if (request == null) {
                promise.reject(new Throwable("Invite code request was null"));
            } else {
                request.setTimeout(timeout);
                Promise requestPromise = Promises.wrap(this.api.send(request));
                if (requestPromise == null) {
                    promise.reject(new Throwable("Invite code promise was null"));
                } else {
                    requestPromise.addListener(new PromiseListener<InviteCodeRequest>() {
                        @Override
                        public final void onValue(InviteCodeRequest result) {
                            promise.resolve(result);
                        }

                        @Override
                        public final void onError(Throwable error) {
                            promise.reject(error);
                        }
                    });
                }
            }
        } catch (IOException e) {
            promise.reject(new Throwable("Could not decode invite code"));
        }
        return promise;
    }

    /**
     * Maps conversations to their ids in the same order; an empty list gives an empty list.
     */
    private static List<String> toJids(List<Conversation> conversations) {
        List<String> jids = new ArrayList<>(conversations.size());
        for (Conversation conversation : conversations) {
            jids.add(conversation.getId());
        }
        return jids;
    }

    /**
     * Sends the ids of the given members. On success each jid the server reports as added is added
     * to the stored group, indexed and saved. For a group without a description, each stored
     * non-blocked member is also fetched. Members the server did not report are left alone.
     */
    @Override
    public final Promise<GroupConversation> addMembers(GroupConversation group, List<Conversation> members) {
        Promise promise = Promises.wrap(this.api.send(new AddMembersRequest(group.getId(), toJids(members))));
        promise.addListener(new PromiseListener<AddMembersRequest>() {
            @Override
            public final void onValue(AddMembersRequest result) {
                GroupConversation updatedGroup = GroupManager.this.getGroup(result.getGroupJid(), false);
                for (String memberId : result.getAddedJids()) {
                    // If the group is not stored, the added jids are ignored and only the commit
                    // below runs.
                    if (updatedGroup != null) {
                        updatedGroup.addMember(memberId);
                        GroupManager.this.addMemberIndex(updatedGroup, memberId);
                        GroupManager.this.store.saveConversation(updatedGroup);
                        if (!updatedGroup.hasDescription()) {
                            Conversation member = GroupManager.this.store.getConversation(memberId, false);
                            if (member != null && !member.isBlockedFlag()) {
                                GroupManager.this.store.fetchContact(member.getJid());
                            }
                        }
                    }
                }
                GroupManager.this.store.commit();
            }

            @Override
            public final void onError(Throwable error) {
                GroupManager.this.errors.publish(error);
            }
        });
        // Resolves to the stored group, read again without creation, or to null if it is not
        // stored.
        return Promises.map(promise, new Transformer<AddMembersRequest, GroupConversation>() {
            @Override
            public final GroupConversation apply(AddMembersRequest result) {
                return GroupManager.this.getGroup(result.getGroupJid(), false);
            }
        });
    }

    /**
     * The group as the server answers it replaces the stored one and is announced.
     */
    @Override
    public final Promise<GroupConversation> updateGroup(String groupJid, String name, byte[] photo) {
        Promise<UpdateGroupRequest> promise = Promises.wrap(this.api.send(new UpdateGroupRequest(groupJid, name, photo), true));
        return Promises.map(promise, new Transformer<UpdateGroupRequest, GroupConversation>() {
            @Override
            public final GroupConversation apply(UpdateGroupRequest result) {
                // The server's copy is written over the stored one and committed before the stored
                // group is read again, so the reindex and the result both see the saved state.
                GroupManager.this.store.updateConversation(result.getGroup(), true, true);
                GroupManager.this.store.commit();
                GroupConversation stored = GroupManager.this.getGroup(result.getGroupJid(), false);
                GroupManager.this.notifyGroupUpdated(stored);
                return stored;
            }
        });
    }

    @Override
    public final Promise<GroupConversation> joinGroup(final String description, String name, final String groupJid, String code, String token) {
        Promise promise;
        // A non-empty token selects the request that carries the user's own bare jid and the
        // token. Otherwise the name and code are sent.
        if (!TextUtils2.isNullOrEmpty(token)) {
            // The bare jid comes from the profile kept in the roster.
            Jid selfJid = UserProfiles.getProfile(this.roster).getJid();
            JoinGroupWithCodeRequest request = new JoinGroupWithCodeRequest(description, groupJid, selfJid.getBareJid(), token);
            Promise requestPromise = Promises.wrap(this.api.send(request));
            requestPromise.addListener(new PromiseListener<JoinGroupWithCodeRequest>() {
                @Override
                public final void onValue(JoinGroupWithCodeRequest result) {
                    super.onValue(result);
                    // The group is created locally if absent. Then its description is set from the
                    // caller, its members are reindexed, and the store is updated and committed.
                    GroupConversation group = GroupManager.this.getGroup(groupJid, true);
                    if (!JidUtils.isGroupJid(group) && GroupManager.this.exceptionReporter != null) {
                        GroupManager.this.exceptionReporter.report(new Exception("GroupManager: joinGroup, Tried to cast a userJid into a group"));
                    }
                    group.setDescription(description);
                    GroupManager.this.groupChanged(group);
                    GroupManager.this.store.updateConversation(group, false, true);
                    GroupManager.this.store.commit();
                }

                @Override
                public final void onError(Throwable error) {
                    GroupManager.this.errors.publish(error);
                }
            });
            // Resolves to the stored group, created if absent.
            promise = Promises.map(requestPromise, new Transformer<JoinGroupWithCodeRequest, GroupConversation>() {
                @Override
                public final GroupConversation apply(JoinGroupWithCodeRequest result) {
                    return GroupManager.this.getGroup(groupJid, true);
                }
            });
        } else {
            // Without a token the name and invite code are sent. Success is handled as in the
            // token branch, but without the group-jid check.
            JoinGroupRequest request = new JoinGroupRequest(name, groupJid, code);
            Promise requestPromise = Promises.wrap(this.api.send(request));
            requestPromise.addListener(new PromiseListener<JoinGroupRequest>() {
                @Override
                public final void onValue(JoinGroupRequest result) {
                    super.onValue(result);
                    GroupConversation group = GroupManager.this.getGroup(groupJid, true);
                    group.setDescription(description);
                    GroupManager.this.groupChanged(group);
                    GroupManager.this.store.updateConversation(group, false, true);
                    GroupManager.this.store.commit();
                }

                @Override
                public final void onError(Throwable error) {
                    GroupManager.this.errors.publish(error);
                }
            });
            promise = Promises.map(requestPromise, new Transformer<JoinGroupRequest, GroupConversation>() {
                @Override
                public final GroupConversation apply(JoinGroupRequest result) {
                    return GroupManager.this.getGroup(groupJid, true);
                }
            });
        }
        return promise;
    }

    /**
     * Sends a FetchGroupRequest with the code. On success it commits and resolves to the local
     * group, creating it if absent.
     */
    @Override
    public final Promise<GroupConversation> fetchGroup(final String groupJid, String code) {
        Promise promise = Promises.wrap(this.api.send(new FetchGroupRequest(groupJid, code)));
        promise.addListener(new PromiseListener<FetchGroupRequest>() {
            @Override
            public final void onValue(FetchGroupRequest result) {
                GroupManager.this.store.commit();
            }
        });
        return Promises.map(promise, new Transformer<FetchGroupRequest, GroupConversation>() {
            @Override
            public final GroupConversation apply(FetchGroupRequest result) {
                return GroupManager.this.getGroup(groupJid, true);
            }
        });
    }

    /**
     * Resolves to the status carried by the reply, cast to GroupStatus; nothing is stored.
     */
    @Override
    public final Promise<GroupStatus> getGroupStatus(String groupJid) {
        return Promises.map(Promises.wrap(this.api.send(new GroupStatusRequest(groupJid))), new Transformer<GroupStatusRequest, GroupStatus>() {
            @Override
            public final GroupStatus apply(GroupStatusRequest request) {
                return (GroupStatus) request.getStatus();
            }
        });
    }

    /**
     * Leaves the group on the server. The passed group is marked editable before sending, whatever
     * the outcome.
     */
    @Override
    public final Promise<GroupConversation> resetGroup(final GroupConversation group) {
        LeaveGroupRequest request = new LeaveGroupRequest(group.getId());
        group.setEditable(true);
        Promise promise = Promises.wrap(this.api.send(request));
        promise.addListener(new PromiseListener<LeaveGroupRequest>() {
            @Override
            public final void onValue(LeaveGroupRequest result) {
                // On success the stored copy is unmuted, unblocked, restricted and saved, and
                // every member's index entry for it is removed. Then the store commits and the
                // request is announced on groupRemovals.
                GroupConversation leftGroup = GroupManager.this.getGroup(result.getGroupJid(), false);
                if (leftGroup != null) {
                    leftGroup.setMuted(false);
                    leftGroup.setBlocked(false);
                    leftGroup.setRestricted(true);
                    GroupManager.this.store.updateConversation(leftGroup, true, true);
                    for (String memberId : leftGroup.getMemberIds()) {
                        GroupManager.this.removeMemberIndex(memberId, leftGroup);
                    }
                }
                GroupManager.this.store.commit();
                GroupManager.this.groupRemovals.publish(result);
            }

            @Override
            public final void onError(Throwable error) {
                GroupManager.this.errors.publish(error);
            }
        });
        // Resolves to the caller's own group object, not to a copy read from the store.
        return Promises.map(promise, new Transformer<LeaveGroupRequest, GroupConversation>() {
            @Override
            public final GroupConversation apply(LeaveGroupRequest result) {
                return group;
            }
        });
    }

    /**
     * Cancels every subscription made through the subscription manager and empties the member
     * index.
     */
    @Override
    public final void reset() {
        this.subscriptions.unsubscribeAll();
        synchronized (this) {
            this.membersByContact.clear();
        }
    }
}

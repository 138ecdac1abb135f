package kik.core.account;

import com.fenterex.reactive.Promise;
import com.fenterex.reactive.PromiseListener;
import com.fenterex.reactive.Subscribers;

import java.util.List;
import java.util.Set;

import kik.core.events.GroupStatusSource;
import kik.core.group.Conversation;
import kik.core.group.GroupConversation;
import kik.core.group.GroupInfo;
import kik.core.net.stanza.GroupCounter;
import kik.core.net.stanza.GroupListing;
import kik.core.net.stanza.GroupSnapshot;
import kik.core.net.stanza.MembershipChange;

/**
 * Group lookup, creation and membership. Most calls return Promises, while getAll, get and
 * getMemberIds answer synchronously.
 */
public interface MediaStore {

    public abstract Promise<GroupConversation> getGroup(String groupJid);

    public abstract Promise<GroupConversation> getGroupByName(String name, String status);

    /**
     * Five String parameters in a row, so argument order is unchecked at compile time.
     */
    public abstract Promise<GroupConversation> createGroup(String groupJid, String timestamp, String imageUrl, String id,
                                                           String groupName);

    public abstract Promise<GroupConversation> addMembers(String jid, String status, Conversation user, List<Conversation> userList);

    public abstract Promise<GroupSnapshot> fetchSnapshot(String groupJid, String cardId, boolean image, boolean succeeded);

    public abstract Promise<GroupConversation> save(GroupConversation group);

    /**
     * Overload of save that also takes a list of Conversations.
     */
    public abstract Promise<GroupConversation> save(GroupConversation group, List<Conversation> array);

    public abstract List<GroupConversation> getAll();

    public abstract GroupConversation get(String tag, boolean state);

    /**
     * unsubscribe takes the same three kinds of arguments as this method.
     */
    public abstract void subscribe(String address, String number, PromiseListener<MembershipChange> listener);

    public abstract void setGroupStore(GroupStore store);

    public abstract Subscribers<GroupListing> observeGroups();

    public abstract void remove(GroupConversation group);

    public abstract Subscribers<GroupCounter> observeCounts();

    public abstract Promise<GroupStatusSource.GroupStatus> getStatus(String id);

    public abstract Subscribers<Object> observeChanges();

    public abstract void clearGroup(String binId);

    public abstract void flush();

    public abstract com.fenterex.reactive.Subscribers<String> observeIds();

    public abstract com.fenterex.reactive.Promise<GroupInfo> refresh(String jid);

    public abstract Set<String> getMemberIds(String jid2);

    public abstract void unsubscribe(String jid, String id, PromiseListener<MembershipChange> listener);

    public abstract com.fenterex.reactive.Promise<GroupInfo> getInfo(String jid);


}

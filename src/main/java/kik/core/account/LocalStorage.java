/*
 * Declares a broad local persistence contract: typed key-value getters and setters for flags,
 * ints, longs, strings and bytes, File handles, and collections of ContactInfo, Conversation,
 * MessageBin and Message2. Many writes report success as a boolean, while clearStore and
 * clearMessages answer with an rx.Observable. getContactUpdates, getMemberUpdates, getCounts and
 * getEvictions are Subscribers streams. A DraftStore is also handed out through getDraftStore.
 */
package kik.core.account;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.Vector;

import kik.core.group.BinStore;
import kik.core.group.ContactInfo;
import kik.core.group.Conversation;
import kik.core.group.GroupConversation;
import kik.core.group.GroupMember;
import kik.core.group.Message2;
import kik.core.group.MessageBin;
import kik.core.group.MessageFlag;
import kik.core.group.NamePair;
import kik.core.group.UserInfo;
import kik.core.group.content.MessageContent;

public interface LocalStorage
{
	public abstract boolean isFlagged(String key);

	public abstract boolean isLocked(String userName);

	public abstract boolean isHidden(String key);

	public abstract int[] getCounts(String key);

	public abstract byte[] getBytes(String name);

	public abstract boolean isEnabled(String group);

	/**
	 * Takes a BinStore and answers through an RxJava Observable of Boolean rather than a plain
	 * boolean.
	 */
	public abstract rx.Observable<Boolean> clearStore(BinStore state);

	/**
	 * Three booleans follow each other (isEncrypted, newAvatar, clear), and the compiler cannot
	 * catch swapped arguments, so callers must keep the declared order.
	 */
	public abstract File fileFor(String input, Object object, boolean isEncrypted, boolean newAvatar, boolean clear);

	public abstract Integer getInt(String key, int defaultValue);

	/**
	 * Returns a bare Object, so callers must cast the value to the type they stored under that
	 * key.
	 */
	public abstract Object getValue(String key, boolean isEncrypted);

	public abstract void setCount(Integer value);

	public abstract void store(Object object);

	public abstract void setMessages(List<Message2> messageList);

	public abstract void link(UUID id, File file);

	/**
	 * Keeps the file the camera last wrote; getFile(OUTPUT_FILE, false) finds it.
	 */
	public abstract void setOutputFile(File file);

	/**
	 * Interface fields are implicitly public, static and final, so this one key string is shared
	 * by every implementation.
	 */
	public static final String OUTPUT_FILE = "camera.output";

	public abstract void setUser(UserInfo user);

	public abstract void addMessage(MessageBin currentBin, Message2 message);

	public abstract void saveAvatar(byte[] bytes, UserInfo user);

	public abstract void saveGroupAvatar(byte[] bytes, GroupConversation group);

	public abstract boolean delete(File file);

	public abstract boolean setFlag(String key, Boolean value);

	public abstract boolean setInt(String name, Integer value);

	public abstract boolean setLong(String key, Long value);

	/**
	 * Takes a key and a name as two separate Strings besides the value; both must be passed, in
	 * that order.
	 */
	public abstract boolean setValue(String key, Object value, String name);

	public abstract boolean setStrings(String key, Set<String> values);

	public abstract boolean saveContacts(ArrayList<ContactInfo> list);

	/**
	 * Takes a raw Vector, so element types go unchecked at compile time and a wrong element can
	 * only surface inside the implementation.
	 */
	public abstract boolean saveAll(Vector processedList);

	public abstract boolean saveBin(MessageBin bin);

	public abstract boolean saveContact(ContactInfo info);

	public abstract boolean removeContacts(List<ContactInfo> list);

	public abstract boolean saveNamePair(NamePair namePair);

	public abstract boolean insertMessage(Message2 message);

	/**
	 * Combines a MessageFlag list with an add switch, matching the shape of
	 * ParticipantStore.saveFlags, except that add here is a primitive boolean.
	 */
	public abstract boolean saveMessage(Message2 message, List<MessageFlag> flags, boolean add);

	public abstract File getFile(String name, boolean create);

	public abstract String getString(String key, String defaultVal);

	public abstract void discard(File target);

	public abstract void setOrder(String id, int timestamp);

	public abstract void saveUserBytes(byte[] data, UserInfo user);

	public abstract boolean saveConversations(List<Conversation> conversations);

	@Deprecated
	public abstract boolean updateStore(BinStore state);

	public abstract boolean saveConversation(Conversation conversation);

	public abstract boolean isPendingMessage(Message2 message);

	public abstract void updateMessage(Message2 message);

	public abstract boolean exists(File file);

	public abstract boolean replaceKey(String old, String key);

	public abstract boolean notifyGroupsChanged(List<GroupConversation> groups);

	public abstract boolean removeConversation(Conversation conversation);

	public abstract rx.Observable<Boolean> clearMessages(List<Message2> messages);

	public abstract void clear();

	public abstract void notifyGroupChanged(Conversation conversation);

	public abstract boolean deleteMessage(Message2 message);

	public abstract com.fenterex.reactive.Subscribers<Conversation> getContactUpdates();

	public abstract Message2 prepareMessage(Message2 message);

	@Deprecated
	public abstract boolean deleteMessages(List<Message2> messages);

	public abstract com.fenterex.reactive.Subscribers<GroupMember> getMemberUpdates();

	public abstract com.fenterex.reactive.Subscribers<Integer> getCounts();

	public abstract void flush();

	public abstract void onMessageEvicted();

	/**
	 * Each time a bin lets its oldest message go: the running total of such messages.
	 */
	public abstract com.fenterex.reactive.Subscribers<Integer> getEvictions();

	/**
	 * Hashtable locks each single call, but iterating over the returned table still needs the
	 * caller to synchronize on it against concurrent changes.
	 */
	public abstract Hashtable<String, ContactInfo> getContacts();

	public abstract void reset();

	public abstract boolean isReady();

	/**
	 * Also a Hashtable, so the same rule applies: each call is locked, but iteration is not.
	 */
	public abstract Hashtable<String, Conversation> getConversationMap();

	public abstract void removeConversationKey(String convKey);

	public abstract File cacheFile(String key);

	/**
	 * A plain HashMap, unlike the Hashtable getters, so it has no built-in synchronization at all.
	 */
	public abstract HashMap<String, List<MessageFlag>> getFlags();

	public abstract Set<String> getKeys();

	public abstract NamePair getNamePair(String name);

	public abstract long getLastSync();

	public abstract boolean isSynced(String name);

	public abstract long getTimestamp();

	public abstract Conversation getConversation(String jid);

	public abstract void sync();

	public abstract boolean isRemoved(String id);

	/**
	 * Another Hashtable, so iteration over the bins needs external locking just as with
	 * getContacts.
	 */
	public abstract Hashtable<String, MessageBin> getBins();

	public abstract void removeBin(String binId);

	public abstract String getUserId();

	public abstract String getPrefix(String key);

	public abstract Set<String> getTags(String binId);

	public abstract DraftStore getDraftStore();

	/**
	 * Returns a boxed Integer, so a null result is possible, and unboxing it into an int would
	 * throw NullPointerException.
	 */
	public abstract Integer getUnread(String toJid);

	public abstract boolean hasPending();

	public abstract File getRoot();

	/**
	 * getLong, getBoolean and getFlag also return boxed types, so a null must be checked before
	 * using any of them as a primitive.
	 */
	public abstract Long getLong(String key);

	public abstract Boolean getBoolean(String key);

	public abstract Boolean getFlag(String attribute);

	public abstract boolean isLoaded(String name);

	public abstract MessageContent getContent(String uid);

    public abstract void clearAccount(String name);
}

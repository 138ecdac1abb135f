/*
 * Keeps the app's local state in one SQLite database that an SQLiteOpenHelper opens on first use.
 * Settings, flags, drafts, file links and removal markers are text rows in a key/value table.
 * Messages, bins, conversations, contacts, name pairs and message flags each have their own table,
 * and list or attachment fields are stored as JSON text. Bins are read once by getBins() into an
 * in-memory Hashtable that saveBin, flush, removeBin, reset and clear keep in step, and those
 * methods synchronize on this storage. Files go under the files or cache directory with
 * URL-encoded names, and four Subjects publish counts, evictions, group changes and memberships to
 * their subscribers.
 */
package kik.core.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenterex.reactive.Subject;
import com.fenterex.reactive.Subscribers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.Callable;

import kik.core.UserProfiles;
import kik.core.account.DraftStore;
import kik.core.account.LocalStorage;
import kik.core.group.BinSnapshot;
import kik.core.group.BinStore;
import kik.core.group.ContactInfo;
import kik.core.group.Conversation;
import kik.core.group.GroupConversation;
import kik.core.group.GroupMember;
import kik.core.group.Jid;
import kik.core.group.Message2;
import kik.core.group.MessageBin;
import kik.core.group.MessageFlag;
import kik.core.group.NamePair;
import kik.core.group.Role.RoleType;
import kik.core.group.Snapshot;
import kik.core.group.StringList;
import kik.core.group.UserInfo;
import kik.core.group.attachment.Attachment;
import kik.core.group.attachment.MediaAttachment;
import kik.core.group.attachment.MemberListAttachment;
import kik.core.group.attachment.RepeatAttachment;
import kik.core.group.attachment.TextAttachment;
import kik.core.group.content.MessageContent;
import kik.core.util.ClockSync;

/**
 * LocalStorage in the app's SQLite database "kikDatabase.db". Scalar settings and flags live in a
 * key/value table; messages in messagesTable, one row per message keyed by its bin (conversation)
 * id, UID, sender and direction; conversations, bins, contacts, name pairs and message flags in
 * their own tables. Files live under the app's files dir (cache files under its cache dir). Loaded
 * bins are kept in memory so every caller works on the same MessageBin.
 */
public final class DatabaseStorage implements LocalStorage {
    /**
     * VERSION goes to the helper; onUpgrade does nothing, so raising it alone leaves an existing
     * schema exactly as it was.
     */
    public static final String DATABASE_NAME = "kikDatabase.db";
    private static final int VERSION = 1;

    /**
     * These names are joined into SQL text rather than bound as arguments, so each must stay a
     * plain table identifier.
     */
    private static final String KV = "kvTable";
    private static final String MESSAGES = "messagesTable";
    private static final String CONVERSATIONS = "conversationsTable";
    private static final String BINS = "binsTable";
    private static final String CONTACTS = "contactsTable";
    private static final String NAME_PAIRS = "namePairsTable";
    private static final String FLAGS = "messageFlagsTable";

    /** A message row is matched on these columns, the fields MessageBin tells duplicates by. */
    private static final String MESSAGE_KEY = "bin_id=? AND uid=? AND sender_id=? AND is_group=?";

    /**
     * Keys in the key/value table; the two prefixes are followed by a bin, conversation or link
     * id.
     */
    private static final String KEY_LAST_SYNC = "storage.lastSync";
    private static final String KEY_COUNT = "storage.count";
    private static final String KEY_EVICTED = "storage.evicted";
    private static final String KEY_DRAFT_TEXT = "draft.text";
    private static final String KEY_DRAFT_TIME = "draft.timestamp";
    private static final String PREFIX_REMOVED = "removed.";
    private static final String PREFIX_LINK = "link.";

    /**
     * Supplies the files and cache directories used by the file methods.
     */
    private final Context context;
    /**
     * Nothing is opened in the constructor; the first db() call creates the file and runs
     * onCreate.
     */
    private final SQLiteOpenHelper helper;
    /**
     * Filled by notifyGroupChanged and notifyGroupsChanged.
     */
    private final Subject<Conversation> contactUpdates = new Subject<Conversation>(this);
    /**
     * Filled by store() when it is given a GroupMember; nothing is written for those.
     */
    private final Subject<GroupMember> memberUpdates = new Subject<GroupMember>(this);
    /**
     * Filled by setCount.
     */
    private final Subject<Integer> counts = new Subject<Integer>(this);
    /**
     * Filled by onMessageEvicted with the running total.
     */
    private final Subject<Integer> evictions = new Subject<Integer>(this);
    /**
     * Null until getBins() loads it; reset() and clear() set it back to null so the next getBins()
     * reads the database again.
     */
    private Hashtable<String, MessageBin> bins;

    public DatabaseStorage(Context context) {
        this.context = context;
        this.helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Another storage on the same database may have created the tables meanwhile.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + KV + " (key TEXT PRIMARY KEY, value TEXT)");
                // _id AUTOINCREMENT keeps insertion order, which queryMessages uses to break
                // timestamp ties. The schema does not make the MESSAGE_KEY columns unique, so a
                // second copy is kept out only because upsertMessage updates before it inserts.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + MESSAGES + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, bin_id TEXT NOT NULL,"
                        + " uid TEXT NOT NULL, sender_id TEXT NOT NULL, is_group INTEGER, timestamp INTEGER, priority INTEGER,"
                        + " outgoing INTEGER, retry_count INTEGER, thumbnail BLOB, seen INTEGER, delivered INTEGER,"
                        + " delivery_state INTEGER, thread_id TEXT, correlation_id TEXT, translation TEXT, attachments TEXT)");
                // Serves every lookup by bin: loadMessages, getUnread, getCounts and removeBin.
                db.execSQL("CREATE INDEX IF NOT EXISTS messagesByBin ON " + MESSAGES + " (bin_id)");
                // tags, members, banned, admins and super_admins hold JSON array text; role holds
                // an enum constant name; timestamp is text, unlike the other tables.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + CONVERSATIONS + " (jid TEXT PRIMARY KEY, is_group INTEGER, identifier TEXT,"
                        + " display_name TEXT, alias TEXT, timestamp TEXT, local INTEGER, muted INTEGER, pinned INTEGER,"
                        + " blocked INTEGER, verified INTEGER, archived INTEGER, read_only INTEGER, legacy INTEGER,"
                        + " unread_count INTEGER, avatar BLOB, status_text TEXT, tags TEXT, members TEXT, banned TEXT,"
                        + " admins TEXT, super_admins TEXT, notifications INTEGER, role TEXT, restricted INTEGER,"
                        + " editable INTEGER, description TEXT, in_roster INTEGER)");
                // bin_id is the key, so saveBin's CONFLICT_REPLACE overwrites the whole row.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + BINS + " (bin_id TEXT PRIMARY KEY, last_updated INTEGER, timed INTEGER,"
                        + " expiry INTEGER, finished INTEGER, archived INTEGER, timestamp INTEGER)");
                // phone is the key, so saving a contact with a known phone replaces its name.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + CONTACTS + " (phone TEXT PRIMARY KEY, name TEXT)");
                // first is the key, so one name pair exists per first value.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + NAME_PAIRS + " (first TEXT PRIMARY KEY, second TEXT)");
                // This table has no key, so inserting the same flag twice keeps two rows and
                // getFlags returns both.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + FLAGS + " (uid TEXT NOT NULL, name TEXT, participant_id TEXT)");
            }

            // Runs only when VERSION is raised above a stored version.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Only one schema version exists so far.
            }
        };
    }

    /**
     * getWritableDatabase opens the database on the first call and hands back the open instance
     * afterwards, so every method here shares one connection and one transaction state.
     */
    private SQLiteDatabase db() {
        return this.helper.getWritableDatabase();
    }

    /** One write of a batch; true when it took effect. */
    private interface Write<T> {
        /**
         * Returns whether this one item was written; an exception instead aborts the whole batch.
         */
        boolean apply(T item);
    }

    /**
     * Runs the writes in one transaction; true when every one took effect.
     */
    private <T> boolean writeAll(Iterable<T> items, Write<T> write) {
        // Writes that call db() inside apply land in this same transaction because db() returns
        // the shared database.
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            boolean all = true;
            for (T item : items) {
                // &= rather than && keeps going after a failed item; results true, false, true
                // still write all three and return false.
                all &= write.apply(item);
            }
            // The batch commits even when some items returned false; only an exception skips this
            // and lets endTransaction roll everything back.
            db.setTransactionSuccessful();
            return all;
        } finally {
            db.endTransaction();
        }
    }

    // ---- key/value settings and flags ----

    private String getRaw(String key) {
        // key is the primary key, so there is at most one row; no row yields null.
        Cursor cursor = db().query(KV, new String[] {"value"}, "key=?", new String[] {key}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * A null value removes the key.
     */
    private boolean putRaw(String key, String value) {
        // No row ever holds a null value, so getRaw returning null always means the key is absent.
        if (value == null) {
            db().delete(KV, "key=?", new String[] {key});
            // Reports success even when the key was not there.
            return true;
        }
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        // CONFLICT_REPLACE on the primary key overwrites an existing value; insertWithOnConflict
        // returns -1 when the write fails.
        return db().insertWithOnConflict(KV, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    @Override
    public String getString(String key, String defaultVal) {
        String value = getRaw(key);
        return value != null ? value : defaultVal;
    }

    @Override
    public Integer getInt(String key, int defaultValue) {
        String value = getRaw(key);
        // Stored values are text, so a value that is not an int, such as one saved by setLong
        // beyond int range, makes Integer.valueOf throw NumberFormatException.
        return value != null ? Integer.valueOf(value) : Integer.valueOf(defaultValue);
    }

    @Override
    public boolean setInt(String name, Integer value) {
        // A null value removes the key, so later getInt calls return their default.
        return putRaw(name, value == null ? null : value.toString());
    }

    @Override
    public Long getLong(String key) {
        String value = getRaw(key);
        // Null when the key is absent, never a default.
        return value != null ? Long.valueOf(value) : null;
    }

    @Override
    public boolean setLong(String key, Long value) {
        return putRaw(key, value == null ? null : value.toString());
    }

    @Override
    public Boolean getBoolean(String key) {
        String value = getRaw(key);
        // Boolean.valueOf is true only for "true" in any case, so stored text like "1" reads as
        // false.
        return value != null ? Boolean.valueOf(value) : null;
    }

    @Override
    public Boolean getFlag(String attribute) {
        return getBoolean(attribute);
    }

    @Override
    public boolean setFlag(String key, Boolean value) {
        // A null value removes the key, so getFlag then returns null and isFlagged false.
        return putRaw(key, value == null ? null : value.toString());
    }

    /**
     * The flag queries below all read flags set with setFlag under the given key.
     */
    @Override
    public boolean isFlagged(String key) {
        // An absent key and a stored false both give false.
        return Boolean.TRUE.equals(getBoolean(key));
    }

    @Override
    public boolean isLocked(String userName) {
        // No prefix is added, so this reads the same key space as every other setting.
        return isFlagged(userName);
    }

    @Override
    public boolean isHidden(String key) {
        // isHidden("x"), isLocked("x") and isEnabled("x") all read the one entry "x".
        return isFlagged(key);
    }

    @Override
    public boolean isEnabled(String group) {
        return isFlagged(group);
    }

    /**
     * name scopes key: the value is kept under "name.key", or under key alone when name is null.
     */
    @Override
    public boolean setValue(String key, Object value, String name) {
        // setValue("jid", v, "user") writes "user.jid"; getValue does not add a name, so readers
        // must pass the scoped key themselves.
        return putRaw(name == null ? key : name + "." + key, value == null ? null : String.valueOf(value));
    }

    /**
     * Values are kept in the app's private database either way, so isEncrypted does not change
     * how they are read.
     */
    @Override
    public Object getValue(String key, boolean isEncrypted) {
        // The result is the stored text or null, never the type that was written.
        return getRaw(key);
    }

    @Override
    public boolean setStrings(String key, Set<String> values) {
        // The set is written as JSON array text in its iteration order, and getString returns that
        // text unparsed.
        return putRaw(key, values == null ? null : new JSONArray(values).toString());
    }

    @Override
    public boolean replaceKey(String old, String key) {
        // The value is written under the new key before the old one is dropped, so anything
        // already stored under key is overwritten.
        String value = getRaw(old);
        if (value == null) {
            return false;
        }
        putRaw(key, value);
        putRaw(old, null);
        return true;
    }

    @Override
    public Set<String> getKeys() {
        // Includes every stored key, prefixed ones such as removed., link. and order. as well as
        // draft keys.
        Set<String> keys = new HashSet<String>();
        Cursor cursor = db().query(KV, new String[] {"key"}, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                keys.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return keys;
    }

    /**
     * The namespace of a dotted key: "user.jid" gives "user"; a key without a dot gives "".
     */
    @Override
    public String getPrefix(String key) {
        // lastIndexOf splits at the final dot, so "a.b.c" gives "a.b".
        int dot = key.lastIndexOf('.');
        return dot < 0 ? "" : key.substring(0, dot);
    }

    /**
     * Stores when the conversation or bin with the given id was last ordered.
     */
    @Override
    public void setOrder(String id, int timestamp) {
        // Written as int text under "order." plus the id.
        putRaw("order." + id, Integer.toString(timestamp));
    }

    @Override
    public void setUser(UserInfo user) {
        // Three separate writes; a null jid, username or display name removes that key.
        putRaw(UserProfiles.KEY_JID, user.getJid() == null ? null : user.getJid().getBareJid());
        putRaw(UserProfiles.KEY_USERNAME, user.getUsername());
        putRaw(UserProfiles.KEY_DISPLAY_NAME, user.getDisplayName());
    }

    @Override
    public String getUserId() {
        // The bare jid text that setUser stored, or null.
        return getRaw(UserProfiles.KEY_JID);
    }

    /**
     * Stores the count and announces it on getCounts().
     */
    @Override
    public void setCount(Integer value) {
        // The value is stored before it is published, so a subscriber that reads storage sees the
        // new count; a null value removes the key.
        setInt(KEY_COUNT, value);
        this.counts.publish(value);
    }

    @Override
    public Subscribers<Integer> getCounts() {
        return this.counts.getSubscribers();
    }

    /**
     * Keeps a running total of messages evicted from bins, and announces it on getEvictions().
     */
    @Override
    public void onMessageEvicted() {
        // Counting starts from 0 when the key is absent, so the first eviction stores and
        // publishes 1.
        Integer total = Integer.valueOf(getInt(KEY_EVICTED, 0).intValue() + 1);
        setInt(KEY_EVICTED, total);
        this.evictions.publish(total);
    }

    @Override
    public Subscribers<Integer> getEvictions() {
        return this.evictions.getSubscribers();
    }

    @Override
    public DraftStore getDraftStore() {
        // Every call returns a new object, but all of them share the same two keys, so the storage
        // keeps one draft at a time.
        return new DraftStore() {
            @Override
            public Snapshot getDraft() {
                String text = getRaw(KEY_DRAFT_TEXT);
                // setDraft and clearDraft write or remove both keys together, so a stored text has
                // a stored time to read.
                return text == null ? null : new Snapshot(text, getLong(KEY_DRAFT_TIME).longValue());
            }

            @Override
            public void setDraft(Snapshot draft) {
                // A null text removes the text key, after which getDraft returns null even though
                // a time is stored.
                putRaw(KEY_DRAFT_TEXT, draft.getText());
                putRaw(KEY_DRAFT_TIME, Long.toString(draft.getTimestamp()));
            }

            @Override
            public void clearDraft() {
                putRaw(KEY_DRAFT_TEXT, null);
                putRaw(KEY_DRAFT_TIME, null);
            }
        };
    }

    // ---- messages ----

    private static String[] keyArgs(Message2 message) {
        // The order must match the placeholders in MESSAGE_KEY and the getters must match
        // messageValues, so a row it wrote is found again; SQLite's integer affinity lets the text
        // "1" match a stored 1.
        return new String[] {message.getMessageId(), message.getBody(), message.getSenderId(), message.isGroupMessage() ? "1" : "0"};
    }

    /**
     * Used for both insert and update, so an update also rewrites the key columns, with the same
     * values it matched on.
     */
    private static ContentValues messageValues(Message2 message) {
        ContentValues values = new ContentValues();
        values.put("bin_id", message.getMessageId());
        values.put("uid", message.getBody());
        values.put("sender_id", message.getSenderId());
        values.put("is_group", message.isGroupMessage() ? 1 : 0);
        values.put("timestamp", message.getTimestamp());
        values.put("priority", message.getPriority());
        values.put("outgoing", message.isOutgoing() ? 1 : 0);
        values.put("retry_count", message.getRetryCount());
        values.put("thumbnail", message.getThumbnail());
        values.put("seen", message.isSeen() ? 1 : 0);
        values.put("delivered", message.isDelivered() ? 1 : 0);
        values.put("delivery_state", message.getDeliveryState());
        values.put("thread_id", message.getThreadId());
        values.put("correlation_id", message.getCorrelationId());
        values.put("translation", message.getTranslation());
        values.put("attachments", encodeAttachments(message));
        return values;
    }

    /**
     * Text, media, member list, jid list, repeat and content attachments are kept; they are what
     * a message is shown and folded by.
     */
    private static String encodeAttachments(Message2 message) {
        // Attachments of any other type are skipped and so do not come back on reading; the ones
        // kept stay in order.
        JSONArray array = new JSONArray();
        try {
            for (Attachment attachment : message.getAttachments()) {
                JSONObject json = new JSONObject();
                if (attachment instanceof TextAttachment) {
                    // With a null text, JSONObject.put drops the value key, and decodeAttachments
                    // reads that back as null through optString.
                    json.put("type", "text").put("value", ((TextAttachment) attachment).getText());
                } else if (attachment instanceof MediaAttachment) {
                    json.put("type", "media").put("value", ((MediaAttachment) attachment).getUrl());
                } else if (attachment instanceof MemberListAttachment) {
                    json.put("type", "members").put("value", ((MemberListAttachment) attachment).getValue());
                } else if (attachment instanceof StringList) {
                    json.put("type", "jids").put("value", new JSONArray(((StringList) attachment).getItems()));
                } else if (attachment instanceof RepeatAttachment) {
                    json.put("type", "repeat").put("value", ((RepeatAttachment) attachment).getCount());
                } else if (attachment instanceof MessageContent) {
                    json.put("type", "content").put("value", new JSONObject(((MessageContent) attachment).getAttributes()));
                } else {
                    // The first matching instanceof wins, so the order of these checks decides how
                    // an attachment of several types is saved.
                    continue;
                }
                array.put(json);
            }
        } catch (JSONException e) {
            // A JSONException here ends the whole write, since messageValues has no other path.
            throw new IllegalStateException(e);
        }
        return array.toString();
    }

    private static void decodeAttachments(Message2 message, String text) throws JSONException {
        // An entry whose type is not known is ignored, so the rebuilt message may have fewer
        // attachments than the stored array.
        JSONArray array = new JSONArray(text);
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            String type = json.getString("type");
            if ("text".equals(type)) {
                message.addAttachment(new TextAttachment(json.optString("value", null)));
            } else if ("media".equals(type)) {
                message.addAttachment(new MediaAttachment(json.optString("value", null)));
            } else if ("members".equals(type)) {
                message.addAttachment(new MemberListAttachment(json.optString("value", null)));
            } else if ("jids".equals(type)) {
                // "jids" must hold an array; getJSONArray throws otherwise.
                message.addAttachment(new StringList(toList(json.getJSONArray("value"))));
            } else if ("repeat".equals(type)) {
                message.addAttachment(new RepeatAttachment(json.getInt("value")));
            } else if ("content".equals(type)) {
                // The attributes are copied one by one into a fresh MessageContent, each read with
                // getString.
                MessageContent content = new MessageContent();
                JSONObject attributes = json.getJSONObject("value");
                Iterator<String> keys = attributes.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    content.setAttribute(key, attributes.getString(key));
                }
                message.addAttachment(content);
            }
        }
    }

    /**
     * Columns are looked up by name, so their order in the table does not matter; the constructor
     * takes them in its own argument order.
     */
    private static Message2 readMessage(Cursor c) {
        Message2 message = new Message2(c.getString(c.getColumnIndexOrThrow("bin_id")), c.getString(c.getColumnIndexOrThrow("sender_id")),
                c.getInt(c.getColumnIndexOrThrow("is_group")) == 1, c.getString(c.getColumnIndexOrThrow("uid")),
                c.getLong(c.getColumnIndexOrThrow("timestamp")), c.getInt(c.getColumnIndexOrThrow("priority")),
                c.getInt(c.getColumnIndexOrThrow("outgoing")) == 1, c.getInt(c.getColumnIndexOrThrow("retry_count")),
                c.getBlob(c.getColumnIndexOrThrow("thumbnail")));
        message.setSeen(c.getInt(c.getColumnIndexOrThrow("seen")) == 1);
        // Only a 1 calls markDelivered; any other value leaves the new message as constructed.
        if (c.getInt(c.getColumnIndexOrThrow("delivered")) == 1) {
            message.markDelivered();
        }
        message.setDeliveryState(c.getInt(c.getColumnIndexOrThrow("delivery_state")));
        message.setThreadId(c.getString(c.getColumnIndexOrThrow("thread_id")));
        message.setCorrelationId(c.getString(c.getColumnIndexOrThrow("correlation_id")));
        message.setTranslation(c.getString(c.getColumnIndexOrThrow("translation")));
        try {
            decodeAttachments(message, c.getString(c.getColumnIndexOrThrow("attachments")));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return message;
    }

    private List<Message2> queryMessages(String selection, String[] args) {
        List<Message2> messages = new ArrayList<Message2>();
        // Null columns returns all of them; rows with equal timestamps come back by _id, so two
        // messages at time 100 stored as _id 7 and 9 are returned 7 then 9.
        Cursor cursor = db().query(MESSAGES, null, selection, args, null, null, "timestamp, _id");
        try {
            while (cursor.moveToNext()) {
                messages.add(readMessage(cursor));
            }
        } finally {
            cursor.close();
        }
        return messages;
    }

    /**
     * The stored messages of one bin, oldest first.
     */
    public List<Message2> loadMessages(String binId) {
        return queryMessages("bin_id=?", new String[] {binId});
    }

    private Message2 findStored(Message2 message) {
        // When several rows share the key, the first in timestamp order is returned.
        List<Message2> found = queryMessages(MESSAGE_KEY, keyArgs(message));
        return found.isEmpty() ? null : found.get(0);
    }

    private long count(String table, String selection, String[] args) {
        // A null selection counts the whole table; args are bound to the placeholders in
        // selection.
        Cursor cursor = db().rawQuery("SELECT COUNT(*) FROM " + table + (selection == null ? "" : " WHERE " + selection), args);
        try {
            // COUNT(*) yields exactly one row, even on an empty table.
            cursor.moveToFirst();
            return cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }

    @Override
    public boolean insertMessage(Message2 message) {
        // A plain insert that does not look for an existing copy; insert returns -1 on failure.
        return db().insert(MESSAGES, null, messageValues(message)) != -1;
    }

    /**
     * Writes the changeable fields of a stored message.
     */
    @Override
    public void updateMessage(Message2 message) {
        // A message with no stored row is not inserted, and the number of rows changed is not
        // reported.
        db().update(MESSAGES, messageValues(message), MESSAGE_KEY, keyArgs(message));
    }

    private boolean upsertMessage(Message2 message) {
        // Update first; any matched row, or several if duplicates exist, counts as saved and the
        // insert is skipped.
        if (db().update(MESSAGES, messageValues(message), MESSAGE_KEY, keyArgs(message)) > 0) {
            return true;
        }
        return insertMessage(message);
    }

    /**
     * Writes the message, then adds its flags (add true) or removes them (add false).
     */
    @Override
    public boolean saveMessage(Message2 message, List<MessageFlag> flags, boolean add) {
        // The message and its flag changes commit together, and an exception rolls both back.
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            boolean saved = upsertMessage(message);
            for (MessageFlag flag : flags) {
                if (add) {
                    ContentValues values = new ContentValues();
                    // Flag rows are keyed by getBody(), the same value messageValues writes to the
                    // uid column.
                    values.put("uid", message.getBody());
                    values.put("name", flag.getName());
                    values.put("participant_id", flag.getParticipantId());
                    // The insert result is not checked, and a repeated flag adds another row.
                    db.insert(FLAGS, null, values);
                } else {
                    db.delete(FLAGS, "uid=? AND name=? AND participant_id=?", new String[] {message.getBody(), flag.getName(), flag.getParticipantId()});
                }
            }
            db.setTransactionSuccessful();
            // Reports only the message write; flag inserts or deletes that change nothing do not
            // affect it.
            return saved;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Message flags by message UID.
     */
    @Override
    public HashMap<String, List<MessageFlag>> getFlags() {
        // Grouped by uid into lists; with no ORDER BY, the order within a list is whatever the
        // cursor returns, and an empty table gives an empty map.
        HashMap<String, List<MessageFlag>> flags = new HashMap<String, List<MessageFlag>>();
        Cursor cursor = db().query(FLAGS, new String[] {"uid", "name", "participant_id"}, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                List<MessageFlag> list = flags.get(cursor.getString(0));
                if (list == null) {
                    list = new ArrayList<MessageFlag>();
                    flags.put(cursor.getString(0), list);
                }
                list.add(new MessageFlag(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        return flags;
    }

    /**
     * Writes each message, replacing the stored copy when there is one.
     */
    @Override
    public void setMessages(List<Message2> messageList) {
        // All messages go in one transaction, and the combined result is dropped.
        writeAll(messageList, this::upsertMessage);
    }

    /**
     * Adds the message to the bin under the bin's own rules, which also store it.
     */
    @Override
    public void addMessage(MessageBin currentBin, Message2 message) {
        // Passes the sender's stored conversation, which is null when none is stored, together
        // with this storage.
        currentBin.addMessage(message, getConversation(message.getSenderId()), this, false);
    }

    /**
     * Takes over what storage already knows of the message (seen, delivered, thumbnail) when a
     * copy of it is stored.
     */
    @Override
    public Message2 prepareMessage(Message2 message) {
        // The incoming message is changed in place and returned. The stored seen value always
        // wins, even false over true; delivered can only be turned on; a thumbnail is filled in
        // only when the incoming message has none.
        Message2 stored = findStored(message);
        if (stored != null) {
            message.setSeen(stored.isSeen());
            if (stored.isDelivered()) {
                message.markDelivered();
            }
            if (message.getThumbnail() == null) {
                message.setThumbnail(stored.getThumbnail());
            }
        }
        return message;
    }

    @Override
    public boolean deleteMessage(Message2 message) {
        // Removes every row matching the key and reports true when at least one went.
        return db().delete(MESSAGES, MESSAGE_KEY, keyArgs(message)) > 0;
    }

    /**
     * True when every message was found and deleted.
     */
    @Override
    @Deprecated
    public boolean deleteMessages(List<Message2> messages) {
        // One transaction for the whole list; a single message not found makes the result false,
        // while the others are still deleted.
        return writeAll(messages, this::deleteMessage);
    }

    /**
     * Deletes the given messages when subscribed to. The list is copied now, so the caller may
     * empty its own.
     */
    @Override
    public rx.Observable<Boolean> clearMessages(List<Message2> messages) {
        // fromCallable runs nothing until subscription and runs again for each subscriber,
        // deleting from the same copy each time.
        final List<Message2> copy = new ArrayList<Message2>(messages);
        return rx.Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                deleteMessages(copy);
                // Emits TRUE whatever deleteMessages returned.
                return Boolean.TRUE;
            }
        });
    }

    /**
     * An outgoing message (group flag set, see Message2) that has neither been received nor
     * failed.
     */
    @Override
    public boolean isPendingMessage(Message2 message) {
        // The range is 0 up to but not including 400: priority 399 is pending, 400 and -1 are not;
        // hasPending must test the same range.
        return message.isGroupMessage() && message.getPriority() >= 0 && message.getPriority() < 400;
    }

    @Override
    public boolean hasPending() {
        // SQL form of isPendingMessage across every stored message; the two conditions must change
        // together.
        return count(MESSAGES, "is_group=1 AND priority>=0 AND priority<400", null) > 0;
    }

    /**
     * The bin's incoming messages (group flag clear) whose priority is below 500.
     */
    @Override
    public Integer getUnread(String toJid) {
        // toJid is matched against bin_id; negative priorities also count, since only the upper
        // bound is tested.
        return Integer.valueOf((int) count(MESSAGES, "bin_id=? AND is_group=0 AND priority<500", new String[] {toJid}));
    }

    /**
     * The bin's stored message count and unread count.
     */
    @Override
    public int[] getCounts(String key) {
        // Two separate queries, index 0 the total and index 1 the unread count.
        return new int[] {(int) count(MESSAGES, "bin_id=?", new String[] {key}), getUnread(key).intValue()};
    }

    /**
     * The time of the newest stored message, 0 when there is none.
     */
    @Override
    public long getTimestamp() {
        // MAX always yields one row; over an empty table its value is NULL.
        Cursor cursor = db().rawQuery("SELECT MAX(timestamp) FROM " + MESSAGES, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * The content attachment of the stored message with the given UID.
     */
    @Override
    public MessageContent getContent(String uid) {
        // Every row with that uid is checked oldest first; the first content attachment found
        // wins, else null.
        for (Message2 message : queryMessages("uid=?", new String[] {uid})) {
            MessageContent content = Attachment.findAttachment(message, MessageContent.class);
            if (content != null) {
                return content;
            }
        }
        return null;
    }

    // ---- bins ----

    private static ContentValues binValues(String binId, long lastUpdated) {
        // Only the key and time; the other bin columns are left to the caller.
        ContentValues values = new ContentValues();
        values.put("bin_id", binId);
        values.put("last_updated", lastUpdated);
        return values;
    }

    /**
     * Writes the bin's last-updated time, keeping its other stored state.
     */
    @Override
    @Deprecated
    public boolean updateStore(BinStore state) {
        // The update touches only last_updated, so timed, expiry, finished, archived and timestamp
        // survive; a new row gets NULL in those columns.
        SQLiteDatabase db = db();
        if (db.update(BINS, binValues(state.getBinId(), state.getLastUpdated()), "bin_id=?", new String[] {state.getBinId()}) > 0) {
            return true;
        }
        return db.insert(BINS, null, binValues(state.getBinId(), state.getLastUpdated())) != -1;
    }

    @Override
    public rx.Observable<Boolean> clearStore(final BinStore state) {
        // Deferred until subscription; it rewrites the bin's time through updateStore rather than
        // deleting anything.
        return rx.Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Boolean.valueOf(updateStore(state));
            }
        });
    }

    @Override
    public synchronized boolean saveBin(MessageBin bin) {
        // Synchronized with getBins and flush, so the cache and the row change together.
        BinSnapshot snapshot = bin.toSnapshot();
        ContentValues values = binValues(bin.getBinId(), bin.getStore().getLastUpdated());
        values.put("timed", snapshot.isTimed() ? 1 : 0);
        values.put("expiry", snapshot.getExpiry());
        values.put("finished", snapshot.isFinished() ? 1 : 0);
        values.put("archived", bin.isArchived() ? 1 : 0);
        values.put("timestamp", bin.getTimestamp());
        // REPLACE rewrites the full row, so every column must be set here or it becomes NULL.
        boolean saved = db().insertWithOnConflict(BINS, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
        if (saved) {
            // Dirty is cleared and the bin cached only after a successful write; a failed save
            // stays dirty for the next flush.
            bin.clearDirty();
            // The first save can trigger the full load in getBins; the put then makes this
            // instance the one all callers get for its id.
            getBins().put(bin.getBinId(), bin);
        }
        return saved;
    }

    /**
     * Every bin that has stored state or messages, loaded once with its messages and then kept.
     */
    @Override
    public synchronized Hashtable<String, MessageBin> getBins() {
        // The live table is returned, not a copy, so changes a caller makes are seen by everyone.
        if (this.bins != null) {
            return this.bins;
        }
        this.bins = new Hashtable<String, MessageBin>();
        Cursor cursor = db().query(BINS, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                String binId = cursor.getString(cursor.getColumnIndexOrThrow("bin_id"));
                MessageBin bin = new MessageBin(binId, new BinStore(binId, cursor.getLong(cursor.getColumnIndexOrThrow("last_updated"))));
                bin.restoreFromSnapshot(new BinSnapshot(binId, cursor.getInt(cursor.getColumnIndexOrThrow("timed")) == 1,
                        cursor.getLong(cursor.getColumnIndexOrThrow("expiry")), cursor.getInt(cursor.getColumnIndexOrThrow("finished")) == 1));
                bin.setArchived(cursor.getInt(cursor.getColumnIndexOrThrow("archived")) == 1);
                bin.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")));
                this.bins.put(binId, bin);
            }
        } finally {
            cursor.close();
        }
        // Bins that have messages but no bins row get a new BinStore with last-updated 0 and no
        // restored snapshot.
        cursor = db().rawQuery("SELECT DISTINCT bin_id FROM " + MESSAGES, null);
        try {
            while (cursor.moveToNext()) {
                String binId = cursor.getString(0);
                if (!this.bins.containsKey(binId)) {
                    this.bins.put(binId, new MessageBin(binId, new BinStore(binId, 0)));
                }
            }
        } finally {
            cursor.close();
        }
        for (MessageBin bin : this.bins.values()) {
            // One query per bin, loading its messages oldest first.
            bin.setMessages(loadMessages(bin.getBinId()));
        }
        return this.bins;
    }

    @Override
    public synchronized boolean isLoaded(String name) {
        // Never loads: before the first getBins() it is false even for a bin stored in the
        // database.
        return this.bins != null && this.bins.containsKey(name);
    }

    @Override
    public synchronized void removeBin(String binId) {
        // The two deletes run as separate statements outside any transaction.
        db().delete(MESSAGES, "bin_id=?", new String[] {binId});
        db().delete(BINS, "bin_id=?", new String[] {binId});
        if (this.bins != null) {
            this.bins.remove(binId);
        }
        // The marker outlives the rows, so isRemoved stays true until the flag is overwritten or
        // clear() empties the key/value table.
        setFlag(PREFIX_REMOVED + binId, Boolean.TRUE);
    }

    @Override
    public boolean isRemoved(String id) {
        // Bins and conversations share the "removed." prefix, so a bin and a conversation with the
        // same id share one marker.
        return isFlagged(PREFIX_REMOVED + id);
    }

    /**
     * Writes the state of every loaded bin that has changed.
     */
    @Override
    public synchronized void flush() {
        if (this.bins != null) {
            // Iterates a copy so the table may change while bins are being saved.
            for (MessageBin bin : new ArrayList<MessageBin>(this.bins.values())) {
                if (bin.isDirty()) {
                    saveBin(bin);
                }
            }
        }
    }

    @Override
    public void sync() {
        // Bins are written before the sync time is stamped.
        flush();
        setLong(KEY_LAST_SYNC, Long.valueOf(ClockSync.getServerTime()));
    }

    @Override
    public long getLastSync() {
        // 0 when no sync has been stamped.
        Long lastSync = getLong(KEY_LAST_SYNC);
        return lastSync != null ? lastSync.longValue() : 0;
    }

    /**
     * A bin is synced when it has not changed since the last sync.
     */
    @Override
    public boolean isSynced(String name) {
        Cursor cursor = db().query(BINS, new String[] {"last_updated"}, "bin_id=?", new String[] {name}, null, null, null);
        try {
            // With last sync 1000, a bin updated at 900 is synced and one at 1200 is not; a bin
            // with no row is never synced.
            return cursor.moveToFirst() && cursor.getLong(0) <= getLastSync();
        } finally {
            cursor.close();
        }
    }

    // ---- conversations ----

    private static String toJson(List<String> list) {
        // A null list stores SQL NULL rather than "[]".
        return list == null ? null : new JSONArray(list).toString();
    }

    /**
     * Each entry is read with getString.
     */
    private static List<String> toList(JSONArray array) throws JSONException {
        List<String> list = new ArrayList<String>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    /**
     * NULL text returns null; malformed JSON becomes an IllegalStateException.
     */
    private static List<String> fromJson(String text) {
        try {
            return text == null ? null : toList(new JSONArray(text));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ContentValues conversationValues(Conversation c) {
        ContentValues values = new ContentValues();
        values.put("jid", c.getId());
        // readConversation decides the class from this column, not from the jid.
        values.put("is_group", c instanceof GroupConversation ? 1 : 0);
        values.put("identifier", c.getIdentifier());
        values.put("display_name", c.getDisplayName());
        values.put("alias", c.getAlias());
        values.put("timestamp", c.getTimestamp());
        values.put("local", c.isLocal() ? 1 : 0);
        values.put("muted", c.isMuted() ? 1 : 0);
        values.put("pinned", c.isPinned() ? 1 : 0);
        values.put("blocked", c.isBlocked() ? 1 : 0);
        values.put("verified", c.isVerified() ? 1 : 0);
        values.put("archived", c.isArchived() ? 1 : 0);
        values.put("read_only", c.isReadOnly() ? 1 : 0);
        values.put("legacy", c.isLegacy() ? 1 : 0);
        values.put("in_roster", c.isInRoster() ? 1 : 0);
        values.put("unread_count", c.getUnreadCount());
        values.put("avatar", c.getAvatar());
        values.put("status_text", c.getStatusText());
        values.put("tags", toJson(c.getTags()));
        // For a plain conversation the group columns are left out, and REPLACE then stores them as
        // NULL.
        if (c instanceof GroupConversation) {
            GroupConversation g = (GroupConversation) c;
            values.put("members", toJson(g.getMemberIds()));
            values.put("banned", toJson(g.getBannedMembers()));
            values.put("admins", toJson(g.getRegularAdmins()));
            values.put("super_admins", toJson(g.getSuperAdmins()));
            values.put("notifications", g.isNotificationsOn() ? 1 : 0);
            // Stored as the enum constant name and read back with RoleType.valueOf, so renaming a
            // constant makes older rows unreadable.
            values.put("role", g.getRoleObject().getRole().name());
            values.put("restricted", g.isRestricted() ? 1 : 0);
            values.put("editable", g.isEditable() ? 1 : 0);
            values.put("description", g.getDescription());
        }
        return values;
    }

    /**
     * Only 1 reads as true; 0 and any other stored number read as false.
     */
    private static boolean flag(Cursor c, String column) {
        return c.getInt(c.getColumnIndexOrThrow(column)) == 1;
    }

    private static String text(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    private static Conversation readConversation(Cursor c) {
        Jid jid = Jid.parse(text(c, "jid"));
        if (!flag(c, "is_group")) {
            // Constructor arguments follow the constructor, not the column order.
            Conversation conversation = new Conversation(jid, text(c, "identifier"), text(c, "display_name"), flag(c, "muted"),
                    flag(c, "local"), text(c, "timestamp"), text(c, "alias"), flag(c, "pinned"), flag(c, "archived"),
                    flag(c, "blocked"), flag(c, "verified"), flag(c, "legacy"), c.getInt(c.getColumnIndexOrThrow("unread_count")),
                    flag(c, "read_only"), c.getBlob(c.getColumnIndexOrThrow("avatar")), false);
            conversation.setStatusText(text(c, "status_text"));
            conversation.setTags(fromJson(text(c, "tags")));
            conversation.setInRoster(flag(c, "in_roster"));
            return conversation;
        }
        // The three lists are read for both branches; the banned list is used only for groups that
        // are not local.
        List<String> members = fromJson(text(c, "members"));
        List<String> admins = fromJson(text(c, "admins"));
        List<String> superAdmins = fromJson(text(c, "super_admins"));
        GroupConversation group;
        if (flag(c, "local")) {
            // Only createGroup makes a group local. A group not yet fetched from the server has
            // no banned members, so its roster is rebuilt from members and roles alone.
            group = GroupConversation.createGroup(jid.getBareJid());
            group.setIdentifier(text(c, "identifier"));
            group.setAlias(text(c, "alias"));
            group.setMuted(flag(c, "muted"));
            group.setNotifications(flag(c, "notifications"));
            group.setDescription(text(c, "description"));
            for (String member : members) {
                group.addMember(member);
            }
            for (String admin : admins) {
                group.promoteToAdmin(admin);
            }
            for (String superAdmin : superAdmins) {
                group.promoteToSuperAdmin(superAdmin);
            }
        } else {
            // Puts run in order, so a later list overrides an earlier one: a jid in both members
            // and admins ends as REGULAR_ADMIN.
            HashMap<String, String> roles = new HashMap<String, String>();
            for (String member : members) {
                roles.put(member, RoleType.BASIC.name());
            }
            for (String admin : admins) {
                roles.put(admin, RoleType.REGULAR_ADMIN.name());
            }
            for (String superAdmin : superAdmins) {
                roles.put(superAdmin, RoleType.SUPER_ADMIN.name());
            }
            group = new GroupConversation(jid, text(c, "identifier"),
                    new GroupConversation.MemberRoster(members, fromJson(text(c, "banned")), roles), flag(c, "notifications"),
                    flag(c, "muted"), null, text(c, "timestamp"), text(c, "alias"), text(c, "description"));
        }
        // These settings apply to groups from both branches.
        group.setBlocked(flag(c, "blocked"));
        group.setPinned(flag(c, "pinned"));
        group.setVerified(flag(c, "verified"));
        group.setArchived(flag(c, "archived"));
        group.setReadOnly(flag(c, "read_only"));
        group.setLegacy(flag(c, "legacy"));
        group.setUnreadCount(c.getInt(c.getColumnIndexOrThrow("unread_count")));
        group.setAvatar(c.getBlob(c.getColumnIndexOrThrow("avatar")));
        group.setStatusText(text(c, "status_text"));
        group.setTags(fromJson(text(c, "tags")));
        group.setEditable(flag(c, "editable"));
        // Restricting drops the role to basic, so the role is set after it.
        group.setRestricted(flag(c, "restricted"));
        // valueOf throws when the stored role is NULL or not a RoleType name.
        group.setRole(RoleType.valueOf(text(c, "role")));
        return group;
    }

    @Override
    public boolean saveConversation(Conversation conversation) {
        // REPLACE on jid overwrites the whole row, group columns included.
        return db().insertWithOnConflict(CONVERSATIONS, null, conversationValues(conversation), SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    @Override
    public boolean saveConversations(List<Conversation> conversations) {
        // All conversations go in one transaction; the result is false if any insert failed.
        return writeAll(conversations, this::saveConversation);
    }

    @Override
    public Conversation getConversation(String jid) {
        // Exact jid match; null when no row exists.
        Cursor cursor = db().query(CONVERSATIONS, null, "jid=?", new String[] {jid}, null, null, null);
        try {
            return cursor.moveToFirst() ? readConversation(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Every stored conversation by bare jid.
     */
    @Override
    public Hashtable<String, Conversation> getConversationMap() {
        // A new map is built on every call; conversations are not cached.
        Hashtable<String, Conversation> map = new Hashtable<String, Conversation>();
        Cursor cursor = db().query(CONVERSATIONS, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                Conversation conversation = readConversation(cursor);
                // getId is the value conversationValues stores as jid, so the map key matches the
                // stored key.
                map.put(conversation.getId(), conversation);
            }
        } finally {
            cursor.close();
        }
        return map;
    }

    @Override
    public boolean removeConversation(Conversation conversation) {
        // The bin and messages for this jid are not touched, and the removal marker is set even
        // when no row was deleted.
        boolean removed = db().delete(CONVERSATIONS, "jid=?", new String[] {conversation.getId()}) > 0;
        setFlag(PREFIX_REMOVED + conversation.getId(), Boolean.TRUE);
        return removed;
    }

    @Override
    public void removeConversationKey(String convKey) {
        // The same as removeConversation, but by key and without a result.
        db().delete(CONVERSATIONS, "jid=?", new String[] {convKey});
        setFlag(PREFIX_REMOVED + convKey, Boolean.TRUE);
    }

    /**
     * The tags of the conversation with that id; empty when it has none.
     */
    @Override
    public Set<String> getTags(String binId) {
        // A new set on each call, so duplicate tags collapse and callers may change it freely.
        Conversation conversation = getConversation(binId);
        Set<String> tags = new HashSet<String>();
        if (conversation != null && conversation.getTags() != null) {
            tags.addAll(conversation.getTags());
        }
        return tags;
    }

    /**
     * Saves the group and announces it on getContactUpdates().
     */
    @Override
    public void notifyGroupChanged(Conversation conversation) {
        // Saved before publishing so subscribers reading storage see the change; the save result
        // is not checked.
        saveConversation(conversation);
        this.contactUpdates.publish(conversation);
    }

    @Override
    public boolean notifyGroupsChanged(List<GroupConversation> groups) {
        // Every group is published even when a save in the batch failed.
        boolean saved = saveConversations(new ArrayList<Conversation>(groups));
        for (GroupConversation group : groups) {
            this.contactUpdates.publish(group);
        }
        return saved;
    }

    @Override
    public Subscribers<Conversation> getContactUpdates() {
        return this.contactUpdates.getSubscribers();
    }

    /**
     * Announces the groups the user is found to be a member of; see store(Object).
     */
    @Override
    public Subscribers<GroupMember> getMemberUpdates() {
        return this.memberUpdates.getSubscribers();
    }

    // ---- contacts and name pairs ----

    @Override
    public boolean saveContact(ContactInfo info) {
        // The phone is the key, so saving again for a known phone replaces the name.
        ContentValues values = new ContentValues();
        values.put("phone", info.getPhone());
        values.put("name", info.getName());
        return db().insertWithOnConflict(CONTACTS, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    @Override
    public boolean saveContacts(ArrayList<ContactInfo> list) {
        // One transaction for the whole list.
        return writeAll(list, this::saveContact);
    }

    /**
     * True when every contact was found and removed.
     */
    @Override
    public boolean removeContacts(List<ContactInfo> list) {
        // Each contact is deleted by phone only; one that is not stored makes the result false.
        return writeAll(list, info -> db().delete(CONTACTS, "phone=?", new String[] {info.getPhone()}) > 0);
    }

    /**
     * Address-book contacts by phone number.
     */
    @Override
    public Hashtable<String, ContactInfo> getContacts() {
        Hashtable<String, ContactInfo> contacts = new Hashtable<String, ContactInfo>();
        Cursor cursor = db().query(CONTACTS, new String[] {"phone", "name"}, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                // The ContactInfo constructor takes the name first, then the phone.
                contacts.put(cursor.getString(0), new ContactInfo(cursor.getString(1), cursor.getString(0)));
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }

    @Override
    public boolean saveNamePair(NamePair namePair) {
        ContentValues values = new ContentValues();
        values.put("first", namePair.getFirst());
        values.put("second", namePair.getSecond());
        // REPLACE on first keeps one pair per first value.
        return db().insertWithOnConflict(NAME_PAIRS, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    @Override
    public NamePair getNamePair(String name) {
        // Looked up by first only; null when absent.
        Cursor cursor = db().query(NAME_PAIRS, new String[] {"first", "second"}, "first=?", new String[] {name}, null, null, null);
        try {
            return cursor.moveToFirst() ? new NamePair(cursor.getString(0), cursor.getString(1)) : null;
        } finally {
            cursor.close();
        }
    }

    // ---- any object ----

    /**
     * Stores a message, conversation, bin, contact, name pair or user profile in its table. A
     * GroupMember (a group the user belongs to) is announced on getMemberUpdates().
     */
    @Override
    public void store(Object object) {
        // Checks run in order and the first match wins, so a GroupConversation is saved as a
        // Conversation; the results of the writes are dropped.
        if (object instanceof Message2) {
            upsertMessage((Message2) object);
        } else if (object instanceof Conversation) {
            saveConversation((Conversation) object);
        } else if (object instanceof MessageBin) {
            saveBin((MessageBin) object);
        } else if (object instanceof ContactInfo) {
            saveContact((ContactInfo) object);
        } else if (object instanceof NamePair) {
            saveNamePair((NamePair) object);
        } else if (object instanceof UserInfo) {
            setUser((UserInfo) object);
        } else if (object instanceof GroupMember) {
            // Published at the moment it is stored; a later rollback in saveAll does not take the
            // publish back.
            this.memberUpdates.publish((GroupMember) object);
        } else {
            // Any other type, null included, is refused with an exception.
            throw new IllegalArgumentException("Cannot store " + object);
        }
    }

    @Override
    public boolean saveAll(Vector processedList) {
        // The raw Vector is cast without checking its elements, so an unknown element throws from
        // store() and rolls back the whole batch; otherwise the result is true.
        return writeAll((Vector<Object>) processedList, object -> {
            store(object);
            return true;
        });
    }

    // ---- files ----

    private static String fileName(String name) {
        try {
            // Encoding keeps a name to a single path segment: "a/b c" becomes "a%2Fb+c".
            return URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(File file, byte[] data) {
        // Parent directories are made first; an existing file is truncated and overwritten.
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // IOException is turned into an unchecked IllegalStateException, as every file write
            // here reports failure that way.
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    @Override
    public File getRoot() {
        return this.context.getFilesDir();
    }

    /**
     * The file kept for name (or linked to it with link). Missing files are created when create is
     * true; otherwise null is returned for them.
     */
    @Override
    public File getFile(String name, boolean create) {
        // The link key uses the raw name, while only the default path is encoded; a link stores an
        // absolute path.
        String linked = getRaw(PREFIX_LINK + name);
        File file = linked != null ? new File(linked) : new File(getRoot(), fileName(name));
        if (file.exists()) {
            return file;
        }
        if (!create) {
            return null;
        }
        // Creates an empty file, at the linked path when there is one.
        write(file, new byte[0]);
        return file;
    }

    @Override
    public void link(UUID id, File file) {
        // Stored under "link." plus the UUID text, so getFile(id.toString(), ...) finds it.
        putRaw(PREFIX_LINK + id, file.getAbsolutePath());
    }

    @Override
    public void setOutputFile(File file) {
        // getFile(OUTPUT_FILE, ...) then resolves to this file.
        putRaw(PREFIX_LINK + OUTPUT_FILE, file.getAbsolutePath());
    }

    @Override
    public File cacheFile(String key) {
        // Only builds the path; nothing is created or checked.
        return new File(this.context.getCacheDir(), fileName(key));
    }

    @Override
    public byte[] getBytes(String name) {
        File file = getFile(name, false);
        if (file == null) {
            return null;
        }
        // The buffer is sized from the length at this moment; if the file shrinks while it is
        // read, the loop stops at end of stream and the rest stays zero.
        byte[] data = new byte[(int) file.length()];
        try {
            FileInputStream in = new FileInputStream(file);
            try {
                int offset = 0;
                while (offset < data.length) {
                    // read may return fewer bytes than asked, so the loop continues from offset
                    // until the buffer is full.
                    int read = in.read(data, offset, data.length - offset);
                    if (read < 0) {
                        break;
                    }
                    offset += read;
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
        return data;
    }

    /**
     * Writes object (bytes, or any other value as UTF-8 text) to the file for input: private
     * files when isEncrypted, the cache otherwise. A new avatar gets a fresh file name so copies
     * of the old one stay valid; clear deletes what was there first, and a null object then
     * leaves no file.
     */
    @Override
    public File fileFor(String input, Object object, boolean isEncrypted, boolean newAvatar, boolean clear) {
        // A new avatar gets input plus "." plus a random UUID, so each call names a different
        // file.
        String name = newAvatar ? input + "." + UUID.randomUUID() : input;
        // isEncrypted chooses the private files directory over the cache directory.
        File file = new File(isEncrypted ? getRoot() : this.context.getCacheDir(), fileName(name));
        if (clear) {
            // write truncates anyway, so clear changes the result only when object is null: the
            // old file is then deleted instead of kept.
            file.delete();
        }
        if (object != null) {
            try {
                // byte arrays are written as they are; anything else is written as the UTF-8 bytes
                // of String.valueOf.
                write(file, object instanceof byte[] ? (byte[]) object : String.valueOf(object).getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return file;
    }

    @Override
    public void saveAvatar(byte[] bytes, UserInfo user) {
        // The name is "avatar." plus the bare jid, encoded, so each user has one avatar file that
        // is overwritten on every save.
        write(new File(getRoot(), fileName("avatar." + user.getJid().getBareJid())), bytes);
    }

    @Override
    public void saveUserBytes(byte[] data, UserInfo user) {
        // Same scheme as saveAvatar with the "user." prefix.
        write(new File(getRoot(), fileName("user." + user.getJid().getBareJid())), data);
    }

    @Override
    public void saveGroupAvatar(byte[] bytes, GroupConversation group) {
        // Group avatars go into the conversation row's avatar column, not into a file.
        group.setAvatar(bytes);
        saveConversation(group);
    }

    @Override
    public boolean exists(File file) {
        return file.exists();
    }

    @Override
    public boolean delete(File file) {
        return file.delete();
    }

    @Override
    public void discard(File target) {
        // A null or missing target is ignored, and the result of delete is not reported.
        if (target != null && target.exists()) {
            target.delete();
        }
    }

    // ---- lifecycle ----

    @Override
    public boolean isReady() {
        // db() opens the database if needed, so this can also create it.
        return db().isOpen();
    }

    /**
     * Forgets the loaded bins, so the next getBins() reads them again from the database.
     */
    @Override
    public synchronized void reset() {
        // Unsaved changes on loaded bins are dropped with them; call flush() first to keep them.
        this.bins = null;
    }

    /**
     * Deletes every stored row.
     */
    @Override
    public synchronized void clear() {
        // One transaction over all seven tables, the key/value table included, so settings,
        // drafts, links, removal markers and the last sync time go too; files are left alone.
        writeAll(Arrays.asList(KV, MESSAGES, CONVERSATIONS, BINS, CONTACTS, NAME_PAIRS, FLAGS), table -> {
            db().delete(table, null, null);
            return true;
        });
        // Dropped after the rows are gone so the next getBins() finds nothing.
        this.bins = null;
    }

    /**
     * Clears the storage and the files when name is the signed-in user's username.
     */
    @Override
    public void clearAccount(String name) {
        // The username is read before clear(), since clear() deletes it; a null name or any other
        // name does nothing.
        if (name != null && name.equals(getRaw(UserProfiles.KEY_USERNAME))) {
            clear();
            // Only plain files at the top of the files directory are deleted; subdirectories and
            // the cache directory stay.
            File[] files = getRoot().listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        file.delete();
                    }
                }
            }
        }
    }
}

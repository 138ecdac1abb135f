package kik.core.storage;

import com.fenterex.reactive.Promise;
import com.fenterex.reactive.Promises;
import com.fenterex.reactive.Subject;
import com.fenterex.reactive.Subscribers;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import kik.core.UserProfiles;
import kik.core.account.ContentStore;
import kik.core.account.LocalStorage;
import kik.core.group.Conversation;
import kik.core.group.Jid;
import kik.core.group.UserInfo;
import kik.core.net.stanza.MessageState;

/**
 * The signed-in user's profile as LocalStorage keeps it (setUser, with its picture and thumbnail
 * in the storage's files), the profiles of the users in the stored conversations, and what the
 * storage holds of content: its size and preview bytes. Changes to the own profile stay in memory
 * until save(). Lookups answer on the executor given to setExecutor, on the caller's thread
 * until one is set.
 */
public final class ProfileStore implements ContentStore {
    /** The content size "width x height" under this prefix and the content id. */
    private static final String KEY_CONTENT_SIZE = "content.size.";
    /** Files of the storage: preview bytes by preview URL, the own picture by jid. */
    private static final String FILE_PREVIEW = "preview.";
    private static final String FILE_AVATAR = "avatar.";

    private final LocalStorage storage;
    private final Subject<Void> clears = new Subject<Void>(this);
    private final Subject<Void> flushes = new Subject<Void>(this);
    private final Subject<String> keys = new Subject<String>(this);
    private ExecutorService executor;
    /** Null until loaded. */
    private UserInfo profile;
    private byte[] thumbnail;
    private boolean dirty;

    public ProfileStore(LocalStorage storage) {
        this.storage = storage;
    }

    private <T> Promise<T> lookup(final Callable<T> query) {
        final Promise<T> promise = new Promise<T>();
        Runnable answer = new Runnable() {
            @Override
            public void run() {
                try {
                    promise.resolve(query.call());
                } catch (Exception e) {
                    promise.reject(e);
                }
            }
        };
        ExecutorService executor;
        synchronized (this) {
            executor = this.executor;
        }
        if (executor != null) {
            executor.execute(answer);
        } else {
            answer.run();
        }
        return promise;
    }

    /**
     * The profile of the stored conversation with that jid; its identifier is the username and its
     * display name the shown name.
     */
    private UserInfo profileOf(Conversation conversation) {
        return new UserInfo(conversation.getJid(), conversation.getIdentifier(), conversation.getDisplayName());
    }

    private UserInfo byJid(String jid) {
        UserInfo own = getCachedUser();
        Jid parsed = Jid.parse(jid);
        String bare = parsed != null ? parsed.getBareJid() : jid;
        if (own.getJid() != null && own.getJid().getBareJid().equals(bare)) {
            return own;
        }
        Conversation conversation = this.storage.getConversation(bare);
        if (conversation == null || conversation.isGroup()) {
            throw new IllegalArgumentException("No user " + jid);
        }
        return profileOf(conversation);
    }

    @Override
    public Promise<UserInfo> getUser(final String userName) {
        return lookup(new Callable<UserInfo>() {
            @Override
            public UserInfo call() {
                UserInfo own = getCachedUser();
                if (userName.equals(own.getUsername())) {
                    return own;
                }
                for (Conversation conversation : ProfileStore.this.storage.getConversationMap().values()) {
                    if (!conversation.isGroup() && userName.equals(conversation.getIdentifier())) {
                        return profileOf(conversation);
                    }
                }
                throw new IllegalArgumentException("No user named " + userName);
            }
        });
    }

    @Override
    public Promise<UserInfo> getUserByJid(final String jid) {
        return lookup(new Callable<UserInfo>() {
            @Override
            public UserInfo call() {
                return byJid(jid);
            }
        });
    }

    /**
     * The user with that jid, when the conversation with them carries the tag.
     */
    @Override
    public Promise<UserInfo> getUserWithTag(final String jid, final String tag) {
        return lookup(new Callable<UserInfo>() {
            @Override
            public UserInfo call() {
                UserInfo user = byJid(jid);
                if (!ProfileStore.this.storage.getTags(user.getJid().getBareJid()).contains(tag)) {
                    throw new IllegalArgumentException(jid + " is not tagged " + tag);
                }
                return user;
            }
        });
    }

    /**
     * The own profile; with reload it is read from storage first.
     */
    @Override
    public Promise<UserInfo> getCurrent(final boolean reload) {
        return lookup(new Callable<UserInfo>() {
            @Override
            public UserInfo call() {
                if (reload) {
                    reload();
                }
                return getCachedUser();
            }
        });
    }

    @Override
    public synchronized void setExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    /**
     * Lookups answer on the caller's thread again.
     */
    @Override
    public synchronized void release() {
        this.executor = null;
    }

    /**
     * Takes the given profile as the own one; its username is announced on getKeys.
     */
    @Override
    public void setUser(UserInfo user) {
        synchronized (this) {
            this.profile = user;
            this.dirty = true;
        }
        this.keys.publish(user.getUsername());
    }

    @Override
    public synchronized void setAvatar(byte[] bytes) {
        getCachedUser().setAvatar(bytes);
        this.dirty = true;
    }

    @Override
    public synchronized void setThumbnail(byte[] bytes) {
        getCachedUser();
        this.thumbnail = bytes;
        this.dirty = true;
    }

    @Override
    public synchronized UserInfo getCachedUser() {
        if (this.profile == null) {
            reload();
        }
        return this.profile;
    }

    /**
     * Reads the own profile and its picture from storage, dropping unsaved changes.
     */
    @Override
    public synchronized void reload() {
        UserInfo loaded = UserProfiles.getProfile(this.storage);
        if (loaded.getJid() != null) {
            loaded.setAvatar(this.storage.getBytes(FILE_AVATAR + loaded.getJid().getBareJid()));
        }
        this.profile = loaded;
        this.thumbnail = null;
        this.dirty = false;
    }

    /**
     * The next read loads the profile from storage again; unsaved changes are dropped.
     */
    @Override
    public synchronized void invalidate() {
        this.profile = null;
        this.thumbnail = null;
        this.dirty = false;
    }

    /**
     * Writes the changed own profile; announced on flush().
     */
    @Override
    public void save() {
        synchronized (this) {
            if (this.dirty) {
                this.storage.setUser(this.profile);
                if (this.profile.getJid() != null && this.profile.getAvatar() != null) {
                    this.storage.saveAvatar(this.profile.getAvatar(), this.profile);
                }
                if (this.profile.getJid() != null && this.thumbnail != null) {
                    this.storage.saveUserBytes(this.thumbnail, this.profile);
                }
                this.dirty = false;
            }
        }
        this.flushes.publish(null);
    }

    /**
     * Saves, then answers with the own profile.
     */
    @Override
    public Promise<Object> sync() {
        save();
        return Promises.<Object>resolved(getCachedUser());
    }

    /**
     * Forgets the own profile in memory; announced on clearAll().
     */
    @Override
    public void reset() {
        invalidate();
        this.clears.publish(null);
    }

    @Override
    public synchronized boolean isLoaded() {
        return this.profile != null;
    }

    @Override
    public synchronized boolean isDirty() {
        return this.dirty;
    }

    @Override
    public Subscribers<Void> clearAll() {
        return this.clears.getSubscribers();
    }

    @Override
    public Subscribers<Void> flush() {
        return this.flushes.getSubscribers();
    }

    @Override
    public Subscribers<String> getKeys() {
        return this.keys.getSubscribers();
    }

    /**
     * A profile's state is the server's; no request reports it.
     */
    @Override
    public Promise<MessageState> getState() {
        return Promises.failed(new UnsupportedOperationException("No request reports a profile's state"));
    }

    @Override
    public boolean hasContentSize(String contentId) {
        return this.storage.getString(KEY_CONTENT_SIZE + contentId, null) != null;
    }

    /**
     * Width and height; null when no size is stored.
     */
    @Override
    public int[] getContentSize(String contentId) {
        String size = this.storage.getString(KEY_CONTENT_SIZE + contentId, null);
        if (size == null) {
            return null;
        }
        String[] parts = size.split("x");
        return new int[] {Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
    }

    @Override
    public byte[] loadPreviewBytes(String previewUrl) {
        return this.storage.getBytes(FILE_PREVIEW + previewUrl);
    }
}

package kik.core.account;

import com.fenterex.reactive.Promise;
import com.fenterex.reactive.Subscribers;

import java.util.concurrent.ExecutorService;

import kik.core.group.UserInfo;
import kik.core.net.stanza.MessageState;

/**
 * Mixes Promise results, which carry one value, with Subscribers streams. getCachedUser, isLoaded
 * and isDirty answer synchronously.
 */
public interface ContentStore
{
    public abstract Subscribers<Void> clearAll();

    public abstract Promise<UserInfo> getUser(String userName);

    public abstract Promise<UserInfo> getUserWithTag(String jid, String tag);

    public abstract Promise<UserInfo> getCurrent(boolean reload);

    /**
     * The executor is supplied from outside.
     */
    public abstract void setExecutor(ExecutorService executor);

    public abstract void setUser(UserInfo user);

    public abstract void setAvatar(byte[] bytes);

    public abstract Subscribers<Void> flush();

    public abstract com.fenterex.reactive.Promise<UserInfo> getUserByJid(String jid);

    public abstract void setThumbnail(byte[] bytes);

    public abstract Subscribers<String> getKeys();

    /**
     * Synchronous counterpart of the Promise-returning user lookups.
     */
    public abstract UserInfo getCachedUser();

    public abstract void reload();

    public abstract void save();

    public abstract void reset();

    public abstract Promise<Object> sync();

    public abstract void invalidate();

    public abstract boolean isLoaded();

    public abstract boolean isDirty();

    public abstract void release();

    public abstract com.fenterex.reactive.Promise<MessageState> getState();

    /**
     * True when the size of the content with the given id is known.
     */
    public abstract boolean hasContentSize(String contentId);

    /**
     * The known width and height of the content with the given id.
     */
    public abstract int[] getContentSize(String contentId);

    /**
     * The stored preview bytes for the preview URL, or null when none are stored.
     */
    public abstract byte[] loadPreviewBytes(String previewUrl);
}

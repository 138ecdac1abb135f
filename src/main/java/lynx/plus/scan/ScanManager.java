package lynx.plus.scan;

import com.fenterex.reactive.Promise;
import com.fenterex.reactive.Subscribers;

import kik.core.account.ConnectionStore;
import kik.core.account.FriendStore;
import kik.core.account.SettingsStore;
import kik.core.group.Message2;
import kik.core.storage.TypedCache;

/**
 * The code-scan manager: it holds what scanning a code needs, the cache, the settings, the
 * connection, the incoming messages and the roster. The screens that take it call none of its
 * members yet.
 */
public final class ScanManager {
    private final TypedCache typedCache;
    private final SettingsStore settingsStore;
    /**
     * Held as given and never awaited here.
     */
    private final Promise<Object> ready;
    private final ConnectionStore connectionStore;
    private final Subscribers<Message2> messages;
    private final FriendStore friendStore;

    /**
     * Only stores its dependencies; it subscribes to nothing and sends nothing, so building it has
     * no effect.
     */
    public ScanManager(TypedCache typedCache, SettingsStore settingsStore, Promise<Object> ready, ConnectionStore connectionStore,
            Subscribers<Message2> messages, FriendStore friendStore) {
        this.typedCache = typedCache;
        this.settingsStore = settingsStore;
        this.ready = ready;
        this.connectionStore = connectionStore;
        this.messages = messages;
        this.friendStore = friendStore;
    }
}

package kik.core.net;

import com.fenterex.reactive.Listener;
import com.fenterex.reactive.SubscriptionManager;

import java.util.HashMap;
import java.util.Map;

import kik.core.account.ConnectionStore;
import kik.core.account.TokenStore;

/**
 * The session tokens the connection announces on getToken, kept by the host they were given for
 * (the latest one per host). A token lives as long as its session, so none is kept between runs.
 */
public final class SessionTokens implements TokenStore {
    private final Map<String, String> tokens = new HashMap<String, String>();
    private final SubscriptionManager subscriptions = new SubscriptionManager();

    /**
     * Listens from now on; create it before connecting to hear the first session's token.
     */
    public SessionTokens(final ConnectionStore connection) {
        this.subscriptions.subscribe(connection.getToken(), new Listener<String>() {
            @Override
            public void accept(Object source, String token) {
                // Locks the same object as getToken and clear; HashMap is not thread-safe on its
                // own.
                synchronized (SessionTokens.this) {
                    // Keyed by the host when the token arrives; a later token for the same host
                    // replaces it.
                    SessionTokens.this.tokens.put(connection.getHost(), token);
                }
            }
        });
    }

    /**
     * The token of the latest session with that host, or null.
     */
    @Override
    public synchronized String getToken(String key) {
        return this.tokens.get(key);
    }

    @Override
    public synchronized void clear() {
        this.tokens.clear();
    }
}

package kik.core.net;

import com.fenterex.reactive.Listener;
import com.fenterex.reactive.Subject;
import com.fenterex.reactive.Subscribers;
import com.fenterex.reactive.SubscriptionManager;

import java.util.concurrent.ExecutorService;

import kik.core.Lifecycle;
import kik.core.account.ConnectionStore;
import kik.core.account.SessionStore;

/**
 * The account's session on its connection. Once started, the session opens each time the
 * connection is ready while the app is in the foreground, and each time the app comes back to the
 * foreground on a connection that stayed up, announced on open() on the executor given to start.
 * close() stops that; reset() also drops the connection and its waiting requests.
 */
public final class ConnectionSession implements SessionStore {
    private final ConnectionStore connection;
    private final Subject<Void> opens = new Subject<Void>(this);
    private final SubscriptionManager subscriptions = new SubscriptionManager();
    /**
     * Volatile so onForeground, on whichever thread calls it, sees what start and close last
     * wrote.
     */
    private volatile ExecutorService executor;

    public ConnectionSession(ConnectionStore connection) {
        this.connection = connection;
    }

    @Override
    public void start(final ExecutorService executor, final Lifecycle lifecycle) {
        // Closing first drops an earlier start's listener, so a restart never publishes twice for
        // one ready.
        close();
        this.executor = executor;
        this.subscriptions.subscribe(this.connection.getReady(), new Listener<Void>() {
            @Override
            public void accept(Object source, Void value) {
                if (lifecycle.isInForeground()) {
                    // Uses start's executor rather than the field, which close may already have
                    // set to null.
                    publishOpen(executor);
                }
            }
        });
    }

    /**
     * The app has come back to the foreground: the session opens again while the connection is up.
     */
    public void onForeground() {
        // Read once into a local, so a concurrent close cannot null it between the check and the
        // use.
        ExecutorService started = this.executor;
        if (started != null && this.connection.isOnline()) {
            publishOpen(started);
        }
    }

    /** Announces, on the session's executor, that the session is open. */
    private void publishOpen(ExecutorService executor) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Subscribers of open() are always called on the executor, not on the caller's
                // thread.
                ConnectionSession.this.opens.publish(null);
            }
        });
    }

    @Override
    public Subscribers<Void> open() {
        return this.opens.getSubscribers();
    }

    @Override
    public void close() {
        this.executor = null;
        this.subscriptions.unsubscribeAll();
    }

    @Override
    public void reset() {
        close();
        this.connection.reset();
    }
}

/*
 * Declares a connection contract whose results come back either as Promises from the two send
 * overloads or as Subscribers streams for connection, state, latency, events, readiness and token,
 * alongside plain getters for counters, host and retry count. start receives the ExecutorService,
 * ConnectionFactory and ConnectivityMonitor the implementation works with, and configure takes a
 * ClientConfig. The nested listener interfaces are the callbacks passed to connect(host, …) and
 * waitFor. StorageException is the checked failure that only those two methods declare.
 */
package kik.core.account;

import com.fenterex.reactive.Promise;
import com.fenterex.reactive.Subscribers;

import java.util.concurrent.ExecutorService;

import kik.core.ClientConfig;
import kik.core.net.ConnectionFactory;
import kik.core.net.Listener;
import kik.core.net.stanza.MessageState;

public abstract interface ConnectionStore
{
	public abstract Subscribers<Void> connect();

	/**
	 * Generic over the MessageState subtype, so the returned Promise is typed as the same subtype
	 * as the argument and needs no cast.
	 */
	public abstract <T extends MessageState> Promise<T> send(T state);

	/**
	 * One of only two members that declare StorageException, so callers must catch or rethrow it
	 * here and at waitFor.
	 */
	public abstract void connect(String host, ProgressListener progress, boolean isHttp) throws ConnectionStore.StorageException;

	/**
	 * Overload of send with a force switch.
	 */
	public abstract <T extends MessageState> Promise<T> send(T state, boolean force);

	public abstract void start(ExecutorService executor, ConnectionFactory factory, ConnectivityMonitor monitor);

	/**
	 * The timeout is a plain long with no unit stated in the signature, and the outcome goes to
	 * the CompletionListener rather than being returned.
	 */
	public abstract void waitFor(CompletionListener listener, long timeout) throws StorageException;

	public abstract void addHandler(Listener listener);

	public abstract void configure(ClientConfig config);

	public abstract boolean hasSession(String userId);

	public abstract Subscribers<Boolean> observeState();

	public abstract void removeHandler(Listener listener);

	public abstract Subscribers<Long> getLatency();

	public abstract Subscribers<Object> getEvents();

	public abstract Subscribers<Void> getReady();

	public abstract Subscribers<String> getToken();

	public abstract void disconnect();

	public abstract long getSentCount();

	public abstract long getReceivedCount();

	public abstract String getHost();

	public abstract long getLastPing();

	public abstract boolean isSecure();

	public abstract int getRetryCount();

	public abstract boolean isOnline();

	public abstract void reconnect();

	public abstract void reset();

	/**
	 * Nested in an interface, so it is implicitly public and static and can be implemented without
	 * any ConnectionStore instance.
	 */
	public abstract static interface CompletionListener
	{
		public abstract void onComplete();

		public abstract void onFailure();
	}

	public abstract static interface ProgressListener
	{
		public abstract void onStart();

		public abstract void onProgress(int progress);

		public abstract void onFinish();
	}

	/**
	 * A checked exception built from a message alone; no constructor takes a cause, so a wrapped
	 * failure's cause is not carried along.
	 */
	public static final class StorageException extends Exception
	{
		public StorageException(String message)
		{
			super(message);
		}
	}
}

package com.fenterex.reactive;

import java.util.ArrayList;
import java.util.List;

/**
 * A Promise represents the result of an asynchronous operation.
 */
public class Promise<T> extends ImageLayout {
    /**
     * Set once under lock. After the listeners are notified, callbacks is null; value, state and
     * error stay fixed.
     */
    private boolean resolved;
    
    private volatile T value;
    private volatile Throwable error;
    private volatile int state;
    private Object lock;
    
    private List<PromiseListener<T>> callbacks;
    
    public static final class State {
        public static final int PENDING = 1;
        public static final int SUCCESS = 2;
        public static final int FAILURE = 3;
        public static final int CANCELLED = 4;
        
        protected State() { }
    }
    
    public static interface Resolver<T> {
        void accept(Promise<T> promise);
    }
    
    @Deprecated
    public Promise() {
        this.state = State.PENDING;
        this.callbacks = new ArrayList<PromiseListener<T>>();
        this.lock = new Object();
    }
    
    /**
     * Any throwable from the resolver rejects the promise. If the resolver already settled it,
     * that rejection is ignored.
     */
    public static <T> Promise<T> create(Resolver<T> resolver) {
        final Promise<T> promise = new Promise<T>();
        try {
            resolver.accept(promise);
        } catch (Throwable e) {
            promise.reject(e);
        }
        return promise;
    }
    
    /** Utility method for notifying promise listeners. */
    private void notifyListener(int state, PromiseListener<T> listener) {
        // Success calls onValue then onSuccess; cancel calls onCancel then onError with a null
        // error; failure calls onFailure then onError.
        try {
            switch (state) {
                case State.SUCCESS: listener.onValue(this.value);
                                    listener.onSuccess();
                                    break;
                case State.CANCELLED: listener.onCancel();
                                      listener.onError(error);
                                      break;
                case State.FAILURE: listener.onFailure(this.error);
                                    listener.onError(this.error);
                                    break;
            }
        } catch (final Exception ex) {
            listener.onFailure(ex);
            listener.onError(ex);
        } finally {
            // onResult and onDone always run last, even when a callback throws.
            listener.onResult(value);
            listener.onDone();
        }
    }
    
    /** Utility method for notifying and settling the promise. */
    private void settle(int state, T value, Throwable error) {
        // Listeners are notified after the lock is released, so they may add listeners or settle
        // other promises without deadlock. A listener added while they are being notified joins
        // the end of the list, so listeners run in the order they were added.
        synchronized (this.lock) {
            // Already settled? Return.
            if (this.resolved)
                return;
            
            this.value = value;
            this.state = state;
            this.resolved = true;
            this.error = error;
        }
        
        for (int i = 0; ; i++) {
            final PromiseListener<T> listener;
            synchronized (this.lock) {
                if (i == this.callbacks.size()) {
                    this.callbacks = null;
                    return;
                }
                listener = this.callbacks.get(i);
            }
            try {
                notifyListener(state, listener);
            } catch (Throwable e) {
                // A listener's Error gets past notifyListener. The promise still ends up settled,
                // so a listener added later is notified at once instead of waiting forever.
                synchronized (this.lock) {
                    this.callbacks = null;
                }
                throw e;
            }
        }
    }
    
    /** Adds a new promise listener. */
    public final <PListen extends PromiseListener<T>> PListen addListener(PListen listener) {
        synchronized (this.lock) {
            // Promise has not been resolved, or its listeners are still being notified?
            if (this.callbacks != null) {
                this.callbacks.add(listener);
                return listener;
            }
        }
        
        // Already settled: the listener is notified at once on the caller's thread.
        this.notifyListener(this.state, listener);
        return listener;
    }
    
    /** Resolves the promise. */
    public final void resolve(T data) {
        this.settle(State.SUCCESS, data, null);
    }
    
    /** Rejects the promise. */
    public final void reject(Throwable error) {
        this.settle(State.FAILURE, null, error);
    }
    
    /** Cancels the promise. */
    public final void cancel() {
        this.settle(State.CANCELLED, null, null);
    }
    
    /** Gets the value. */
    public final T getValue() {
        return this.value;
    }

    @Override
    public final boolean isDone() {
        // Once a promise leaves PENDING it never returns, so these checks do not revert.
        return this.state != State.PENDING;
    }

    @Override
    public final boolean isSuccessful() {
        return this.state == State.SUCCESS;
    }
    
    @Override
    public final boolean isFailed() {
        return this.state == State.FAILURE;
    }
    
    @Override
    public final boolean isCancelled() {
        return this.state == State.CANCELLED;
    }
}

/*
 * Subscribes listeners to Subscribers and records each as a registration of source, listener and
 * handle. A later unsubscribe finds the handle by source and listener identity, and unsubscribeAll
 * removes every recorded handle. subscribeMapped, subscribeOnce and subscribeSubject wrap the
 * caller's listener or subject in a new listener and register that wrapper.
 */
package com.fenterex.reactive;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * SubscriptionManager helps manage subscriptions.
 */
public final class SubscriptionManager {
    private final List<Registration> registrations = new CopyOnWriteArrayList<Registration>();
    
    public final <T, TListen extends Listener<T>> TListen subscribe(Subscribers<T> source, TListen listener) {
        final Subscribers<T>.Subscription sub = source.add(listener);
        this.registrations.add(new Registration(source, listener, sub));
        return listener;
    }
    
    /**
     * Returns the wrapper, which is what unsubscribe needs; the original listener matches no
     * registration. The mapper runs on the publishing thread for each value.
     */
    public final <T, U, UListen extends Listener<U>> Listener<T> subscribeMapped(final Subscribers<T> source, final UListen listener, final Transformer<T, U> mapper) {
        return this.subscribe(source, new Listener<T>() {
            @Override
            public final void accept(Object source, T value) {
                listener.accept(source, mapper.apply(value));
            }
        });
    }
    
    /**
     * The returned OnceListener is what unsubscribe needs to cancel it before it fires.
     */
    public final <T> Listener<T> subscribeOnce(Subscribers<T> source, Listener<T> listener) {
        final Listener<T> oneTimeListener = new OnceListener<T>(source, listener);
        return this.subscribe(source, oneTimeListener);
    }
    
    public final void unsubscribe(Subscribers<?> source, Listener<?> listener) {
        // Removes only the first registration matching both references, so a listener subscribed
        // twice to one source needs two calls.
        synchronized (this.registrations) {
            for (int i = 0; i < this.registrations.size(); i++) {
                final Registration registration = this.registrations.get(i);
                if (registration.source == source && registration.listener == listener) {
                    source.remove(registration.subscription);
                    this.registrations.remove(i);
                    break;
                }
            }
        }
    }
    
    public final <T> Subscribers<T> subscribeSubject(Subscribers<T> source, final Subject<T> subject) {
        // The forwarding listener is not returned, so within this manager only unsubscribeAll
        // removes it; the subject's subscribers are returned for chaining.
        this.subscribe(source, new Listener<T>() {
            @Override
            public final void accept(Object source, T value) {
                subject.publish(value);
            }
        });
        return subject.getSubscribers();
    }
    
    public final void unsubscribeAll() {
        for (final Registration registration : this.registrations) {
            // Each handle is removed from its own source before all registrations are forgotten.
            registration.source.remove(registration.subscription);
        }
        
        this.registrations.clear();
    }
    
    private final static class Registration {
        public final Subscribers<?> source;
        public final Listener<?> listener;
        private final Subscribers.Subscription subscription;
        
        public Registration(Subscribers<?> source, Listener<?> listener, Subscribers.Subscription subscription) {
            this.source = source;
            this.listener = listener;
            this.subscription = subscription;
        }
    }
    
    /**
     * Listens only once to the registered Subscribers.
     */
    private final class OnceListener<T> implements Listener<T> {
        private Object lock = new Object();
        private volatile boolean open = true;
        private Listener<T> delegate;
        private Subscribers<T> source;
        
        public OnceListener(Subscribers<T> source, Listener<T> delegate) {
            this.delegate = delegate;
            this.source = source;
        }
        
        @Override
        public final void accept(Object source, T value) {
            // Concurrent deliveries are serialised here and only the first passes. It closes the
            // listener and unsubscribes before calling the delegate outside the lock, so a
            // delegate that publishes to the same source again does not reach this listener.
            synchronized (this.lock) {
                if (!this.open)
                    return;
                
                this.open = false;
                // Unsubscribing during Subject.publish does not disturb that loop, which walks a
                // snapshot.
                unsubscribe(this.source, this);
            }
            this.delegate.accept(source, value);
        }
    }
}

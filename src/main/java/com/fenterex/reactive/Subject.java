/*
 * publish calls each subscriber's listener synchronously on the calling thread, in subscription
 * order, with the owner given at construction as source.
 */
package com.fenterex.reactive;

public class Subject<T> {
    private Subscribers<T> subscribers;
    private Object owner;
    
    public Subject(Object owner) {
        this.owner = owner;
        this.subscribers = new Subscribers<T>(this.owner);
    }
    
    public final Subscribers<T> getSubscribers() {
        return this.subscribers;
    }
    
    public void publish(T value) {
        // The copy-on-write list is iterated as a snapshot, so subscriptions added or removed
        // during a publish do not change this pass.
        for (final Subscribers<T>.Subscription subscription : this.subscribers.subscriptions) {
            @SuppressWarnings("unchecked")
            final Listener<T> listener = (Listener<T>)subscription.listener;
            listener.accept(this.owner, value);
        }
    }
}

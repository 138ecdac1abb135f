/*
 * Holds the listeners of one source as Subscription handles in a copy-on-write list. Subject reads
 * that list to publish, and SubscriptionManager adds and removes handles.
 */
package com.fenterex.reactive;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Subscribers<T> {

    protected Object owner;

    protected final List<Subscription> subscriptions =
        new CopyOnWriteArrayList<Subscription>();

    public Subscribers(Object owner) {
        this.owner = owner;
    }

    final <TListen extends Listener<T>> Subscription add(TListen listener) {
        // Each call makes a new handle, so adding one listener twice gives two entries and two
        // calls per publish.
        final Subscription subscription = new Subscription(listener);
        this.subscriptions.add(subscription);
        return subscription;
    }

    final void remove(Subscription subscription) {
        for (final Subscription s : this.subscriptions) {
            // Matches by handle identity, so only this handle goes, even if the same listener was
            // added under another handle.
            if (subscription == s) {
                this.subscriptions.remove(s);
                break;
            }
        }
    }

    final class Subscription {
        public final Listener<?> listener;

        public Subscription(Listener<?> listener) {
            this.listener = listener;
        }
    }
}

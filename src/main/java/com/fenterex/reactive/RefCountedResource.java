/*
 * Counts live tickets. acquire creates a Ticket, raises holders and subscribes the shared
 * ticketListener to that ticket's releases. Releasing a ticket publishes with the ticket as
 * sender, and the listener then unsubscribes, lowers holders and drops the ticket. Moving from 0
 * to 1 holder publishes on acquireSubject, and from 1 to 0 on releaseSubject, through overridable
 * hooks. acquire and the listener adjust holders while holding the tickets lock, so the hooks run
 * under it.
 */
package com.fenterex.reactive;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * RefCountedResource is a resource that utilizes reference counting in order to
 * keep track of its current load of holders.
 */
public class RefCountedResource {
  private Subject<Object> acquireSubject;
  private Subject<Object> releaseSubject;
  private SubscriptionManager subscriptions;
  private CopyOnWriteArrayList<Ticket> tickets;
  private AtomicLong holders;
  private Listener<Object> ticketListener;

  private void adjustHolders(boolean increase) {
    long previous;
    long current;

    // Reading previous and applying the change under one lock pairs them, so only the 0-to-1 call
    // fires onFirstAcquire; a change from 2 to 1 fires nothing.
    synchronized(this.holders) {
      previous = this.holders.get();
      current = increase ? this.holders.incrementAndGet() : this.holders.decrementAndGet();
    }

    if (current < 0) {
      // The count has already been decremented when this throws.
      throw new IllegalStateException("Holders can never be less than 0");
    } else if (current > 0 && previous == 0) {
      this.onFirstAcquire();
    } else if (current == 0 && previous > 0) {
      this.onLastRelease();
    }
  }

  protected void onFirstAcquire() {
    this.acquireSubject.publish(null);
  }

  protected void onLastRelease() {
    this.releaseSubject.publish(null);
  }

  public final Subscribers<Object> getReleaseSubscribers() {
    return this.releaseSubject.getSubscribers();
  }

  public final void releaseAll() {
    // Iterates a snapshot of the copy-on-write list, so tickets removed by their own release do
    // not disturb the loop.
    for (final Ticket t : this.tickets) {
      t.release();
    }
  }

  public final Ticket acquire() {
    final Ticket ticket = new Ticket();
    synchronized(this.tickets) {
      if (this.tickets.contains(ticket)) {
        throw new IllegalStateException("Ticket already added to resource");
      }

      if (ticket.isHolder()) {
        this.adjustHolders(true);
      }

      this.subscriptions.subscribe(ticket.releases(), this.ticketListener);
      this.tickets.add(ticket);

      return ticket;
    }
  }

  public RefCountedResource() {
    // Setup subjects.
    this.acquireSubject = new Subject<Object>(this);
    this.releaseSubject = new Subject<Object>(this);

    this.subscriptions = new SubscriptionManager();
    this.tickets = new CopyOnWriteArrayList<Ticket>();
    this.holders = new AtomicLong();
    this.ticketListener = new Listener<Object>() {
      @Override
      public final void accept(Object sender, Object value) {
        // The cast holds because each Ticket's subject has the ticket as owner, and
        // Subject.publish passes the owner as sender.
        final Ticket ticket = (Ticket) sender;

        synchronized(tickets) {
          if (!tickets.contains(ticket)) {
            throw new IllegalStateException("Ticket already added to resource");
          }

          subscriptions.unsubscribe(ticket.releases(), ticketListener);

          if (ticket.isHolder()) {
            adjustHolders(false);
          }

          tickets.remove(ticket);
        }
      }
    };
  }

  /**
   * One hold on the resource; releasing it tells the resource, with the ticket as sender.
   */
  public static final class Ticket {
    private final Subject<Object> releaseSubject = new Subject<Object>(this);

    public boolean isHolder() {
      return true;
    }

    public Subscribers<Object> releases() {
      return this.releaseSubject.getSubscribers();
    }

    /**
     * A second release of the same ticket reaches no resource listener, because the first release
     * unsubscribed it.
     */
    public void release() {
      this.releaseSubject.publish(null);
    }
  }
}

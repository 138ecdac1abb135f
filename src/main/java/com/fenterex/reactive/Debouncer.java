/*
 * Coalesces bursts of values. The first accept of a burst schedules flush 200 ms ahead; later
 * accepts before then only overwrite the pending source and value. flush then hands the latest
 * pair to the downstream listener. The window counts from the first value and is not reset by
 * later ones, so accepts at 0, 50 and 150 ms deliver the 150 ms value at about 200 ms.
 */
package com.fenterex.reactive;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class Debouncer<T> implements Listener<T> {
    private final Object lock = new Object();
    private final long delayMillis;
    private final Listener<T> downstream;
    private T pendingValue;
    private Object pendingSource;
    private ScheduledFuture<?> pendingTask = null;
    private ScheduledExecutorService scheduler;
    
    private Runnable flushTask = new Runnable() {
        @Override
        public final void run() {
            flush();
        }
    };
    
    Debouncer(ScheduledExecutorService scheduler, Listener<T> downstream) {
        this.downstream = downstream;
        this.delayMillis = 200L;
        this.scheduler = scheduler;
    }
    
    @Override
    public final void accept(Object source, T value) {
        synchronized (lock) {
            this.pendingSource = source;
            this.pendingValue = value;
            
            // Schedule the task if required.
            if (this.pendingTask == null) {
                // Later accepts find pendingTask set and schedule nothing, so at most one flush is
                // queued per burst.
                pendingTask = this.scheduler.schedule(this.flushTask, 
                                                      this.delayMillis, 
                                                      TimeUnit.MILLISECONDS);
            }
        }
    }
    
    public final void flush() {
        T value;
        Object source;
        
        synchronized (lock) {
            if (this.pendingTask != null) {
                // A direct flush call drops the queued one; clearing pendingTask lets the next
                // accept open a new 200 ms window.
                this.pendingTask.cancel(false);
                this.pendingTask = null;
            }
            source = pendingSource;
            value = pendingValue;
            pendingValue = null;
            pendingSource = null;
        }
        
        // Delivery happens outside the lock, so the downstream may call accept again. A null
        // source means nothing is pending, so a value accepted with a null source is never
        // delivered.
        if (source != null)
            downstream.accept(source, value);
    }
}

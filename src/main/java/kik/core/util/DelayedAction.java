package kik.core.util;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.fenterex.reactive.Subject;
import com.fenterex.reactive.Subscribers;

public class DelayedAction
{
    protected long delayMillis;
    private Subject<Void> signal;
    private ScheduledExecutorService executor;
    private ScheduledFuture pendingTask;

    public DelayedAction(final long delayMillis) {
        // A single worker thread, so signals are published one at a time on it. The worker ends
        // once nothing is pending, so an action no longer scheduled holds no thread.
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        executor.allowCoreThreadTimeOut(true);
        this.executor = executor;
        this.delayMillis = delayMillis;
        this.signal = new Subject<Void>(this);
    }

    /**
     * Schedules an action to occur, according to the action's current delay value.
     *
     * @return true if a task is pending after scheduling.
     */
    public synchronized boolean schedule() {
        // An earlier pending task is not cancelled here and will still fire. The field then tracks
        // only the newest one.
        final ScheduledFuture[] self = new ScheduledFuture[1];
        this.pendingTask = self[0] = this.executor.schedule(new Runnable() {
            @Override
            public final void run() {
                // Cleared before publishing, if this is still the tracked task, so that subscribers
                // see isScheduled() as false and can schedule again.
                synchronized (DelayedAction.this) {
                    if (DelayedAction.this.pendingTask == self[0]) {
                        DelayedAction.this.pendingTask = null;
                    }
                }
                DelayedAction.this.signal.publish(null);
            }
        }, this.getDelay(), TimeUnit.MILLISECONDS);
        // schedule either returns a future or throws, so a normal return gives true.
        return this.pendingTask != null;
    }

    /**
     * Determines whether or not the action is scheduled to occur.
     *
     * @return true iff there is a pending delayed action.
     */
    public final boolean isScheduled() {
        return this.pendingTask != null;
    }

    /**
     * Cancels if any delayed action is scheduled to occur.
     */
    public void cancel() {
        if (this.pendingTask != null) {
            // Passing true may interrupt the worker if the task is already running.
            this.pendingTask.cancel(true);
            this.pendingTask = null;
        }
    }

    public final Subscribers<Void> getSignal() {
        return this.signal.getSubscribers();
    }

    protected long getDelay() {
        return this.delayMillis;
    }
}

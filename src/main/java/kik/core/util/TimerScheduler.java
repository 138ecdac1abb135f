/*
 * Runs a task once, 15 seconds after schedule, on the Timer thread owned by the scheduler, and
 * getInstance hands out one shared scheduler. The task is wrapped in a TimeoutTask, and cancelling
 * that wrapper stops the task from running.
 */
package kik.core.util;

import java.util.Timer;
import java.util.TimerTask;

public final class TimerScheduler {
    private static TimerScheduler INSTANCE = new TimerScheduler();
    private Timer timer;

    public TimerScheduler() {
        this.timer = new Timer();
    }

    public static TimerScheduler getInstance() {
        return TimerScheduler.INSTANCE;
    }

    public final TimeoutTask schedule(final TimerTask timerTask) {
        final TimeoutTask timeoutTask = new TimeoutTask(timerTask);
        // Tasks on this Timer share its single thread and run one after another.
        this.timer.schedule(timeoutTask, 15000L);
        return timeoutTask;
    }

    public final class TimeoutTask extends TimerTask
    {
        private TimerTask task;

        public TimeoutTask(final TimerTask task) {
            this.task = task;
        }

        @Override
        public final void run() {
            this.task.run();
        }
    }
}

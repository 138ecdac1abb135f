/*
 * debounce builds Debouncers that share one static single-thread scheduler, so every debouncer's
 * flush runs on that one thread, one at a time.
 */
package com.fenterex.reactive;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class Schedulers {
    private static final Executor executor = Executors.newSingleThreadExecutor();
    private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    public final static <T> Debouncer<T> debounce(Listener<T> downstream) {
        return new Debouncer<T>(Schedulers.scheduler, downstream);
    }
}

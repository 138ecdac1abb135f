/*
 * A Subject whose publish hands delivery to the given executor. publish returns at once, and
 * listeners run on the executor's threads in whatever order it runs tasks.
 */
package com.fenterex.reactive;

import java.util.concurrent.ExecutorService;

public final class ExecutorSubject<T> extends Subject<T> {
    ExecutorService executor;
    
    public ExecutorSubject(Object owner, ExecutorService executor) {
        super(owner);
        this.executor = executor;      
    }
    
    @Override
    public final void publish(final T value) {
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                ExecutorSubject.super.publish(value);
            }
        });
    }
}

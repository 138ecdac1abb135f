/*
 * Declares start with an ExecutorService and a Lifecycle, open as a Subscribers stream of Void,
 * and void close and reset.
 */
package kik.core.account;

import com.fenterex.reactive.Subscribers;

import java.util.concurrent.ExecutorService;

import kik.core.Lifecycle;

public abstract interface SessionStore
{
    public abstract void start(ExecutorService executor, Lifecycle lifecycle);

    public abstract Subscribers<Void> open();

    public abstract void close();

    public abstract void reset();
}

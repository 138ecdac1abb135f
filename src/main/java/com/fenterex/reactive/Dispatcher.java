/*
 * Pairs a sink with its own single-thread scheduled executor, created per instance in the
 * constructor, and an empty list; Sink declares no methods.
 */
package com.fenterex.reactive;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class Dispatcher<T> {
  public static interface Sink<T> {

  }

  private ScheduledExecutorService executor;
  private List items;
  private Sink<T> sink;

  public Dispatcher(Sink<T> sink) {
    this.executor = Executors.newSingleThreadScheduledExecutor();
    this.sink = sink;
    this.items = new ArrayList();
  }
}

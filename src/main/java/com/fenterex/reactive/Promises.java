/*
 * Static helpers that build derived promises. Each adds a PromiseListener to its input promises
 * and settles a new promise from that listener's callbacks. Timeouts use one shared daemon
 * single-thread scheduler. firstValue bridges a Subscribers source to a promise through a
 * SubscriptionManager. Promise ignores every settle after the first, so in races such as a timeout
 * against a value, the first outcome wins and later resolve or reject calls do nothing.
 */
package com.fenterex.reactive;

import com.fenterex.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Helper class around Promise.
 */
public final class Promises {
  /** Scheduler for timing out promises. */
  private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
    @Override
    public Thread newThread(Runnable r) {
      final Thread thread = new Thread(r);
      // Daemon threads keep this shared timeout scheduler from holding the JVM open once other
      // threads end.
      thread.setDaemon(true);
      return thread;
    }
  });

  /**
   * Completes when the first value is emitted, with a 25 second timeout.
   */
  public final static <T> Promise<Object> firstValueWithTimeout(Subscribers<T> source) {
    final Promise<Object> promise = Promises.firstValue(source);
    // The scheduled TimeoutException is ignored if a value has already settled the promise.
    Promises.withTimeout(promise, 25000L);
    return promise;
  }

  /**
   * Completes the promise as soon as the first value is emitted.
   */
  public final static <T> Promise<Object> firstValue(Subscribers<T> source) {
    final Promise<Object> promise = new Promise<Object>();
    final SubscriptionManager manager = new SubscriptionManager();
    final Listener<T> listener = new Listener<T>() {
      @Override
      public final void accept(Object sender, T value) {
        // Resolves with null, so the promise only signals that something was emitted; emissions
        // before unsubscription resolve again and are ignored.
        promise.resolve(null);
      }
    };

    // When the promise is settled remove the listener of the subscription.
    promise.addListener(new PromiseListener<Object>() {
      @Override
      public final void onDone() { manager.unsubscribe(source, listener); }
    });

    // The settle listener is added before subscribing, so any outcome, including a timeout
    // rejection, unsubscribes this listener through onDone.
    manager.subscribe(source, listener);
    return promise;
  }

  /**
   * Returns an already settled promise, so a listener added later runs synchronously inside
   * addListener; failed does the same with a rejection.
   */
  public final static <T> Promise<T> resolved(T result) {
    final Promise<T> pr = new Promise<T>();
    pr.resolve(result);
    return pr;
  }

  public final static <T> Promise<T> failed(Throwable exception) {
    final Promise<T> pr = new Promise<T>();
    pr.reject(exception);
    return pr;
  }

  public final static <T> Promise<Void> ignoreResult(final Promise<T> promise) {
    final Promise<Void> pr = new Promise<Void>();

    // Forwards failure and cancellation, but resolves pr with null whatever value the source had.
    promise.addListener(new PromiseListener<T>() {
      @Override
      public final void onValue(T v) { pr.resolve(null); }

      public final void onFailure(Throwable t) { pr.reject(t); }

      public final void onCancel() { pr.cancel(); }
    });

    return pr;
  }

  /**
   * The cast to U is unchecked and erased, so a value of the wrong type is not caught here but
   * only where the value is used as U. A null input gives a null result, not a promise.
   */
  public final static <T,U extends T> Promise<U> upcast(final Promise<T> input) {
    Promise<U> result = null;

    if (input != null) {
      result = new Promise<U>();
      final Promise<U> f = result;
      input.addListener(new PromiseListener<T>() {
        @Override
        public final void onValue(T value) { f.resolve((U)value); }

        @Override
        public final void onFailure(Throwable t) { f.reject(t); }

        @Override
        public final void onCancel() { f.cancel(); }
      });
    }

    return result;
  }

  /**
   * A null result is replaced by a fresh promise that nothing else settles, so it is rejected
   * after timeout milliseconds. Otherwise the first outcome wins: a value cancels the scheduled
   * rejection through onDone, and a rejection that fires later is ignored.
   */
  public final static <T> Promise<T> withTimeout(Promise<T> result, long timeout) {
    if (result == null)
      result = new Promise<T>();

    final Promise<T> promise = result;
    final ScheduledFuture<?> future = scheduler.schedule(new Runnable() {
          @Override
          public final void run() { promise.reject(new TimeoutException()); }
        }, timeout, TimeUnit.MILLISECONDS);

    result.addListener(new PromiseListener<T>() {
      @Override
      public final void onDone() { future.cancel(true); }
    });

    return result;
  }

  public final static <T> Promise<T> withShortTimeout(Promise<T> input) {
    // orElse copies input into a new promise, so a timeout rejects only the copy and input stays
    // pending. With a null input, orElse returns null and withTimeout makes a promise that is
    // rejected after 100 ms.
    return Promises.withTimeout(Promises.orElse(input, new Promise<T>()), 100);
  }

  @SuppressWarnings("unused")
  public final static <T,U> VoidPromise pairWith(Promise<T> target, Promise<U> input) {
    // first settles when input does but always carries null, so only input's timing and outcome
    // matter here.
    final Promise<T> first = Promises.map(input, new Transformer<U, T>() {
      @Override
      public final T apply(U input) { return null; }
    });

    final VoidPromise result = new VoidPromise();
    final List<Object> values = Collections.synchronizedList(new ArrayList<Object>());

    // Pairs to the promise that will resolve if all the promises call onValue.
    final PromiseListener listener = new PromiseListener<Object>() {
      @Override
      public final void onValue(Object value) {
        values.add(value);

        // When both listeners call with a value resolve the result promise.
        if (values.size() == 2) {
          result.resolve(value);
        }
      }

      @Override
      public final void onFailure(Throwable ex) { result.reject(ex); }

      @Override
      public final void onCancel() { result.cancel(); }
    };

    // One listener is shared by both promises, so values gets one entry from each, and the second
    // onValue resolves result with its own value. For example, if target resolves "a" first,
    // first's null is the second entry and result resolves with null. A failure or cancellation of
    // either promise settles result at once.
    target.addListener(listener);
    first.addListener(listener);

    return result;
  }

  /** A new promise settled with the outcome of input; null when input is null. */
  public final static <T> Promise<T> wrap(Promise<T> input) {
    return Promises.orElse(input, new Promise<T>());
  }

  /** Settles orElse with the outcome of input; returns null when input is null. */
  public final static <T> Promise<T> orElse(Promise<T> input, final Promise<T> orElse) {
    Promise<T> result = null;

    if (input != null) {
      // Returns the caller's orElse promise itself, settled by input's outcome; flatMap and
      // recover use this to forward a nested promise into their result. A null input returns null
      // and never settles orElse.
      result = orElse;
      final Promise<T> f = orElse;
      input.addListener(new PromiseListener<T>() {
        @Override
        public final void onValue(T value) { f.resolve(value); }

        @Override
        public final void onCancel() { f.cancel(); }

        @Override
        public final void onFailure(Throwable t) { f.reject(t); }
      });
    }

    return result;
  }

  /** Merges up multiple promises to one promise with list of results. */
  public final static <T> Promise<List<T>> allOf(final List<Promise<T>> promises) {
    final List<Boolean> done = Collections.synchronizedList(new ArrayList<Boolean>());
    final List<T> values = Collections.synchronizedList(new ArrayList<T>());
    final Promise<List<T>> all = new Promise<List<T>>();
    int i = 0;

    for (final Promise<T> p : promises) {
      // Assign a dummy value until we get the actual response.
      // Note: This must be done outside the listener for indexing reasons.
      final int index = i++;
      // Filled before addListener, because an already settled promise notifies inside addListener
      // and calls values.set on its index at once.
      values.add(null);

      if (p != null) {
        p.addListener(new PromiseListener<T>() {
          public final void onDone() {
            // A failed or cancelled promise leaves null here, since its getValue is null; done
            // only counts settled entries, and all is resolved, never rejected.
            values.set(index, p.getValue());
            done.add(p.isSuccessful());

            if (done.size() == promises.size()) {
              all.resolve(values);
            }
          }
        });
      } else {
        // A null entry counts as settled at once, with null in its slot.
        done.add(false);
      }
    }

    // Note: If no listeners were setup we must add resolve since there would be
    //       no one to actually call this in the listener.
    if (done.size() == promises.size()) {
      // If every input was already settled, the listener has resolved all and this resolve is
      // ignored. An empty list resolves at once with an empty list. Example: [p1, null, p2]
      // resolves with [v1, null, v2] once p1 and p2 settle.
      all.resolve(values);
    }

    return all;
  }

  /** Zips up two promises with null on failure. */
  public final static <T,U> Promise<Pair<T,U>> zipNullable(Promise<T> first, Promise<U> second) {
    // Failed or cancelled sides become null in the pair instead of failing the result.
    return Promises.zip(first, second, true);
  }

  /** Zips up two promises. */
  public final static <T,U> Promise<Pair<T,U>> zip(final Promise<T> first,
                                                   final Promise<U> second,
                                                   final boolean nullOnFailure) {
    final Promise<Pair<T,U>> result = new Promise<Pair<T,U>>();

    // Whichever side settles second builds the pair from the other side's value. First resolving 1
    // while second is pending does nothing; second then resolving "x" sees first done and resolves
    // Pair(1, "x"). Without nullOnFailure, a failure or cancellation of either side settles result
    // at once.
    first.addListener(new PromiseListener<T>() {
      @Override
      public final void onValue(T value) {
        if (second.isDone())
          result.resolve(new Pair<T,U>(value, second.getValue()));
      }

      @Override
      public final void onFailure(Throwable ex) {
        if (nullOnFailure) {
          if (second.isDone())
            result.resolve(new Pair<T,U>(null, second.getValue()));
        } else {
          result.reject(ex);
        }
      }

      @Override
      public final void onCancel() {
        if (nullOnFailure) {
          if (second.isDone())
            result.resolve(new Pair<T,U>(null, second.getValue()));
        } else {
          result.cancel();
        }
      }
    });

    second.addListener(new PromiseListener<U>() {
      @Override
      public final void onValue(U value) {
        if (first.isDone())
          result.resolve(new Pair<T,U>(first.getValue(), value));
      }

      @Override
      public final void onFailure(Throwable ex) {
        if (nullOnFailure) {
          if (first.isDone())
            result.resolve(new Pair<T,U>(first.getValue(), null));
        } else {
          result.reject(ex);
        }
      }

      @Override
      public final void onCancel() {
        if (nullOnFailure) {
          if (first.isDone())
            result.resolve(new Pair<T,U>(first.getValue(), null));
        } else {
          result.cancel();
        }
      }
    });

    return result;
  }

  /** Resolves the promise with next if initial promise errors out. */
  public final static <T> Promise<T> recover(final Promise<T> initial, final Callable<Promise<T>> next) {
    final Promise<T> result = new Promise<T>();

    // onError runs for both rejection and cancellation of initial, so either switches to next.
    // next's promise is forwarded into result by orElse, an exception from next.call rejects
    // result, and a null from next leaves result pending.
    initial.addListener(new PromiseListener<T>() {
      @Override
      public final void onValue(T value) { result.resolve(value); }

      @Override
      public final void onError(Throwable ex) {
        try {
          Promises.orElse(next.call(), result);
        } catch (Exception e) {
          result.reject(e);
        }
      }
    });

    return result;
  }

  /** Maps a promise to another promise. */
  public final static <T,U> Promise<U> flatMap(Promise<T> promise, final Transformer<T, Promise<U>> mapper) {
    final Promise<U> result = new Promise<U>();
    promise.addListener(new PromiseListener<T>() {
      @Override
      public final void onFailure(Throwable exception) {
        result.reject(exception);
      }

      @Override
      public final void onCancel() {
        result.cancel();
      }

      @Override
      public final void onValue(T value) {
        try {
          // The mapped promise's outcome is forwarded into result by orElse; a mapper exception
          // rejects result, and a null mapped promise leaves result pending.
          Promises.orElse(mapper.apply(value), result);
        } catch (Exception ex) {
          result.reject(ex);
        }
      }
    });

    return result;
  }

  /** Maps a promise to another typed promise. */
  public final static <T,U> Promise<U> map(Promise<T> promise, final Transformer<T,U> mapper) {
    final Promise<U> result = new Promise<U>();
    promise.addListener(new PromiseListener<T>() {
      @Override
      public final void onFailure(Throwable exception) {
        result.reject(exception);
      }

      @Override
      public final void onCancel() {
        result.cancel();
      }

      @Override
      public final void onValue(T value) {
        U mappedValue = null;

        try {
          mappedValue = mapper.apply(value);
        } catch (Exception ex) {
          result.reject(ex);
        }

        // If mapper threw, result is already rejected, so this resolve with null is ignored.
        result.resolve(mappedValue);
      }
    });

    return result;
  }

  /** Utility for mapping promise values of Maps. */
  public final static <T,U,V> Transformer<Map<V, T>, Map<V, U>> mapValues(final Transformer<T, U> transformer) {
    return new Transformer<Map<V,T>, Map<V,U>>() {
      public final Map<V, U> apply(Map<V, T> input) {
        // Builds a new HashMap with the same keys and transformed values, leaving the input map
        // unchanged.
        final Map<V, U> newMap = new HashMap<V, U>();

        for (final V mapKey : input.keySet()) {
          final T mapValue = input.get(mapKey);
          newMap.put(mapKey, transformer.apply(mapValue));
        }

        return newMap;
      }
    };
  }

  /** Settles the result on the given executor. */
  public final static <T> Promise<T> publishOn(final Promise<T> promise, final ExecutorService executor) {
    // Each outcome is settled in a task submitted to executor, so result's listeners run on the
    // executor's thread, not the thread that settled promise.
    final Promise<T> result = new Promise<T>();
    promise.addListener(new PromiseListener<T>() {
      @Override
      public final void onValue(final T value) {
        executor.submit(new Runnable() {
          @Override
          public final void run() {
            result.resolve(value);
          }
        });
      }

      @Override
      public final void onFailure(final Throwable ex) {
        executor.submit(new Runnable() {
          @Override
          public final void run() {
            result.reject(ex);
          }
        });
      }

      @Override
      public final void onCancel() {
        executor.submit(new Runnable() {
          @Override
          public final void run() {
            result.cancel();
          }
        });
      }
    });

    return result;
  }

  /** Awaits a promise to complete, with a maximum timeout. */
  public final static <T> T await(Promise<T> promise, long timeout) throws InterruptedException {
    // Returns the value, or null if the promise fails, is cancelled or does not settle within
    // timeout milliseconds; a timeout of 0 waits without limit, as Object.wait does.
    final Object lock = new Object();

    promise.addListener(new PromiseListener<T>() {
      public void onDone() {
        synchronized(lock) {
          lock.notify();
        }
      }
    });

    synchronized(lock) {
      // The check and the wait share the lock that onDone needs in order to notify, so a settle
      // after the check cannot notify before wait releases the lock. An already settled promise
      // runs onDone inside addListener, and the wait is skipped.
      if (!promise.isDone()) {
        lock.wait(timeout);
      }
    }

    return promise.getValue();
  }
}

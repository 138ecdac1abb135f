package com.fenterex.sdkutils;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.fenterex.reactive.Promise;
import com.fenterex.reactive.PromiseListener;

/**
 * Hands the outcome of a request back on the main thread, to a screen that may have gone since.
 */
public final class RequestScheduler {

    private RequestScheduler() {
    }

    /**
     * A listener that hands each call it gets to the given one on the main thread, in order.
     */
    public static <T> PromiseListener<T> wrap(final PromiseListener<T> listener) {
        // The main looper is used whatever thread calls wrap, so the given listener always runs on
        // the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        return new PromiseListener<T>() {
            @Override
            public void onValue(final T value) {
                // The main handler runs posts first in, first out, so call order is kept. A call
                // made on the main thread still runs later, not inline.
                main.post(() -> listener.onValue(value));
            }

            @Override
            public void onSuccess() {
                main.post(listener::onSuccess);
            }

            @Override
            public void onFailure(final Throwable error) {
                main.post(() -> listener.onFailure(error));
            }

            @Override
            public void onCancel() {
                main.post(listener::onCancel);
            }

            @Override
            public void onError(final Throwable error) {
                main.post(() -> listener.onError(error));
            }

            @Override
            public void onResult(final T value) {
                main.post(() -> listener.onResult(value));
            }

            @Override
            public void onDone() {
                main.post(listener::onDone);
            }
        };
    }

    /**
     * A promise settled on the main thread with the request's outcome while the fragment is still
     * added; once the fragment has left, the outcome is dropped and the promise stays pending.
     */
    public static <T> Promise<T> attach(final Fragment fragment, Promise<T> request) {
        final Promise<T> attached = new Promise<T>();
        final Handler main = new Handler(Looper.getMainLooper());
        // Only value, cancel and failure reach attached. The request's other calls are not
        // forwarded.
        request.addListener(new PromiseListener<T>() {
            @Override
            public void onValue(final T value) {
                main.post(() -> {
                    // Checked when the post runs, not when the outcome arrives, so a fragment
                    // removed in between drops it.
                    if (fragment.isAdded()) {
                        attached.resolve(value);
                    }
                });
            }

            @Override
            public void onCancel() {
                main.post(() -> {
                    if (fragment.isAdded()) {
                        attached.cancel();
                    }
                });
            }

            @Override
            public void onFailure(final Throwable error) {
                main.post(() -> {
                    if (fragment.isAdded()) {
                        attached.reject(error);
                    }
                });
            }
        });
        return attached;
    }

    /**
     * A listener that hands each outcome to the given one on the main thread, while the fragment
     * is still added; once the fragment has left, the outcome is dropped.
     */
    public static <T> PromiseListener<T> wrapForFragment(final Fragment fragment, final PromiseListener<T> listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        return new PromiseListener<T>() {
            // isAdded is checked when the post runs on the main thread. A dropped call is not
            // retried.
            private void post(Runnable callback) {
                main.post(() -> {
                    if (fragment.isAdded()) {
                        callback.run();
                    }
                });
            }

            @Override
            public void onValue(T value) {
                post(() -> listener.onValue(value));
            }

            @Override
            public void onSuccess() {
                post(listener::onSuccess);
            }

            @Override
            public void onFailure(Throwable error) {
                post(() -> listener.onFailure(error));
            }

            @Override
            public void onCancel() {
                post(listener::onCancel);
            }

            @Override
            public void onError(Throwable error) {
                post(() -> listener.onError(error));
            }

            @Override
            public void onResult(T value) {
                post(() -> listener.onResult(value));
            }

            @Override
            public void onDone() {
                post(listener::onDone);
            }
        };
    }
}

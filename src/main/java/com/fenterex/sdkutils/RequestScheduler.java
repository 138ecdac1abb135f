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
     * A promise settled on the main thread with the request's outcome while the fragment is still
     * added; once the fragment has left, the outcome is dropped and the promise stays pending.
     */
    public static <T> Promise<T> attach(final Fragment fragment, Promise<T> request) {
        final Promise<T> attached = new Promise<T>();
        final Handler main = new Handler(Looper.getMainLooper());
        request.addListener(new PromiseListener<T>() {
            @Override
            public void onValue(final T value) {
                main.post(() -> {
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
}

package com.instabug.library.ui;

/**
 * Stand-in for the Instabug SDK's asynchronous operation: only its callback.
 */
interface Operation {

    interface Callback {
        void onResult(Object results);

        void onError(Throwable error);

        void onComplete();
    }
}

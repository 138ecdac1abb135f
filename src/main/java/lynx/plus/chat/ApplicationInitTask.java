/*
 * A Runnable that, when run, calls initializeInBackground on the given KikApplication with the
 * given callback. This lets that call be handed to anything that executes Runnables. Both
 * references are fixed at construction, and create is the only way to build one.
 */
package lynx.plus.chat;

import com.fenterex.util.Callback;

/**
 * Runnable that hands the callback to the application's initialization.
 */
final class ApplicationInitTask implements Runnable {

    public static Runnable create(KikApplication application,
                                  Callback callback) {
        return new ApplicationInitTask(application, callback);
    }

    private final KikApplication application;
    private final Callback callback;

    private ApplicationInitTask(KikApplication application,
                                Callback callback) {
        this.application = application;
        this.callback = callback;
    }

    @Override
    public void run() {
        application.initializeInBackground(callback);
    }

}

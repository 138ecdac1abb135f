/*
 * Shares decoding work for animated GIF files between callers that ask for the same file path.
 * request returns the in-flight task's promise when one exists; otherwise it builds a task through
 * DecodeTaskFactory, runs it on a two-thread pool, schedules a 1500 ms timeout that cancels it if
 * still unfinished, and records it by path. The map entry is dropped when the promise finishes or
 * when the timeout fires. init must run before getInstance, because getInstance only logs when no
 * instance exists.
 */
package lynx.plus.gifs.decode;

import com.fenterex.storage.SessionManager;
import com.fenterex.reactive.Promise;
import com.fenterex.reactive.PromiseListener;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import lynx.plus.gifs.model.GifItem;
import lynx.plus.util.ErrorLog;

/**
 * Single instance that tracks in-flight decodes by path; the storage given to the first init is
 * handed to every task it creates.
 */
public final class DecodeCache {
    private final SessionManager storage;

    // do not expose this class directly
    private final class DecodeTimeout implements Runnable {
        /**
         * The task that this timeout may cancel.
         */
        private DecodeTask task;

        private DecodeTimeout(final DecodeTask task) {
            this.task = task;
        }

        @Override
        public final void run() {
            // A finished task needs nothing here, because its own listener has already dropped it
            // from the map.
            if(!task.getResult().isDone()) {
                tasks.remove(task.path);
                task.cancel();
            }
        }
    }

    /**
     * At most two decodes run at once; later submissions wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    /**
     * Holds only unfinished tasks, keyed by file path alone.
     */
    private ConcurrentMap<String, DecodeTask> tasks = new ConcurrentHashMap<String, DecodeTask>();
    private static DecodeCache instance;

    private DecodeCache(SessionManager clientStorage) {
        this.storage = clientStorage;
    }

    /**
     * Only the first call creates the instance; later calls return it and ignore their storage
     * argument.
     */
    public static DecodeCache init(SessionManager clientStorage) {
        if(instance == null)
            instance = new DecodeCache(clientStorage);

        return instance;
    }

    /**
     * Before init this logs an IllegalArgumentException without throwing and returns null.
     */
    public static DecodeCache getInstance() {
        if(instance == null)
            ErrorLog.log(new IllegalArgumentException("Must be init'd with ClientStorage. Unfortunate consequence of our injection system."));

        return instance;
    }

    /**
     * format and maxSize are not part of the key, so a second request for a path already decoding
     * gets the first request's result at the first request's size.
     */
    public final Promise<DecodedFrames> request(final String path, GifItem.Format format, final int maxSize) {

        // return again if we have been before
        if(tasks.containsKey(path)) {
            // The entry can vanish between containsKey and get; a null here falls through and
            // starts a new task.
            DecodeTask task = tasks.get(path);
            if(task != null)
                return task.getResult();
        }

        // Throws IllegalArgumentException for formats the factory does not handle, before anything
        // is queued.
        DecodeTask task = DecodeTaskFactory.create(path, storage, format, maxSize);
        // The 1500 ms timer starts at submission, so time spent queued counts: behind two 1 s
        // decodes a task has about 0.5 s left to run.
        executor.submit(task);

        // timeout after a pre-determined duration
        scheduler.schedule(new DecodeTimeout(task), 1500, TimeUnit.MILLISECONDS);

        tasks.put(path, task);

        // maintain cache
        task.getResult().addListener(new PromiseListener<DecodedFrames>() {
            @Override
            public final void onDone() {
                tasks.remove(path);
            }
        });

        return task.getResult();
    }
}

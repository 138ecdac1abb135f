package lynx.plus.sdkutils.concurrent;

import android.os.Handler;
import android.os.Looper;

import com.fenterex.reactive.Promise;
import com.fenterex.reactive.PromiseListener;

import kik.core.groupsearch.GroupSearchResult;
import kik.core.groupsearch.GroupSearchSource;

/**
 * One group search at a time for a search box: a started search is sent after a delay, so that
 * typing on restarts it instead, and cancelling drops both the wait and the answer.
 */
public final class GroupSearchTask {
    private final GroupSearchSource source;
    /**
     * Main-looper handler: the delayed search runs on the main thread. The fields are not
     * synchronized, so start and cancel belong there too.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String query;
    private Runnable waiting;
    private Promise<GroupSearchResult> result;

    public GroupSearchTask(String query, GroupSearchSource source) {
        this.query = query;
        this.source = source;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    /**
     * Searches the current query once delayMillis have passed on the main thread. The promise
     * settles with the search's outcome, or is cancelled by cancel().
     */
    public Promise<GroupSearchResult> start(int delayMillis) {
        // Cancels the previous wait and promise first, so only the latest start can settle.
        cancel();
        // The query is captured now; a setQuery after start does not change this search.
        final String searched = query;
        final Promise<GroupSearchResult> started = new Promise<GroupSearchResult>();
        waiting = () -> {
            // Cleared once the search runs, so cancel no longer tries to remove the callback.
            waiting = null;
            source.findGroups(searched).addListener(new PromiseListener<GroupSearchResult>() {
                @Override
                public void onValue(GroupSearchResult value) {
                    started.resolve(value);
                }

                @Override
                public void onError(Throwable error) {
                    started.reject(error);
                }
            });
        };
        result = started;
        handler.postDelayed(waiting, delayMillis);
        return started;
    }

    /**
     * Stops the search started last: it is not sent if it still waits, and its answer is dropped.
     */
    public void cancel() {
        if (waiting != null) {
            handler.removeCallbacks(waiting);
            waiting = null;
        }
        if (result != null) {
            // Cancelling drops the answer; a search already sent to the source is not withdrawn.
            result.cancel();
            result = null;
        }
    }
}

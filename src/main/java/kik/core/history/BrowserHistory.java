/*
 * Declares an asynchronous browser-history contract in which every operation returns a Promise,
 * plus the HistoryItem value that carries one visit. Visits come in through addItem or
 * recordVisit, come back out through getItems, and are dropped by id through removeItems.
 */
package kik.core.history;

import com.fenterex.reactive.Promise;

import java.util.List;

import kik.core.util.TextUtils2;

public interface BrowserHistory {
    Promise<Void> removeItems(List<String> keys);

    Promise<Void> recordVisit(String url, String title, String source);

    Promise<Void> addItem(HistoryItem item);

    Promise<List<HistoryItem>> getItems();

    /**
     * Holds one visit; every field except the timestamp is fixed at construction, so setTimestamp
     * is the only way to change an item once it is built.
     */
    final class HistoryItem {
        private final String id;
        private final String url;
        private final String title;
        private final String source;
        private long timestamp;

        public HistoryItem(String url, String title, String source, long timestamp) {
            // Draws a fresh id from TextUtils2.randomUuid, so two items built from identical
            // arguments still get different ids.
            this(TextUtils2.randomUuid(), url, title, source, timestamp);
        }

        public HistoryItem(String id, String url, String title, String source, long timestamp) {
            this.id = id;
            this.url = url;
            this.title = title;
            this.source = source;
            this.timestamp = timestamp;
        }

        public final String getId() {
            return id;
        }

        public final String getUrl() {
            return url;
        }

        public final String getTitle() {
            return title;
        }

        public final String getSource() {
            return source;
        }

        public final void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public final long getTimestamp() {
            return timestamp;
        }
    }
}

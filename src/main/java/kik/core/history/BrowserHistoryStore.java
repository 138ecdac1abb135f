/*
 * Keeps browser history in a Cache collection split into buckets of up to ten visits each, with
 * the total held near 250 visits. loadItems reads every bucket once and keeps the bucket keys
 * newest-first in recentKeys and the bucket map in itemsByKey. It also caches a Promise of the
 * flattened, newest-first item list. addItem changes that cached list and map in place: it appends
 * to the newest bucket or starts a new one, and evicts the oldest buckets when the history is
 * full. removeItems rereads the store and clears the cached Promise, so the next call reloads.
 */
package kik.core.history;

import com.fenterex.reactive.Promise;
import com.fenterex.reactive.Promises;
import com.fenterex.reactive.Transformer;
import com.fenterex.model.entity.data.CameraController;
import com.fenterex.model.entity.data.HistoryBucket;
import com.fenterex.util.ByteUtils;
import com.fenterex.util.Pair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import kik.core.group.CacheEntry;
import kik.core.storage.Cache;

public final class BrowserHistoryStore implements BrowserHistory {

    private static final String HISTORY_ITEMS_COLLECTION = "browser_history_item_list";
    /**
     * Eviction in addItem starts once the in-memory list, counting the visit just inserted,
     * reaches this size.
     */
    private static final int MAX_NUM_HISTORY_ITEMS = 250;
    /**
     * A bucket holding this many items counts as full, and the next visit starts a new bucket.
     */
    private static final int NUM_HISTORY_ITEMS_PER_BUCKET = 10;
    /**
     * Bucket keys ordered newest-first by each bucket's first item timestamp; index 0 is the
     * bucket addItem tries to append to.
     */
    List<String> recentKeys;
    /**
     * Same map instance that the store's getAll delivered, so addItem's puts land in it directly.
     */
    Map<String, HistoryBucket> itemsByKey;
    private final Cache store;
    /**
     * Shared Promise reused across calls until it fails or removeItems clears it; reads and writes
     * happen under lock.
     */
    private Promise<List<HistoryItem>> cachedItems;

    private Object lock = new Object();

    public BrowserHistoryStore(Cache store) {
        this.store = store;
    }

    private Promise<List<HistoryItem>> loadItems() {
        synchronized (lock) {
            // A failed load is retried on the next call instead of handing back the same failure
            // again.
            if (cachedItems == null || cachedItems.isFailed()) {
                cachedItems = Promises.map(this.store.getAll(HISTORY_ITEMS_COLLECTION,
                        HistoryBucket.class),
                        new Transformer<Map<String, HistoryBucket>, List<HistoryItem>>() {
                            @Override
                            public List<HistoryItem> apply(Map<String, HistoryBucket> buckets) {
                                // Both fields are replaced on every reload, discarding any state
                                // addItem built on the previous load.
                                recentKeys = new ArrayList<>();
                                itemsByKey = buckets;

                                List<HistoryItem> items = new ArrayList<>();

                                List<Map.Entry<String, HistoryBucket>> sorted = new ArrayList<>();
                                sorted.addAll(buckets.entrySet());
                                Collections.sort(sorted, new Comparator<Map.Entry<String, HistoryBucket>>() {
                                    @Override
                                    public int compare(Map.Entry<String, HistoryBucket> lhs, Map.Entry<String, HistoryBucket> rhs) {
                                        // Orders buckets newest-first by the timestamp of item 0,
                                        // which requires that no stored bucket is empty. E.g. lhs
                                        // at 100 and rhs at 200 returns 1, placing rhs first.
                                        long rhsTime = rhs.getValue().getItems().get(0).getTimestamp();
                                        long lhsTime = lhs.getValue().getItems().get(0).getTimestamp();
                                        return rhsTime == lhsTime ?
                                                0 : (rhsTime > lhsTime ? 1 : -1);
                                    }
                                });

                                for (Map.Entry<String, HistoryBucket> entry : sorted) {
                                    HistoryBucket bucket = entry.getValue();
                                    recentKeys.add(entry.getKey());
                                    for (CameraController item : bucket.getItems()) {
                                        HistoryItem historyItem;
                                        if (item == null) {
                                            historyItem = null;
                                        } else {
                                            Long timestamp = item.getTimestamp();
                                            historyItem = new HistoryItem(item.getId(), item.getUrl(),
                                                    item.getTitle(), item.getSource(),
                                                    timestamp == null ? 0L : timestamp);
                                        }
                                        items.add(historyItem);
                                    }
                                }

                                // Re-sorts the flattened list by item timestamp, newest first,
                                // because bucket order alone does not order the items inside a
                                // bucket.
                                Collections.sort(items, new Comparator<HistoryItem>() {
                                    @Override
                                    public int compare(HistoryItem lhs, HistoryItem rhs) {
                                        return lhs.getTimestamp() == rhs.getTimestamp() ? 0 :
                                                (rhs.getTimestamp() > lhs.getTimestamp() ? 1 : -1);
                                    }
                                });

                                return items;
                            }
                        });
            }
        }

        return cachedItems;
    }

    @Override
    public Promise<Void> removeItems(final List<String> keys) {
        // Reads the buckets fresh from the store alongside loadItems, and the removal below works
        // on that fresh map rather than on itemsByKey.
        return Promises.flatMap(
                Promises.zipNullable(loadItems(), this.store.getAll(HISTORY_ITEMS_COLLECTION, HistoryBucket.class)),
                new Transformer<Pair<List<HistoryItem>, Map<String, HistoryBucket>>, Promise<Void>>() {
                    @Override
                    public Promise<Void> apply(final Pair<List<HistoryItem>, Map<String, HistoryBucket>> allData) {
                        return removeKeys(allData);
                    }

                    private Promise<Void> removeKeys(Pair<List<HistoryItem>, Map<String, HistoryBucket>> allData) {
                        List<CacheEntry> entriesToDelete = new ArrayList<>();

                        Map<String, HistoryBucket> byKey = allData.second;

                        // The caller's keys list is consumed: each matched id is removed from it,
                        // so the list must be mutable and will not be intact afterwards.
                        for (String bucketKey : byKey.keySet()) {
                            HistoryBucket bucket = byKey.get(bucketKey);
                            List<CameraController> bucketItems = bucket.getItems();
                            boolean modifiedBucket = false;

                            // For each remaining id, scans this bucket; on a match both the item
                            // and the id are removed, and i steps back so the id that shifted into
                            // slot i is checked next. Breaking right after the removal stops the
                            // for-each from continuing over the modified list. E.g. keys [a,b],
                            // both in this bucket: a matches at i=0, keys becomes [b], i returns
                            // to 0 and b is checked.
                            for (int i = 0; i < keys.size(); i++) {
                                for (CameraController item : bucketItems) {
                                    String key = keys.get(i);
                                    if (key != null && item.getId() != null && key.equals(item.getId())) {
                                        bucketItems.remove(item);
                                        keys.remove(i);
                                        i--;
                                        modifiedBucket = true;
                                        break;
                                    }
                                }
                            }

                            if (modifiedBucket) {
                                // The bucket, already stripped of its matched items, is wrapped as
                                // a CacheEntry for deleteEntries.
                                entriesToDelete.add(CacheEntry.fromMessage(HISTORY_ITEMS_COLLECTION, bucketKey, bucket));
                            }

                            // Stops scanning buckets once every id has been matched.
                            if (keys.isEmpty()) {
                                break;
                            }
                        }

                        if (!entriesToDelete.isEmpty()) {
                            // The Promise from deleteEntries is not awaited, so removeItems
                            // resolves before the deletion completes and a deletion failure does
                            // not reach the caller.
                            store.deleteEntries(entriesToDelete);

                            synchronized (lock) {
                                // Forces loadItems to reread the store, because the cached list,
                                // recentKeys and itemsByKey still hold the removed items.
                                cachedItems = null;
                            }
                        }

                        return Promises.resolved(null);
                    }
                });
    }

    @Override
    public Promise<Void> recordVisit(String url, String title, String source) {
        // Stamps the visit with the current wall-clock time in milliseconds; the constructor gives
        // it a fresh random id.
        return addItem(new HistoryItem(url, title, source, System.currentTimeMillis()));
    }

    @Override
    public Promise<Void> addItem(final HistoryItem item) {
        // Checked before any loading, so an invalid item never touches the cached list.
        if (item == null || item.getUrl() == null) {
            return Promises.failed(new IllegalArgumentException("invalid history item"));
        }

        return Promises.flatMap(loadItems(), new Transformer<List<HistoryItem>, Promise<Void>>() {
            @Override
            public Promise<Void> apply(List<HistoryItem> allVisits) {
                return addVisit(allVisits);
            }

            private Promise<Void> addVisit(List<HistoryItem> allVisits) {
                final CameraController visitToStore = item == null ? null :
                        new CameraController()
                                .setId(item.getId())
                                .setUrl(item.getUrl())
                                .setTitle(item.getTitle())
                                .setSource(item.getSource())
                                .setTimestamp(item.getTimestamp());

                // Inserts into the cached list itself, so later getItems calls see the visit
                // without a reload, and the eviction check below counts it.
                allVisits.add(0, item);

                HistoryBucket bucket = null;
                String candidateKey = null;

                // Reuses the newest bucket unless it already holds NUM_HISTORY_ITEMS_PER_BUCKET
                // items. E.g. a newest bucket with 9 items takes this visit as its 10th; one with
                // 10 forces a new bucket.
                if (recentKeys.size() > 0) {
                    candidateKey = recentKeys.get(0);
                    bucket = itemsByKey.get(candidateKey);
                    if (bucket.getItemCount() >= NUM_HISTORY_ITEMS_PER_BUCKET) {
                        candidateKey = null;
                        bucket = null;
                    }
                }

                if (candidateKey == null) {
                    Random generator = new Random();
                    byte[] buf = new byte[16];
                    int numItems = allVisits.size();
                    // drop the oldest buckets while the history is full
                    while (numItems > 0 && allVisits.size() >= MAX_NUM_HISTORY_ITEMS) {
                        String key = recentKeys.remove(recentKeys.size() - 1);
                        HistoryBucket deletingBucket = itemsByKey.get(key);
                        for (int i = 0; i < deletingBucket.getItemCount(); i++) {
                            // Trims as many entries from the tail as the bucket holds, relying on
                            // the list being newest-first so that the tail holds that oldest
                            // bucket's items.
                            allVisits.remove(allVisits.size() - 1);
                        }

                        // Writes null under the evicted key to clear that bucket in the store.
                        store.put(HISTORY_ITEMS_COLLECTION, key, null);

                        numItems--;
                    }

                    // Sixteen random bytes, encoded by ByteUtils.encode, form the new bucket key.
                    generator.nextBytes(buf);

                    try {
                        candidateKey = ByteUtils.encode(buf);
                    } catch (IOException e) {
                        // the key stays null if encoding fails
                    }

                    bucket = new HistoryBucket();
                    // The new bucket becomes the newest, so the next visit appends to it until it
                    // fills.
                    recentKeys.add(0, candidateKey);
                    itemsByKey.put(candidateKey, bucket);
                }

                // visitToStore is a CameraController copy of the item's fields, the form in which
                // buckets hold visits.
                bucket.addItem(visitToStore);

                // Writes the whole bucket back under its key through putExpiring with a duration
                // argument of 5 * 1000 = 5000; the returned Promise settles with that write, and
                // its value is dropped.
                return Promises.ignoreResult(store.putExpiring(HISTORY_ITEMS_COLLECTION, candidateKey, bucket, 5 * 1000L));
            }
        });
    }

    @Override
    public Promise<List<HistoryItem>> getItems() {
        return Promises.map(loadItems(), new Transformer<List<HistoryItem>, List<HistoryItem>>() {
            @Override
            public List<HistoryItem> apply(List<HistoryItem> historyItems) {
                // Returns a copy so callers cannot alter the cached list that addItem changes; a
                // null list passes through as null.
                return historyItems == null ? null : new ArrayList<HistoryItem>(historyItems);
            }
        });
    }

}

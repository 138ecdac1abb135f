/*
 * Tests BrowserHistoryStore, which keeps visits through a FileCache over a FileStorage in a
 * temporary folder. The test records, lists and removes one visit, then adds 251 visits to check
 * the cap that drops the oldest bucket. It then opens a second store on the same folder to check
 * that the capped list and a later removal come from disk. Lists are expected newest first.
 */
package kik.core.history;

import static lynx.plus.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kik.core.history.BrowserHistory.HistoryItem;
import kik.core.storage.FileCache;
import kik.core.storage.FileStorage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BrowserHistoryStoreTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each call builds a new store, so a second store sees only what the first wrote to the
     * folder.
     */
    private static BrowserHistoryStore open(File root) {
        return new BrowserHistoryStore(new FileCache(new FileStorage(root)));
    }

    /**
     * Wraps the ids in a mutable list for removeItems.
     */
    private static List<String> ids(String... ids) {
        List<String> list = new ArrayList<>();
        Collections.addAll(list, ids);
        return list;
    }

    @Test
    public void recordsListsRemovesAndCapsVisits() throws Exception {
        File root = tmp.newFolder("history");
        BrowserHistoryStore history = open(root);
        await(history.recordVisit("https://first.example/", "First", "browser"));
        List<HistoryItem> items = await(history.getItems());
        assertEquals("https://first.example/", items.get(0).getUrl());
        // Removing by the id from the listing leaves the history empty again.
        await(history.removeItems(ids(items.get(0).getId())));
        assertTrue(await(history.getItems()).isEmpty());

        for (int i = 1; i <= 251; i++) {
            await(history.addItem(new HistoryItem("https://site.example/" + i, "t" + i, "browser", i)));
        }
        // the 251st visit started a new bucket, and the oldest whole bucket (visits 1-10) went
        items = await(history.getItems());
        // 251 visits minus the ten dropped leaves 241, from visit 251 at index 0 down to visit 11
        // at index 240.
        assertEquals(241, items.size());
        assertEquals("https://site.example/251", items.get(0).getUrl());
        assertEquals("https://site.example/11", items.get(240).getUrl());

        // The same count and ends after reopening show that the cap applies to what is stored, not
        // only to memory.
        BrowserHistoryStore reloaded = open(root);
        items = await(reloaded.getItems());
        assertEquals(241, items.size());
        assertEquals("https://site.example/251", items.get(0).getUrl());
        assertEquals("https://site.example/11", items.get(240).getUrl());
        // Index 100 of a newest-first list of 241 is visit 151; removing it leaves 240 items, none
        // with its id.
        String removedId = items.get(100).getId();
        await(reloaded.removeItems(ids(removedId)));
        items = await(reloaded.getItems());
        assertEquals(240, items.size());
        for (HistoryItem item : items) {
            assertTrue(!item.getId().equals(removedId));
        }
    }
}

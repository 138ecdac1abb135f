/*
 * Tests FileCache over a FileStorage in a temporary folder. An expiring put keeps the very object
 * in memory only for its lifetime, while the stored copy stays readable through getStored. Entries
 * put into a named collection are listed by getAll under their original keys, and a null put
 * removes the entry.
 */
package kik.core.storage;

import static lynx.plus.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fenterex.model.entity.data.CameraController;
import com.fenterex.model.entity.data.HistoryBucket;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileCacheTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void expiringPutHoldsTheObjectWhileTheStoredCopyStays() throws Exception {
        FileCache cache = new FileCache(new FileStorage(tmp.getRoot()));
        HistoryBucket bucket = new HistoryBucket().addItem(new CameraController().setId("1").setUrl("https://a.example/"));
        // The lifetime is 50 ms; the 300 ms sleep leaves a wide margin, so expiry is certain
        // before the next read.
        await(cache.putExpiring("recent", null, bucket, 50L));
        // Within the lifetime, getCached returns the same instance that was put, not a copy read
        // back.
        assertSame(bucket, await(cache.getCached("recent", HistoryBucket.class)));
        Thread.sleep(300);
        // After expiry the in-memory entry is gone, but getStored still reads the saved copy with
        // its first item's URL.
        assertNull(await(cache.getCached("recent", HistoryBucket.class)));
        assertEquals("https://a.example/", await(cache.getStored("recent", HistoryBucket.class)).getItems().get(0).getUrl());

        // Base64 keys become safe file names and read back as they were; a null value deletes
        await(cache.put("buckets", "a/b+c.=", bucket));
        // '/' would otherwise act as a path separator; getAll must report exactly one key, equal
        // to the original.
        assertEquals(Collections.singleton("a/b+c.="), await(cache.getAll("buckets", HistoryBucket.class)).keySet());
        await(cache.put("buckets", "a/b+c.=", null));
        assertTrue(await(cache.getAll("buckets", HistoryBucket.class)).isEmpty());
        // After the null put, both the listing and a direct get find nothing.
        assertNull(await(cache.get("buckets", "a/b+c.=", HistoryBucket.class)));
    }
}

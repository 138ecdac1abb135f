/*
 * Tests FileStorage, which keeps entries per collection and key under a root folder and marks each
 * changed entry with a file in ".updated". The test makes saves, a write, an overwrite and a null
 * save, then checks loads, the marker files, the list of changed entries and their deletion. A
 * second storage whose folder has been removed checks that listing collections then gives an empty
 * result.
 */
package kik.core.storage;

import static lynx.plus.TestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kik.core.group.CacheEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileStorageTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void savedEntriesLoadAndStayMarkedUntilDeleted() throws Exception {
        File root = new File(tmp.getRoot(), "store");
        FileStorage storage = new FileStorage(root);
        // a is saved new, b is written and then saved again, and c is saved and then deleted by
        // saving null.
        await(storage.save("users", "a", bytes("one")));
        await(storage.write("users", "b", bytes("two")));
        await(storage.save("users", "b", bytes("three")));
        await(storage.save("users", "c", bytes("gone")));
        await(storage.save("users", "c", null));

        // load returns the stored bytes, and null for a key never saved.
        assertEquals("one", new String(await(storage.load("users", "a")).getData(), StandardCharsets.UTF_8));
        assertNull(await(storage.load("users", "missing")));
        Map<String, CacheEntry> all = await(storage.loadAll("users"));
        // The deleted c is missing from loadAll, and b holds the bytes of its last save.
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), all.keySet());
        assertArrayEquals(bytes("three"), all.get("b").getData());

        // a was new, so its marker has the underscore; b existed; c is listed without data
        assertTrue(new File(root, ".updated/_users.a").exists());
        assertTrue(new File(root, ".updated/users.b").exists());
        // All three keys have markers, so three changed entries are listed; c's has null data
        // because it was deleted.
        List<CacheEntry> dirty = await(storage.listKeys());
        assertEquals(3, dirty.size());
        for (CacheEntry entry : dirty) {
            assertEquals("users", entry.getCollection());
            assertEquals(entry.getKey().equals("c"), entry.getData() == null);
        }

        // Deleting the listed entries removes only their markers; the data for a and b stays, and
        // the collection is still reported.
        await(storage.deleteEntries(dirty));
        assertTrue(await(storage.listKeys()).isEmpty());
        assertEquals(2, await(storage.loadAll("users")).size());
        assertEquals(Arrays.asList("users"), await(storage.getKey()));

        // The folders of this storage are removed to check listing collections when the root no
        // longer exists.
        File gone = new File(tmp.getRoot(), "gone");
        FileStorage emptied = new FileStorage(gone);
        // The marker folder goes first, because File.delete removes a directory only when it is
        // empty.
        new File(gone, ".updated").delete();
        gone.delete();
        assertTrue(await(emptied.getKey()).isEmpty());
        storage.close();
        emptied.close();
    }
}

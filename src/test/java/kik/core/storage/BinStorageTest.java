/*
 * Tests BinStorage over a database storage by storing a group message, marking it delivered and
 * storing it again. Each update is expected to announce the group id on getGroupIdEvents. The
 * group's bin must hold the message only once, and the database copy must carry the delivered
 * flag.
 */
package kik.core.storage;

import com.fenterex.reactive.Listener;
import com.fenterex.reactive.SubscriptionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kik.core.group.Message2;
import kik.core.group.MessageBin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BinStorageTest {
    private static final String GROUP = "1100_g@groups.lynx.plus";

    @Test
    public void storedAndUpdatedMessagesAnnounceTheirBinId() {
        DatabaseStorage storage = new DatabaseStorage(RuntimeEnvironment.getApplication());
        BinStorage bins = new BinStorage(storage);
        final List<String> ids = new ArrayList<String>();
        // Collects every announced id, in order.
        new SubscriptionManager().subscribe(bins.getGroupIdEvents(), new Listener<String>() {
            @Override
            public void accept(Object source, String value) {
                ids.add(value);
            }
        });
        Message2 message = Message2.createWithAttachment("hi all", GROUP, Message2.MessageKind.TEXT);

        // The second update of the same message is expected to replace it, not add to it: two
        // announcements, yet one message in the bin.
        bins.update(message);
        message.markDelivered();
        bins.update(message);

        assertEquals(Arrays.asList(GROUP, GROUP), ids);
        MessageBin bin = bins.findBin(GROUP);
        assertEquals(1, bin.getMessages().size());
        assertTrue(bins.isStored(message));
        // Reading straight from the database shows that the second update was written, not only
        // kept in the bin.
        assertTrue(storage.loadMessages(GROUP).get(0).isDelivered());
    }
}

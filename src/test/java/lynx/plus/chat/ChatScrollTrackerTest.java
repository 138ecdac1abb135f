/*
 * Feeds ChatScrollTracker scroll positions by hand on a bare ListView and records, in order, the
 * shown and hidden callbacks its listener receives.
 */
package lynx.plus.chat;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatScrollTrackerTest {

    @Test
    public void reportsRowsAsTheyScrollInAndOut() {
        final List<String> events = new ArrayList<>();
        ChatScrollTracker tracker = new ChatScrollTracker(new ScrollCallback() {
            @Override
            public void onItemShown(int position) {
                events.add("shown " + position);
            }

            @Override
            public void onItemHidden(int position) {
                events.add("hidden " + position);
            }
        });
        ListView list = new ListView(RuntimeEnvironment.getApplication());

        // A window of two rows moves from rows 0–1 to rows 1–2 and back: rows 0 and 1 appear, then
        // 0 leaves and 2 enters, then 0 returns and 2 leaves, the order asserted below.
        tracker.onScroll(list, 0, 2, 10);
        tracker.onScroll(list, 1, 2, 10);
        tracker.onScroll(list, 0, 2, 10);

        assertEquals(java.util.Arrays.asList("shown 0", "shown 1", "hidden 0", "shown 2", "shown 0", "hidden 2"), events);
    }
}

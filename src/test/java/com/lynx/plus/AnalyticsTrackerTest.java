package com.lynx.plus;

import static lynx.plus.TestSupport.startUp;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lynx.plus.chat.KikApplication;
import lynx.plus.chat.fragment.DeprecatedDescriptiveDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {

    /** A dialog that reports to analytics, to get the tracker the app injects. */
    public static class Dialog extends DeprecatedDescriptiveDialogFragment {
        AnalyticsTracker tracker() {
            return analyticsTracker;
        }
    }

    @Test
    public void eventIsSentWithItsProperties() throws Exception {
        KikApplication app = startUp();
        Dialog dialog = new Dialog();
        app.getCoreComponent().inject(dialog);

        dialog.tracker().createEvent("Report Started").put("Screen", "Chat").put("With History", true).send();

        String record = new String(Files.readAllBytes(new File(app.getDir("augmentum-metrics", 0), "events").toPath()), StandardCharsets.UTF_8);
        assertTrue(record, record.startsWith("Report Started "));
        JSONObject properties = new JSONObject(record.substring("Report Started ".length()).trim());
        assertTrue(properties.getString("Screen").equals("Chat") && properties.getBoolean("With History"));
    }
}

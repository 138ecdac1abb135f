/*
 * Starts the app under Robolectric with a stored user and injects a dialog only to reach the
 * tracker the app hands out. It then sends one event with two explicit properties plus the
 * defaults. It checks that the event reached the Mixpanel instance and the local events file as
 * the same line, and that the line carries both properties and the stored user's jid.
 */
package com.lynx.plus;

import static lynx.plus.TestSupport.startUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kik.core.group.Jid;
import kik.core.group.UserInfo;
import kik.core.storage.DatabaseStorage;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.fragment.DeprecatedDescriptiveDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {

    /** A dialog that reports to analytics, to get the tracker the app injects. */
    public static class Dialog extends DeprecatedDescriptiveDialogFragment {
        /**
         * Exposes the inherited field that injection fills; it is read only after the inject call
         * below.
         */
        AnalyticsTracker tracker() {
            return analyticsTracker;
        }
    }

    @Test
    public void eventIsSentWithItsPropertiesAndDefaults() throws Exception {
        KikApplication app = startUp();
        // The user is stored before injection and sending, because the "User" default checked at
        // the end must match this jid.
        new DatabaseStorage(app).setUser(new UserInfo(Jid.parse("alice@talk.lynx.plus"), "alice", "Alice"));
        Dialog dialog = new Dialog();
        app.getCoreComponent().inject(dialog);

        // addDefaults comes after the explicit puts and before build, so one event carries both
        // kinds of property.
        dialog.tracker().createEvent("Report Started").put("Screen", "Chat").put("With History", true).addDefaults().build().send();

        // The app's Mixpanel token is "lynx.plus"; the local record holds the same line.
        List<String> tracked = MixpanelAPI.getInstance(app, "lynx.plus").getTrackedEvents();
        // Compares the last entry of the tracked list with the last line of the local file, so
        // earlier events in either place do not affect the test.
        String event = tracked.get(tracked.size() - 1);
        List<String> record = Files.readAllLines(new File(app.getDir("augmentum-metrics", 0), "events").toPath());
        assertEquals(event, record.get(record.size() - 1));
        assertTrue(event, event.startsWith("Report Started "));
        // A tracked line is the event name, one space, then the properties as a JSON object, so
        // the prefix length is cut off before parsing.
        JSONObject properties = new JSONObject(event.substring("Report Started ".length()));
        assertEquals("Chat", properties.getString("Screen"));
        assertTrue(properties.getBoolean("With History"));
        assertEquals("alice@talk.lynx.plus", properties.getString("User"));
    }
}

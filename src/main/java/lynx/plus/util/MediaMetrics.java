/*
 * Reports each attempt to save media as one analytics event, whose name tells whether the save
 * succeeded.
 */
package lynx.plus.util;

import com.lynx.plus.AnalyticsTracker;

/**
 * The analytics events of media the user handles.
 */
public final class MediaMetrics {

    private MediaMetrics() {
    }

    public static void trackSave(AnalyticsTracker analytics, boolean saved, String conversationId, boolean fromViewer, boolean video) {
        // A null conversation id is sent as the empty string.
        analytics.createEvent(saved ? "Media Saved" : "Media Save Failed")
                .put("Conversation", conversationId == null ? "" : conversationId)
                .put("From Viewer", fromViewer)
                .put("Is Video", video)
                .send();
    }
}

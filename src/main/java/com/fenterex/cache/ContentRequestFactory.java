package com.fenterex.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lynx.plus.AnalyticsTracker;

import java.util.Arrays;

import kik.core.ConversationSettings;
import kik.core.account.SettingsStore;
import kik.core.group.content.MessageContent;

/**
 * Builds the request for a content message's image. The image is made from the preview bytes the
 * message holds.
 */
public final class ContentRequestFactory {

    private ContentRequestFactory() {
    }

    /**
     * The request, or null when there is no preview to show.
     */
    public static ImageRequest create(MessageContent content, byte[] previewBlob, AnalyticsTracker analyticsTracker, SettingsStore settingsStore,
            ConversationSettings conversationSettings) {
        if (previewBlob == null) {
            return null;
        }
        // The key includes a hash of the preview bytes, so new bytes for the same message get a
        // new cache entry. Null listeners become no-ops, and the result arrives through the
        // ImageCache callback.
        return new ImageRequest("content:" + content.getId() + ":" + Arrays.hashCode(previewBlob), previewBlob, null, 0, 0,
                ImageView.ScaleType.FIT_CENTER, Bitmap.Config.ARGB_8888, null);
    }
}

package com.fenterex.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;

import kik.core.account.ContentStore;
import kik.core.group.content.MessageContent;

/**
 * Request for a content message's preview: the preview bytes the content store holds for the
 * preview URL. A tiled preview is keyed apart from the plain one.
 */
public class PreviewRequest extends ImageRequest {
    private final String previewUrl;
    private final ContentStore contentStore;

    private PreviewRequest(String key, String previewUrl, Response.Listener<Bitmap> listener, Response.ErrorListener errorListener,
            ContentStore contentStore) {
        // Passes no bytes; the image comes from loadHeld below.
        super(key, null, listener, 0, 0, ImageView.ScaleType.FIT_CENTER, Bitmap.Config.ARGB_8888, errorListener);
        this.previewUrl = previewUrl;
        this.contentStore = contentStore;
    }

    public static PreviewRequest create(MessageContent message, String previewUrl, Response.Listener<Bitmap> listener,
            Response.ErrorListener errorListener, boolean showTile, ContentStore contentStore) {
        // A new preview URL for the same message gets a new entry, and "#tile" keeps the tiled
        // preview apart.
        return new PreviewRequest("preview:" + message.getId() + ":" + previewUrl + (showTile ? "#tile" : ""), previewUrl, listener, errorListener,
                contentStore);
    }

    @Override
    protected Bitmap loadHeld() {
        // Read from the store on each cache miss. No bytes means the load fails, nothing is cached
        // and a later load retries.
        byte[] bytes = contentStore.loadPreviewBytes(previewUrl);
        return bytes == null ? null : decode(bytes);
    }
}

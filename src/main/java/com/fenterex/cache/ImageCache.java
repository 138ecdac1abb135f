package com.fenterex.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Loads the bitmaps of image requests and keeps them in memory, keyed by the request's cache key
 * and the size asked for. A held request (an image the stores hold) is made at once; any other is
 * fetched through the volley queue. Like volley's ImageLoader, a load first answers at once
 * ("immediate") with the cached bitmap or with none, and a fetched bitmap follows later.
 */
public class ImageCache {

    /**
     * Hears a load: onResponse with the bitmap (or none yet), onErrorResponse when it fails.
     */
    public interface LoaderCallback extends Response.ErrorListener {
        void onResponse(LoaderResponse response, boolean immediate);
    }

    /**
     * The state of one load: its bitmap once there is one.
     */
    public static final class LoaderResponse {
        private Bitmap bitmap;
        private final String cacheKey;
        private final ImageRequest request;

        LoaderResponse(Bitmap bitmap, String cacheKey, ImageRequest request) {
            this.bitmap = bitmap;
            this.cacheKey = cacheKey;
            this.request = request;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public String getCacheKey() {
            return cacheKey;
        }

        /**
         * Stops a fetch still in flight; its bitmap is then neither cached nor delivered.
         */
        public void cancel() {
            if (request != null && bitmap == null) {
                request.cancel();
            }
        }
    }

    private final RequestQueue queue;
    /**
     * Bounded by bytes, not by count: a 128x128 ARGB_8888 bitmap counts as 65,536 bytes toward
     * maxBytes.
     */
    private final LruCache<String, Bitmap> bitmaps;

    /**
     * @param queue    the volley queue that fetches URL requests
     * @param maxBytes how many bytes of bitmaps the memory cache keeps
     */
    public ImageCache(RequestQueue queue, int maxBytes) {
        this.queue = queue;
        this.bitmaps = new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public boolean isCached(ImageRequest request) {
        // Looks only at the unsized key (0 x 0); a bitmap cached for a given size limit is not
        // seen here.
        return bitmaps.get(keyOf(request, 0, 0)) != null;
    }

    public void putBitmap(Bitmap bitmap, ImageRequest request) {
        // Stored under the unsized key, the one load(request, callback, useCache) reads.
        bitmaps.put(keyOf(request, 0, 0), bitmap);
    }

    public LoaderResponse load(ImageRequest request, LoaderCallback callback, boolean useCache) {
        return load(request, callback, 0, 0, useCache);
    }

    /**
     * Loads the request's bitmap for a size of at most maxWidth x maxHeight (0: any). With
     * useCache a cached bitmap answers at once; otherwise the image is made or fetched again.
     */
    public LoaderResponse load(final ImageRequest request, final LoaderCallback callback, int maxWidth, int maxHeight, boolean useCache) {
        final String key = keyOf(request, maxWidth, maxHeight);
        if (useCache) {
            Bitmap cached = bitmaps.get(key);
            if (cached != null) {
                // No request is passed, since a cached answer has no fetch in flight to cancel.
                LoaderResponse response = new LoaderResponse(cached, key, null);
                callback.onResponse(response, true);
                return response;
            }
        }
        if (request.isHeld()) {
            Bitmap bitmap = request.loadHeld();
            // Made synchronously, so there is nothing to cancel; the bitmap is set only on
            // success.
            LoaderResponse response = new LoaderResponse(null, key, null);
            if (bitmap == null) {
                // Fails at once, nothing is cached and onResponse is not called. A later load
                // tries again.
                callback.onErrorResponse(new VolleyError("No image held for " + key));
                return response;
            }
            // Transformed before it is cached, so a later cache hit already carries the read-only
            // or circle effect.
            response.bitmap = request.transform(bitmap);
            bitmaps.put(key, response.bitmap);
            // The request's own listener hears the image just as it would for a fetch.
            request.deliverHeld(response.bitmap);
            callback.onResponse(response, true);
            return response;
        }
        final LoaderResponse response = new LoaderResponse(null, key, request);
        // First answers at once with no bitmap, so the caller can show a placeholder. The fetched
        // bitmap follows with immediate false.
        callback.onResponse(response, true);
        // Set before the request is queued, so it is in place whenever volley delivers.
        request.setDelivery(new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                // Already transformed in parseNetworkResponse. Errors go straight to callback and
                // are not cached.
                bitmaps.put(key, bitmap);
                response.bitmap = bitmap;
                callback.onResponse(response, false);
            }
        }, callback);
        queue.add(request);
        return response;
    }

    private static String keyOf(ImageRequest request, int maxWidth, int maxHeight) {
        // The size comes first, so one image asked for at two sizes is cached twice: 128 x 128 for
        // "content:7:42" gives "#W128#H128content:7:42".
        return "#W" + maxWidth + "#H" + maxHeight + request.getCacheKey();
    }
}

package com.fenterex.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import lynx.plus.util.BitmapEffects;

/**
 * A request for one image, loaded through an ImageCache. A request for a URL is fetched with
 * volley; a request for an image the stores already hold (an avatar's bytes, a composite of
 * several avatars) is made locally by loadHeld. The cache key names the image.
 */
public class ImageRequest extends com.android.volley.toolbox.ImageRequest {

    /**
     * Listeners for callers that take the result through the ImageCache callback only.
     */
    public static final Response.Listener<Bitmap> DEFAULT_LISTENER = new Response.Listener<Bitmap>() {
        @Override
        public void onResponse(Bitmap response) {
        }
    };

    public static final Response.ErrorListener DEFAULT_ERROR_LISTENER = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
        }
    };

    /**
     * Null for URL requests and for held requests whose subclass makes the image in loadHeld.
     */
    private final byte[] heldBytes;
    private final boolean held;
    private final int maxWidth;
    private final int maxHeight;
    private final Bitmap.Config config;
    /**
     * Set after construction through readOnly(), which returns this so it can be chained.
     */
    private boolean readOnly;
    private Response.Listener<Bitmap> deliveryListener;
    private Response.ErrorListener deliveryErrorListener;

    /**
     * A request for the image at url.
     */
    public ImageRequest(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight, ImageView.ScaleType scaleType,
            Bitmap.Config config, Response.ErrorListener errorListener) {
        // Null listeners become no-ops, so volley's delivery never calls null.
        super(url, listener == null ? DEFAULT_LISTENER : listener, maxWidth, maxHeight, scaleType, config,
                errorListener == null ? DEFAULT_ERROR_LISTENER : errorListener);
        this.heldBytes = null;
        this.held = false;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.config = config;
    }

    /**
     * A request for an image made locally: from the given encoded bytes, or, when bytes is null,
     * by a subclass's loadHeld. The key names the image in the cache.
     */
    protected ImageRequest(String key, byte[] bytes, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
            ImageView.ScaleType scaleType, Bitmap.Config config, Response.ErrorListener errorListener) {
        // The key goes to volley as the URL, so the cache key comes from it. ImageCache never
        // queues held requests.
        super(key, listener == null ? DEFAULT_LISTENER : listener, maxWidth, maxHeight, scaleType, config,
                errorListener == null ? DEFAULT_ERROR_LISTENER : errorListener);
        this.heldBytes = bytes;
        this.held = true;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.config = config;
    }

    /**
     * True when the image is made locally rather than fetched.
     */
    final boolean isHeld() {
        return held;
    }

    /**
     * Makes the image of a held request: decodes the held bytes within the request's size limits.
     * Returns null when there is nothing to decode. The cache transforms what it returns.
     */
    protected Bitmap loadHeld() {
        return heldBytes == null ? null : decode(heldBytes);
    }

    /**
     * Decodes encoded image bytes, scaled down to fit the request's size limits (0: no limit).
     * Returns null when the bytes are no image.
     */
    final Bitmap decode(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        // The first pass reads only the bounds; a width or height of 0 or less means the bytes are
        // no image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // Fits both limits, with 0 meaning no limit on that side. For 1000x500 within 128x128 the
        // scale is min(0.128, 0.256) = 0.128.
        float scale = Math.min(maxWidth > 0 ? (float) maxWidth / options.outWidth : 1f, maxHeight > 0 ? (float) maxHeight / options.outHeight : 1f);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Takes the largest power-of-two sample that keeps the image at least the target size.
        // With 0.128 it goes 2, then 4, and stops before 8 (8 x 0.128 > 1), giving about 250x125.
        while (scale < 1f && options.inSampleSize * 2 * scale <= 1f) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // No downscale was asked for, and images smaller than the limits are not enlarged.
        if (bitmap == null || scale >= 1f) {
            return bitmap;
        }
        // Worked from the original bounds: 1000 x 0.128 = 128 and 500 x 0.128 = 64. The minimum of
        // 1 keeps a very thin side from becoming 0.
        int width = Math.max(1, Math.round(options.outWidth * scale));
        int height = Math.max(1, Math.round(options.outHeight * scale));
        // Scaled only when the sampled decode is still wider than the target.
        return bitmap.getWidth() > width ? Bitmap.createScaledBitmap(bitmap, width, height, true) : bitmap;
    }

    /**
     * Makes the request give its image the read-only effect (greyed), as for read-only and
     * unavailable contacts.
     */
    final ImageRequest readOnly(boolean readOnly) {
        this.readOnly = readOnly;
        return this;
    }

    /**
     * Applied to every bitmap the request makes or fetches.
     */
    protected Bitmap transform(Bitmap bitmap) {
        return readOnly ? BitmapEffects.apply(bitmap) : bitmap;
    }

    /**
     * Where the ImageCache hears the outcome of a fetched request, besides the request's own
     * listeners.
     */
    final void setDelivery(Response.Listener<Bitmap> listener, Response.ErrorListener errorListener) {
        deliveryListener = listener;
        deliveryErrorListener = errorListener;
    }

    /**
     * Delivers a held request's image as if it had been fetched.
     */
    final void deliverHeld(Bitmap bitmap) {
        // Goes around the override below, so only the request's own listener hears it.
        super.deliverResponse(bitmap);
    }

    /**
     * Decodes a fetched image. (Volley's own parsing reads the cache headers with the Apache HTTP
     * classes, which the platform no longer has; fetched images are therefore not kept on disk.)
     */
    @Override
    protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        Bitmap bitmap = decode(response.data);
        return bitmap == null ? Response.<Bitmap>error(new ParseError(response)) : Response.success(transform(bitmap), null);
    }

    @Override
    protected void deliverResponse(Bitmap response) {
        // The request's own listener first, then the cache's delivery.
        super.deliverResponse(response);
        if (deliveryListener != null) {
            deliveryListener.onResponse(response);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
        if (deliveryErrorListener != null) {
            deliveryErrorListener.onErrorResponse(error);
        }
    }

    /**
     * Maps the scale-type number the callers pass (ImageView.ScaleType order) to its ScaleType.
     */
    static ImageView.ScaleType scaleType(int scaleType) {
        ImageView.ScaleType[] types = ImageView.ScaleType.values();
        // Negative or too-large numbers give CENTER_INSIDE.
        return scaleType >= 0 && scaleType < types.length ? types[scaleType] : ImageView.ScaleType.CENTER_INSIDE;
    }
}

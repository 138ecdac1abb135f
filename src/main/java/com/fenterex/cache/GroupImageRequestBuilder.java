package com.fenterex.cache;

import android.graphics.Bitmap;

import com.android.volley.Response;

import kik.core.group.GroupInfo;

/**
 * Builds the request for a group's picture from the picture URL its GroupInfo carries; the
 * picture is fetched with volley.
 */
public final class GroupImageRequestBuilder {

    private GroupImageRequestBuilder() {
    }

    /**
     * The picture request, or null when the group has no picture URL.
     */
    public static ImageRequest create(GroupInfo group, Response.Listener<Bitmap> listener, Response.ErrorListener errorListener,
            boolean readOnly, int scaleType, boolean animated) {
        // An empty URL is treated as no picture.
        if (group == null || group.getPhotoUrl() == null || group.getPhotoUrl().isEmpty()) {
            return null;
        }
        // The URL itself is the cache key. A scale-type number out of range falls back to
        // CENTER_INSIDE.
        return new ImageRequest(group.getPhotoUrl(), listener, 0, 0, ImageRequest.scaleType(scaleType), Bitmap.Config.ARGB_8888, errorListener)
                .readOnly(readOnly);
    }
}

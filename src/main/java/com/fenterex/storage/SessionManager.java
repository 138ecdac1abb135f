package com.fenterex.storage;

import android.graphics.Bitmap;

import lynx.plus.util.ImageUtils;

/**
 * The app's bitmap cache (ImageUtils'), handed to the decoders that keep what they made there.
 */
public final class SessionManager {

    /**
     * ImageUtils holds one static cache, so every instance sees the same entries.
     */
    public Bitmap getCachedBitmap(String key) {
        return ImageUtils.getCachedBitmap(key);
    }

    public void cacheBitmap(Bitmap bitmap, String key) {
        ImageUtils.cacheBitmap(bitmap, key);
    }
}

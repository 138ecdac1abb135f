package kik.core;

import kik.core.account.LocalStorage;
import lynx.plus.util.ImageUtils;

/**
 * How large the content images are that the app decodes, from the account's settings: the
 * "content.image-quality" setting picks one of the sizes of ImageUtils.maxSizes (0, the default, is
 * the largest).
 */
public final class ContentPolicy {
    public static final String KEY_IMAGE_QUALITY = "content.image-quality";

    private final int maxImageSize;

    private ContentPolicy(int maxImageSize) {
        this.maxImageSize = maxImageSize;
    }

    public static ContentPolicy fromSettings(LocalStorage settings) {
        // A missing setting or a null read both mean 0. A value outside the table is clamped to
        // its ends: with four sizes, 7 picks index 3 and -2 picks index 0.
        Integer quality = settings.getInt(KEY_IMAGE_QUALITY, 0);
        int index = quality == null ? 0 : Math.max(0, Math.min(ImageUtils.maxSizes.length - 1, quality));
        return new ContentPolicy(ImageUtils.maxSizes[index]);
    }

    /**
     * The longest side, in pixels, a content image is decoded at.
     */
    public int getMaxImageSize() {
        return maxImageSize;
    }
}

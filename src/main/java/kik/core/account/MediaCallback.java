package kik.core.account;

/**
 * Hears how far the fetch of a content's media has got.
 */
public interface MediaCallback {
    /**
     * The share of the media fetched so far, 0 to 100.
     */
    void onProgress(int percent);
}

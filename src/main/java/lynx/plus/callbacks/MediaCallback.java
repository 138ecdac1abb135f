package lynx.plus.callbacks;

/**
 * Hears what the user does on a media page that concerns the whole viewer.
 */
public interface MediaCallback {
    /**
     * The user tapped the media: the viewer shows or hides its own bar with the page's controls.
     */
    void onMediaTapped();
}

package lynx.plus.gifs;

import lynx.plus.gifs.model.GifItem;

/**
 * How GIFs travel in content messages.
 */
public final class GifConstants {
    /** The content attribute with the URL of the GIF the content shows. */
    public static final String GIF_URL_KEY = "gif-url";
    /** The content attribute with the URL tried when the first one fails. */
    public static final String FALLBACK_URL_KEY = "gif-fallback-url";
    /** The format the chat's rows show GIFs in. */
    public static final GifItem.Format PLACEHOLDER = GifItem.Format.TinyWebM;

    /**
     * Private, so the class only holds constants and is never instantiated.
     */
    private GifConstants() {
    }
}

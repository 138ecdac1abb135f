package lynx.plus.util;

/**
 * Loads the images the screens and the configuration ask for.
 */
public final class ImageLoader {
}

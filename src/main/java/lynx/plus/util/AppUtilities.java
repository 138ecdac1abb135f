package lynx.plus.util;

/**
 * App-wide helpers the screens share.
 */
public final class AppUtilities {
}

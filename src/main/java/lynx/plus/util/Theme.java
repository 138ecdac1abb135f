package lynx.plus.util;

/**
 * The app's theme: the look the user picked.
 */
public final class Theme {
}

package lynx.plus.util;

/**
 * The user's app preferences.
 */
public final class Preferences {
}

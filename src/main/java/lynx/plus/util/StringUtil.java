package lynx.plus.util;

/**
 * String helpers for the screens.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * True for null and for the empty string.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}

package lynx.plus.util;

/**
 * Base of the app's static helper classes.
 */
public class BaseUtil {
}

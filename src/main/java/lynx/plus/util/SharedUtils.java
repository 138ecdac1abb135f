package lynx.plus.util;

/**
 * Given to the conversations list by its injector; no member of it is used yet.
 */
public final class SharedUtils {
}

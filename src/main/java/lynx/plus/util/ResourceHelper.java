package lynx.plus.util;

/**
 * Resource lookups for the chat screen, which its injector gives it; no member of it is used yet.
 */
public final class ResourceHelper {
}

package lynx.plus.util;

/**
 * Formats dates for the chat screen, which its injector gives it; no member of it is used yet.
 */
public final class DateFormatter {
}

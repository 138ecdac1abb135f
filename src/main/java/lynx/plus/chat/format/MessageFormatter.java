package lynx.plus.chat.format;

/**
 * Formats messages for the chat screen, which its injector gives it; no member of it is used yet.
 */
public final class MessageFormatter {
}

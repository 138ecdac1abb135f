package lynx.plus.channels;

/**
 * Keeps the account's channels.
 */
public final class ChannelManager {
}

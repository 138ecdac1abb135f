package lynx.plus.chat.fragment;

/**
 * An event of the chat screen that its media tray's listeners hear.
 */
public class ChatEvent {
}

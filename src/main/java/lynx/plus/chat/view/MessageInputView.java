package lynx.plus.chat.view;

/**
 * The chat's text input: its content can be read, cleared and sent.
 */
public interface MessageInputView
{
    void clearText();

    String getText();

    boolean isEnabled();

    void onSend();
}

package lynx.plus.chat.view;

/**
 * Contract for a text input whose content can be read, cleared and sent.
 */
public interface ChatInputView
{
    void clearText();

    String getText();

    boolean isEnabled();

    void onSend();
}

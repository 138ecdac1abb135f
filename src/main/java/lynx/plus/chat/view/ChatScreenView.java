/*
 * Interface for a chat screen that can be shown, hidden or dismissed, and that passes cancel, text
 * and toggle events to one listener.
 */
package lynx.plus.chat.view;

public interface ChatScreenView
{
    void dismiss();

    void hide();

    void setListener(ChatScreenListener chatScreenListener);

    void show();

    /**
     * Set through setListener; carries the cancel event, each text edit and the toggle state back
     * to whoever drives the screen.
     */
    public interface ChatScreenListener
    {
        void onCancel();

        void onTextChanged(String text);

        void onToggled(boolean toggled);
    }
}

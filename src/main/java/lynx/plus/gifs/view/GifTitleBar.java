/*
 * Title bar with a title, show and hide, and a Listener that is told when back is pressed.
 */
package lynx.plus.gifs.view;

public interface GifTitleBar {
    void setListener(Listener listener);
    void show();
    void setTitle(final String title);
    void hide();

    public interface Listener {
        void onBack();
    }
}

package lynx.plus.chat.dialog;

import lynx.plus.gifs.view.GifTitleBar;

/**
 * The title bar of the featured GIFs: shown while they have a title, slid away while the user
 * scrolls down through them and back when they scroll up; its back button goes to the listener.
 */
public final class GifFeaturedPresenter {
    private GifTitleBar titleBar;
    private String title;

    public void attach(GifTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    public void setListener(GifTitleBar.Listener listener) {
        // attach must come first: setListener and setTitle reach the bar directly and throw
        // without it.
        titleBar.setListener(listener);
    }

    /**
     * The title shown; null shows none, and the bar goes.
     */
    public void setTitle(String title) {
        this.title = title;
        titleBar.setTitle(title);
        // Shown again on every title change, so a bar slid away by scrolling comes back; a null
        // title hides it.
        show();
    }

    public void show() {
        if (title != null) {
            titleBar.show();
        } else {
            titleBar.hide();
        }
    }

    /**
     * The results moved by dy pixels (up when positive).
     */
    public void onScrolled(int dy) {
        // Without a title the bar stays hidden whatever the scroll; a dy of 0 leaves it as it is.
        if (title == null || dy == 0) {
            return;
        }
        if (dy > 0) {
            titleBar.hide();
        } else {
            titleBar.show();
        }
    }
}

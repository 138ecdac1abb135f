package lynx.plus.widget;

import lynx.plus.R;

/**
 * The pages of the GIF widget, in their order.
 */
public enum GifTab {
    TRENDING(R.string.gif_tab_trending),
    FEATURED(R.string.gif_tab_featured);

    private final int title;

    GifTab(int title) {
        this.title = title;
    }

    public int getTitle() {
        return title;
    }

    public static GifTab fromPosition(int position) {
        // Pager positions equal ordinals, so a position outside 0..1 throws.
        return values()[position];
    }
}

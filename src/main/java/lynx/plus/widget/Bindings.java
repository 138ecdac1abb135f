package lynx.plus.widget;

import lynx.plus.gifs.model.GifItem;

/**
 * What a tap on a GIF result does.
 */
public final class Bindings {

    public interface ItemListener {
        void onItemClicked(GifItem item);
    }

    private final ItemListener listener;

    public Bindings(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is not checked, so a null one given at construction throws here.
     */
    void onItemClicked(GifItem item) {
        listener.onItemClicked(item);
    }
}

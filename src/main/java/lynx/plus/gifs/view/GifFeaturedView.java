/*
 * Methods the featured GIF screen offers to its presenter side: visibility, title and results,
 * scroll control, compact mode, and the presenter, listener and bindings it should use.
 * GifFeaturedResultsViewImpl implements it.
 */
package lynx.plus.gifs.view;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;

import java.util.List;

import lynx.plus.chat.dialog.GifFeaturedPresenter;
import lynx.plus.gifs.model.GifItem;
import lynx.plus.widget.Bindings;

public interface GifFeaturedView {
    void show();
    void setScrollCallbacks(final ObservableScrollViewCallbacks callbacks);
    void setTitle(String s);
    void setResults(List<GifItem> results);
    /**
     * In GifFeaturedResultsViewImpl this must come before setListener, setTitle and show, which
     * call the presenter.
     */
    void setPresenter(GifFeaturedPresenter presenter);
    void setListener(GifTitleBar.Listener listener);
    void setBindings(Bindings bindings);
    void setCompact(boolean isCompact);
    void hide();
    void refresh();
    void scrollToTop();
    void setScrollPosition(int pos);
}

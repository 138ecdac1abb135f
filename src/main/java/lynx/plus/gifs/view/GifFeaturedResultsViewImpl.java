/*
 * Screen that shows a set of featured GIFs as a staggered grid under a title bar. Every
 * constructor runs setup, which inflates the layout, binds the grid and title bar, and installs
 * the adapter, grid layout and spacing. A presenter, listener and bindings are handed in
 * afterwards: setPresenter must come before setListener, setTitle, show or any scroll, because
 * those call the presenter. Scroll deltas go both to the outside callbacks and to the presenter.
 */
package lynx.plus.gifs.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;

import java.util.List;

import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.dialog.GifFeaturedPresenter;
import lynx.plus.gifs.model.GifItem;
import lynx.plus.widget.Bindings;
import lynx.plus.widget.ResultsAdapter;

/**
 * Both bound fields are filled by setup's bind call, so they are null only if the layout lacks
 * those ids.
 */
public class GifFeaturedResultsViewImpl extends FrameLayout implements GifFeaturedView {
    @Bind(R.id.gif_featured_setresults_gridview) protected RecyclerView _resultGridView;
    @Bind(R.id.gif_set_titlebar) protected GifTitleBar _titleBar;

    private GifFeaturedPresenter presenter;
    private ResultsAdapter adapter;
    private GifTitleBar.Listener listener;
    private Bindings bindings;

    /**
     * Top offset used in compact mode; otherwise the title bar height is used.
     */
    private final int compactTopOffset                = KikApplication.dpToPx(50);
    private int titleBarHeight;

    private void setup(Context context) {
        inflate(context, R.layout.gif_featured_results, this);
        // Bind after inflating, so the ids exist in this view.
        ButterKnife.bind(this);

        // The title bar height is the adapter's first top offset, matching non-compact mode.
        titleBarHeight = KikApplication.getDimensionPixelSize(R.dimen.gif_featured_titlebar_height);

        // bindings is still null here because setup runs from the constructors; setBindings later
        // pushes the real value to the adapter.
        adapter = new ResultsAdapter(getContext(), bindings, titleBarHeight);
        // Two columns on small screens, three otherwise.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(KikApplication.isSmallScreen() ? 2 : 3, StaggeredGridLayoutManager.VERTICAL);
        _resultGridView.setLayoutManager(manager);
        _resultGridView.setAdapter(adapter);
        // Each item gets 1 dp on every side, so neighbouring items are 2 dp apart.
        _resultGridView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private int spacing = KikApplication.dpToPx(1);

            @Override
            public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = spacing;
                outRect.right = spacing;
                outRect.top = spacing;
                outRect.bottom = spacing;
            }
        });
    }

    @Override
    public final void setScrollCallbacks(final ObservableScrollViewCallbacks callbacks) {
        // Each call adds another listener, so calling it twice forwards every scroll twice.
        _resultGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only the vertical delta is forwarded, with both flags false.
                callbacks.onScrollChanged(dy, false, false);
                presenter.onScrolled(dy);
            }
        });
    }

    @Override
    public final void setListener(GifTitleBar.Listener listener) {
        this.listener = listener;
        // Requires setPresenter first; the listener is stored here and also given to the
        // presenter.
        presenter.setListener(this.listener);
    }

    @Override
    public final void setBindings(Bindings b) {
        this.bindings = b;
        adapter.setBindings(this.bindings);
    }

    @Override
    public final void setTitle(final String title) {
        presenter.setTitle(title);
    }

    @Override
    public final void setResults(List<GifItem> results) {
        // The adapter's own list is cleared and refilled, then notifyChanged refreshes the grid.
        adapter.getItems().clear();
        adapter.getItems().addAll(results);
        adapter.notifyChanged();
    }

    public GifFeaturedResultsViewImpl(Context context) {
        super(context);
        setup(context);
    }

    public GifFeaturedResultsViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public GifFeaturedResultsViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    public GifFeaturedResultsViewImpl(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup(context);
    }

    @Override
    public final void setPresenter(GifFeaturedPresenter presenter) {
        this.presenter = presenter;
        // Gives the presenter this screen's title bar, which it can then show, hide and title.
        this.presenter.attach(_titleBar);
    }

    @Override
    public final void show() {
        setVisibility(View.VISIBLE);
        // The view is made visible before the presenter is told to show.
        presenter.show();
    }

    @Override
    public final void hide() {
        // Only visibility changes; the presenter is not told.
        setVisibility(View.GONE);
    }

    @Override
    public final void setScrollPosition(int pos) {
        RecyclerView.LayoutManager manager = _resultGridView.getLayoutManager();
        // Only a staggered grid manager is scrolled; any other manager is left as is.
        if(manager instanceof StaggeredGridLayoutManager)
            ((StaggeredGridLayoutManager)manager).scrollToPosition(pos);
    }

    @Override
    public final void refresh() {
        adapter.reset();
    }

    @Override
    public final void scrollToTop() {
        // Uses whatever manager is set, so it scrolls even if it is not the staggered one.
        _resultGridView.getLayoutManager().scrollToPosition(0);
    }

    @Override
    public final void setCompact(boolean isCompact) {
        // Compact mode uses the fixed 50 dp offset; otherwise the offset is the title bar height.
        adapter.setTopOffset(isCompact ? compactTopOffset : titleBarHeight);
    }
}

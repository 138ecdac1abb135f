package lynx.plus.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import lynx.plus.gifs.model.GifItem;
import lynx.plus.gifs.view.ResultListGifView;

/**
 * GIF results in a grid, each playing in the grid's small format at its own shape, under a
 * blank row as high as the top offset (where a title bar lies over the grid). A tap on a result
 * goes to the bindings.
 */
public final class ResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_OFFSET = 0;
    private static final int TYPE_RESULT = 1;

    private final Context context;
    private final List<GifItem> items = new ArrayList<>();
    private Bindings bindings;
    private int topOffset;

    public ResultsAdapter(Context context, Bindings bindings, int topOffset) {
        this.context = context;
        this.bindings = bindings;
        this.topOffset = topOffset;
    }

    public void setBindings(Bindings bindings) {
        this.bindings = bindings;
    }

    /**
     * The results shown; notifyChanged shows what changed in them.
     */
    public List<GifItem> getItems() {
        return items;
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }

    /**
     * Takes all results away.
     */
    public void reset() {
        // The offset row stays, since the count is always the results plus 1.
        items.clear();
        notifyDataSetChanged();
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        // Only the offset row is rebound.
        notifyItemChanged(0);
    }

    @Override
    public int getItemCount() {
        // One more row than results for the offset, so an empty list still has one row.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 is always the offset; result i is at row i + 1.
        return position == 0 ? TYPE_OFFSET : TYPE_RESULT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == TYPE_OFFSET ? new View(context) : new ResultListGifView(context);
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full span, so the offset row crosses every column instead of filling one cell.
        params.setFullSpan(viewType == TYPE_OFFSET);
        view.setLayoutParams(params);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            // A bare View with WRAP_CONTENT takes its minimum height, so this sets the row's
            // height.
            holder.itemView.setMinimumHeight(topOffset);
            return;
        }
        final GifItem item = items.get(position - 1);
        ResultListGifView view = (ResultListGifView) holder.itemView;
        view.setAspectRatio(item.getWidth(), item.getHeight());
        view.load(item.getUrl(GifItem.Format.NanoWebM), GifItem.Format.NanoWebM);
        // Bindings are read at click time, so setBindings also applies to rows already bound. They
        // must be non-null by the time of a click.
        view.setOnClickListener(v -> bindings.onItemClicked(item));
    }
}

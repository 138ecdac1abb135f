package lynx.plus.util;

import android.content.Context;

import com.fenterex.cache.ImageCache;
import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.fragment.GridAdapterBase;

/**
 * GridLayoutBase is the base class for grid layouts; it computes column
 * count and padding from the screen width.
 */

public abstract class GridLayoutBase {
	protected Context context;
	protected GridAdapterBase parentFragment;
	protected int itemWidth;
	protected ImageCache imageCache;
	/**
	 * Computed once when the class loads, so KikApplication must be able to convert dips by then.
	 */
	protected static final int spacingPx = KikApplication.dpToPx(10);

	public GridLayoutBase(Context context, ImageCache imageCache) {
		this.context = context;
		this.imageCache = imageCache;
		this.itemWidth = (int) context.getResources().getDimension(
				R.dimen.chat_info_grid_item_width);

	}

	/**
	 * Get the column count based on the screen width and item width.
	 * @return Column count
	 */
	protected final int getColumnCount() {
		// Integer division, with spacing counted once per column. For example, 1080 / (300 + 30) =
		// 3. The result is 0 when the screen is narrower than one item plus spacing.
		return context.getResources().getDisplayMetrics().widthPixels
				/ (itemWidth + spacingPx);
	}

	/**
	 * Get the amount of padding the grid should use on the left to have columns vertically aligned.
	 * @param columnCount The column count based on the amount of items
	 * @return Padding amount for the grid.
	 */
	protected final int getGridPadding(int columnCount){
	    // Leftover width is split over the gaps between and around the columns, then halved. For
	    // example, 3 columns of 300 on a 1080-pixel screen give (1080 - 900) / 4 / 2 = 22. The
	    // result is negative when the columns are wider than the screen.
	    return (context.getResources().getDisplayMetrics().widthPixels
                - columnCount * itemWidth)
                / (columnCount + 1)
                / 2;
	}

}

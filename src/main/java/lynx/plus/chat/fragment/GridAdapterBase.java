/*
 * List adapter that lays items out as a grid, with each list row holding columnCount cells.
 * getView reuses a recycled row only if it was built for the current column count; otherwise it
 * asks the subclass for a fresh row via createView. It always calls bindView afterwards.
 * Subclasses supply the row layout, the binding and the optional-action flags.
 */
package lynx.plus.chat.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenterex.cache.ContactImageView;

import java.util.ArrayList;
import java.util.List;

import lynx.plus.widget.RobotoTextView;

public abstract class GridAdapterBase extends BaseAdapter {
  protected int columnCount = 1;
  protected int padding;
  protected com.fenterex.cache.ImageCache imageLoader;

  public GridAdapterBase(com.fenterex.cache.ImageCache imageLoader, int columnCount, int padding) {
    this.imageLoader = imageLoader;
    this.columnCount = columnCount;
    this.padding = padding;
  }

  protected final class ItemHolder {
    ContactImageView avatar;
    RobotoTextView nameView;
    ImageView badge;
    View root;
    FrameLayout avatarHolder;
  }

  /**
   * Row tag with one ItemHolder per column; its array length records the column count the row was
   * built for.
   */
  protected final class TagHolder {
    ItemHolder[] holders;

    TagHolder() {
      this.holders = new ItemHolder[columnCount];
    }

    /**
     * Returns null for an index outside the array instead of throwing.
     */
    final ItemHolder getHolder(int index) {
      ItemHolder holder = null;
      if(index >= 0 && index < holders.length)
        holder = holders[index];
      return holder;
    }
  }

  /**
   * notifyDataSetChanged makes the list redraw its rows, and rows built for the old column count
   * fail the length check in getView and are rebuilt; going from 3 to 4 columns discards the
   * 3-cell rows.
   */
  protected void updateLayout(int columnCount, int padding) {
    this.columnCount = columnCount;
    this.padding = padding;
    this.notifyDataSetChanged();
  }

  @Override
  public boolean areAllItemsEnabled() {
    return false;
  }

  @Override
  public boolean isEnabled(int position) {
    return false;
  }

  @Override
  public boolean isEmpty() {
    return false;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  protected abstract boolean hasAddAction();

  protected abstract boolean hasShareAction();

  protected abstract boolean hasYouAction();

  public enum ActionType {
    ADD, SHARE, YOU
  }

  /**
   * The order is always ADD, SHARE, YOU, keeping only those whose flag is true; with all three
   * false the list is empty.
   */
  protected final List<ActionType> getEnabledActions() {
    final List<ActionType> actions = new ArrayList<>();

    if (hasAddAction()) {
      actions.add(ActionType.ADD);
    }

    if (hasShareAction()) {
      actions.add(ActionType.SHARE);
    }

    if (hasYouAction()) {
      actions.add(ActionType.YOU);
    }

    return actions;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    TagHolder tag = convertView == null ? null : (TagHolder) convertView.getTag();

    // A recycled row is kept only when its holder count equals the current columnCount.
    if (convertView == null || tag.holders.length != columnCount) {
      convertView = createView(parent);
    }

    bindView(position, convertView);
    return convertView;
  }

  protected abstract View createView(ViewGroup parent);
  protected abstract void bindView(int position, View convertView);
}

/*
 * Shows a group's members in a grid, packing columnCount members into each list row. getCount
 * gives the number of rows. bindView maps each row and column to a member index, fills that cell's
 * avatar, name and admin badge, and hides cells past the last member. update swaps in a new group
 * and layout and triggers a redraw through the base class. The adapter reports none of the add,
 * share or you actions.
 */
package lynx.plus.chat.fragment;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenterex.cache.ContactImageView;

import kik.core.group.GroupInfo;
import kik.core.group.GroupMember;
import kik.core.group.Role;
import lynx.plus.R;
import lynx.plus.widget.RobotoTextView;

public final class GridMembersAdapter extends GridAdapterBase {
  private GroupInfo group;

  public GridMembersAdapter(final GroupInfo group, final com.fenterex.cache.ImageCache imageLoader, int columnCount, int padding) {
    super(imageLoader, columnCount, padding);
    this.group = group;
  }

  public final void update(final GroupInfo group, int columnCount, int padding) {
    this.group = group;
    this.updateLayout(columnCount, padding);
  }

  public final int getCount() {
    // Rounds up so a partial last row still counts: 7 members in 3 columns gives ceil(7/3.0) = 3
    // rows.
    return (int)Math.ceil((double)group.getMembers().size() / (double)columnCount);
  }

  public final Object getItem(int position) {
    return group.getMembers().get(position);
  }

  public final long getItemId(int position) {
    return position;
  }

  public final boolean areAllItemsEnabled() {
    return false;
  }

  public final boolean isEnabled(int position) {
    return false;
  }

  protected final boolean hasAddAction() {
    return false;
  }

  protected final boolean hasShareAction() {
    return false;
  }

  protected final boolean hasYouAction() {
    return false;
  }

  @Override
  protected final View createView(ViewGroup parent) {
    final LinearLayout layout = new LinearLayout(parent.getContext());
    layout.setOrientation(LinearLayout.HORIZONTAL);
    layout.setGravity(Gravity.CENTER_HORIZONTAL);
    // Horizontal padding goes on the row and again on each cell below, so the outer edges get
    // both.
    layout.setPadding(padding, 0, padding, 0);
    final TagHolder tagHolder = new TagHolder();

    for (int i = 0; i < columnCount; i++) {
      final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_info_grid_item, parent, false);
      final ItemHolder holder = new ItemHolder();
      holder.avatar = (ContactImageView) view.findViewById(R.id.group_member_profile_pic);
      holder.nameView = (RobotoTextView) view.findViewById(R.id.group_member_name);
      holder.badge = (ImageView) view.findViewById(R.id.admin_badge);
      holder.avatarHolder = (FrameLayout) view.findViewById(R.id.group_member_profile_pic_holder);

      layout.addView(view);
      // Only the left and right padding change; top and bottom keep the inflated layout's values.
      view.setPadding(padding,view.getPaddingTop(),padding,view.getPaddingBottom());

      holder.root = view;

      tagHolder.holders[i] = holder;
    }

    // The tag ties the row to its holders so getView and bindView can find them when the row is
    // reused.
    layout.setTag(tagHolder);
    return layout;
  }

  protected final void bindView(int position, View convertView) {
    final TagHolder tag = (TagHolder) convertView.getTag();

    for (int i = 0; i < columnCount; i++) {
      // Row-major index: with 3 columns, row 2 column 1 gives 3*2+1 = 7, the eighth member.
      final int curIndex = columnCount * position + i;
      convertView.setVisibility(View.VISIBLE);
      final ItemHolder holder = tag.getHolder(i);
      if (curIndex < group.getMembers().size()) {
        final GroupMember member = group.getMembers().get(curIndex);
        // A missing holder or root skips that cell for an in-range member.
        if(holder == null || holder.root == null) {
          continue;
        }
        holder.root.setVisibility(View.VISIBLE);
        // The placeholder and the cleared foreground are set on every bind because a recycled cell
        // may still show the previous member.
        holder.avatar.setDefaultDrawable(R.drawable.prof_pic_placeholder);
        holder.avatarHolder.setForeground(null);
        com.fenterex.cache.ImageRequest request = com.fenterex.cache.ImageRequestFactory.create(member);
        holder.avatar.setImageRequest(request, imageLoader, 0, 0, true, false);
        holder.nameView.setText(member.getName());
        // Super admins and regular admins get distinct badge images; any other role hides the
        // badge with GONE.
        if (member.getRole() == Role.RoleType.SUPER_ADMIN) {
          holder.badge.setImageResource(R.drawable.superadmin_badge);
          holder.badge.setVisibility(View.VISIBLE);
        } else if (member.getRole() == Role.RoleType.REGULAR_ADMIN) {
          holder.badge.setImageResource(R.drawable.admin_badge);
          holder.badge.setVisibility(View.VISIBLE);
        } else {
          holder.badge.setVisibility(View.GONE);
        }
      } else {
        // Cells past the last member use INVISIBLE rather than GONE, so they still take up space
        // and the filled cells keep their column positions; 7 members in 3 columns leave the last
        // two cells of row 2 invisible.
        holder.root.setVisibility(View.INVISIBLE);
      }
    }
  }
}

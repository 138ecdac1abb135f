/*
 * Shows a chat's participants as a grid built from list rows: each row is a horizontal
 * LinearLayout of columnCount inflated cells, and bindView maps a row and column to the flat cell
 * index gridRow * columnCount + column. Enabled action cells (add, share, you) take the lowest
 * flat indices and members follow, so a member's list position is the flat index minus the number
 * of enabled actions. getCount turns the total cell count into a row count, the three has...Action
 * methods give each action's condition, and updateMembers swaps in new data and reapplies the
 * layout.
 */
package lynx.plus.chat.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenterex.cache.ContactImageView;
import com.fenterex.cache.ImageCache;
import com.lynx.plus.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

import kik.core.account.AccountStore;
import kik.core.account.ContentStore;
import kik.core.account.FriendStore;
import kik.core.group.Conversation;
import kik.core.group.GroupConversation;
import kik.core.group.Role;
import kik.core.group.Role.RoleType;
import lynx.plus.R;
import lynx.plus.util.GroupMemberActions;
import lynx.plus.util.StringUtil;
import lynx.plus.widget.RobotoTextView;
import lynx.plus.widget.preferences.PreferenceHelper;

public final class ChatInfoGridAdapter extends GridAdapterBase {
   /**
    * May be null; the role and badge logic in bindView checks for that before casting to
    * GroupConversation.
    */
   Conversation conversation;
   /**
    * Receives every cell click: add, share, self and member.
    */
   GroupMemberActions actions;
   /**
    * Its size, together with the enabled actions, sets the row count and caps the add cell at 49
    * members.
    */
   private List<Conversation> members;
   private ContentStore contentStore;
   /**
    * Besides enabling the add cell, keeps rows visible when the member list is empty.
    */
   private boolean canAddMembers;
   private FriendStore friendStore;
   private AnalyticsTracker analyticsTracker;
   private AccountStore accountStore;

   /**
    * The trailing parameter names differ from the fields they fill: settingsProvider becomes
    * analyticsTracker, contactProvider becomes friendStore and featureProvider becomes
    * accountStore; gridSize and maxItems go to the base class.
    */
   public ChatInfoGridAdapter(Conversation conversation, List<Conversation> contacts,
         ContentStore contentStore, ImageCache imageLoader, GroupMemberActions actionListener,
         int gridSize, int maxItems, boolean canAddMembers, FriendStore contactProvider,
         AnalyticsTracker settingsProvider, AccountStore featureProvider) {
      super(imageLoader, gridSize, maxItems);
      this.conversation = conversation;
      this.members = contacts;
      this.contentStore = contentStore;
      this.actions = actionListener;
      this.canAddMembers = canAddMembers;
      this.analyticsTracker = settingsProvider;
      this.friendStore = contactProvider;
      this.accountStore = featureProvider;
   }

   // Decodes each bitwise-inverted byte array and returns the string at the given index.
   private static String getLabel(int index) {
      // All six arrays are decoded again on every call, and only indices 0 to 5 are valid; any
      // other index makes get throw IndexOutOfBoundsException.
      ArrayList<String> decoded = new ArrayList<>();
      for(byte[] encoded : new byte[][]{
            {-66, -86, -85, -80, -78, -66, -85, -74, -80, -79, -96, -68, -73, -66, -85, -96, -74, -79, -71, -80, -96, -72, -83, -80, -86, -81, -96, -78, -70, -78, -67, -70, -83, -96, -66, -69, -69},
            {-66, -86, -85, -80, -78, -66, -85, -74, -80, -79, -96, -68, -73, -66, -85, -96, -74, -79, -71, -80, -96, -84, -73, -66, -83, -70, -96, -72, -83, -80, -86, -81},
            {-109, -122, -111, -121, -47, -116, -114, -118, -98, -115, -102},
            {-66, -86, -85, -80, -78, -66, -85, -74, -80, -79, -96, -68, -73, -66, -85, -96, -74, -79, -71, -80, -96, -72, -83, -80, -86, -81, -96, -78, -70, -78, -67, -70, -83, -96},
            {-116, -105, -98, -115, -102, -96, -104, -115, -112, -118, -113, -96, -109, -106, -111, -108, -116},
            {-116, -105, -98, -115, -102, -96, -104, -115, -106, -101}}) {
         String value = "";
         for(byte encodedChar : encoded) {
            // ~ works on the byte promoted to int, giving -b - 1, so each negative byte yields a
            // char from 0 to 127; concat builds a new String for each char.
            value = value.concat(Character.toString((char)~encodedChar));
         }
         decoded.add(value);
      }
      return decoded.get(index);
   }

   @Override
   protected final View createView(ViewGroup parent) {
      LinearLayout tableRow = new LinearLayout(parent.getContext());
      // 0 is LinearLayout.HORIZONTAL and 1 is Gravity.CENTER_HORIZONTAL, so the cells sit side by
      // side, centred in the row.
      tableRow.setOrientation(0);
      tableRow.setGravity(1);
      int paddingSize = this.padding;
      tableRow.setPadding(paddingSize, 0, paddingSize, 0);
      // One ItemHolder per column, kept in the row's tag so bindView can rebind recycled rows
      // without searching the view tree; its array needs room for columnCount entries.
      TagHolder holders = new TagHolder();

      for(int i = 0; i < this.columnCount; ++i) {
         // Inflated with attachToRoot false so the parent's layout params apply, but the view is
         // added to this row rather than to parent.
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_info_grid_item, parent, false);
         ItemHolder holder = new ItemHolder();
         holder.avatar = (ContactImageView)view.findViewById(R.id.group_member_profile_pic);
         holder.nameView = (RobotoTextView)view.findViewById(R.id.group_member_name);
         holder.badge = (ImageView)view.findViewById(R.id.admin_badge);
         holder.avatarHolder = (FrameLayout)view.findViewById(R.id.group_member_profile_pic_holder);
         tableRow.addView(view);
         int sidePadding = this.padding;
         // Only the horizontal padding is replaced; the layout's top and bottom padding are kept.
         view.setPadding(sidePadding, view.getPaddingTop(), sidePadding, view.getPaddingBottom());
         holder.root = view;
         holders.holders[i] = holder;
      }

      tableRow.setTag(holders);
      return tableRow;
   }

   @Override
   protected final void bindView(int gridRow, View convertView) {
      // indexOf returns -1 for an action that is not enabled, and since flat indices start at 0,
      // that branch can never match.
      List<ActionType> actionTypes = this.getEnabledActions();
      int addIndex = actionTypes.indexOf(ActionType.ADD);
      int shareIndex = actionTypes.indexOf(ActionType.SHARE);
      int youIndex = actionTypes.indexOf(ActionType.YOU);
      TagHolder holders = (TagHolder)convertView.getTag();

      for(int i = 0; i < this.columnCount; ++i) {
         // For example, with columnCount 4, row 2 column 1 is flat index 9.
         int index = gridRow * this.columnCount + i;
         // This test does not depend on the column: with no members and adding off, the whole row
         // is hidden; otherwise it is made visible again, because a recycled row may have been
         // hidden earlier.
         if(!this.members.isEmpty() || this.canAddMembers) {
            convertView.setVisibility(View.VISIBLE);
            ItemHolder holder = holders.getHolder(i);
            if(index == addIndex) {
               if(holder != null && holder.root != null) {
                  holder.root.setVisibility(View.VISIBLE);
                  holder.avatar.setDefaultDrawable(R.drawable.button_add_group);
                  holder.avatar.setContent(null, this.imageLoader, false, this.friendStore, this.analyticsTracker);
                  holder.badge.setVisibility(View.GONE);
                  holder.avatarHolder.setForeground(holder.root.getResources().getDrawable(R.drawable.group_members_add_selector));
                  holder.nameView.setText(R.string.title_add);
                  holder.root.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public final void onClick(View v) {
                        ChatInfoGridAdapter.this.actions.onAddClicked();
                     }
                  });
                  com.fenterex.util.ViewLabels.apply(holder.root, getLabel(0));
               }
            } else if(index == shareIndex) {
               if(holder != null && holder.root != null) {
                  holder.root.setVisibility(View.VISIBLE);
                  holder.avatar.setDefaultDrawable(R.drawable.button_share_group);
                  holder.avatar.setContent(null, this.imageLoader, false, this.friendStore, this.analyticsTracker);
                  holder.badge.setVisibility(View.GONE);
                  holder.avatarHolder.setForeground(holder.root.getResources().getDrawable(R.drawable.group_members_share_selector));
                  holder.nameView.setText(R.string.share);
                  holder.root.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public final void onClick(View v) {
                        ChatInfoGridAdapter.this.actions.onShareClicked();
                     }
                  });
                  com.fenterex.util.ViewLabels.apply(holder.root, getLabel(1));
               }
            } else if(index == youIndex) {
               if(holder != null && holder.root != null) {
                  holder.root.setVisibility(View.VISIBLE);
                  // The foreground shape depends on the preference named by decoded string 2:
                  // square when enabled, circular otherwise; member cells use the same test.
                  holder.avatarHolder.setForeground(holder.root.getResources().getDrawable(PreferenceHelper.isEnabled(getLabel(2))?R.drawable.square_prof_pic_LYNX:R.drawable.circular_prof_pic_selector));
                  holder.avatar.setDefaultDrawable(R.drawable.prof_pic_placeholder);
                  holder.avatar.setContactImage(this.contentStore.getCachedUser(), this.imageLoader);
                  holder.root.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public final void onClick(View v) {
                        ChatInfoGridAdapter.this.actions.onSelfClicked();
                     }
                  });
                  // Style 2 is Typeface.ITALIC; member cells reset it to 0 (NORMAL) because rows
                  // are recycled and a cell that once showed you would otherwise stay italic.
                  holder.nameView.setTypeface(null, 2);
                  Role role = null;
                  // Roles exist only for group conversations; for other or null conversations role
                  // stays null and the badge is hidden.
                  if(this.conversation != null && this.conversation.isGroup()) {
                     role = ((GroupConversation)this.conversation).getRoleObject();
                  }

                  if(role != null && role.canEditInfo()) {
                     // Anyone who can edit info gets a badge: the super admin badge for
                     // SUPER_ADMIN, the admin badge for any other editing role.
                     if(role.getRole() == RoleType.SUPER_ADMIN) {
                        holder.badge.setImageResource(R.drawable.superadmin_badge);
                        holder.badge.setVisibility(View.VISIBLE);
                     } else {
                        holder.badge.setImageResource(R.drawable.admin_badge);
                        holder.badge.setVisibility(View.VISIBLE);
                     }
                  } else {
                     holder.badge.setVisibility(View.GONE);
                  }

                  holder.nameView.setText(R.string.title_you);
                  // The label is set only when the cached user has a username; it is decoded
                  // string 3 followed by the username in upper case.
                  if(this.contentStore.getCachedUser().getUsername() != null) {
                     com.fenterex.util.ViewLabels.apply(holder.root, (new StringBuilder(getLabel(3))).append(this.contentStore.getCachedUser().getUsername().toUpperCase()).toString());
                  }
               }
            } else {
               // Action cells take the first flat indices, so this shifts to a member position:
               // with 3 enabled actions and columnCount 4, row 1 column 2 is flat index 6, which
               // is member 3.
               index -= actionTypes.size();
               if(index < this.members.size()) {
                  // Final so the click listener below captures this cell's member.
                  final Conversation member = this.members.get(index);
                  if(holder != null && holder.root != null) {
                     holder.root.setVisibility(View.VISIBLE);
                     holder.avatarHolder.setForeground(holder.root.getResources().getDrawable(PreferenceHelper.isEnabled(getLabel(2))?R.drawable.square_prof_pic_LYNX:R.drawable.circular_prof_pic_selector));
                     holder.avatar.setDefaultDrawable(R.drawable.prof_pic_placeholder);
                     holder.avatar.setContent(member, this.imageLoader, false, this.friendStore, this.analyticsTracker);
                     holder.nameView.setText(StringUtil.getDisplayName(member));
                     holder.nameView.setTypeface(null, 0);
                     holder.root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                           ChatInfoGridAdapter.this.actions.onMemberClicked(member, ChatInfoGridAdapter.this.conversation.getJid().getBareJid());
                        }
                     });
                     // Role checks come before the read-only test, so an admin who is also
                     // read-only shows the admin badge, not the verified one.
                     if(this.conversation != null && this.conversation.isGroup() && ((GroupConversation)this.conversation).createRoleFor(member.getId()).canEditInfo()) {
                        if(((GroupConversation)this.conversation).createRoleFor(member.getId()).getRole() == RoleType.SUPER_ADMIN) {
                           holder.badge.setImageResource(R.drawable.superadmin_badge);
                        } else {
                           holder.badge.setImageResource(R.drawable.admin_badge);
                        }

                        holder.badge.setVisibility(View.VISIBLE);
                     } else if(member.isReadOnly()) {
                        holder.badge.setImageResource(R.drawable.contact_verified_iconbadge);
                        holder.badge.setVisibility(View.VISIBLE);
                     } else {
                        holder.badge.setVisibility(View.GONE);
                     }

                     // Same label scheme as the you cell, using the member's display name in upper
                     // case.
                     com.fenterex.util.ViewLabels.apply(holder.root, (new StringBuilder(getLabel(3))).append(member.getDisplayName().toUpperCase()).toString());
                  }
               } else {
                  // INVISIBLE rather than GONE keeps the empty cell's width, so the remaining
                  // cells on the last row stay in their columns.
                  holder.root.setVisibility(View.INVISIBLE);
               }
            }
         } else {
            convertView.setVisibility(View.GONE);
         }
      }

   }

   @Override
   public final boolean areAllItemsEnabled() {
      // Rows are not selectable as a whole; clicks go to each cell's own listener, set in
      // bindView.
      return false;
   }

   @Override
   public final int getCount() {
      // Every enabled action cell (add, share, you) comes before the members.
      int picturesCount = this.members.size() + this.getEnabledActions().size();
      // Rounds up so a partly filled last row still counts: 10 members plus 3 actions is 13 cells,
      // which with columnCount 4 gives ceil(3.25) = 4 rows.
      return (int)Math.ceil((double)picturesCount / this.columnCount);
   }

   @Override
   public final Object getItem(int position) {
      // position indexes the member list directly, without the action offset that bindView
      // applies.
      return this.members.get(position);
   }

   @Override
   public final long getItemId(int position) {
      return position;
   }

   @Override
   protected final boolean hasAddAction() {
      boolean limitReached;
      // At 49 members or more the add cell is dropped even if adding is allowed: 48 members still
      // show it, 49 do not.
      if(this.members.size() >= 49) {
         limitReached = true;
      } else {
         limitReached = false;
      }

      return this.canAddMembers && !limitReached;
   }

   @Override
   protected final boolean hasShareAction() {
      // Share appears only when the account store reports the variant given by decoded strings 4
      // and 5.
      return this.accountStore.isInVariant(getLabel(4), getLabel(5));
   }

   @Override
   protected final boolean hasYouAction() {
      return true;
   }

   @Override
   public final boolean isEmpty() {
      // Always false, so an AdapterView never treats this grid as empty, even with no members; row
      // visibility is handled in bindView instead.
      return false;
   }

   @Override
   public final boolean isEnabled(int position) {
      return false;
   }

   /**
    * The members shown, in grid order.
    */
   public final List<Conversation> getMembers() {
      // Returns the adapter's own list, so changes made through it change what the grid shows.
      return this.members;
   }

   public final void updateMembers(List<Conversation> members, int gridSize, int maxMembers, boolean canAddMembers, Conversation conversation) {
      // Fields are replaced before updateLayout, so the new members, add permission and
      // conversation are in place when the base class receives the new grid size and member cap.
      this.members = members;
      this.canAddMembers = canAddMembers;
      this.conversation = conversation;
      super.updateLayout(gridSize, maxMembers);
   }
}

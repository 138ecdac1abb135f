package lynx.plus.chat.fragment;

import android.view.MenuItem;
import android.widget.PopupMenu;


/**
 * Popup menu listener whose flag is fixed at creation. The boolean from onOverflowItemClicked is returned
 * unchanged, and true tells PopupMenu the click was handled.
 */
final class AddressBookInviteMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    private final AddressBookFindPeopleInviteFriendsFragment fragment;
    private final boolean flag;

    private AddressBookInviteMenuItemClickListener(final AddressBookFindPeopleInviteFriendsFragment fragment, final boolean flag) {
        this.fragment = fragment;
        this.flag = flag;
    }

    public static PopupMenu.OnMenuItemClickListener create(final AddressBookFindPeopleInviteFriendsFragment fragment, final boolean flag) {
        return new AddressBookInviteMenuItemClickListener(fragment, flag);
    }

    @Override
    public boolean onMenuItemClick(final MenuItem menuItem) {
        return this.fragment.onOverflowItemClicked(this.flag, menuItem);
    }
}

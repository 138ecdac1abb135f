/*
 * Attaches this fragment's views by looking each one up by resource id in the source and storing
 * it, cast where the field is typed, in the target's fields. The settings button's clicks are
 * routed to overflowMenu through a debouncing listener. unbind clears the same five fields so the
 * fragment stops holding its views.
 */
package lynx.plus.chat.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

import lynx.plus.R;
import lynx.plus.chat.view.AddressBookingMatchingSearchBarViewImpl;

public class AddressBookFindPeopleInviteFriendsFragment$$ViewBinder<T extends AddressBookFindPeopleInviteFriendsFragment> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // The quoted text is the description the finder uses when it reports that a required view
        // could not be found or cast.
        view = (View) finder.findRequiredView(source, R.id.button_settings, "field '_overflowButton' and method 'overflowMenu'");
        target._overflowButton = (ImageView) finder.castView(view, R.id.button_settings, "field '_overflowButton'");
        // The debouncing listener ignores a second click that arrives before the first one has
        // been handled, so overflowMenu cannot open two menus from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.overflowMenu();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.popup_anchor, "field '_anchor'");
        target._anchor = view;
        view = (View) finder.findRequiredView(source, R.id.abm_invite_friends_recycler_view, "field '_friendsList'");
        target._friendsList = (ObservableRecyclerView) finder.castView(view, R.id.abm_invite_friends_recycler_view, "field '_friendsList'");
        view = (View) finder.findRequiredView(source, R.id.abm_search_impl, "field '_searchBarView'");
        target._searchBarView = (AddressBookingMatchingSearchBarViewImpl) finder.castView(view, R.id.abm_search_impl, "field '_searchBarView'");
        view = (View) finder.findRequiredView(source, R.id.abm_search_shadow, "field '_searchBarShadow'");
        target._searchBarShadow = view;
    }

    @Override
    public void unbind(T target)
    {
        // Clears every field that bind set, so none of them outlive the view hierarchy.
        target._overflowButton = null;
        target._anchor = null;
        target._friendsList = null;
        target._searchBarView = null;
        target._searchBarShadow = null;
    }
}

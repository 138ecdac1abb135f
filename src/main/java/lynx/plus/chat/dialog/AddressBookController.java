package lynx.plus.chat.dialog;

import lynx.plus.chat.view.AddressBookingMatchingSearchBarViewImpl;

/**
 * Runs the search over the phone's contacts from its search bar: a search starts when the bar's
 * field gets focus, and each change of its text is a new filter.
 */
public final class AddressBookController {
    /**
     * Callback is required: it is called without a null check as soon as the bar reports.
     */
    private Callback callback;
    private AddressBookingMatchingSearchBarViewImpl searchBar;
    private boolean active;

    public interface Callback {
        void onSearchActiveChanged(boolean active);

        void onFilterTextChanged(String filter);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setSearchBar(AddressBookingMatchingSearchBarViewImpl searchBar) {
        this.searchBar = searchBar;
        // Focus only starts a search; it is ended through endSearch or hideSearch.
        searchBar.setListener(new AddressBookingMatchingSearchBarViewImpl.Listener() {
            @Override
            public void onSearchFocused() {
                setActive(true);
            }

            @Override
            public void onSearchTextChanged(String text) {
                callback.onFilterTextChanged(text);
            }
        });
    }

    private void setActive(boolean active) {
        // Only real changes are reported, so focusing again during a search reports nothing.
        if (this.active != active) {
            this.active = active;
            callback.onSearchActiveChanged(active);
        }
    }

    /**
     * Ends the search, emptying its field.
     */
    public void endSearch() {
        searchBar.clear();
        setActive(false);
    }

    /**
     * The search is put away while the bar is hidden: its field is emptied, without a change of
     * the search's state.
     */
    public void hideSearch() {
        searchBar.clear();
        // Set directly, so the callback is not told; the next focus reports the search as active
        // again.
        this.active = false;
    }
}

package lynx.plus.chat.dialog;

import lynx.plus.chat.view.ChatScreenView;

/**
 * Runs the country picker's search bar: reports query edits and focus changes to the screen.
 */
public interface CountryCodeController extends Presenter<ChatScreenView> {

    /** What the search bar reports to the screen. */
    interface SearchListener {
        void onSearchFocusChanged(boolean hasFocus);

        void onSearchQueryChanged(String query);
    }

    /**
     * Receives the search bar's focus changes and query edits.
     */
    void setListener(SearchListener listener);

    /**
     * Leaves the search when the screen's back button is pressed.
     */
    void handleBackPressed();
}

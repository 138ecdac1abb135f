package lynx.plus.chat.dialog;

import lynx.plus.chat.view.ChatScreenView;

/**
 * Listens to the search bar: every edit goes to the screen as the new query, and the bar shows its
 * clear button while the query holds text. Cancelling the search, or back, leaves the field.
 */
public final class CountryCodeControllerImpl implements CountryCodeController, ChatScreenView.ChatScreenListener {
    private ChatScreenView view;
    private SearchListener listener;

    @Override
    public void attachView(ChatScreenView view) {
        // Null is refused here; detachView is the way to drop the view.
        if (view == null) throw new IllegalArgumentException("You cannot supply a null view. You can call detachView if necessary.");

        this.view = view;
        // The view reports its edits, cancel and toggle back here, so these callbacks only come
        // once a view is attached.
        this.view.setListener(this);
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleBackPressed() {
        if (view != null) view.dismiss();
    }

    @Override
    public void onCancel() {
        // Cancel closes the same way as back.
        handleBackPressed();
    }

    @Override
    public void onTextChanged(String text) {
        // The bar's show() is its empty state, which hides the clear button; hide() brings it.
        if (view != null) {
            // An empty query is the bar's empty state; a null text would throw here.
            if (text.isEmpty()) {
                view.show();
            } else {
                view.hide();
            }
        }
        // The listener hears every edit, empty ones included, whether or not a view is attached.
        if (listener != null) listener.onSearchQueryChanged(text);
    }

    @Override
    public void onToggled(boolean toggled) {
        if (listener != null) listener.onSearchFocusChanged(toggled);
    }
}

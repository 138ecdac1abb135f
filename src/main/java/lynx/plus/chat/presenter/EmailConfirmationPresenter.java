package lynx.plus.chat.presenter;

import lynx.plus.chat.view.ContactPickerView;

/**
 * Confirms the account's e-mail address for the reminder screen, which it tells what to show.
 */
public interface EmailConfirmationPresenter {
    /**
     * The view is told the results until detachView.
     */
    void attachView(ContactPickerView view);

    void detachView();

    /**
     * The screen's views exist: the account's address is shown in its field.
     */
    void onViewReady();

    /**
     * The text as typed. The implementation trims it before checking.
     */
    void onConfirm(String email);

    /**
     * The user leaves without confirming; the text is what the field held.
     */
    void onNotNow(String email);
}

package lynx.plus.chat.presenter;

import com.fenterex.reactive.PromiseListener;
import com.lynx.plus.AnalyticsTracker;

import kik.core.account.ConnectionStore;
import kik.core.account.ContentStore;
import kik.core.net.RequestException;
import kik.core.net.requests.EmailConfirmationRequest;

import lynx.plus.chat.view.ContactPickerView;

/**
 * Asks the server for the account's address and has it confirm the one the user gives, at once or
 * not at all while offline. An address that does not match the view's pattern is refused before
 * anything is sent; the server refuses a malformed address (400) and one another account has (409). The view's calls, by meaning: the
 * address in the field (showMessage), saved (onQueryChanged), already registered (showResult),
 * invalid (hideLoading), network error (showException), progress (showLoading and showContent),
 * and leaving the screen (showEmpty).
 */
public final class EmailConfirmationPresenterImpl implements EmailConfirmationPresenter {
    private final ContentStore accountManager;
    private final ConnectionStore communicator;
    private final AnalyticsTracker eventLogger;
    /**
     * Volatile because request callbacks read it. Callbacks copy it to a local and check for null,
     * since detachView may clear it.
     */
    private volatile ContactPickerView view;

    public EmailConfirmationPresenterImpl(ContentStore accountManager, ConnectionStore communicator, AnalyticsTracker eventLogger) {
        this.accountManager = accountManager;
        this.communicator = communicator;
        this.eventLogger = eventLogger;
    }

    @Override
    public void attachView(ContactPickerView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * Without a signed-in account there is no address to confirm, and the screen closes.
     */
    @Override
    public void onViewReady() {
        // Both a cached user and a JID are needed before the address is requested.
        if (this.accountManager.getCachedUser() == null || this.accountManager.getCachedUser().getJid() == null) {
            this.view.showEmpty();
            return;
        }
        this.communicator.send(new EmailConfirmationRequest()).addListener(new PromiseListener<EmailConfirmationRequest>() {
            @Override
            public void onValue(EmailConfirmationRequest answer) {
                ContactPickerView shown = view;
                // A missing address leaves the field as it was.
                if (shown != null && answer.getEmail() != null) {
                    shown.showMessage(answer.getEmail());
                }
            }
        });
    }

    @Override
    public void onConfirm(final String email) {
        final String address = email.trim();
        // The view's query is used as a regular expression that the whole address must match.
        if (!address.matches(this.view.getQuery())) {
            this.view.hideLoading();
            return;
        }
        this.view.showLoading();
        this.communicator.send(new EmailConfirmationRequest(address), true).addListener(new PromiseListener<EmailConfirmationRequest>() {
            @Override
            public void onValue(EmailConfirmationRequest answer) {
                eventLogger.createEvent("Email Confirmation Reminder Confirmed").build().send();
                ContactPickerView shown = view;
                if (shown != null) {
                    shown.showContent();
                    // The trimmed address is what is reported as saved.
                    shown.onQueryChanged(address);
                }
            }

            @Override
            public void onError(Throwable error) {
                ContactPickerView shown = view;
                if (shown == null) {
                    return;
                }
                shown.showContent();
                // Errors other than RequestException get code 0 and are shown as network errors.
                int code = error instanceof RequestException ? ((RequestException) error).getErrorCode() : 0;
                // 409 means another account has the address; 400 means the server finds it
                // malformed.
                if (code == 409) {
                    shown.showResult(address);
                } else if (code == 400) {
                    shown.hideLoading();
                } else {
                    shown.showException(error);
                }
            }
        });
    }

    @Override
    public void onNotNow(String email) {
        // Logged before leaving, whatever the field held.
        this.eventLogger.createEvent("Email Confirmation Reminder Not Now").build().send();
        this.view.showEmpty();
    }
}

package lynx.plus.chat.fragment;

import android.os.Bundle;
import android.view.View;

import com.fenterex.inject.KikComponent;
import com.fenterex.reactive.Promise;
import com.fenterex.reactive.PromiseListener;
import com.lynx.plus.AnalyticsTracker;

import kik.core.AccountManager;
import kik.core.AccountService;
import kik.core.account.AccountStore;
import kik.core.account.ContentStore;
import kik.core.account.LocalStorage;
import kik.core.account.TokenStore;
import kik.core.group.UserInfo;
import kik.core.net.RequestException;

import lynx.plus.R;
import lynx.plus.util.FragmentInjector;
import lynx.plus.util.ImageLoader;
import lynx.plus.util.ViewUtils;

/**
 * A screen shown before anyone is signed in, whose action (registering or logging in) asks the
 * chat server. While the request is out the form is disabled. A refusal is shown in a dialog; a
 * failed connection offers to retry, in a dialog and then in the screen's retry bar. Once the
 * server answers, the user is signed in and the prompt to sync contacts opens in place of this
 * screen.
 */
public class KikPreregistrationFragmentBase extends KikIqFragmentBase {
    AccountStore accountStore;
    AnalyticsTracker analyticsTracker;
    TokenStore tokenStore;
    ContentStore contentStore;
    LocalStorage localStorage;
    AccountManager account;
    ImageLoader imageLoader;
    AccountService accountService;

    /**
     * The array is empty until setViews, so submit has nothing to disable before then.
     */
    private View[] formViews = new View[0];
    private View retryBar;
    private boolean connectionFailed;

    protected void inject(KikComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The injection overload is chosen by the subclass's override of inject, and it runs
        // before super.onCreate.
        inject(FragmentInjector.getComponent(getActivity()));
        super.onCreate(savedInstanceState);
    }

    /**
     * The form's views, disabled while a request is out, and the retry bar with its button.
     */
    protected final void setViews(View[] formViews, View retryBar) {
        this.formViews = formViews;
        this.retryBar = retryBar;
        // The retry bar stays hidden until the dialog after a connection failure is dismissed.
        retryBar.findViewById(R.id.retry_button).setOnClickListener(PreregistrationBaseClickListener.create(this));
        ViewUtils.hide(retryBar);
    }

    /**
     * The screen's action: register or log in.
     */
    protected void onActionClick() {
    }

    /**
     * The retry bar's button: the action again.
     */
    protected void onRetryClick() {
        // The bar is hidden while the action runs again. It only comes back after another
        // connection failure.
        ViewUtils.hide(retryBar);
        onActionClick();
    }

    /**
     * A button of the failure dialog: retry the action, or leave the form to the user.
     */
    protected void onDialogButtonClick(KikDialogFragment dialog, boolean retry) {
        // The dialog is dismissed first, whichever button was pressed.
        dialog.dismiss();
        if (retry) {
            onActionClick();
        } else {
            onDialogCancelled();
        }
    }

    protected void onDialogCancelled() {
        // After a refusal by the server, the bar stays hidden.
        if (connectionFailed) {
            ViewUtils.show(retryBar);
        }
    }

    /**
     * This enables every view in the array, with no exceptions.
     */
    static void updateViews(View[] views) {
        for (View view : views) {
            view.setEnabled(true);
        }
    }

    /**
     * Sends the request; its user is signed in when it is answered.
     */
    protected final void submit(Promise<UserInfo> request) {
        // The form is disabled while the request is out, so it cannot be changed or sent again
        // meanwhile.
        for (View view : formViews) {
            view.setEnabled(false);
        }
        request.addListener(new PromiseListener<UserInfo>() {
            @Override
            public void onValue(final UserInfo user) {
                // Signing in runs on the UI thread, because it starts a screen and closes this
                // one.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onSignedIn(user);
                    }
                });
            }

            @Override
            public void onError(final Throwable error) {
                // The form is enabled again only on failure; on success the screen closes.
                runOnUiThread(PreregistrationViewsRunnable.create(formViews));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onRequestFailed(error);
                    }
                });
            }
        });
    }

    private void onRequestFailed(Throwable error) {
        // Any error that is not a RequestException counts as a failed connection and offers a
        // retry. A RequestException is a refusal, shown with the message for its code.
        connectionFailed = !(error instanceof RequestException);
        KikBasicDialog.Builder builder = new KikBasicDialog.Builder(getActivity()).setTitle(R.string.title_oops)
                .setMessage(connectionFailed ? R.string.network_error_message : messageFor(((RequestException) error).getErrorCode()))
                .setOnCancelListener(PreregistrationCancelListener.create(this));
        KikBasicDialog dialog = builder.build();
        if (connectionFailed) {
            builder.setPositiveButton(R.string.title_retry, PreregistrationClickListener.create(this, dialog, true))
                    .setNegativeButton(R.string.title_cancel, PreregistrationClickListener.create(this, dialog, false));
        } else {
            builder.setPositiveButton(R.string.ok, PreregistrationClickListener.create(this, dialog, false));
        }
        setDialog(dialog);
    }

    /**
     * The message that tells the user why the server refused.
     */
    protected int messageFor(int errorCode) {
        switch (errorCode) {
            case 409:
                return R.string.account_taken_message;
            case 404:
                return R.string.account_not_found_message;
            case 401:
                return R.string.wrong_password_message;
            default:
                // Any code not listed gets the general refusal message.
                return R.string.account_refused_message;
        }
    }

    /**
     * Opens the prompt to sync the phone's contacts, as registration and sign-in both do, which
     * leaves to the conversations list, and closes this screen.
     */
    protected void onSignedIn(UserInfo user) {
        analyticsTracker.createEvent("Signed In").put("Username", user.getUsername()).build().send();
        // The origin is "login" from the login screen and "registration" from any other screen.
        startFragment(new FullScreenAddressbookFragment.SyncOriginBuilder().putOrigin(this instanceof KikLoginFragmentAbstract ? "login" : "registration"));
        // An empty result still counts as a value, so the registration screen that opened the
        // login screen closes too.
        setResult(new Bundle());
        finish();
    }
}

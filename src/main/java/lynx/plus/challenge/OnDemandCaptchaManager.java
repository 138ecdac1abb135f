/*
 * Shows a captcha dialog over the current FragmentWrapperActivity when one is requested, or defers
 * it until later. When the app is online but in the background or on a
 * SimpleFragmentWrapperActivity, the url is stored in LocalStorage and the caller gets the shared
 * pendingResult. When the SessionStore's open stream next fires, connectListener shows the stored
 * url if conditions now allow, then clears it. Each dialog's outcome flows back through a fresh
 * promise resolved with the result url from the dialog's bundle.
 */
package lynx.plus.challenge;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.fenterex.cards.browser.PreCaptchaDescriptiveDialogFragment;
import com.fenterex.reactive.Listener;
import com.fenterex.reactive.Promise;
import com.fenterex.reactive.PromiseListener;
import com.fenterex.reactive.Promises;
import com.fenterex.reactive.SubscriptionManager;

import kik.core.account.CaptchaHandler;
import kik.core.account.ConnectionStore;
import kik.core.account.LocalStorage;
import kik.core.account.SessionStore;

import lynx.plus.chat.KikApplication;
import lynx.plus.chat.activity.FragmentWrapperActivity;
import lynx.plus.chat.fragment.SimpleFragmentWrapperActivity;

public final class OnDemandCaptchaManager implements CaptchaHandler {

    private KikApplication app;
    private LocalStorage settings;
    private ConnectionStore connection;

    /**
     * The result of the deferred captcha; every request deferred until it is shown receives this
     * same instance, and a request deferred after it settled gets a new one.
     */
    private Promise<String> pendingResult = new Promise<>();

    /**
     * Field initializers, including subscriptions and connectListener declared further down, run
     * before this body, so both are set when the subscription is made.
     */
    public OnDemandCaptchaManager(ConnectionStore connection, KikApplication app, LocalStorage settings,
                                  SessionStore sessionStore) {
        this.app = app;
        this.connection = connection;
        this.settings = settings;
        subscriptions.subscribe(sessionStore.open(), connectListener);
    }

    @Override
    public Promise<String> handleCaptcha(final String descriptiveUrl) {
        // Deferral needs the connection to be online. Offline requests skip it and, since
        // canShowCaptcha also needs online, end in the failed promise below.
        if (connection.isOnline() && (!app.isInForeground() || app.getCurrentActivity() instanceof SimpleFragmentWrapperActivity)) {

            // The captcha can't be shown right now; keep the url so the listener can show it later
            settings.setValue("challenge.on.demand.manager.url", descriptiveUrl, null);
            // Reuses an unsettled promise so several deferred requests share one answer; a settled
            // one is replaced so a new request doesn't receive an old result.
            if (pendingResult.isDone()) {
                pendingResult = new Promise<>();
            }
            return pendingResult;

        }
        if (canShowCaptcha()) {
            // The flag is set before the dialog opens and is cleared only when the dialog yields a
            // value; an error leaves it set.
            settings.setFlag("challenge.OnDemandCaptchaManager.shown", true);
            return showCaptchaDialog(descriptiveUrl);
        }

        return Promises.failed(new IllegalStateException("Captcha Shown Conditions were not met"));
    }

    private SubscriptionManager subscriptions = new SubscriptionManager();
    Listener<Void> connectListener = new Listener<Void>() {
        @Override
        public void accept(Object source, Void data) {
            // Reads the stored url again rather than a captured value, so only the most recently
            // deferred url is shown.
            if (settings.getString("challenge.on.demand.manager.url", null) != null && canShowCaptcha()) {

                Promises.orElse(
                        showCaptchaDialog(settings.getString("challenge.on.demand.manager.url", null)),
                        pendingResult);
                // Cleared after the dialog is started, so a later connect event doesn't show the
                // same captcha twice.
                settings.setValue("challenge.on.demand.manager.url", null, null);
            }
        }
    };

    private boolean canShowCaptcha() {
        return connection.isOnline() && app.isInForeground() && app.getCurrentActivity() instanceof FragmentWrapperActivity;
    }

    private Promise<String> showCaptchaDialog(final String descriptiveUrl) {
        final Promise<String> result = new Promise<>();

        // The cast relies on the caller having checked canShowCaptcha. Both callers do; any other
        // activity type would throw ClassCastException.
        FragmentWrapperActivity activity = (FragmentWrapperActivity) app.getCurrentActivity();
        String origin = activity.getFragment().getClass().getSimpleName();

        PreCaptchaDescriptiveDialogFragment frag = new PreCaptchaDescriptiveDialogFragment();
        frag.setArguments(
                new PreCaptchaDescriptiveDialogFragment.Builder()
                        .setUrl(descriptiveUrl)
                        .setOrigin(origin)
                        .toBundle());

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(frag, "challenge.precaptchadialog");
        // commitAllowingStateLoss lets the dialog be added even after the activity's state was
        // saved, though it may then be lost if that state is restored.
        fragmentTransaction.commitAllowingStateLoss();

        frag.getResult().addListener(new PromiseListener<Bundle>() {
            @Override
            public void onValue(Bundle b) {
                super.onValue(b);
                String resultUrl = b.getString("extra.resultUrl");
                settings.setFlag("challenge.OnDemandCaptchaManager.shown", false);
                result.resolve(resultUrl);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                result.reject(error);
            }
        });

        return result;
    }

}

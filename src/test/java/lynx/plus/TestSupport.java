package lynx.plus;

import static org.junit.Assert.assertTrue;

import android.preference.Preference;
import android.widget.ListView;

import com.fenterex.reactive.Promise;
import com.fenterex.reactive.PromiseListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import kik.core.AccountService;
import kik.core.group.Jid;
import kik.core.group.UserInfo;
import kik.core.net.requests.RegisterRequest;
import kik.core.storage.DatabaseStorage;
import kik.core.account.ConnectionStore;
import kik.core.account.RegistrationInfo;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.fragment.KikIqFragmentBase;
import lynx.plus.chat.fragment.SimpleFragmentWrapperActivity;
import lynx.plus.stubs.ChatServerConnection;

/**
 * Waits the tests share: for a promise to settle, for a condition, for the app's start-up.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** The promise's value, or an AssertionError carrying its failure. */
    public static <T> T await(Promise<T> promise) throws InterruptedException {
        // This waits at most five seconds, through failure's own timeout.
        Throwable error = failure(promise);
        if (error != null) {
            throw new AssertionError("promise failed", error);
        }
        return promise.getValue();
    }

    /** The promise's failure, or null when it succeeded. */
    public static <T> Throwable failure(Promise<T> promise) throws InterruptedException {
        // The value sits in an array so the anonymous listener can write it.
        final Throwable[] error = new Throwable[1];
        final CountDownLatch notified = new CountDownLatch(1);
        // Waits for this listener itself: the promise is done before its listeners have all run.
        promise.addListener(new PromiseListener<T>() {
            @Override
            public void onError(Throwable e) {
                error[0] = e;
            }

            @Override
            public void onDone() {
                notified.countDown();
            }
        });
        // A promise that never settles fails here after five seconds instead of hanging the test.
        assertTrue("promise settled", notified.await(5, TimeUnit.SECONDS));
        return error[0];
    }

    /**
     * Lets the main looper run what other threads post to it until the condition holds; fails after
     * five seconds.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        poll("condition not met within five seconds", condition);
    }

    /** The app, once its background start-up has finished on the main looper. */
    public static KikApplication startUp() throws InterruptedException {
        KikApplication app = KikApplication.getInstance();
        poll("the app did not finish start-up within five seconds", app::isPrepared);
        // This runs once more after isPrepared turns true, so work queued for the prepared app has
        // run before the app is returned.
        ShadowLooper.idleMainLooper();
        return app;
    }

    /** Signs Alice in, as registration would: her profile is written to the app's storage. */
    public static void signInAlice() {
        new DatabaseStorage(KikApplication.getInstance()).setUser(new UserInfo(Jid.parse("alice@talk.lynx.plus"), "alice", "Alice"));
    }

    /**
     * Logs the user in as the login screen does, the account registered with the chat server the
     * first time: the user is signed in with the experiments the A/B service puts the user in.
     */
    public static void logIn(String username) throws InterruptedException {
        RegistrationInfo account = new RegistrationInfo(username, username, "", username + "@example.com");
        account.setPasswordHash(username);
        // The registration outcome is not checked. Logging in twice with the same name still
        // reaches login even if the server refuses a second registration.
        failure(connection().send(new RegisterRequest(account)));
        await(accountService().login(username, username));
    }

    /** The app's account backend, as the component gives it to the screens. */
    public static AccountService accountService() {
        // This throwaway screen host gets the same injection as the app's screens, which exposes
        // the account service it is given.
        AccountHolder screens = new AccountHolder();
        KikApplication.getInstance().getCoreComponent().inject(screens);
        return screens.accountService();
    }

    /** Taps the settings row of that type, as a user does. */
    public static void tapRow(ListView rows, Class<? extends Preference> type) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (type.isInstance(rows.getAdapter().getItem(i))) {
                // There is no row view, and the position serves as the row id as well.
                rows.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + type.getSimpleName());
    }

    /** The app's connection to the chat server, as the component gives it to the screens. */
    public static ChatServerConnection connection() {
        ConnectionHolder screen = new ConnectionHolder();
        KikApplication.getInstance().getCoreComponent().inject(screen);
        // The cast holds only while the component binds the ChatServerConnection stub; otherwise
        // it throws ClassCastException.
        return (ChatServerConnection) screen.connection();
    }

    private static final class ConnectionHolder extends KikIqFragmentBase {
        ConnectionStore connection() {
            return connectionStore;
        }
    }

    private static final class AccountHolder extends SimpleFragmentWrapperActivity {
        AccountService accountService() {
            return accountService;
        }
    }

    private static void poll(String failure, BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 10 ms make about five seconds. A condition already true skips the loop, so
        // the main looper is not idled at all.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // The condition is checked again after the last idle, so a change made in that idle still
        // counts.
        assertTrue(failure, condition.getAsBoolean());
    }
}

/*
 * Checks the app's start-up under Robolectric: the first screens a new user goes through from the
 * launcher, what start-up injects into the app object and into screens, and that the stores it
 * builds cooperate. Each test waits on TestSupport's helpers, which sleep and idle the main looper
 * until the app reports it is prepared or a condition holds. The two nested screen classes only
 * expose the protected fields that the core component's inject fills in, so the tests can read
 * them.
 */
package lynx.plus.chat;

import static lynx.plus.TestSupport.await;
import static lynx.plus.TestSupport.startUp;
import static lynx.plus.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.ui.theme.CrashReporter;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import kik.core.AccountService;
import kik.core.account.ConnectionStore;
import kik.core.group.Conversation;
import kik.core.group.Jid;
import kik.core.group.UserInfo;
import kik.core.net.requests.CreateGroupRequest;
import kik.core.net.requests.GroupRefreshRequest;
import kik.core.storage.DatabaseStorage;
import lynx.plus.R;
import lynx.plus.chat.activity.FragmentWrapperActivity;
import lynx.plus.chat.fragment.FullScreenAddressbookFragment;
import lynx.plus.chat.fragment.KikConversationsFragment;
import lynx.plus.chat.fragment.KikIqFragmentBase;
import lynx.plus.chat.fragment.KikRegistrationFragmentAbstract;
import lynx.plus.chat.fragment.RegistrationScreens;
import lynx.plus.chat.fragment.SimpleFragmentWrapperActivity;
import lynx.plus.stubs.ChatServerConnection;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private static final String ALICE = "alice@talk.lynx.plus";
    private static final String BOB = "bob@talk.lynx.plus";

    /** A screen on the shared base, to see what the component gives it. */
    public static class Screen extends KikIqFragmentBase {
        /**
         * Returns the connection store field inherited from KikIqFragmentBase; injectedScreen
         * fills it in through the core component.
         */
        ConnectionStore connection() {
            return connectionStore;
        }
    }

    /** The plain screen host, to see what the component gives it. */
    public static class PlainHost extends SimpleFragmentWrapperActivity {
        /**
         * Returns the account service field inherited from SimpleFragmentWrapperActivity, which
         * the activity gets when it is set up.
         */
        AccountService accountService() {
            return accountService;
        }
    }

    /**
     * Runs the core component's injection on a bare Screen that is never attached to an activity,
     * so the test sees exactly what a screen receives from the component.
     */
    private static Screen injectedScreen(KikApplication app) {
        Screen screen = new Screen();
        app.getCoreComponent().inject(screen);
        return screen;
    }

    @Test
    public void appBootsAndLauncherOpensTheFirstScreen() throws Exception {
        // Robolectric's application and the app's own singleton must be the same object, or state
        // read through KikApplication.getInstance would not be the running app's.
        assertSame(RuntimeEnvironment.getApplication(), KikApplication.getInstance());
        // With nobody signed in the first screen is registration: through its pages, the new
        // account is registered with the chat server and signed in, the prompt to sync contacts
        // opens and, synced, the conversations list; from then on it is the first screen.
        RegistrationScreens flow = RegistrationScreens.launch();
        assertNotNull(flow.host().findViewById(R.id.fragment_container));
        assertTrue(flow.screen() instanceof KikRegistrationFragmentAbstract);
        flow.register("dana", "dana@example.com", "secret");
        KikApplication app = KikApplication.getInstance();
        // Registration finishes off the main thread, so the test polls: first until the app holds
        // the new username, then until the registration host closes, and only then moves to the
        // next page.
        waitUntil(() -> "dana".equals(app.getUsername()));
        waitUntil(() -> flow.host().isFinishing());
        flow.next();
        assertTrue(flow.screen() instanceof FullScreenAddressbookFragment);
        flow.tap(R.id.sync_contacts_button);
        flow.next();
        assertTrue(flow.screen() instanceof KikConversationsFragment);
        // A fresh launch of the wrapper activity after syncing must go straight to the
        // conversations list. Idling the looper lets the fragment attach before the check.
        FragmentWrapperActivity activity = Robolectric.setupActivity(FragmentWrapperActivity.class);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getFragment() instanceof KikConversationsFragment);
    }

    @Test
    public void startUpInjectsTheAppAndItsScreens() throws Exception {
        // Start-up installs a CrashReporter as the default handler for uncaught exceptions.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReporter);
        final KikApplication app = KikApplication.getInstance();
        final List<Boolean> ran = new CopyOnWriteArrayList<>();
        // The callback records whether it ran after preparation and on the main looper. The list
        // is copy-on-write because the callback's thread is exactly what is under test.
        app.runWhenPrepared(() -> ran.add(app.isPrepared() && Looper.myLooper() == Looper.getMainLooper()));
        assertTrue("waits for start-up", ran.isEmpty());
        // The host is set up before start-up is awaited; its account service is checked only
        // afterwards.
        PlainHost host = Robolectric.buildActivity(PlainHost.class).setup().get();

        startUp();
        // Exactly one true: the callback ran once, after the app was prepared, on the main looper.
        assertEquals(Arrays.asList(true), ran);
        assertNotNull(host.accountService());
        // Each of these app fields must be set by the injection that start-up performs.
        for (Object field : new Object[] {app.analyticsTracker, app.lynxConfig, app.bubbleColorScheme, app.theme, app.imageCache, app.preferences,
                app.coreService, app.accountStore, app.clientManager, app.participantStore}) {
            assertNotNull(field);
        }
        // A singleton binding: a second injection gets the same tracker.
        Object tracker = app.analyticsTracker;
        app.getCoreComponent().inject(app);
        assertSame(tracker, app.analyticsTracker);

        ConnectionStore connection = injectedScreen(app).connection();
        assertTrue(connection instanceof ChatServerConnection);
        // The stub connection is already online once start-up has finished.
        assertTrue(connection.isOnline());
    }

    @Test
    public void storesBuiltAtStartWorkTogether() throws Exception {
        KikApplication app = startUp();
        DatabaseStorage storage = new DatabaseStorage(app);
        // Alice is stored as the signed-in user before any group request goes out.
        storage.setUser(new UserInfo(Jid.parse(ALICE), "alice", "Alice"));
        ConnectionStore connection = injectedScreen(app).connection();

        // The server's answer to a refresh reaches the app's roster, whose group manager stores it.
        String group = await(connection.send(new CreateGroupRequest("Cats", "cats", null, Arrays.asList(BOB)))).getGroup().getId();
        await(connection.send(new GroupRefreshRequest(group)));
        // The conversation is read through a new DatabaseStorage, not through the group manager,
        // so the check is on what was written to storage.
        Conversation stored = storage.getConversation(group);
        assertNotNull(stored);
        assertTrue(stored.isGroup());
    }
}

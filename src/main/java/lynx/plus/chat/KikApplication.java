package lynx.plus.chat;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.fenterex.cache.ImageCache;
import com.fenterex.cache.UrlNetwork;
import com.fenterex.di.AccountModule;
import com.fenterex.di.AndroidStorageModule;
import com.fenterex.di.ChallengeViewModule;
import com.fenterex.di.ChallengeModule;
import com.fenterex.di.ChatSessionModule;
import com.fenterex.di.ChatViewModule;
import com.fenterex.di.ConfigModule;
import com.fenterex.di.CoreServiceModule;
import com.fenterex.di.MemberModule;
import com.fenterex.di.MetricsModule;
import com.fenterex.di.ScanManagerModule;
import com.fenterex.di.ScanModule;
import com.fenterex.di.UtilModule;
import com.fenterex.inject.KikComponent;
import com.fenterex.inject.KikComponentImpl;
import com.fenterex.reactive.Promise;
import com.fenterex.session.SessionManager;
import com.fenterex.util.Callback;
import com.lynx.plus.AnalyticsTracker;
import com.lynx.plus.config.LynxConfig;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.ui.theme.CrashReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kik.core.AccountManager;
import kik.core.AccountService;
import kik.core.Lifecycle;
import kik.core.MessageQueue;
import kik.core.UserProfiles;
import kik.core.account.AccountStore;
import kik.core.account.AccountStore2;
import kik.core.account.ConnectionStore;
import kik.core.account.LoginStore;
import kik.core.account.ParticipantStore;
import kik.core.account.RegistrationStore;
import kik.core.group2.GroupManager;
import kik.core.groupsearch.GroupSearchClient;
import kik.core.interfaces.CoreService;
import kik.core.manager.ClientManager;
import kik.core.net.ConnectionSession;
import kik.core.net.SessionTokens;
import kik.core.storage.AddressBookStore;
import kik.core.storage.BinStorage;
import kik.core.storage.ContactRoster;
import kik.core.storage.DatabaseStorage;
import kik.core.storage.FileCache;
import kik.core.storage.FileStorage;
import kik.core.storage.MessageFlagStore;
import kik.core.storage.MetricsMetadata;
import kik.core.storage.ProfileStore;
import kik.core.storage.SettingsStorage;
import kik.core.storage.SuggestionPreferences;
import kik.core.util.ExceptionReporter;

import lynx.plus.addressbook.AndroidAddressBookLoader;
import lynx.plus.chat.notification.Notifier;
import lynx.plus.chat.theme.BubbleColorScheme;
import lynx.plus.gifs.decode.DecodeCache;
import lynx.plus.stubs.ChatServerConnection;
import lynx.plus.ui.ChatUiState;
import lynx.plus.stubs.PaymentService;
import lynx.plus.util.ImageLoader;
import lynx.plus.util.Preferences;
import lynx.plus.util.Theme;

/**
 * The application: keeps the static instance that the resource helpers read, installs the crash
 * reporter, keeps track of the activity the user sees, and prepares the app in the background
 * before finishing on the main thread. Preparing builds the core stores over the chat server's connection, the com.fenterex.di modules and the
 * component, which then injects the application.
 */
public class KikApplication extends MultiDexApplication implements CoreComponentProvider, Lifecycle, ChatUiState {

    /**
     * Prefix of the app's own preference keys.
     */
    public static final String URL_PREFIX = "lynx.plus.";

    private static final String TAG = "KikApplication";
    /** The chat server the app connects to. */
    private static final String CHAT_HOST = "talk.lynx.plus";
    /** The analytics project the app's events go to. */
    private static final String MIXPANEL_TOKEN = "lynx.plus";

    public static KikApplication instance;
    public static Context appContext;

    /**
     * The custom background colour the user picked, applied live while picking.
     */
    private static int backgroundColor;

    AnalyticsTracker analyticsTracker;
    LynxConfig lynxConfig;
    BubbleColorScheme bubbleColorScheme;
    Theme theme;
    ImageCache imageCache;
    Preferences preferences;
    CoreService coreService;
    AccountStore accountStore;
    ClientManager clientManager;
    ParticipantStore participantStore;

    /** Start-up, then the group manager's announcements. */
    private final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    private volatile KikComponent component;
    /** Resolved on the main thread once the app is prepared; LynxConfig is given it too. */
    private final Promise<Object> prepared = new Promise<Object>();
    /** What runs once the app is prepared. */
    private final List<Runnable> waiting = new ArrayList<Runnable>();
    private volatile DatabaseStorage storage;
    private volatile ConnectionSession session;
    private volatile ChatServerConnection connection;
    /** The activities started and not stopped, and the one last resumed. */
    private volatile int startedActivities;
    private volatile Activity currentActivity;
    /** Resolved when, no activity being started, one starts and is resumed. */
    private volatile Promise<Void> nextForeground = new Promise<Void>();
    private volatile boolean comingToForeground;

    public static KikApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this));
        registerActivityLifecycleCallbacks(new ActivityTracker());
        backgroundExecutor.execute(ApplicationInitTask.create(this, new InitTask()));
    }

    /**
     * Called only where the process is emulated (the JVM host ends the app between runs): the chat
     * server stops with it, so nothing it had scheduled reaches the screens of the app that ended.
     */
    @Override
    public void onTerminate() {
        if (connection != null) {
            connection.shutdown();
        }
        super.onTerminate();
    }

    /**
     * Runs on the background executor: builds the core stores, connects to the chat server,
     * builds the component from the modules and injects the application, then tells the callback.
     */
    void initializeInBackground(Callback callback) {
        storage = new DatabaseStorage(this);
        ChatServerConnection connection = new ChatServerConnection(storage);
        ContactRoster roster = new ContactRoster(storage, connection);
        this.connection = connection;
        // The roster hears what the server pushes; the tokens are kept from the first session on.
        connection.addHandler(roster);
        BinStorage binStorage = new BinStorage(storage, connection);
        // The bins keep the messages the server delivers, from the connect on.
        connection.addHandler(binStorage);
        SessionTokens sessionTokens = new SessionTokens(connection);
        ConnectionSession session = new ConnectionSession(connection);
        session.start(backgroundExecutor, this);
        this.session = session;
        try {
            connection.connect(CHAT_HOST, null, false);
        } catch (ConnectionStore.StorageException e) {
            // Requests wait for the next connect.
            Log.w(TAG, "Not connected to " + CHAT_HOST, e);
        }
        ExceptionReporter groupErrors = exception -> Log.e(TAG, "Group error", exception);
        GroupManager groupManager = new GroupManager(storage.getConversationMap(), roster, connection, storage, backgroundExecutor, groupErrors);
        groupManager.subscribeGroupIds(binStorage);
        FileCache typedCache = new FileCache(new FileStorage(new File(getFilesDir(), "typed-cache")));
        ProfileStore contentStore = new ProfileStore(storage);
        ImageLoader imageLoader = new ImageLoader();
        SettingsStorage settings = new SettingsStorage(storage);
        AddressBookStore addressBook = new AddressBookStore(storage);
        // Saved opted in, the settings sync the device's address book with the server.
        settings.setAddressBookSync(connection, addressBook, () -> AndroidAddressBookLoader.readEntries(getContentResolver()), backgroundExecutor);

        // GIFs decode into the app's bitmap cache.
        DecodeCache.init(new com.fenterex.storage.SessionManager());
        RequestQueue imageQueue = new RequestQueue(new NoCache(), new UrlNetwork());
        imageQueue.start();
        // Decoded images get 1/8 of the heap, contact pictures another 1/16.
        ImageCache contentImages = new ImageCache(imageQueue, (int) (Runtime.getRuntime().maxMemory() / 8));
        ImageCache contactImages = new ImageCache(imageQueue, (int) (Runtime.getRuntime().maxMemory() / 16));

        // The experiments a sign-in brings are kept in the account store this component injects.
        AccountService accountService = new AccountService(connection, storage, contentStore, () -> accountStore);
        // Metrics go to the tracker this component injects.
        MetricsMetadata metadata = new MetricsMetadata(() -> analyticsTracker);
        component = KikComponentImpl.builder()
                .androidStorageModule(new AndroidStorageModule(this, storage))
                .metricsModule(new MetricsModule(MixpanelAPI.getInstance(this, MIXPANEL_TOKEN),
                        getSharedPreferences(URL_PREFIX + "metrics", MODE_PRIVATE), this))
                .chatSessionModule(new ChatSessionModule(addressBook, roster, roster, session, metadata))
                .coreServiceModule(new CoreServiceModule(connection.getEvents()))
                .configModule(new ConfigModule(this, typedCache, storage, prepared, contentStore, sessionTokens, imageLoader,
                        new AccountModule(storage.getUserId(), getFilesDir(), getCacheDir()).provideAccountStore()))
                .chatViewModule(new ChatViewModule(this, new Notifier(this), storage))
                .scanModule(new ScanModule(new GroupSearchClient(connection), new SuggestionPreferences(storage)))
                .scanManagerModule(new ScanManagerModule(typedCache, settings, prepared, connection, binStorage.observeLatest(), roster))
                .challengeViewModule(new ChallengeViewModule(connection, this, storage, session, binStorage, roster))
                .utilModule(new UtilModule(imageLoader))
                .challengeModule(new ChallengeModule(connection, this, storage, session))
                .connectionStore(connection)
                .friendStore(roster)
                .groupManager(groupManager)
                .localStorage(storage)
                .contentStore(contentStore)
                .typedCache(typedCache)
                .settingsStore(settings)
                .messageQueue(new MessageQueue())
                .participantStore(new MessageFlagStore(storage))
                .imageCache(contentImages)
                .contactImageCache(contactImages)
                .theme(new Theme())
                .preferences(new Preferences(this))
                .clientManager(new ClientManager())
                .accountService(accountService)
                .keyStore(new PaymentService())
                .groupStore(binStorage)
                .accountStore2(new AccountStore2())
                .memberModule(new MemberModule(new SessionManager(storage)))
                .metadataStore(metadata)
                .tokenStore(sessionTokens)
                .accountManager(new AccountManager())
                .loginStore(new LoginStore())
                .registrationStore(new RegistrationStore())
                .build();
        component.inject(this);
        // A request the server answers with a captcha waits for the user to solve it.
        connection.setCaptchaHandler(component.captchaHandler());
        // A user signed in before asks again which experiments the account is in.
        accountService.refreshExperiments();
        callback.onComplete();
    }

    @Override
    public KikComponent getCoreComponent() {
        return component;
    }

    /**
     * The signed-in user's username; null before anyone signs in.
     */
    public String getUsername() {
        return storage == null ? null : UserProfiles.getProfile(storage).getUsername();
    }

    /**
     * True while one of the app's activities is started.
     */
    @Override
    public boolean isInForeground() {
        return startedActivities > 0;
    }

    /**
     * The activity last resumed, until it is destroyed; null before any.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * The cache the app's content images load through.
     */
    public ImageCache getImageCache() {
        return imageCache;
    }

    @Override
    public Promise<Void> foregroundEvent() {
        return nextForeground;
    }

    /**
     * True once the background preparation has finished on the main thread.
     */
    public boolean isPrepared() {
        return prepared.isDone();
    }

    /**
     * Runs the action on the main thread once the app is prepared: at once when it already is and
     * this is the main thread.
     */
    public void runWhenPrepared(Runnable action) {
        synchronized (waiting) {
            if (!prepared.isDone()) {
                waiting.add(action);
                return;
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }

    /**
     * The application's start-up: told when the background part is done, it finishes on the main
     * thread.
     */
    final class InitTask implements Callback {

        @Override
        public void onComplete() {
            new Handler(Looper.getMainLooper()).post(ApplicationCallbackTask.create(this));
        }

        /**
         * Marks the app prepared and runs what waits for it.
         */
        void applicationDidPrepare() {
            List<Runnable> ready;
            synchronized (waiting) {
                prepared.resolve(KikApplication.this);
                ready = new ArrayList<Runnable>(waiting);
                waiting.clear();
            }
            for (Runnable action : ready) {
                action.run();
            }
        }
    }

    /**
     * Keeps count of the started activities and which one the user sees.
     */
    private final class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (startedActivities++ == 0) {
                comingToForeground = true;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
            if (comingToForeground) {
                comingToForeground = false;
                Promise<Void> foreground = nextForeground;
                nextForeground = new Promise<Void>();
                foreground.resolve(null);
                if (session != null) {
                    session.onForeground();
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * appContext.getResources().getDisplayMetrics().density);
    }

    public static int pixelsToDip(int px) {
        return Math.round(px / appContext.getResources().getDisplayMetrics().density);
    }

    public static String getResourceString(int id) {
        return appContext.getString(id);
    }

    public static String getFormattedString(int id, Object... args) {
        return appContext.getString(id, args);
    }

    public static int getColorResource(int id) {
        return appContext.getResources().getColor(id);
    }

    public static Drawable getDrawableResource(int id) {
        return appContext.getResources().getDrawable(id);
    }

    /**
     * The drawable resource as a bitmap: a bitmap resource as it is, any other drawable drawn at
     * its intrinsic size.
     */
    public static Bitmap getDrawableBitmap(int id) {
        Drawable drawable = getDrawableResource(id);
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static float getDimension(int id) {
        return appContext.getResources().getDimension(id);
    }

    public static int getDimensionPixelSize(int id) {
        return appContext.getResources().getDimensionPixelSize(id);
    }

    public static boolean isTablet() {
        return appContext.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * A device with little memory, where the app does less to save it.
     */
    public static boolean isLowEndDevice() {
        return ((ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice();
    }

    /**
     * A screen of the small or normal size class.
     */
    public static boolean isSmallScreen() {
        int size = appContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size <= Configuration.SCREENLAYOUT_SIZE_NORMAL;
    }

    public static boolean isPortrait() {
        return appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * The Configuration.ORIENTATION_* value of the screen now.
     */
    public static int getDeviceOrientation() {
        return appContext.getResources().getConfiguration().orientation;
    }

    public static boolean isLandscape() {
        return appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The custom background colour the user picked; 0 when none was.
     */
    public static int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Applies the custom background colour given as hex ("#rrggbb" or "#aarrggbb").
     */
    public static void applyColor(String hex) {
        backgroundColor = Color.parseColor(hex);
    }
}

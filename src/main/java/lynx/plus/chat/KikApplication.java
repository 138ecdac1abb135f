package lynx.plus.chat;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDexApplication;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.fenterex.cache.ImageCache;
import com.fenterex.cache.UrlNetwork;
import com.fenterex.inject.KikComponent;
import com.fenterex.util.Callback;
import com.lynx.plus.AnalyticsTracker;
import com.lynx.plus.config.LynxConfig;
import com.ui.theme.CrashReporter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kik.core.account.AccountStore;
import kik.core.account.ParticipantStore;
import kik.core.interfaces.CoreService;
import kik.core.manager.ClientManager;

import lynx.plus.chat.theme.BubbleColorScheme;
import lynx.plus.util.Preferences;
import lynx.plus.util.Theme;

/**
 * The application: keeps the static instance that the resource helpers read, installs the crash
 * reporter, and prepares the app in the background before finishing on the main thread.
 */
public class KikApplication extends MultiDexApplication implements CoreComponentProvider {

    /**
     * Prefix of the app's own preference keys.
     */
    public static final String URL_PREFIX = "lynx.plus.";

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

    private final ExecutorService initExecutor = Executors.newSingleThreadExecutor();
    private volatile KikComponent component;
    private volatile boolean prepared;

    public static KikApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this));
        initExecutor.execute(ApplicationInitTask.create(this, new InitTask()));
    }

    /**
     * Runs on the background executor: builds what the app needs before its screens run, then
     * tells the callback.
     */
    void initializeInBackground(Callback callback) {
        RequestQueue imageQueue = new RequestQueue(new NoCache(), new UrlNetwork());
        imageQueue.start();
        // 1/8 of the heap for decoded images.
        imageCache = new ImageCache(imageQueue, (int) (Runtime.getRuntime().maxMemory() / 8));
        callback.onComplete();
    }

    @Override
    public KikComponent getCoreComponent() {
        return component;
    }

    /**
     * True once the background preparation has finished on the main thread.
     */
    public boolean isPrepared() {
        return prepared;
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

        void applicationDidPrepare() {
            prepared = true;
        }
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * appContext.getResources().getDisplayMetrics().density);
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

    public static boolean isPortrait() {
        return appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isLandscape() {
        return appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Applies the custom background colour given as hex ("#rrggbb" or "#aarrggbb").
     */
    public static void applyColor(String hex) {
        backgroundColor = Color.parseColor(hex);
    }
}

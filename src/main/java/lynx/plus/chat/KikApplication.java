package lynx.plus.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.multidex.MultiDexApplication;

/**
 * The application: keeps the static instance that the resource helpers read.
 */
public class KikApplication extends MultiDexApplication {

    public static KikApplication instance;
    public static Context appContext;

    public static KikApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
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

    public static float getDimension(int id) {
        return appContext.getResources().getDimension(id);
    }

    public static int getDimensionPixelSize(int id) {
        return appContext.getResources().getDimensionPixelSize(id);
    }

    public static boolean isTablet() {
        return appContext.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}

package lynx.plus.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * What the device has.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}

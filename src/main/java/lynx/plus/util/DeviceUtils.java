package lynx.plus.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;

import lynx.plus.chat.KikApplication;

/**
 * The build the app runs as, and the device's audio as the app shares it: playing media of the
 * app's own pauses what other apps play, and gives it back afterwards.
 */
public final class DeviceUtils {
    /**
     * The same object must go to requestAudioFocus and abandonAudioFocus, or the focus is never
     * given back. Focus changes are ignored.
     */
    private static final AudioManager.OnAudioFocusChangeListener focusHolder = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    private DeviceUtils() {
    }

    /**
     * Asks the other apps to pause their audio until resumeAudio.
     */
    public static void pauseAudio() {
        // With a transient gain, other apps are asked to pause only until the focus is abandoned.
        audio().requestAudioFocus(focusHolder, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    /**
     * Lets the other apps play again.
     */
    public static void resumeAudio() {
        audio().abandonAudioFocus(focusHolder);
    }

    /**
     * True for a debuggable build.
     */
    public static boolean isDebug() {
        return (KikApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private static AudioManager audio() {
        return (AudioManager) KikApplication.appContext.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * How many bytes of memory the app may use.
     */
    public static int getMaxMemory(Context context) {
        // The memory class is in megabytes, e.g. 256 gives 268435456 bytes.
        return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() * 1024 * 1024;
    }

    /**
     * FEATURE_CAMERA_ANY counts front and external cameras as well as back ones.
     */
    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}

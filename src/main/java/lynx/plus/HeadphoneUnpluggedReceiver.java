package lynx.plus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.util.LinkedHashSet;
import java.util.Set;

import lynx.plus.chat.KikApplication;
import lynx.plus.sdkutils.LifecycleAware;

/**
 * Hears the headphones being unplugged (the audio becoming noisy) while a player is registered,
 * and tells each registered player (the captured-media preview, the video pages), so the sound
 * does not go on from the speaker.
 */
public final class HeadphoneUnpluggedReceiver extends BroadcastReceiver {
    private static final HeadphoneUnpluggedReceiver instance = new HeadphoneUnpluggedReceiver();

    /**
     * Each player is held once and told in the order it registered.
     */
    private final Set<LifecycleAware> players = new LinkedHashSet<>();
    /** The application context listened on; null while no player is registered. */
    private Context listening;

    private HeadphoneUnpluggedReceiver() {
    }

    public static HeadphoneUnpluggedReceiver getInstance() {
        return instance;
    }

    /**
     * The first player registered starts the listening on the application.
     */
    public synchronized void register(LifecycleAware player) {
        players.add(player);
        // The receiver is registered once per application context, so a second player only joins
        // the set.
        if (listening != KikApplication.appContext) {
            listening = KikApplication.appContext;
            listening.registerReceiver(this, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        }
    }

    /**
     * The last player unregistered stops the listening.
     */
    public synchronized void unregister(LifecycleAware player) {
        // Removing an unknown player, or any but the last, keeps the listening.
        if (players.remove(player) && players.isEmpty() && listening != null) {
            listening.unregisterReceiver(this);
            listening = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            LifecycleAware[] registered;
            // The players are copied under the lock, so a player may register or unregister from
            // inside its own call without changing the set mid-loop.
            synchronized (this) {
                registered = players.toArray(new LifecycleAware[0]);
            }
            for (LifecycleAware player : registered) {
                player.resumeIfPlaying();
            }
        }
    }
}

package lynx.plus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import lynx.plus.chat.KikApplication;
import lynx.plus.chat.fragment.VideoMediaItemFragment;

/**
 * Pauses the registered video pages when the headphones are unplugged (audio becoming noisy), so
 * the sound does not go on from the speaker. It listens only while a page is registered.
 */
public final class HeadphoneUnpluggedReceiver extends BroadcastReceiver {
    private static final HeadphoneUnpluggedReceiver INSTANCE = new HeadphoneUnpluggedReceiver();

    private final Set<VideoMediaItemFragment> pages = new LinkedHashSet<VideoMediaItemFragment>();

    private HeadphoneUnpluggedReceiver() {
    }

    public static HeadphoneUnpluggedReceiver getInstance() {
        return INSTANCE;
    }

    public synchronized void register(VideoMediaItemFragment page) {
        if (pages.add(page) && pages.size() == 1) {
            KikApplication.appContext.registerReceiver(this, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        }
    }

    public synchronized void unregister(VideoMediaItemFragment page) {
        if (pages.remove(page) && pages.isEmpty()) {
            KikApplication.appContext.unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            return;
        }
        List<VideoMediaItemFragment> playing;
        synchronized (this) {
            playing = new ArrayList<VideoMediaItemFragment>(pages);
        }
        for (VideoMediaItemFragment page : playing) {
            page.pauseIfPlaying();
        }
    }
}

/*
 * Tests the video pages of the media viewer, borrowing MediaViewerFragmentTest's setup and helpers
 * to receive a message from Bob, open it in the viewer and move time forward. video() registers
 * the stored file's content URI with Robolectric's shadow media player and metadata reader, giving
 * it a length and a 640x360 size, so playback and layout find them. The tests cover a full-control
 * video, a video with no file, and a muted looping autoplay video. In the last two, a failure is
 * recorded so the video is not fetched again.
 */
package lynx.plus.chat.fragment;

import static lynx.plus.TestSupport.failure;
import static lynx.plus.TestSupport.waitUntil;
import static lynx.plus.chat.fragment.MediaViewerFragmentTest.advance;
import static lynx.plus.chat.fragment.MediaViewerFragmentTest.shown;
import static lynx.plus.chat.fragment.MediaViewerFragmentTest.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.view.TextureView;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import kik.core.group.content.MessageContent;
import lynx.plus.R;
import lynx.plus.VideoContentProvider;
import lynx.plus.chat.KikApplication;

@RunWith(RobolectricTestRunner.class)
public class VideoMediaItemFragmentTest {
    /**
     * Used only as a fixture; its setUp prepares the chat and storage these tests open videos
     * from.
     */
    private final MediaViewerFragmentTest chat = new MediaViewerFragmentTest();

    @Before
    public void setUp() throws Exception {
        chat.setUp();
    }

    /** Bob sends a video of the given length; the player and the metadata reader know its file. */
    private MessageContent video(String id, int millis, String... attributes) {
        MessageContent content = chat.receive(id, "a video".getBytes(), attributes);
        // The source must be built from the same provider URI the page hands the player, or the
        // shadows find no media info for it.
        DataSource source = DataSource.toDataSource(KikApplication.appContext, VideoContentProvider.getContentUri(chat.storage.getFile(id, false).getAbsolutePath()));
        // MediaInfo takes the length and a preparation delay; a delay of 0 makes the player ready
        // at once.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(millis, 0));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        return content;
    }

    private static String text(MediaItemFragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void videoAutoplaysOnceFollowsTheScrubberPausesAndResetsAtTheEnd() throws Exception {
        // 75000 ms is the 1:15 total time checked below.
        video("clip", 75000, "layouts", "video");
        FullControlVideoMediaItemFragment clip = shown(chat.open("clip"), FullControlVideoMediaItemFragment.class);

        waitUntil(() -> clip._textureView.isPlaying());
        assertEquals("1:15", text(clip, R.id.video_total_time));
        // 2100 ms shows as "0:02", so the clock drops the part of a second.
        advance(2100);
        assertEquals("0:02", text(clip, R.id.video_current_time));
        // The progress bar must be within 75 of the player's position.
        assertEquals(clip._textureView.getCurrentPosition(), clip._fullscreenProgressBar.getProgress(), 75);

        clip.setControlsVisible(false, false);
        clip._videoPauseIcon.performClick();
        assertFalse(clip._textureView.isPlaying());
        assertTrue(visible(clip, R.id.video_play_icon));

        // Unplugging the headphones pauses the playing video.
        clip._videoPlayIcon.performClick();
        assertTrue(clip._textureView.isPlaying());
        // The noisy-audio broadcast is what the system sends when headphones are unplugged;
        // advancing 10 lets the page handle it.
        KikApplication.appContext.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        advance(10);
        assertFalse(clip._textureView.isPlaying());

        // Played to the end it is back at the start, offering play; showing the page again does not autoplay.
        clip._videoPlayIcon.performClick();
        // 80000 passes the 75000 length, so playback reaches its end and the position goes back to
        // "0:00".
        advance(80000);
        assertFalse(clip._textureView.isPlaying());
        assertTrue(visible(clip, R.id.video_play_icon));
        assertEquals("0:00", text(clip, R.id.video_current_time));
        // Showing the page again does not start playback, since autoplay happens only once.
        clip.onPageShown(clip);
        assertFalse(clip._textureView.isPlaying());

        // A page taken out of the viewer no longer follows the player.
        clip._videoPlayIcon.performClick();
        advance(1000);
        // After removal the text is cleared by hand; if it is still empty after more time, the
        // page no longer updates it.
        clip.getFragmentManager().beginTransaction().remove(clip).commitNow();
        clip._fullscreenCurrentTime.setText("");
        advance(1000);
        assertEquals("", clip._fullscreenCurrentTime.getText().toString());
    }

    @Test
    public void videoWithoutAFileShowsTheErrorAndIsNotFetchedAgain() throws Exception {
        // No bytes are given, so the video has no file and loading fails.
        MessageContent broken = chat.receive("broken", null, "layouts", "video");
        FullControlVideoMediaItemFragment page = shown(chat.open("broken"), FullControlVideoMediaItemFragment.class);
        waitUntil(() -> page.loadFailed);
        assertTrue(visible(page, R.id.media_load_error));
        // Even once the file exists, the earlier failure makes the fetch fail.
        chat.storage.fileFor("broken", "a video".getBytes(), true, false, false);
        assertNotNull(failure(page.sessionManager.fetchVideo(broken, null, null, null)));
    }

    @Test
    public void autoplayLoopsMutedFillingItsViewAndMarksAFailedPlayback() throws Exception {
        MessageContent loop = video("loop", 3000, "layouts", "video", "autoplay", "true");
        final List<MediaPlayer> players = new CopyOnWriteArrayList<>();
        // Collects every player the page creates; the copy-on-write list lets waitUntil read it
        // while players are added.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        AutoplayVideoMediaItemFragment page = shown(chat.open("loop"), AutoplayVideoMediaItemFragment.class);

        // The display gives the view its surface.
        TextureView view = (TextureView) page.getView().findViewById(R.id.media_autoplay_video);
        // Robolectric gives the view no surface of its own, so the test sets one and calls the
        // listener as the display would.
        SurfaceTexture texture = new SurfaceTexture(false);
        view.setSurfaceTexture(texture);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, view.getWidth(), view.getHeight());

        waitUntil(() -> !players.isEmpty() && players.get(0).isPlaying());
        MediaPlayer player = players.get(0);
        assertTrue(player.isLooping());
        // A left volume of 0 means the loop plays muted.
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        waitUntil(() -> !visible(page, R.id.media_progress));
        // The 640x360 video is scaled up to cover the whole view, keeping its shape.
        float[] scale = new float[9];
        // Worked case: in a 100x100 view the 640x360 video needs about 178x100 to cover it, so
        // both sides reach the view and the ratio stays 1.78.
        view.getTransform(new Matrix()).getValues(scale);
        float width = scale[Matrix.MSCALE_X] * view.getWidth();
        float height = scale[Matrix.MSCALE_Y] * view.getHeight();
        assertTrue(width >= view.getWidth() && height >= view.getHeight());
        assertEquals(640f / 360f, Math.max(width, height) / Math.min(width, height), 0.01f);

        // A player error on an autoplay page marks it failed, and after that it is not fetched
        // again.
        shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        waitUntil(() -> page.loadFailed);
        assertTrue(visible(page, R.id.media_load_error));
        assertNotNull(failure(page.sessionManager.fetchVideo(loop, null, null, null)));
    }
}

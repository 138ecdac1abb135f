/*
 * Checks PreviewResultsViewImpl inside a plain Activity under Robolectric. setUp writes a
 * three-byte placeholder clip to the cache directory, and videoSize registers width and height
 * metadata for the clip's content URI with ShadowMediaMetadataRetriever, so the preview finds that
 * metadata when it reads the clip. Tests check the provider's URI and MIME type, how the player
 * view is scaled, rotated and shifted, that an unreadable clip is hidden, and how audio focus and
 * the noisy-audio receiver follow playback and release. tearDown releases the video after every
 * test.
 */
package lynx.plus.chat.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import lynx.plus.R;
import lynx.plus.VideoContentProvider;

/**
 * The captured-media preview: its video comes through the app's video provider.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewResultsViewImplTest {
    private Activity activity;
    private PreviewResultsViewImpl preview;
    private File video;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.setupActivity(Activity.class);
        preview = new PreviewResultsViewImpl(activity);
        // The bytes are not a real video; all the clip's metadata comes from the shadow retriever.
        video = new File(activity.getCacheDir(), "clip.mp4");
        FileOutputStream out = new FileOutputStream(video);
        out.write(new byte[] {1, 2, 3});
        out.close();
    }

    /** The receiver outlives the app between tests: each test's preview lets go of it. */
    @After
    public void tearDown() {
        preview.releaseVideo();
    }

    private void videoSize(int width, int height) {
        // The source is built from the provider's content URI for the clip, so the metadata is
        // keyed to that URI.
        DataSource source = DataSource.toDataSource(activity, VideoContentProvider.getContentUri(video.getPath()));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
    }

    private ShadowAudioManager audio() {
        return shadowOf((AudioManager) activity.getApplication().getSystemService(Context.AUDIO_SERVICE));
    }

    @Test
    public void videosAreServedByContentUri() throws Exception {
        Uri uri = VideoContentProvider.getContentUri(video.getPath());
        // The URI is the provider's authority followed by the file's absolute path.
        assertEquals("content://lynx.plus.video" + video.getPath(), uri.toString());
        assertEquals("video/mp4", activity.getContentResolver().getType(uri));
    }

    @Test
    public void videoTurnedOnItsSideFillsTheScreenByItsAspectRatio() {
        // The shadow reports a 1920 by 1080 picture, while playVideo is given a rotation of 90 and
        // the sizes 1080 and 1920.
        videoSize(1920, 1080);
        preview.playVideo(video.getPath(), 90, 1080, 1920);
        View player = preview.findViewById(R.id.video_preview_view);
        assertEquals(View.VISIBLE, player.getVisibility());
        // Scale is the long side over the short one: 1920 / 1080, about 1.778.
        assertEquals(1920f / 1080f, player.getScaleX(), 0.001f);
        assertEquals(-90f, player.getRotation(), 0f);
        // Raised by half of what the scaled picture overflows: (1920 * 1920 / 1080 - 1080) / 2.
        assertEquals(-1166f, player.getTranslationY(), 0f);

        // A second call with no rotation resets the same player to unit scale and no offset, so
        // settings from an earlier video do not carry over.
        preview.playVideo(video.getPath(), 0, 1080, 1920);
        assertEquals(1f, player.getScaleX(), 0f);
        assertEquals(0f, player.getTranslationY(), 0f);
    }

    @Test
    public void unreadableVideoIsNotShown() {
        // The retriever throws for this clip's source, and the preview answers by hiding the
        // player.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(activity, VideoContentProvider.getContentUri(video.getPath())),
                new IllegalArgumentException("not a video"));
        preview.playVideo(video.getPath(), 0, 1080, 1920);
        assertEquals(View.GONE, preview.findViewById(R.id.video_preview_view).getVisibility());
    }

    @Test
    public void unpluggedHeadphonesPauseTheDeviceAudioOnlyAfterAVideoPlayed() {
        // Only a still picture is shown, so the noisy broadcast that follows finds no video to
        // react to.
        preview.showPreview(Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888));
        activity.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        // Idling the main looper delivers the broadcast to registered receivers.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(audio().getLastAudioFocusRequest());

        videoSize(640, 480);
        preview.playVideo(video.getPath(), 0, 1080, 1920);
        activity.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        shadowOf(Looper.getMainLooper()).idle();
        // Once a video has played, the same broadcast makes the preview request transient audio
        // focus.
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, audio().getLastAudioFocusRequest().durationHint);

        // Released, the preview gives the audio back and no longer listens.
        preview.releaseVideo();
        assertTrue(audio().getLastAbandonedAudioFocusListener() != null);
        assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());
    }
}

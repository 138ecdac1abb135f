/*
 * Drives the full-screen camera fragment under Robolectric, using two shadows that expose the
 * device objects the fragment creates. DeviceCamera keeps the last opened Camera and answers
 * takePicture at once with the JPEG in its static picture field. DeviceRecorder keeps the last
 * MediaRecorder given a camera and can be made to fail on start. setUp registers two cameras, a
 * 480p recording profile and an 800x600 JPEG, and resets the static state that would otherwise
 * carry over between tests. Each test calls open(), which starts the screen from a launcher
 * activity and creates its preview surface, then presses buttons, moves the main looper's clock
 * with advance() and checks the shadows, the views and the content queue.
 */
package lynx.plus.chat.fragment;

import static lynx.plus.TestSupport.connection;
import static lynx.plus.TestSupport.logIn;
import static lynx.plus.TestSupport.startUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import kik.core.group.content.MessageContent;
import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.activity.ActivityLauncher;
import lynx.plus.chat.activity.FragmentWrapperActivity;
import lynx.plus.chat.view.CameraControls;
import lynx.plus.chat.view.CameraControlsView;
import lynx.plus.chat.view.MediaPreviewView;
import lynx.plus.content.manager.ContentManager;
import lynx.plus.stubs.ChatServerConnection;

/**
 * The full-screen camera opened from the app's start, on a device with a back camera (sensor at 90
 * degrees) and a front one. The device is Robolectric's camera; here it also keeps the camera last
 * opened and delivers a real JPEG of the sensor's picture size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NewCameraFragmentTest.DeviceCamera.class, NewCameraFragmentTest.DeviceRecorder.class}, qualifiers = "w320dp-h400dp")
public class NewCameraFragmentTest {

    // Camera shadow that records the fragment's camera and delivers pictures synchronously; the
    // class's Config lists it, so every Camera in these tests goes through it.
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        /**
         * Overwritten by every open, so after a test opens the screen more than once, camera()
         * reads the newest camera's shadow.
         */
        static Camera opened;
        /**
         * Passed to the JPEG callback unchanged; setUp rebuilds it before each test, and setting
         * it to null makes the next shot arrive without data.
         */
        static byte[] picture;

        /**
         * The Camera this shadow stands behind, passed back as the camera argument of the picture
         * callback.
         */
        @RealObject
        private Camera real;

        /**
         * Leaves the opening itself to ShadowCamera and only keeps the result, which gives tests a
         * handle on the camera the fragment chose.
         */
        @Implementation
        protected static Camera open(int cameraId) {
            opened = ShadowCamera.open(cameraId);
            return opened;
        }

        /**
         * Calls the shutter callback and then the JPEG callback on the calling thread before
         * returning, and never calls the raw one, so the photo arrives inside the autofocus
         * callback that triggered the shot; the shutter callback is called unconditionally, so it
         * must not be null.
         */
        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            shutter.onShutter();
            jpeg.onPictureTaken(picture, real);
        }
    }

    // MediaRecorder shadow that exposes the fragment's recorder and lets a test make starting it
    // throw.
    @Implements(MediaRecorder.class)
    public static class DeviceRecorder extends ShadowMediaRecorder {
        /**
         * Captured in setCamera, so it holds the recorder most recently bound to a camera; tests
         * read its state, limits, output path and info listener.
         */
        static ShadowMediaRecorder last;
        /**
         * When true, start throws before delegating, so the recorder never reaches the recording
         * state; setUp clears it because the static field outlives a single test.
         */
        static boolean failStart;

        /**
         * Keeps the parent shadow's camera binding and records this recorder after it.
         */
        @Implementation
        @Override
        protected void setCamera(Camera camera) {
            super.setCamera(camera);
            last = this;
        }

        /**
         * The exception comes before super.start, so the parent shadow's state is left unchanged
         * and only the fragment's failure path can release the recorder, which the start-failure
         * test checks.
         */
        @Implementation
        @Override
        protected void start() {
            if (failStart) {
                throw new IllegalStateException("start failed");
            }
            super.start();
        }
    }

    // Controller of the camera screen's own activity, not the launcher's; each open replaces it,
    // and tests use it for orientation, window flags, pause, resume and back.
    private ActivityController<FragmentWrapperActivity> host;
    // The fragment's view from the latest open; button and shown search only inside it.
    private View root;

    // Before each test, sets the device's camera list and recording profile, the picture bytes, an
    // empty content queue and no forced recorder failure.
    @Before
    public void setUp() throws Exception {
        // Camera id 0 faces back with its sensor turned 90 degrees, so an 800x600 sensor picture
        // is 600 wide and 800 high once turned upright, which the photo test relies on.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        // Camera id 1 faces front, so the device offers both facings.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
        // The 480p profile for camera 0 has a 15-second duration and MPEG-4 output with H.264
        // video at 2000000 bps, 30 fps and 640x480. Its audio is AAC at 96000 bps, one channel,
        // 44100 Hz. The recording test expects 15000 ms, which equals this 15 seconds, and 960000
        // bps, which differs from the 2000000 here.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P, ShadowCamcorderProfile.createProfile(15, CamcorderProfile.QUALITY_480P,
                MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264, 2000000, 30, 640, 480, MediaRecorder.AudioEncoder.AAC, 96000, 1, 44100));
        // The sensor's picture size for the 4:3 preview: 800x600.
        BufferedImage image = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
        // A blank frame encoded by ImageIO as JPEG, so the fragment receives real decodable bytes
        // of the sensor's size.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        DeviceCamera.picture = jpeg.toByteArray();
        // Takes and drops anything left in the content queue, so the send tests can expect exactly
        // one queued item.
        ContentManager.getInstance().takeQueued(null);
        // Reset so that a start failure forced by one test cannot reach the next.
        DeviceRecorder.failStart = false;
    }

    /** The camera opened through the launcher, its preview surface created. */
    private NewCameraFragment open() throws InterruptedException {
        // ActivityLauncher starts the camera from an existing activity, and Robolectric only
        // records the started Intent, so the camera activity is built by hand from it below.
        FragmentWrapperActivity launcher = Robolectric.setupActivity(FragmentWrapperActivity.class);
        startUp();
        ActivityLauncher.with(new NewCameraFragment.Args(), launcher).start();
        // getNextStartedActivity takes the Intent that start recorded, and setup runs the new
        // activity through to resumed, so the fragment's view exists.
        host = Robolectric.buildActivity(FragmentWrapperActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        startUp();
        NewCameraFragment screen = (NewCameraFragment) host.get().getFragment();
        root = screen.getView();
        // Robolectric's SurfaceView never creates a surface by itself, so each callback the
        // fragment registered on the holder is told surfaceCreated by hand; the tests' preview
        // checks come after this.
        SurfaceView surface = (SurfaceView) root.findViewById(R.id.camera_preview_surface);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(surface)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // 200 ms of the main looper's clock lets tasks the fragment posted while opening run
        // before the test asserts.
        advance(200);
        return screen;
    }

    // Runs every main-looper task that falls due within the given span of fake time; tests use it
    // to pass the recording timers and to let posted toasts and players run.
    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // Reads the shadow of DeviceCamera.opened, so it reflects the most recent open.
    private static ShadowCamera camera() {
        return Shadow.extract(DeviceCamera.opened);
    }

    private Button button(int id) {
        return (Button) root.findViewById(id);
    }

    // Only VISIBLE counts as shown; INVISIBLE and GONE both return false.
    private boolean shown(int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The A/B service puts every user in these variants of the camera experiments; Alice logs in with them. */
    private static void assignVariants(String attachVariant, String cameraVariant) throws InterruptedException {
        // The experiments are registered before logIn, so the login sees both of them.
        startUp();
        ChatServerConnection server = connection();
        server.getAbTestingServer().addExperiment("fullscreen_camera_attach_android", attachVariant);
        server.getAbTestingServer().addExperiment("fullscreen_camera_android", cameraVariant);
        logIn("alice");
    }

    // Sets both experiments to "show", the only combination under which the first test sees a long
    // press start recording.
    private static void allowRecording() throws InterruptedException {
        assignVariants("show", "show");
    }

    @Test
    public void opensFullscreenInPortraitAndRecordsOnlyWhenBothExperimentsSayShow() throws Exception {
        // With no variants assigned and nobody logged in yet, the screen still opens in portrait
        // with FLAG_FULLSCREEN set and the camera previewing.
        NewCameraFragment screen = open();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, host.get().getRequestedOrientation());
        assertTrue((host.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Checks the runtime types behind the fragment's three view fields.
        assertTrue(screen._liveCameraContainer instanceof CameraControls && screen._cameraIconBarView instanceof CameraControlsView
                && screen._previewContainer instanceof MediaPreviewView);
        assertFalse(shown(R.id.camera_locked_error_cover));
        assertTrue(camera().isPreviewing());
        // Recording is off: a long press is a tap, which takes a photo.
        assertFalse(button(R.id.camera_capture_button).performLongClick());

        // With the attach experiment on "control" and the camera one on "show", a long press is
        // still not consumed; both must say "show" before it starts recording and the button reads
        // Stop.
        assignVariants("control", "show");
        open();
        assertFalse(button(R.id.camera_capture_button).performLongClick());

        allowRecording();
        // Each open replaces host and root, so the lookups after it read the newest screen.
        open();
        assertTrue(button(R.id.camera_capture_button).performLongClick());
        assertEquals("Stop", button(R.id.camera_capture_button).getText().toString());
    }

    @Test
    public void recordingThatFailsToStartFreesTheRecorderAndGivesTheCameraBack() throws Exception {
        allowRecording();
        open();
        // Set after open, so only the recording start fails, not the camera setup.
        DeviceRecorder.failStart = true;
        button(R.id.camera_capture_button).performLongClick();
        // last is the recorder the long press created; it must end released, with the camera
        // locked back and previewing again.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, DeviceRecorder.last.getState());
        assertTrue(camera().isLocked());
        assertTrue(camera().isPreviewing());
        assertEquals("Capture", button(R.id.camera_capture_button).getText().toString());
    }

    @Test
    public void withoutACameraTheErrorCoverShowsAndBackCloses() throws Exception {
        // Removes both cameras added in setUp, so the fragment has none to open.
        ShadowCamera.clearCameraInfo();
        open();
        assertTrue(shown(R.id.camera_locked_error_cover));
        // With no camera, capture is disabled, yet back still finishes the activity.
        assertFalse(button(R.id.camera_capture_button).isEnabled());
        host.get().onBackPressed();
        assertTrue(host.get().isFinishing());
    }

    @Test
    public void photoIsCroppedToTheScreenAndSentAsMessageContent() throws Exception {
        open();
        button(R.id.camera_capture_button).performClick();
        // The focus pass before the shot ends, then the shutter fires.
        camera().invokeAutoFocusCallback(true, DeviceCamera.opened);
        assertTrue(shown(R.id.camera_shutter_cover));
        assertTrue(shown(R.id.picture_preview_view));
        Bitmap photo = ((BitmapDrawable) ((ImageView) root.findViewById(R.id.camera_preview_image)).getDrawable()).getBitmap();
        // Turned upright from the sensor and cut to the screen's shape.
        View screenArea = root.findViewById(R.id.camera_view);
        // Worked example: the 800x600 sensor picture turned 90 degrees is 600x800. The width stays
        // 600 and the height becomes 600 times the camera view's height-to-width ratio, so a ratio
        // of 1.25 gives 750, under the 800 checked below.
        assertEquals(600, photo.getWidth());
        assertEquals((double) screenArea.getHeight() / screenArea.getWidth(), (double) photo.getHeight() / photo.getWidth(), 0.01);
        assertTrue(photo.getHeight() < 800);

        // The same capture button now reads Send, and a second tap sends the photo.
        assertEquals("Send", button(R.id.camera_capture_button).getText().toString());
        button(R.id.camera_capture_button).performClick();
        // takeQueued returns what the tap queued: one JPEG item whose file is not empty, after
        // which the screen finishes.
        List<MessageContent> queued = ContentManager.getInstance().takeQueued(null);
        assertEquals(1, queued.size());
        assertEquals("image/jpeg", queued.get(0).getAttribute(ContentManager.ATTRIBUTE_MIME_TYPE));
        assertTrue(new File(queued.get(0).getAttribute(ContentManager.ATTRIBUTE_FILE)).length() > 0);
        assertTrue(host.get().isFinishing());
    }

    @Test
    public void shotWithoutPictureDataIsReportedAndTheCameraComesBack() throws Exception {
        // With no picture bytes, the JPEG callback receives null.
        DeviceCamera.picture = null;
        open();
        button(R.id.camera_capture_button).performClick();
        camera().invokeAutoFocusCallback(true, DeviceCamera.opened);
        // 10 ms lets the posted error toast and the recovery run: the preview image hides, the
        // button returns to Capture and the camera previews again.
        advance(10);
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(R.id.picture_preview_view));
        assertEquals("Capture", button(R.id.camera_capture_button).getText().toString());
        assertTrue(camera().isPreviewing());
    }

    @Test
    public void tapFocusesThereAndTheFlashCycles() throws Exception {
        open();
        View cameraView = root.findViewById(R.id.camera_view);
        long now = SystemClock.uptimeMillis();
        // A short tap at 160,200, down and up 50 ms apart, shows the focus ring until the
        // autofocus callback reports.
        cameraView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 160, 200, 0));
        cameraView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 160, 200, 0));
        assertTrue(shown(R.id.camera_focus_ring));
        Camera.Parameters parameters = DeviceCamera.opened.getParameters();
        assertEquals("auto", parameters.getFocusMode());
        Camera.Area area = parameters.getFocusAreas().get(0);
        // A 200-pixel box around the middle of the screen, on the camera's -1000..1000 scale.
        assertEquals(0, area.rect.centerX(), 10);
        assertEquals(0, area.rect.centerY(), 10);
        camera().invokeAutoFocusCallback(true, DeviceCamera.opened);
        assertFalse(shown(R.id.camera_focus_ring));

        // The device offers auto, on and off; the cycle is auto, off, on.
        assertEquals("Auto", button(R.id.camera_flash_button).getText().toString());
        // Button labels are capitalised, while Camera.Parameters holds the lower-case mode
        // strings; each press writes the new mode to the camera.
        button(R.id.camera_flash_button).performClick();
        assertEquals("Off", button(R.id.camera_flash_button).getText().toString());
        assertEquals("off", DeviceCamera.opened.getParameters().getFlashMode());
        button(R.id.camera_flash_button).performClick();
        assertEquals("on", DeviceCamera.opened.getParameters().getFlashMode());
        // The third press returns to Auto, closing the cycle.
        button(R.id.camera_flash_button).performClick();
        assertEquals("Auto", button(R.id.camera_flash_button).getText().toString());
    }

    @Test
    public void videoIsRecordedWithinItsLimitsShownLoopingAndSent() throws Exception {
        // Collects every MediaPlayer Robolectric creates, so the test can reach the preview's
        // player.
        final List<MediaPlayer> players = new ArrayList<>();
        // Every source reports a 2000 ms duration and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        allowRecording();
        open();
        // While recording, the recorder carries a 15000 ms, 5000000-byte and 960000 bps limit, and
        // the camera preview is stopped.
        assertTrue(button(R.id.camera_capture_button).performLongClick());
        ShadowMediaRecorder recorder = DeviceRecorder.last;
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(15000, recorder.getMaxDuration());
        assertEquals(5000000L, recorder.getMaxFileSize());
        assertEquals(960000, recorder.getVideoEncodingBitRate());
        assertFalse(camera().isPreviewing());

        // 2000 ms of recording is past the one-second minimum, so the stop tap keeps the clip,
        // releases the recorder and shows the picture and video preview views.
        advance(2000);
        button(R.id.camera_capture_button).performClick();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertTrue(shown(R.id.picture_preview_view));
        assertTrue(shown(R.id.video_preview_view));
        // After 10 ms, the first player created is looping and playing the clip.
        advance(10);
        assertTrue(players.get(0).isLooping());
        assertTrue(players.get(0).isPlaying());

        // Unplugging the headphones while it plays pauses the device's other audio.
        KikApplication.getInstance().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        // The focus request must carry AUDIOFOCUS_GAIN_TRANSIENT.
        advance(10);
        AudioManager audio = (AudioManager) KikApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, shadowOf(audio).getLastAudioFocusRequest().durationHint);

        // The sent item is video/mp4, and its file attribute equals the recorder's output path, so
        // the message points at the recorded file itself.
        button(R.id.camera_capture_button).performClick();
        MessageContent video = ContentManager.getInstance().takeQueued(null).get(0);
        assertEquals("video/mp4", video.getAttribute(ContentManager.ATTRIBUTE_MIME_TYPE));
        assertEquals(recorder.getOutputPath(), video.getAttribute(ContentManager.ATTRIBUTE_FILE));
        assertTrue(host.get().isFinishing());
    }

    @Test
    public void recordingStopsByItselfAfterFifteenSeconds() throws Exception {
        final List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        allowRecording();
        open();
        button(R.id.camera_capture_button).performLongClick();
        // Worked timeline: at 14000 ms the recorder is still recording; 1100 more makes 15100,
        // past the 15000 ms limit, so it is released and the video preview is shown.
        advance(14000);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, DeviceRecorder.last.getState());
        advance(1100);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, DeviceRecorder.last.getState());
        assertTrue(shown(R.id.video_preview_view));
        // The recorder's own limit arriving as well stops nothing twice.
        DeviceRecorder.last.getInfoListener().onInfo(null, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);
        // A single player means no second preview was built for the same clip.
        assertEquals(1, players.size());
        assertEquals("Send", button(R.id.camera_capture_button).getText().toString());

        // Back drops the video and the camera comes back.
        host.get().onBackPressed();
        assertFalse(shown(R.id.picture_preview_view));
        assertTrue(camera().isPreviewing());
    }

    @Test
    public void videoShorterThanASecondIsDropped() throws Exception {
        allowRecording();
        open();
        button(R.id.camera_capture_button).performLongClick();
        // 500 ms is under the one-second minimum.
        advance(500);
        button(R.id.camera_capture_button).performClick();
        advance(10);
        assertEquals("The video is too short", ShadowToast.getTextOfLatestToast());
        // The too-short clip's file is deleted, and the screen returns to the live camera.
        assertFalse(new File(DeviceRecorder.last.getOutputPath()).exists());
        assertFalse(shown(R.id.picture_preview_view));
        assertEquals("Capture", button(R.id.camera_capture_button).getText().toString());
        assertTrue(camera().isPreviewing());
    }

    @Test
    public void leavingTheScreenWhileRecordingKeepsTheClip() throws Exception {
        allowRecording();
        open();
        button(R.id.camera_capture_button).performLongClick();
        // 3000 ms has been recorded, above the minimum, and pausing the activity releases the
        // recorder.
        advance(3000);
        host.pause();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, DeviceRecorder.last.getState());
        // On resume, the clip is offered for sending, and back discards it.
        host.resume();
        assertTrue(shown(R.id.video_preview_view));
        assertEquals("Send", button(R.id.camera_capture_button).getText().toString());
        host.get().onBackPressed();
        assertFalse(shown(R.id.picture_preview_view));
    }
}

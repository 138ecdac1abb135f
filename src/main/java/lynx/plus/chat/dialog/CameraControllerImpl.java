/*
 * Keeps the camera in one State at a time. A tap takes it LIVE→SHOOTING→PHOTO, a long press takes
 * it LIVE→RECORDING→VIDEO, and discarding or any failure takes it back to LIVE through backToLive.
 * It becomes DONE once the engine reports media saved. The previewing flag mirrors the engine's
 * preview callbacks and gates capture, recording and focus taps. The views come from attach and
 * the engine from onCameraCreated. onCameraCreated must run before attach, because attach already
 * queries the engine.
 */
package lynx.plus.chat.dialog;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.view.OrientationEventListener;

import com.fenterex.session.SessionManager;
import com.lynx.plus.AnalyticsTracker;

import java.io.File;
import java.io.IOException;

import kik.core.account.AccountStore;
import kik.core.account.LocalStorage;
import lynx.plus.camera.CameraActions;
import lynx.plus.chat.fragment.GroupInfoView;
import lynx.plus.chat.view.CameraControls;
import lynx.plus.chat.view.CameraControlsView;
import lynx.plus.chat.view.MediaPreviewView;
import lynx.plus.util.CameraUtils;
import lynx.plus.util.ErrorLog;
import lynx.plus.util.ImageUtils;

/**
 * Runs the full-screen camera: a tap on the capture button takes a photo, a long press records a
 * video until the next tap; the photo or video is then shown and the capture button sends it
 * (through the engine's save, as a message content) while back discards it. A tap on the preview
 * focuses there.
 */
public final class CameraControllerImpl implements CameraController, CameraControlsView.Listener, CameraControls.Listener {
    /** Shorter videos are dropped as too short. */
    static final int MIN_VIDEO_MILLIS = 1000;

    /**
     * SHOOTING lasts from the capture tap until the engine delivers the photo or an error.
     * Capture, recording, switching, flash and focus all require LIVE, so they are ignored in
     * every other state.
     */
    private enum State { LIVE, SHOOTING, RECORDING, PHOTO, VIDEO, DONE }

    private final AnalyticsTracker analytics;
    private final LocalStorage localStorage;

    private CameraControlsView iconBar;
    private CameraControls cameraView;
    private MediaPreviewView previewView;
    private GroupInfoView screen;
    private OrientationEventListener orientationListener;
    private CameraActions camera;

    private State state = State.LIVE;
    private boolean hasCamera;
    private boolean previewing;
    private boolean recordingAllowed;
    /**
     * This is null until the preview starts or flash is tapped. It is fed back to the engine so
     * the choice survives a preview restart.
     */
    private String flashMode;
    private int orientation = OrientationEventListener.ORIENTATION_UNKNOWN;
    /**
     * This is the last value from onVideoProgress, reset to 0 at each recording start.
     */
    private int videoProgress;
    private File videoFile;
    private String videoPreviewPath;

    /**
     * The session and the account give the camera nothing it needs; they are taken as the
     * component provides them.
     */
    public CameraControllerImpl(AnalyticsTracker analytics, LocalStorage localStorage, SessionManager sessionManager, AccountStore accountStore) {
        this.analytics = analytics;
        this.localStorage = localStorage;
    }

    @Override
    public void attach(CameraControlsView iconBar, CameraControls cameraView, MediaPreviewView previewView, GroupInfoView screen,
            OrientationEventListener orientationListener) {
        this.iconBar = iconBar;
        this.cameraView = cameraView;
        this.previewView = previewView;
        this.screen = screen;
        this.orientationListener = orientationListener;
        iconBar.setListener(this);
        cameraView.setListener(this);
        cameraView.setCameraSettings(this);
        iconBar.reset();
        // A negative index from selectCamera means no camera. hasCamera then keeps resume and
        // pause away from the live view.
        hasCamera = camera.selectCamera(-1) >= 0;
        if (!hasCamera) {
            onCameraError();
        }
    }

    @Override
    public void onCameraCreated(CameraActions camera) {
        this.camera = camera;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        if (camera != null) {
            camera.onOrientationChanged(degrees);
        }
        // The engine gets every raw reading, but the icon bar is told only when the snapped angle
        // changes.
        int snapped = CameraUtils.snapOrientation(degrees, orientation);
        if (snapped != orientation) {
            orientation = snapped;
            iconBar.setOrientation(snapped);
        }
    }

    @Override
    public void onResume() {
        orientationListener.enable();
        iconBar.onResume();
        // In VIDEO the recorded clip's player resumes instead of the camera. In PHOTO neither
        // resumes, since the live view is hidden behind the still.
        if (state == State.VIDEO) {
            previewView.resumeVideo();
        } else if (hasCamera && state != State.PHOTO) {
            cameraView.onResume();
        }
    }

    @Override
    public void onPause() {
        orientationListener.disable();
        if (state == State.VIDEO) {
            previewView.pauseVideo();
        }
        if (hasCamera) {
            cameraView.onPause();
        }
    }

    /**
     * Back stops a recording, discards a shown photo or video, and otherwise closes the camera.
     */
    @Override
    public boolean handleBackPressed() {
        // While recording, back only asks the engine to stop. The stop and finish callbacks then
        // decide between VIDEO and LIVE. In every branch the press counts as handled.
        if (state == State.RECORDING) {
            camera.stopVideoRecording();
        } else if (state == State.PHOTO || state == State.VIDEO) {
            // Only a video has a file here to release and discard.
            if (state == State.VIDEO) {
                previewView.releaseVideo();
                localStorage.discard(videoFile);
            }
            previewView.showMedia();
            backToLive();
        } else {
            screen.onClose();
        }
        return true;
    }

    /**
     * This is shared by discarding and by every failure path. It restores the icon bar and live
     * view and resumes the engine.
     */
    private void backToLive() {
        state = State.LIVE;
        iconBar.reset();
        iconBar.unlockFocus();
        iconBar.showControls();
        cameraView.show();
        camera.onResume();
    }

    // The icon bar.

    @Override
    public void onStateChanged(boolean canAllowCamera, boolean recordingEnabled) {
        recordingAllowed = canAllowCamera && recordingEnabled;
    }

    @Override
    public void onCapturePressed() {
        // The state moves to SHOOTING before the engine is asked, so a second tap during the shot
        // is ignored.
        if (state != State.LIVE || !previewing) {
            return;
        }
        state = State.SHOOTING;
        iconBar.lockFocus();
        cameraView.takePicture();
        // A failed shot goes through onRecordingFailed, which returns to LIVE.
        camera.takePicture().subscribe(this::showPhoto, error -> onRecordingFailed());
    }

    private void showPhoto(Bitmap photo) {
        state = State.PHOTO;
        iconBar.unlockFocus();
        iconBar.takePicture();
        iconBar.showControls();
        previewView.showPreview(photo);
        cameraView.hide();
    }

    /**
     * Sends the photo or video shown.
     */
    @Override
    public void onCaptureReleased() {
        // Releasing in any other state does nothing. The state stays PHOTO or VIDEO until
        // onMediaSaved sets DONE.
        if (state == State.PHOTO) {
            camera.savePhoto(localStorage);
        } else if (state == State.VIDEO) {
            previewView.stopVideo();
            camera.saveVideo(videoFile.getAbsolutePath(), videoPreviewPath, localStorage);
        }
    }

    @Override
    public void onRecordingChanged(boolean record) {
        // Recording starts only when both icon-bar flags from onStateChanged are true and the
        // preview is running. The file is named by the current time in milliseconds.
        if (record && state == State.LIVE && previewing && recordingAllowed) {
            state = State.RECORDING;
            videoProgress = 0;
            videoFile = localStorage.cacheFile("camera-" + System.currentTimeMillis() + ".mp4");
            camera.startVideoRecording(videoFile.getAbsolutePath());
        } else if (!record && state == State.RECORDING) {
            camera.stopVideoRecording();
        }
    }

    @Override
    public void onSwitchCameraClicked() {
        if (state == State.LIVE && camera.hasFrontCamera()) {
            iconBar.switchCamera();
            cameraView.switchCamera();
        }
    }

    @Override
    public void onFlashClicked() {
        if (state == State.LIVE && camera.isFlashSupported()) {
            flashMode = camera.nextFlashMode();
            showFlashMode();
        }
    }

    private void showFlashMode() {
        iconBar.setFlashMode(camera.getFlashModeLabel());
        // Flash mode "off" is shown in black; any other mode is shown in white.
        cameraView.setFlashMode("off".equals(flashMode) ? Color.BLACK : Color.WHITE);
    }

    /**
     * The gallery is the chat's: the camera closes to it.
     */
    @Override
    public void onGalleryClicked() {
        screen.onClose();
    }

    // The live camera view.

    @Override
    public void onFocusTimeout() {
        iconBar.unlockFocus();
    }

    @Override
    public boolean onTouchEvent(float x, float y, boolean requestFocus) {
        // Returning false tells the live view this touch was not used for focus.
        if (!requestFocus || state != State.LIVE || !previewing) {
            return false;
        }
        iconBar.setFocusPoint(x, y);
        cameraView.setFocusPoint(x, y);
        return true;
    }

    // The engine.

    @Override
    public void onCameraError() {
        screen.onNotifyChanged();
        iconBar.onError();
        iconBar.showGallery();
    }

    @Override
    public void onCameraUnavailable() {
        onCameraError();
    }

    @Override
    public void onPreviewStarted() {
        previewing = true;
        // The earlier choice is offered back to the engine. A null answer keeps it.
        String mode = camera.initFlashMode(flashMode);
        if (mode != null) {
            flashMode = mode;
        }
        iconBar.setFlashEnabled(camera.isFlashSupported());
        showFlashMode();
    }

    @Override
    public void onPreviewStopped() {
        previewing = false;
    }

    @Override
    public boolean canTakePicture() {
        return state == State.SHOOTING && previewing;
    }

    @Override
    public void onTakingPicture() {
        iconBar.hideControls();
    }

    @Override
    public void onVideoProgress(int progress) {
        videoProgress = progress;
    }

    @Override
    public void onRecordingStarted() {
        iconBar.startRecording();
        camera.enableTorch();
    }

    @Override
    public void onRecordingFailed() {
        screen.onChange();
        backToLive();
    }

    @Override
    public void onFocusCancelled() {
        iconBar.unlockFocus();
    }

    @Override
    public void onRecordingStopFailed() {
        screen.onLoad();
        backToLive();
    }

    @Override
    public void onRecordingStopped() {
        iconBar.stopRecording();
        camera.restoreFlashMode();
    }

    @Override
    public void onRecordingFinished() {
        // The length is judged from the last progress report. For example, 800 ms is below 1000,
        // so the file is discarded and the camera goes back to LIVE, while 1500 ms shows the clip.
        // A recording with no progress reports stays at 0 and is always dropped.
        if (videoProgress < MIN_VIDEO_MILLIS) {
            screen.onLoad();
            localStorage.discard(videoFile);
            backToLive();
            return;
        }
        state = State.VIDEO;
        // This may be null, and it is passed to saveVideo as it is.
        videoPreviewPath = writeVideoPreview();
        iconBar.takePicture();
        cameraView.hide();
        previewView.playVideo(videoFile.getAbsolutePath(), camera.getRecordRotation(), camera.getPreviewWidth(), camera.getPreviewHeight());
    }

    /**
     * The video's first picture as a JPEG file beside it, or null when it has none.
     */
    private String writeVideoPreview() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoFile.getAbsolutePath());
            Bitmap frame = retriever.getFrameAtTime();
            retriever.release();
            if (frame == null) {
                return null;
            }
            // The frame is stored as a JPEG at quality 80, named after the video with ".preview"
            // added.
            return localStorage.fileFor(videoFile.getName() + ".preview", ImageUtils.compress(frame, Bitmap.CompressFormat.JPEG, 80), false, false, true)
                    .getAbsolutePath();
        } catch (RuntimeException | IOException e) {
            ErrorLog.log(e);
            return null;
        }
    }

    @Override
    public void onMediaSaved(boolean isPhoto) {
        state = State.DONE;
        // The event records whether a photo or a video was sent, before the camera closes.
        analytics.createEvent("Camera Media Sent").put("Media Type", isPhoto ? "photo" : "video").addDefaults().send();
        screen.onClose();
    }
}

package lynx.plus.chat.dialog;

import android.view.OrientationEventListener;

import lynx.plus.camera.CameraActions;
import lynx.plus.chat.fragment.GroupInfoView;
import lynx.plus.chat.view.CameraControls;
import lynx.plus.chat.view.CameraControlsView;
import lynx.plus.chat.view.MediaPreviewView;

/**
 * The full-screen camera's presenter. The screen attaches its views and hands it its lifecycle;
 * the live camera view gives it the camera engine it built, and the engine reports to it.
 */
public interface CameraController {

    // The screen's side.

    void attach(CameraControlsView iconBar, CameraControls cameraView, MediaPreviewView previewView, GroupInfoView screen,
            OrientationEventListener orientationListener);

    /**
     * Degrees, as OrientationEventListener reports them.
     */
    void onOrientationChanged(int orientation);

    void onResume();

    void onPause();

    /**
     * True when the presenter handled the back button.
     */
    boolean handleBackPressed();

    // The live camera view's side.

    /**
     * The engine the live camera view built for its preview.
     */
    void onCameraCreated(CameraActions camera);

    // The engine's side.

    void onCameraError();

    /**
     * No camera could be opened.
     */
    void onCameraUnavailable();

    void onPreviewStarted();

    void onPreviewStopped();

    /**
     * Whether a shot may be taken now.
     */
    boolean canTakePicture();

    void onTakingPicture();

    /**
     * Milliseconds recorded so far.
     */
    void onVideoProgress(int progress);

    void onRecordingStarted();

    /**
     * A recording, or the shot just taken, could not be made.
     */
    void onRecordingFailed();

    void onFocusCancelled();

    /**
     * A running recording could not be stopped.
     */
    void onRecordingStopFailed();

    void onRecordingStopped();

    /**
     * The recording's file is complete; comes after onRecordingStopped.
     */
    void onRecordingFinished();

    /**
     * The captured photo (isPhoto) or video was queued to be sent.
     */
    void onMediaSaved(boolean isPhoto);
}

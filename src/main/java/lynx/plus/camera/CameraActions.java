/*
 * Operations a camera screen needs from its camera backend: picking, toggling and resuming a
 * camera, cycling flash modes and the torch, and tap focus. It also covers taking a still as an rx
 * Observable, starting and stopping video, saving results through LocalStorage, and pause, resume
 * and orientation hooks.
 */
package lynx.plus.camera;

import android.graphics.Bitmap;

import kik.core.account.LocalStorage;

public interface CameraActions {
    int getFlashModeCount();

    int getVideoRecordCount();

    boolean isFlashSupported();

    boolean isFrontCamera();

    boolean hasFrontCamera();

    int getVideoProgress();

    int getRecordRotation();

    int getPreviewWidth();

    int getPreviewHeight();

    boolean isBackCamera();

    String getFlashModeLabel();

    void initInBackground();

    int selectCamera(int cameraId);

    String initFlashMode(String startFlashMode);

    void onResume();

    void onOrientationChanged(int orientation);

    void saveVideo(String videoPath, String previewPath, LocalStorage localStorage);

    rx.Observable<Bitmap> takePicture();

    void focusAt(float x, float y);

    void stopVideoRecording();

    void savePhoto(LocalStorage localStorage);

    void onPause();

    int toggleCamera();

    String nextFlashMode();

    void startVideoRecording(String videoOutputPath);

    void enableTorch();

    void restoreFlashMode();

    void resumeCamera();
}

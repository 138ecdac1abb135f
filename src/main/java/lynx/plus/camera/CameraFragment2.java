/*
 * Drives a camera screen through the legacy android.hardware.Camera API. The constructor wraps the
 * given view in a texture- or surface-based preview controller and finds the camera ids.
 * selectCamera, openCamera and setCamera open a camera, configure sizes and focus, and hand it to
 * that controller. Stills run as an rx chain from focusBeforeCapture to shootPicture to
 * onPictureTaken, which crops and rotates the shot and keeps it until savePhoto. Video uses a
 * MediaRecorder that borrows the unlocked camera under a 15 s timer, and stopVideoRecording takes
 * the camera back. Results and errors go to uiListener.
 */
package lynx.plus.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.common.collect.Lists;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.fenterex.sdkutils.SdkVersion;

import kik.core.account.LocalStorage;
import kik.core.group.content.MessageContent;

import lynx.plus.VideoContentProvider;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.dialog.CameraController;
import lynx.plus.content.manager.ContentManager;
import lynx.plus.image.CropRegion;
import lynx.plus.util.CameraUtils;
import lynx.plus.util.ErrorLog;
import lynx.plus.util.ImageUtils;
import lynx.plus.util.MediaUtils;
import lynx.plus.util.ViewUtils;
import lynx.plus.widget.PreviewLayout;

import rx.Emitter;
import rx.Observable;

public final class CameraFragment2 implements CameraActions {
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger("CameraFragment");
    /**
     * Fixed order in which supported flash modes are offered and cycled; the first supported one
     * becomes the default in initFlashMode.
     */
    private static final List<String> flashModeOptions = Arrays.asList("auto", "off", "on");
    private final Activity activity;
    private final PreviewLayout previewLayout;
    final View previewView;
    final FrameLayout container;
    final Camera.ShutterCallback shutterCallback;
    /**
     * Used for tap focus in focusAt; picture capture builds its own callback in
     * focusBeforeCapture.
     */
    private final Camera.AutoFocusCallback autoFocusCallback = this::onAutoFocusFinished;
    /**
     * Null whenever no camera is open; releaseCamera and setCamera(null) clear it, and most
     * methods check it first.
     */
    Camera camera;
    private MediaRecorder mediaRecorder;
    /**
     * True from a successful mediaRecorder.start until the next stopVideoRecording; onPause and
     * the texture preview's stop listener read it.
     */
    private boolean recording = false;
    boolean focusing = false;
    /**
     * -1 means no orientation has been applied yet, which forces configureParameters to
     * reconfigure; releaseCamera resets it.
     */
    private int displayOrientation = -1;
    /**
     * First front-facing and back-facing ids found by findCameraIds, -1 when the device has none
     * of that kind.
     */
    private int frontCameraId = -1;
    private int backCameraId = -1;
    /**
     * Id of the camera to open; -1 until selectCamera or toggleCamera sets it, and
     * selectCamera(-1) replaces it with a default.
     */
    int cameraId = -1;
    /**
     * Sensor rotation at device rotation 0, and, in outputOrientation, rotation at deviceRotation;
     * both are captured when a shot or recording starts and savePhoto rotates by their difference.
     */
    int sensorOrientation;
    /**
     * Last snapped device orientation in degrees from onOrientationChanged; 180 is never stored.
     */
    int deviceRotation;
    /**
     * 4:3 size picked in configureParameters; startVideoRecording records at it when set.
     */
    private Camera.Size videoSize = null;
    /**
     * Grows by one per nextFlashMode call and is reduced modulo flashModeCount when used.
     */
    private int flashIndex = 0;
    /**
     * Supported subset of flashModeOptions, rebuilt by initFlashMode.
     */
    private List<String> flashModes = new ArrayList<>();

    private boolean flashSupported;
    private int flashModeCount;
    private String flashMode;

    /**
     * Milliseconds recorded so far, -1 before the first recording.
     */
    private int videoProgress = -1;
    private CountDownTimer videoTimer;
    /**
     * Bumped at the start of every recording attempt and every shot, failed ones included.
     */
    int videoRecordCount;
    /**
     * deviceRotation as it was when the current recording started.
     */
    private int recordRotation;
    int outputOrientation;
    /**
     * The constructor does not set it; setUiListener must be called before the camera is opened,
     * since most paths call it without a null check.
     */
    CameraController uiListener;

    Camera.AutoFocusCallback userAutoFocusCallback;
    /**
     * Stays null when previewView is neither a TextureView nor a SurfaceView.
     */
    private CameraControl previewController;
    /**
     * Cropped, rotated shot kept between onPictureTaken and savePhoto, which clears it.
     */
    Bitmap photoBitmap;


    public CameraFragment2(View previewView, Activity activity, PreviewLayout previewLayout, FrameLayout container, Camera.ShutterCallback shutterCallback, Camera.AutoFocusCallback userCallback) {
        this.activity = activity;
        // Both preview kinds release the camera when their preview finishes; only the texture one
        // first ends an active recorder.
        if(previewView instanceof TextureView) {
            previewController = new TextureCameraPreview((TextureView) previewView, new CameraPreview.StopListener() {
                @Override
                public void onFinished() {
                    // releaseRecorder stops the recorder before the camera it uses is released.
                    if(recording) {
                        releaseRecorder();
                    }
                    releaseCamera();
                }
            }) {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    setTouchListener(touchListener);
                    super.onSurfaceTextureAvailable(surface, width, height);
                }
            };
        } else if(previewView instanceof SurfaceView) {
            previewController = new SurfaceCameraPreview((SurfaceView) previewView, new Handler(), new CameraPreview.StopListener() {
                @Override
                public void onFinished() {
                    releaseCamera();
                }
            }) {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    setTouchListener(touchListener);
                    super.surfaceCreated(holder);
                }
            };
        }

        // A preview that fails to start is reported as a camera error.
        if (previewController != null) {
            ((CameraPreview) previewController).setShutterListener(new CameraPreview.ShutterListener() {
                @Override
                public void onPreviewFailed() {
                    uiListener.onCameraError();
                }
            });
        }
        // The ids must be known before selectCamera or toggleCamera run.
        findCameraIds();
        this.previewView = previewView;
        this.previewLayout = previewLayout;
        this.container = container;
        this.shutterCallback = shutterCallback;
        userAutoFocusCallback = userCallback;
    }

    /**
     * The result, possibly null, goes to setCamera, which handles the failure case.
     */
    void openCamera() {
        setCamera(CameraUtils.openCamera(cameraId));
    }

    private void setCamera(Camera camera) {
        // A null result while a camera is still held releases that camera without reporting an
        // error; with none held the failure is reported through onCameraError.
        if (camera == null) {
            if (this.camera != null) {
                this.camera.release();
                this.camera = null;
            } else {
                uiListener.onCameraError();
            }
        } else {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            // Shutter sound is turned off only on API 17 and later, and only when the camera info
            // says it may be disabled.
            if (SdkVersion.isAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1) && info.canDisableShutterSound) {
                camera.enableShutterSound(false);
            }

            this.camera = camera;
            // Sizes and orientation are set before the focus mode, and onPreviewStarted is sent
            // before the controller receives the camera.
            configureParameters();
            uiListener.onPreviewStarted();

            try {
                if (this.camera != null) {
                    cancelAutoFocus();
                    Camera.Parameters params = this.camera.getParameters();

                    List<String> supportedFocusModes = params.getSupportedFocusModes();
                    if (supportedFocusModes != null) {
                        // Continuous picture focus is preferred and plain auto is the fallback;
                        // parameters are written only when the device lists focus modes.
                        if (supportedFocusModes.contains("continuous-picture")) {
                            params.setFocusMode("continuous-picture");
                        } else if (supportedFocusModes.contains("auto")) {
                            params.setFocusMode("auto");
                        }
                        this.camera.setParameters(params);
                    }
                }
                // The controller gets the camera only after configuration; a RuntimeException
                // anywhere in this block becomes onCameraError instead of propagating.
                previewController.onCameraReady(this.camera);
            } catch (RuntimeException e) {
                uiListener.onCameraError();
            }
        }
    }

    /**
     * Restarts an open camera's preview and reapplies configureParameters, which only reconfigures
     * when the orientation changed or the layout is not ready; without a camera it does nothing.
     */
    void startPreview() {
        if (this.camera != null) {
            this.camera.startPreview();
            configureParameters();
            uiListener.onPreviewStarted();
        }
    }

    void releaseCamera() {
        if (this.camera != null) {
            // Order: the UI hears first, then the preview stops, the controller stops, and the
            // camera is released and cleared.
            uiListener.onPreviewStopped();
            this.camera.stopPreview();
            previewController.stop();
            this.camera.release();
            this.camera = null;
            // Reset so that configureParameters reconfigures the next camera whatever its
            // orientation.
            this.displayOrientation = -1;
        }
    }

    void cancelAutoFocus() {
        // Only attempted while the controller reports ready; errors from the camera are ignored.
        if (this.camera != null && previewController != null && previewController.isReady()) {
            try {
                camera.cancelAutoFocus();
            } catch (RuntimeException ignored) {
            }
        }
    }

    private void applyFlashMode(String flashMode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters != null && parameters.getSupportedFlashModes() != null) {
                // A mode the device does not list is ignored without error, as is a missing
                // parameter object or list.
                if (parameters.getSupportedFlashModes().contains(flashMode)) {
                    parameters.setFlashMode(flashMode);
                    camera.setParameters(parameters);
                }
            }
        }
    }

    private void releaseRecorder() {
        if (this.mediaRecorder != null) {
            // stop finalizes the running recording before the recorder is released.
            this.mediaRecorder.stop();
            this.mediaRecorder.release();
            this.mediaRecorder = null;
        }
    }

    // Frees a recorder that failed to start and gives the camera and its preview back
    private void abandonRecorder() {
        if (this.mediaRecorder != null) {
            // reset rather than stop, because the recorder may never have started.
            this.mediaRecorder.reset();
            this.mediaRecorder.release();
            this.mediaRecorder = null;
        }
        if (this.camera != null) {
            try {
                // lock and reconnect take the camera back from MediaRecorder, and the preview
                // stopped in startVideoRecording is restarted; failures here are only logged.
                this.camera.lock();
                this.camera.reconnect();
                this.camera.startPreview();
            } catch (IOException | RuntimeException e) {
                ErrorLog.log(e);
            }
        }
    }

    @Override
    public void focusAt(float x, float y) {
        if (previewController.isReady()) {
            try {
                if (camera != null) {
                    cancelAutoFocus();

                    // A 200 px square around the touch point, in container pixels.
                    Rect rect = new Rect((int) (x - 100), (int) (y - 100), (int) (x + 100), (int) (y + 100));
                    // Each edge is mapped into the camera's -1000..1000 area space as value * 2000
                    // / size - 1000. Example: container width 1080 and x 540 give left 440 → 814 -
                    // 1000 = -186 and right 640 → 1185 - 1000 = 185. A zero container size throws
                    // ArithmeticException, which the catch below logs.
                    int left = rect.left * 2000 / container.getWidth() - 1000;
                    int top = rect.top * 2000 / container.getHeight() - 1000;
                    int right = rect.right * 2000 / container.getWidth() - 1000;
                    int bottom = rect.bottom * 2000 / container.getHeight() - 1000;
                    Rect focusArea = new Rect(ViewUtils.clamp(left), ViewUtils.clamp(top), ViewUtils.clamp(right), ViewUtils.clamp(bottom));

                    Camera.Parameters parameters = camera.getParameters();
                    List<String> supportedFocusModes = parameters.getSupportedFocusModes();
                    // Auto mode is set so autoFocus runs one pass on the chosen area; setCamera
                    // brings back continuous focus the next time it runs.
                    if (supportedFocusModes != null && supportedFocusModes.contains("auto")) {
                        parameters.setFocusMode("auto");
                    }

                    // Focus and metering areas are each set only when the device supports at least
                    // one, with weight 1000.
                    if (parameters.getMaxNumFocusAreas() > 0) {
                        parameters.setFocusAreas(Lists.newArrayList(new Camera.Area[]{new Camera.Area(focusArea, 1000)}));
                    }

                    if (parameters.getMaxNumMeteringAreas() > 0) {
                        parameters.setMeteringAreas(Lists.newArrayList(new Camera.Area[]{new Camera.Area(focusArea, 1000)}));
                    }

                    camera.setParameters(parameters);
                    // Stays true until onAutoFocusFinished, or until stopVideoRecording cancels
                    // the pass.
                    focusing = true;
                    camera.autoFocus(autoFocusCallback);
                }
            } catch (RuntimeException e) {
                ErrorLog.log(e);
            }
        }
    }

    @Override
    public void enableTorch() {
        // The torch is used only on the back camera, only when the chosen mode is on and the
        // device lists torch; otherwise nothing changes.
        boolean isTorch = "on".equals(flashMode) && cameraId == backCameraId
                && camera.getParameters().getSupportedFlashModes().contains("torch");

        if (isTorch) {
            applyFlashMode("torch");
        }
    }

    @Override
    public void restoreFlashMode() {
        // Reapplies the chosen flash mode, for example after enableTorch swapped it for torch;
        // does nothing before initFlashMode has set one.
        if (flashMode != null) {
            applyFlashMode(flashMode);
        }
    }

    @Override
    public int getVideoProgress() {
        return videoProgress;
    }

    @Override
    public boolean isBackCamera() {
        return cameraId == backCameraId;
    }

    @Override
    public int getRecordRotation() {
        return recordRotation;
    }

    @Override
    public int getPreviewHeight() {
        return previewView.getHeight();
    }

    @Override
    public int getPreviewWidth() {
        return previewView.getWidth();
    }

    @Override
    public void initInBackground() {
        // Each call starts a new thread running StartPreviewTask for this instance.
        new Thread(StartPreviewTask.create(this)).start();
    }

    private void configureParameters() {
        if (this.camera != null) {
            int degrees = 0;
            degrees = CameraUtils.flipRotation(degrees);
            int displayRotation = CameraUtils.getCameraDisplayOrientation(degrees, this.cameraId);
            // Skipped when the orientation is unchanged and the preview layout is ready, so
            // repeated calls from startPreview cost little.
            if (this.displayOrientation != displayRotation || !previewLayout.isReady()) {
                this.displayOrientation = displayRotation;

                // Before Jelly Bean the preview is stopped before the display orientation changes.
                if (SdkVersion.isBefore(Build.VERSION_CODES.JELLY_BEAN)) {
                    this.camera.stopPreview();
                }

                this.camera.setDisplayOrientation(this.displayOrientation);
                Camera.Parameters params = camera.getParameters();

                // Aspect ratio the preview size must match: 4:3 unless a video size or camcorder
                // profile gives another.
                double ratio = 4.0D / 3.0D;
                // A null list means the device uses the same sizes for video and preview.
                List<Camera.Size> videoSizes = params.getSupportedVideoSizes();
                if (videoSizes == null) {
                    videoSizes = params.getSupportedPreviewSizes();
                }

                if (videoSizes != null) {
                    Camera.Size videoSize = CameraUtils.choose4By3Size(videoSizes);
                    // A 4:3 size sets the ratio and is kept for recording; otherwise the camcorder
                    // profile's frame decides, e.g. 720x480 gives 1.5.
                    if (videoSize != null) {
                        ratio = (double) videoSize.width / videoSize.height;
                        this.videoSize = videoSize;
                    } else {
                        CamcorderProfile profile = getCamcorderProfile(cameraId);
                        ratio = (double) profile.videoFrameWidth / profile.videoFrameHeight;
                    }
                }

                Camera.Size previewSize = CameraUtils.chooseBestPreviewSizeForScreen(activity, params.getSupportedPreviewSizes(), ratio);
                params.setPreviewSize(previewSize.width, previewSize.height);

                List<Camera.Size> pictureSizes = params.getSupportedPictureSizes();

                // The picture size follows the chosen preview's ratio so stills frame like the
                // preview.
                Camera.Size pictureSize = CameraUtils.chooseBestPreviewSize(activity, pictureSizes, (double) previewSize.width / previewSize.height);
                if (pictureSize != null) {
                    params.setPictureSize(pictureSize.width, pictureSize.height);
                }

                List<int[]> supportedFpsRanges = params.getSupportedPreviewFpsRange();
                int width = previewSize.width;
                int height = previewSize.height;
                // At 90 or 270 degrees the sensor's landscape size is shown upright, so width and
                // height swap.
                if (this.displayOrientation % 180 != 0) {
                    width = previewSize.height;
                    height = previewSize.width;
                }

                DisplayMetrics metrics = previewView.getResources().getDisplayMetrics();
                int shortEdge = metrics.widthPixels;
                // The layout takes the full screen width and scales the other edge to keep the
                // ratio: a 1280x720 preview at 90 degrees becomes 720 wide and 1280 tall, and on a
                // 1080 px wide screen 1280 * 1080 / 720 = 1920, giving 1080x1920.
                int longEdge = (int) ((float) height * ((float) metrics.widthPixels / (float) width));
                previewLayout.setSize(shortEdge, longEdge);
                // The fps range is only set when CameraUtils picks one.
                int[] fpsRange = CameraUtils.chooseBestFpsRange(supportedFpsRanges);
                if (fpsRange != null) {
                    params.setPreviewFpsRange(fpsRange[0], fpsRange[1]);
                }
                this.camera.setParameters(params);
            }
        }

    }

    @Override
    public Observable<Bitmap> takePicture() {
        // Without a camera the stream fails at once instead of waiting.
        if (camera == null) {
            return Observable.error(new Exception("Camera is Null"));
        }
        // focusBeforeCapture emits one null item when focusing ends, and flatMap turns it into the
        // capture stream, whose single item is the cropped bitmap.
        return Observable.create(this::focusBeforeCapture, Emitter.BackpressureMode.BUFFER)
                .flatMap(ignored -> capturePicture());
    }

    private static CamcorderProfile getCamcorderProfile(int cameraId) {
        // 480p when the camera has that profile, otherwise the camera's highest quality profile.
        return CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_480P) ? CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_480P) : CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH);
    }

    @Override
    public void startVideoRecording(String videoOutputPath) {
        if (camera != null) {
            // Counted before the try, so failed attempts count too.
            videoRecordCount++;
            try {
                CamcorderProfile profile = getCamcorderProfile(cameraId);
                Camera.Parameters params = camera.getParameters();
                Camera.Size size = params.getPreviewSize();
                boolean noVideoSizes = params.getSupportedVideoSizes() == null;
                // Continuous video focus is used when the device lists it.
                if (params.getSupportedFocusModes() != null && params.getSupportedFocusModes().contains("continuous-video")) {
                    params.setFocusMode("continuous-video");
                }

                camera.setParameters(params);
                mediaRecorder = new MediaRecorder();
                // The preview is stopped and the camera unlocked so MediaRecorder can take it
                // over. stopVideoRecording, or abandonRecorder when the start fails, locks and
                // reconnects it afterwards.
                camera.stopPreview();
                camera.unlock();
                mediaRecorder.setCamera(camera);
                // MediaRecorder needs its sources before setProfile and every setting before
                // prepare; the calls below keep that order.
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
                mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                // Rotation is fixed at start, so later orientation changes do not affect the file.
                recordRotation = deviceRotation;
                sensorOrientation = CameraFragment2.getSensorOrientation(cameraId);
                outputOrientation = CameraFragment2.getDisplayOrientation(cameraId, deviceRotation);
                mediaRecorder.setOrientationHint(outputOrientation);
                mediaRecorder.setProfile(profile);
                // Bit rate is capped at 960,000 bits per second; lower profile rates are left
                // alone.
                if (960000 < profile.videoBitRate) {
                    mediaRecorder.setVideoEncodingBitRate(960000);
                }

                // Only a surface preview hands the recorder a preview display.
                if (previewController instanceof SurfaceCameraPreview) {
                    mediaRecorder.setPreviewDisplay(((SurfaceCameraPreview) previewController).getSurface());
                }

                // The stored 4:3 size comes first; on Jelly Bean and later a device without
                // separate video sizes records at the preview size; otherwise the profile's size
                // stays.
                if (videoSize != null) {
                    mediaRecorder.setVideoSize(videoSize.width, videoSize.height);
                } else if (noVideoSizes && SdkVersion.isAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
                    mediaRecorder.setVideoSize(size.width, size.height);
                }

                mediaRecorder.setOutputFile(videoOutputPath);
                // Limits of 15 s and 5,000,000 bytes; reaching either calls onRecorderInfo, which
                // stops the recording.
                mediaRecorder.setMaxDuration(15000);
                mediaRecorder.setMaxFileSize(5000000L);
                mediaRecorder.setOnInfoListener((recorder, what, extra) -> onRecorderInfo(what));
                mediaRecorder.prepare();
                // Ticks every 10 ms over the same 15 s, reporting elapsed time: 11,000 ms left
                // gives 4,000. Its finish also stops, racing the recorder's limit.
                videoTimer = new CountDownTimer(15000L, 10L) {
                    public void onTick(long millisUntilFinished) {
                        videoProgress = (int) Math.max(0L, 15000L - millisUntilFinished);
                        uiListener.onVideoProgress(videoProgress);
                    }

                    public void onFinish() {
                        stopVideoRecording();
                    }
                };
                // The timer starts only after the recorder has, and recording becomes true only
                // when both succeeded.
                mediaRecorder.start();
                videoTimer.start();


                recording = true;
                uiListener.onRecordingStarted();
            } catch (RuntimeException e) {
                // A RuntimeException from any recorder step hands the camera back and reports
                // failure without logging; the IOException from prepare is also logged.
                abandonRecorder();
                uiListener.onRecordingFailed();
            } catch (IOException e) {
                ErrorLog.log(e);
                abandonRecorder();
                uiListener.onRecordingFailed();
            }

        }
    }

    @Override
    public void stopVideoRecording() {
        // Only a recording that started is stopped, once: the timer and the recorder's limits
        // both end it.
        if (!recording) {
            return;
        }
        recording = false;
        // Cancelled so its onFinish cannot fire after a stop from elsewhere.
        videoTimer.cancel();
        // A pending tap focus is cancelled and the UI told.
        if (focusing) {
            cancelAutoFocus();
            focusing = false;
            uiListener.onFocusCancelled();
        }

        // Mode on may have been swapped for torch by enableTorch, so the flash is set off here.
        if ("on".equals(flashMode)) {
            applyFlashMode("off");
        }

        try {
            if (this.mediaRecorder != null) {
                try {
                    // MediaRecorder.stop throws when no valid data was recorded, for example when
                    // stopped right after start.
                    this.mediaRecorder.stop();
                } catch (Exception e) {
                    // On this path the finally block still resets and releases the recorder, but
                    // the method returns before the camera is locked and reconnected, and neither
                    // onRecordingStopped nor onRecordingFinished is sent.
                    uiListener.onRecordingStopFailed();
                    return;
                } finally {
                    this.mediaRecorder.reset();
                    this.mediaRecorder.release();
                    this.mediaRecorder = null;
                }
                if (this.camera != null) {
                    // Takes the camera back from the recorder; an IOException from reconnect lands
                    // in the outer catch as onRecordingFailed.
                    this.camera.lock();
                    this.camera.reconnect();
                }
            }

            // A clean stop sends onRecordingStopped and then onRecordingFinished.
            uiListener.onRecordingStopped();
        } catch (Exception e) {
            uiListener.onRecordingFailed();
            return;
        }

        uiListener.onRecordingFinished();
    }

    @Override
    public int toggleCamera() {
        // Goes from front to back when a back camera exists; in every other case to frontCameraId,
        // which is -1 if none was found. Example: front 1 and back 0 alternate 1 → 0 → 1.
        if (cameraId == frontCameraId && backCameraId >= 0) {
            cameraId = backCameraId;
        } else {
            cameraId = frontCameraId;
        }

        // The old camera is released before the new id is opened.
        releaseCamera();
        openCamera();
        return cameraId;
    }

    @Override
    public boolean hasFrontCamera() {
        return frontCameraId >= 0;
    }

    @Override
    public boolean isFrontCamera() {
        // The guard keeps a -1 cameraId from matching a -1 frontCameraId.
        return hasFrontCamera() && cameraId == frontCameraId;
    }

    @Override
    public int getFlashModeCount() {
        return flashModeCount;
    }

    @Override
    public int getVideoRecordCount() {
        return videoRecordCount;
    }

    /**
     * Orientation relative to device rotation 0, as CameraUtils computes it; getDisplayOrientation
     * does the same for a given rotation.
     */
    static int getSensorOrientation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return CameraUtils.getRelativeOrientation(info, 0);
    }

    private static int getDisplayOrientation(int cameraId, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return CameraUtils.getRelativeOrientation(info, orientation);
    }

    public final void onOrientationChanged(int orientation) {
        int current = deviceRotation;
        // The raw angle is snapped by CameraUtils against the current rotation.
        int newOrientation = CameraUtils.snapOrientation(orientation, deviceRotation);
        // Upside-down 180 is ignored and the previous rotation kept.
        if (newOrientation == 180) {
            return;
        }
        deviceRotation = newOrientation;
        if (current - deviceRotation == 0) {
            return;
        }
        // Only tablets turned to 90 or 270 reconfigure the preview; elsewhere the new rotation is
        // just stored for the next shot or recording.
        if (deviceRotation != 90 && deviceRotation != 270 || !KikApplication.isTablet()) {
            return;
        }

        configureParameters();
        if (previewController != null) {
            // The controller receives the same camera again after reconfiguration.
            previewController.onCameraReady(camera);
        }
    }

    @Override
    public void savePhoto(LocalStorage localStorage) {
        // Does nothing without a pending shot from onPictureTaken.
        if (photoBitmap != null) {
            Matrix rotation = null;
            // onPictureTaken already rotated by sensorOrientation, so only the difference to
            // outputOrientation remains. Example: output 180 and sensor 90 give 90 on the back
            // camera; the front camera mirrors the turn as (360 - 90) % 360 = 270.
            if (outputOrientation != sensorOrientation) {
                rotation = new Matrix();
                int rotate = outputOrientation - sensorOrientation;
                if (isFrontCamera()) {
                    rotate = (360 - rotate) % 360;
                }
                rotation.postRotate(rotate);
            }
            final Bitmap bitmap = rotation != null ? createRotatedBitmap(photoBitmap, rotation) : photoBitmap;
            // Encoded as JPEG at quality 100 and sent through ContentManager; photoBitmap is then
            // cleared, so a second call sends nothing.
            final MessageContent message = ContentManager.getInstance().createPhotoContent(activity, ImageUtils.compress(bitmap, Bitmap.CompressFormat.JPEG, 100), localStorage);
            ContentManager.getInstance().send(message, true, null);
            photoBitmap = null;
            uiListener.onMediaSaved(true);
        }
    }

    // Falls back to the unrotated bitmap when there is no memory for the rotated copy
    private static Bitmap createRotatedBitmap(Bitmap bitmap, Matrix matrix) {
        if (matrix != null) {
            try {
                // filter true smooths the rotated pixels.
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (OutOfMemoryError e) {
                ErrorLog.log(e);
            }
        }
        return bitmap;
    }

    @Override
    public void saveVideo(String path, String previewPath, LocalStorage localStorage) {
        // The storage's output file is the path of the provider's content URI for the recording;
        // the message itself gets the raw path, its MIME type and the preview image path.
        Uri contentUri = VideoContentProvider.getContentUri(path);
        localStorage.setOutputFile(new File(contentUri.getPath()));

        final MessageContent message = ContentManager.getInstance().createVideoContent(activity, path, MediaUtils.getMimeType(path), previewPath);
        ContentManager.getInstance().send(message, true, null);
        uiListener.onMediaSaved(false);
    }

    @Override
    public String initFlashMode(String startFlashMode) {
        // Options are the device's supported modes filtered through flashModeOptions in that
        // order; with no camera or no list they stay empty.
        List<String> options = new ArrayList<>();
        if (camera != null) {
            List<String> supported = camera.getParameters().getSupportedFlashModes();
            if (supported != null) {
                for (String mode : flashModeOptions) {
                    if (supported.contains(mode)) {
                        options.add(mode);
                    }
                }
            }
        }

        flashModes = options;
        flashModeCount = flashModes.size();
        // Flash counts as supported when at least one mode exists and it is not only off. Example:
        // a device listing off, on and torch gives [off, on], count 2, supported.
        flashSupported = flashModeCount > 0 && (flashModeCount != 1 || !"off".equals(flashModes.get(0)));
        String curFlashMode = null;
        if (flashSupported) {
            // A null or unknown start mode falls back to the first option, off in that example; a
            // known one keeps its index, e.g. on → 1.
            if (startFlashMode == null || !flashModes.contains(startFlashMode)) {
                flashIndex = 0;
                flashMode = flashModes.get(0);
            } else {
                flashIndex = flashModes.indexOf(startFlashMode);
                flashMode = startFlashMode;
            }
            applyFlashMode(flashMode);
            curFlashMode = flashMode;
        }

        // Null when flash is unsupported, and then nothing is applied.
        return curFlashMode;
    }

    @Override
    public String nextFlashMode() {
        if (flashModes != null && flashModes.size() > 0) {
            flashIndex += 1;
            // Cycles in option order: with [auto, off, on] at index 0, calls return off, on, auto,
            // off. It also runs when flash is unsupported; a list holding only off keeps returning
            // off.
            int index = flashModeCount == 0 ? 0 : (flashIndex % flashModeCount);
            flashMode = flashModes.get(index);
            applyFlashMode(flashMode);
            return flashMode;
        }
        return null;
    }

    @Override
    public boolean isFlashSupported() {
        return flashSupported;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public String getFlashModeLabel() {
        // Any mode other than on or auto, including null, reads as Off.
        String flashLabel = "Off";
        if (flashMode != null) {
            if (flashMode.equals("on")) {
                flashLabel = "On";
            } else if (flashMode.equals("auto")) {
                flashLabel = "Auto";
            }
        }
        return flashLabel;
    }

    private void findCameraIds() {
        int numberOfCameras = Camera.getNumberOfCameras();
        // Keeps the first id found per facing; an id whose info throws is skipped.
        for (int id = 0; id < numberOfCameras; id++) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            try {
                Camera.getCameraInfo(id, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    if (frontCameraId == -1) {
                        frontCameraId = id;
                    }
                } else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    if (backCameraId == -1) {
                        backCameraId = id;
                    }
                }
            } catch (RuntimeException ignored) {

            }
        }
    }

    @Override
    public void resumeCamera() {
        // An open camera goes through setCamera again, which reconfigures it, restores continuous
        // focus and hands it to the controller; otherwise a default id is chosen and opened.
        if (camera != null) {
            setCamera(camera);
        } else {
            selectCamera(cameraId);
            openCamera();
        }
    }

    @Override
    public void onPause() {
        // Only an active recording is stopped here, keeping what was recorded; the camera itself
        // stays open.
        if (recording) {
            stopVideoRecording();
        }
    }

    @Override
    public void onResume() {
        // Without a camera startPreview does nothing and one is opened; with a camera, a
        // RuntimeException from the second start becomes onCameraError.
        startPreview();
        if (camera != null) {
            try {
                camera.startPreview();
            } catch (RuntimeException ignored) {
                uiListener.onCameraError();
            }
        } else {
            openCamera();
        }
    }

    @Override
    public int selectCamera(int cameraId) {
        int returnValue = -1;
        // Returns -1 and changes nothing when no front or back camera was found. A non-negative id
        // is taken as given; a negative one picks back, then front. Example: only a front camera
        // with id 1, selectCamera(-1) returns 1.
        if (frontCameraId != -1 || backCameraId != -1) {
            if (cameraId >= 0) {
                this.cameraId = cameraId;
            } else if (backCameraId != -1) {
                this.cameraId = backCameraId;
            } else {
                this.cameraId = frontCameraId;
            }
            returnValue = this.cameraId;
        }
        return returnValue;
    }

    public final void setUiListener(CameraController uiListener) {
        this.uiListener = uiListener;
    }

    void onAutoFocusFinished(boolean success, Camera focusCamera) {
        // cancelAutoFocus runs only after a successful pass; focusing is cleared either way before
        // the user's callback, when set, gets the result.
        if (success) {
            cancelAutoFocus();
        }
        focusing = false;
        if (userAutoFocusCallback != null) {
            userAutoFocusCallback.onAutoFocus(success, focusCamera);
        }
    }

    // Runs an auto focus pass before the picture is taken, when the focus mode allows it
    void focusBeforeCapture(Emitter emitter) {
        Camera.AutoFocusCallback callback = (success, focusCamera) -> onCaptureFocusFinished(emitter, success, focusCamera);
        // In auto mode one pass runs; continuous picture focus is switched to auto first when
        // supported; any other mode emits at once without focusing.
        String focusMode = camera.getParameters().getFocusMode();
        if ("auto".equals(focusMode)) {
            camera.autoFocus(callback);
        } else if ("continuous-picture".equals(focusMode)) {
            Camera.Parameters parameters = camera.getParameters();
            List<String> supportedFocusModes = parameters.getSupportedFocusModes();
            if (supportedFocusModes != null) {
                if (supportedFocusModes.contains("auto")) {
                    parameters.setFocusMode("auto");
                }
                camera.setParameters(parameters);
            }
            camera.autoFocus(callback);
        } else {
            emitter.onNext(null);
        }
    }

    Observable<Bitmap> capturePicture() {
        // Each subscription triggers a new shot through shootPicture.
        return Observable.create(this::shootPicture, Emitter.BackpressureMode.BUFFER);
    }

    /**
     * A shot that was asked for cannot be called back: it completes, and its picture is kept for
     * savePhoto.
     */
    static void onCaptureCancelled() {
    }

    // Stops recording once the maximum duration or file size is reached
    void onRecorderInfo(int what) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED || what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
            stopVideoRecording();
        }
    }

    void shootPicture(Emitter emitter) {
        // Only the JPEG callback is set; the raw callback is passed as null.
        Camera.PictureCallback callback = (data, pictureCamera) -> onPictureTaken(emitter, data);
        // A no-op cancellation: unsubscribing does not stop a shot in progress, and onPictureTaken
        // still stores photoBitmap.
        emitter.setCancellation(() -> { });
        // Without a camera, or when the UI refuses the shot, nothing is emitted and the chain
        // keeps waiting.
        if (camera == null) {
            uiListener.onCameraUnavailable();
        } else if (uiListener.canTakePicture()) {
            videoRecordCount++;
            // Orientations are captured at shot time for onPictureTaken and savePhoto.
            sensorOrientation = getSensorOrientation(cameraId);
            outputOrientation = getDisplayOrientation(cameraId, deviceRotation);
            uiListener.onTakingPicture();
            camera.takePicture(shutterCallback, null, callback);
        }
    }

    void onPictureTaken(Emitter emitter, byte[] data) {
        // Ends the focus pass that focusBeforeCapture started.
        if (camera != null) {
            cancelAutoFocus();
        }
        OutOfMemoryError error = null;
        Bitmap bitmap = null;
        if (data != null) {
            // Try each decode size in turn until the cropped bitmap fits in memory
            for (int i = 0; i < CameraUtils.PIXEL_BUDGETS.length; i++) {
                Bitmap decoded = CameraUtils.decodeBytesToBitmap(data, CameraUtils.PIXEL_BUDGETS[i]);
                if (decoded == null) {
                    continue;
                }
                int width = decoded.getWidth();
                int height = decoded.getHeight();
                boolean tablet = KikApplication.isTablet();
                int viewHeight = previewView.getHeight();
                int viewWidth = previewView.getWidth();
                int containerHeight = container.getHeight();
                int containerWidth = container.getWidth();
                // Picture pixels per view pixel. Tablets treat the picture as upright, pairing its
                // height with the view height; phones treat it as sensor landscape, pairing its
                // width with the view height.
                double scale = (double) height / viewHeight;
                double rotatedScale = (double) width / viewHeight;
                // Cut away the parts of the preview that lie outside the container
                int trimVertical;
                int trimHorizontal;
                // Trim is the view's overflow past the container, in picture pixels. Phone
                // example: picture 1600x1200, view 1920 tall, container 1600 tall: scale 1600 /
                // 1920 = 0.833 and trim ceil(320 * 0.833) = 267.
                if (tablet) {
                    trimVertical = (int) Math.ceil((viewHeight - containerHeight) * scale);
                    trimHorizontal = (int) Math.ceil(scale * (viewWidth - containerWidth));
                } else {
                    trimVertical = (int) Math.ceil((viewHeight - containerHeight) * rotatedScale);
                    trimHorizontal = (int) Math.ceil((viewWidth - containerWidth) * rotatedScale);
                }
                // A view smaller than its container gives a negative trim, clamped to 0.
                if (trimVertical < 0) {
                    trimVertical = 0;
                }
                if (trimHorizontal < 0) {
                    trimHorizontal = 0;
                }
                // A negative view left or top means the view is shifted past the container's edge;
                // that shift, as a fraction of the view, sets where the crop starts.
                int leftOffset = Math.abs(Math.min(0, previewView.getLeft()));
                double topFraction = (double) Math.abs(Math.min(0, previewView.getTop())) / viewHeight;
                double leftFraction = (double) leftOffset / viewWidth;
                int cropX;
                int cropY;
                int cropWidth;
                int cropHeight;
                // On phones the axes swap: vertical trim and top shift act on the picture's x,
                // horizontal ones on y. In the example a top of -160 gives cropX = 160 / 1920 *
                // 1600 = 133 and cropWidth = 1600 - 267 = 1333.
                if (tablet) {
                    cropX = (int) (leftFraction * width);
                    cropY = (int) (height * topFraction);
                    cropWidth = width - trimHorizontal;
                    cropHeight = height - trimVertical;
                } else {
                    cropX = (int) (topFraction * width);
                    cropY = (int) (leftFraction * height);
                    cropWidth = width - trimVertical;
                    cropHeight = height - trimHorizontal;
                }
                CropRegion region = new CropRegion(new Point(width, height), new Point(cropWidth, cropHeight),
                        new Point(cropX, cropY));
                // The cut uses CropRegion's size and origin rather than the raw values above.
                Point size = region.getSize();
                int sizeX = size.x;
                // The sensor rotation turns the cut upright; the front camera is also mirrored
                // horizontally.
                int rotation = sensorOrientation;
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                if (isFrontCamera()) {
                    matrix.postScale(-1.0F, 1.0F);
                    matrix.postTranslate(sizeX, 0.0F);
                }
                try {
                    Point origin = region.getOrigin();
                    // Success ends the loop; an OutOfMemoryError keeps the error and moves on to
                    // the next budget.
                    bitmap = Bitmap.createBitmap(decoded, origin.x, origin.y, size.x, size.y, matrix, true);
                    break;
                } catch (OutOfMemoryError e) {
                    error = e;
                }
            }
        } else {
            ErrorLog.log(new Exception("Null data returned from onPictureTaken"));
        }
        // When no budget worked or data was null, the UI gets onRecordingFailed and the preview,
        // which the platform stops after takePicture, is restarted; nothing is emitted.
        if (bitmap == null) {
            if (error != null) {
                ErrorLog.log(error);
            }
            uiListener.onRecordingFailed();
            startPreview();
        } else {
            // Stored for savePhoto before it is emitted.
            photoBitmap = bitmap;
            emitter.onNext(photoBitmap);
        }
    }

    void onCaptureFocusFinished(Emitter emitter, boolean success, Camera focusCamera) {
        // The user callback hears the result, but the shot goes ahead whether focus succeeded or
        // not.
        userAutoFocusCallback.onAutoFocus(success, focusCamera);
        focusing = false;
        emitter.onNext(null);
    }

}

/*
 * Base for preview controllers: it holds touch, shutter, stop and preview-callback listeners, sets
 * all but the stop listener through setters that return this, and passes onCameraReady on to the
 * preview callback. Subclasses supply getCamera and stop.
 */
package lynx.plus.camera;

import android.hardware.Camera;
import android.view.View;

public abstract class CameraPreview implements CameraControl {

    public static abstract class PreviewCallback {
        public abstract void onCameraReady(Camera camera);
    }

    public static abstract class ShutterListener {
        public abstract void onPreviewFailed();
    }

    public static abstract class StopListener {
        public abstract void onFinished();
    }

    protected StopListener stopListener;
    protected ShutterListener shutterListener;
    protected View.OnTouchListener touchListener;
    protected PreviewCallback previewCallback;

    public abstract Camera getCamera();

    public final CameraPreview setTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
        return this;
    }

    public final CameraPreview setShutterListener(ShutterListener shutterListener) {
        this.shutterListener = shutterListener;
        return this;
    }

    public final CameraPreview setPreviewCallback(PreviewCallback previewCallback) {
        this.previewCallback = previewCallback;
        return this;
    }

    @Override
    public void onCameraReady(Camera camera) {
        // Without a preview callback the camera is not passed on.
        if (previewCallback != null) {
            previewCallback.onCameraReady(camera);
        }
    }

    @Override
    public abstract void stop();
}

/*
 * Autofocus callback for the capture path that ties a CameraFragment2 to the Rx Emitter of one
 * capture. When focusing ends, onCaptureFocusFinished receives that same emitter together with the
 * success flag and the camera.
 */
package lynx.plus.camera;

import android.hardware.Camera;
import rx.Emitter;


final class FocusCompleteForwarder implements Camera.AutoFocusCallback
{
    private final CameraFragment2 controller;
    private final Emitter callback;

    private FocusCompleteForwarder(CameraFragment2 controller, Emitter callback) {
        this.controller = controller;
        this.callback   = callback;
    }

    public static Camera.AutoFocusCallback create(CameraFragment2 controller, Emitter callback) {
        return new FocusCompleteForwarder(controller, callback);
    }

    @Override  // android.hardware.Camera$AutoFocusCallback
    public final void onAutoFocus(boolean success, Camera camera) {
        controller.onCaptureFocusFinished(callback, success, camera);
    }
}

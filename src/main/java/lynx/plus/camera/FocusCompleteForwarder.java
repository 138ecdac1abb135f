package lynx.plus.camera;

import android.hardware.Camera;
import f.a_2;


/**
 * Works like AutoFocusForwarder but also carries a callback fixed at creation, passing it to the
 * controller with the focus result and camera.
 */
final class FocusCompleteForwarder implements Camera.AutoFocusCallback
{
    private final CameraFragment2 controller;
    private final a_2    callback;

    private FocusCompleteForwarder(CameraFragment2 controller, a_2 callback) {
        this.controller = controller;
        this.callback   = callback;
    }

    public static Camera.AutoFocusCallback create(CameraFragment2 controller, a_2 callback) {
        return new FocusCompleteForwarder(controller, callback);
    }

    @Override  // android.hardware.Camera$AutoFocusCallback
    public final void onAutoFocus(boolean z, Camera camera) {
        controller.handleFocusResult(callback, z, camera);
    }
}

/*
 * Adapts the camera's autofocus callback to the owning CameraFragment2. Each result, meaning the
 * success flag and the camera, goes straight to owner.onAutoFocusFinished.
 */
package lynx.plus.camera;

import android.hardware.Camera;


final class AutoFocusForwarder implements Camera.AutoFocusCallback
{
    private final CameraFragment2 owner;

    private AutoFocusForwarder(CameraFragment2 owner) {
        this.owner = owner;
    }

    public static Camera.AutoFocusCallback create(CameraFragment2 owner) {
        return new AutoFocusForwarder(owner);
    }

    @Override  // android.hardware.Camera$AutoFocusCallback
    public final void onAutoFocus(boolean success, Camera camera) {
        owner.onAutoFocusFinished(success, camera);
    }
}

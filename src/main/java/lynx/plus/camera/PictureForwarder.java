/*
 * Picture callback bound to the Emitter of one capture. When the camera delivers image bytes, they
 * go to controller.onPictureTaken together with that emitter, and the Camera argument is dropped.
 */
package lynx.plus.camera;

import android.hardware.Camera;
import rx.Emitter;


final class PictureForwarder implements Camera.PictureCallback
{
    private final CameraFragment2 controller;
    private final Emitter callback;

    private PictureForwarder(CameraFragment2 controller, Emitter callback) {
        this.controller = controller;
        this.callback   = callback;
    }

    public static Camera.PictureCallback create(CameraFragment2 controller, Emitter callback) {
        return new PictureForwarder(controller, callback);
    }

    @Override  // android.hardware.Camera$PictureCallback
    public final void onPictureTaken(byte[] data, Camera camera) {
        controller.onPictureTaken(callback, data);
    }

}

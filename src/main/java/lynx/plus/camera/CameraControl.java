/*
 * A preview target that receives an opened camera, reports readiness and stops.
 */
package lynx.plus.camera;

import android.hardware.Camera;

public interface CameraControl {
    boolean isReady();

    void onCameraReady(Camera camera);

    void stop();
}

/*
 * Shows the camera preview on a SurfaceView and starts it only once a camera and a created surface
 * both exist. Surface callbacks and onCameraReady all lead to one Runnable posted on the given
 * Handler with a 100 ms delay, so a burst of calls collapses into a single preview start. The
 * camera and surfaceReady fields are the state that Runnable reads when it finally runs. Because
 * stop clears camera and surfaceDestroyed clears surfaceReady, either one turns a pending run into
 * a no-op.
 */
package lynx.plus.camera;

import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

import lynx.plus.util.ErrorLog;

public class SurfaceCameraPreview extends CameraPreview implements SurfaceHolder.Callback {
    boolean surfaceReady = false;
    private final SurfaceView surfaceView;
    private final Handler handler;
    private Camera camera;

    /**
     * Reads camera and surfaceReady when it runs, not when it is posted, so a stop or a lost
     * surface during the delay cancels the start.
     */
    private Runnable previewRunnable = new Runnable() {
        @Override
        public final void run() {
            if (camera != null && surfaceReady) {
                SurfaceHolder surfaceHolder = surfaceView.getHolder();
                if (surfaceHolder != null) {
                    try {
                        camera.setPreviewDisplay(surfaceHolder);
                        camera.startPreview();

                        surfaceView.requestLayout();
                    } catch (IOException e) {
                        ErrorLog.log(e);
                    } catch (RuntimeException e) {
                        ErrorLog.log(e);
                        if (shutterListener != null) {
                            shutterListener.onPreviewFailed();
                        }
                    }
                }
            }
        }
    };

    public SurfaceCameraPreview(SurfaceView surfaceView, Handler handler, StopListener stopListener) {
        this.surfaceView = surfaceView;
        this.surfaceView.getHolder().addCallback(this);
        this.handler = handler;
        this.stopListener = stopListener;
    }

    @Override
    public final boolean isReady() {
        return this.surfaceReady;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        this.surfaceReady = true;
        this.onCameraReady(this.camera);
        if(com.fenterex.sdkutils.SdkVersion.isAtLeast(Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
            surfaceView.setOnTouchListener(touchListener);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        onCameraReady(camera);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        this.surfaceReady = false;
        if (this.stopListener != null) {
            this.stopListener.onFinished();
        }
    }

    @Override
    public final void onCameraReady(Camera camera) {
        super.onCameraReady(camera);
        this.camera = camera;
        // Dropping any pending run first keeps at most one start queued. For example, three calls
        // within 100 ms produce a single startPreview.
        handler.removeCallbacks(previewRunnable);
        handler.postDelayed(previewRunnable, 100);
    }

    @Override
    public final Camera getCamera() {
        return this.camera;
    }

    @Override
    public final void stop() {
        this.camera = null;
    }

    public final Surface getSurface() {
        return this.surfaceView != null ? (this.surfaceView.getHolder() != null ? this.surfaceView.getHolder().getSurface() : null) : null;
    }
}

/*
 * Shows the camera preview on a TextureView. onCameraReady starts the preview at once on the
 * calling thread, but only when a camera is held, surfaceReady is set and the view already has a
 * SurfaceTexture. The texture listener callbacks keep surfaceReady matched to the texture's life.
 * When the texture appears or changes size, they re-run onCameraReady with the held camera, so the
 * preview starts whichever of camera or texture arrives last.
 */
package lynx.plus.camera;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.view.TextureView;

import java.io.IOException;

import lynx.plus.util.ErrorLog;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class TextureCameraPreview extends CameraPreview implements TextureView.SurfaceTextureListener 
{
    boolean surfaceReady = false;
    private final TextureView textureView;
    private Camera camera;

    public TextureCameraPreview(TextureView textureView, StopListener stopListener) {
        this.textureView = textureView;
        this.textureView.setSurfaceTextureListener(this);
        this.stopListener = stopListener;
    }

    @Override
    public final boolean isReady() {
        return this.surfaceReady;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        this.surfaceReady = true;
        // Passes the camera already held, which may be null; in that case onCameraReady only
        // records it and skips the start.
        this.onCameraReady(this.camera);

        if(com.fenterex.sdkutils.SdkVersion.isAtLeast(Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
            textureView.setOnTouchListener(touchListener);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        onCameraReady(camera);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Cleared first so that a later onCameraReady will not try to attach this texture while it
        // is being destroyed.
        this.surfaceReady = false;
        if (this.stopListener != null) {
            this.stopListener.onFinished();
        }
        surfaceTexture.release();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public final Camera getCamera() {
        return this.camera;
    }

    @Override
    public final void stop() {
        this.camera = null;
    }

    @Override
    public final void onCameraReady(Camera camera) {
        super.onCameraReady(camera);
        this.camera = camera;
        if ((camera != null) && (this.surfaceReady))
        {
            SurfaceTexture surfaceTexture = this.textureView.getSurfaceTexture();
            if (surfaceTexture != null)
            {
                try
                {
                    camera.setPreviewTexture(surfaceTexture);
                    camera.startPreview();
                }
                catch (IOException | RuntimeException exc)
                {
                    // A failure to attach the texture and a failure to start the preview are both
                    // logged and reported to shutterListener as a failed preview.
                    ErrorLog.log(exc);
                    if (this.shutterListener != null) {
                        this.shutterListener.onPreviewFailed();
                    }
                }
            }

        }
    }
}

/*
 * Hosts the camera preview and turns the engine's events into UI: taps become focus requests, a
 * shutter flashes a coloured cover, and an autofocus result ends the focus wait. setCameraSettings
 * must run first, since it creates the CameraActions engine that setFocusPoint, onResume, onPause
 * and switchCamera use. A focus request starts a timer whose end, or an earlier autofocus result,
 * calls the listener's onFocusTimeout; pause, capture and camera switch cancel it. The shooting
 * flag blocks taps from takePicture until onResume or show.
 */
package lynx.plus.chat.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import lynx.plus.R;
import lynx.plus.camera.CameraActions;
import lynx.plus.camera.CameraFragment2;
import lynx.plus.chat.dialog.CameraController;
import lynx.plus.util.ViewUtils;
import lynx.plus.widget.PreviewLayout;

/**
 * The live camera: the preview surface in its layout, and the cover that blinks at the shutter. It
 * builds the camera engine for its preview, reports taps to its listener and focuses where asked;
 * a focus that has not finished within FOCUS_TIMEOUT_MILLIS is reported as timed out.
 */
public class CameraViewImpl extends FrameLayout implements CameraControls {
    /**
     * Package-visible; setFocusPoint waits 3000 ms before it reports the focus as over.
     */
    static final long FOCUS_TIMEOUT_MILLIS = 3000;
    /**
     * The shutter cover stays up this long after each shutter callback.
     */
    private static final long SHUTTER_BLINK_MILLIS = 150;

    private final PreviewLayout previewLayout;
    private final SurfaceView previewSurface;
    private final View shutterCover;
    /**
     * Posted by setFocusPoint and also run at once by handleAutoFocusImpl, so the listener hears
     * onFocusTimeout whether focus finished or the wait ran out.
     */
    private final Runnable focusTimeout = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onFocusTimeout();
            }
        }
    };
    private final Runnable shutterBlinkEnd = new Runnable() {
        @Override
        public void run() {
            ViewUtils.hide(shutterCover);
        }
    };

    private Listener listener;
    private CameraActions camera;
    /**
     * White until setFlashMode stores another colour int.
     */
    private int shutterColor = Color.WHITE;
    /** While a shot is taken, touches are not reported. */
    private boolean shooting;

    public CameraViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.camera_live_view, this);
        previewLayout = (PreviewLayout) findViewById(R.id.camera_preview_layout);
        previewSurface = (SurfaceView) findViewById(R.id.camera_preview_surface);
        shutterCover = findViewById(R.id.camera_shutter_cover);
        GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                // Claiming the down event makes the detector return true for it, so the rest of
                // the gesture, including the tap's up, still arrives.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                // A tap asks for focus only where the preview shows.
                Rect preview = new Rect();
                // The hit rect is in previewLayout's coordinates; the offset moves it into this
                // view's, where the event is. A surface at top 100 inside a layout at top 50 gives
                // top 150.
                previewSurface.getHitRect(preview);
                preview.offset(previewLayout.getLeft(), previewLayout.getTop());
                // listener is set here, because handleTouchEventImpl feeds the detector only when
                // it is; the third argument is false for taps outside the surface.
                return listener.onTouchEvent(event.getX(), event.getY(), preview.contains((int) event.getX(), (int) event.getY()));
            }
        });
        setOnTouchListener(CameraTouchListener.create(this, detector));
    }

    final boolean handleTouchEventImpl(GestureDetector detector, MotionEvent event) {
        // Short-circuits: while shooting or with no listener the event is refused before the
        // detector sees it, so no tap can begin.
        return !shooting && listener != null && detector.onTouchEvent(event);
    }

    final void handleAutoFocusImpl() {
        // Dropping the posted copy first means an autofocus result is reported once, not again
        // when the timer fires.
        removeCallbacks(focusTimeout);
        focusTimeout.run();
    }

    final void handleShutterImpl() {
        shutterCover.setBackgroundColor(shutterColor);
        ViewUtils.show(shutterCover);
        // Removing the pending hide first lets a second shutter within 150 ms restart the blink
        // instead of being cut short by the first one's hide.
        removeCallbacks(shutterBlinkEnd);
        postDelayed(shutterBlinkEnd, SHUTTER_BLINK_MILLIS);
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Builds the camera engine over this view's preview and hands it to the controller, which
     * hears the engine's events.
     */
    @Override
    public void setCameraSettings(CameraController cameraSettings) {
        // The context must be an Activity, or the cast throws; the engine also gets this view as
        // its CameraControls and the shutter and autofocus callbacks made from it.
        CameraFragment2 engine = new CameraFragment2(previewSurface, (Activity) getContext(), previewLayout, this,
                CameraShutterCallbackImpl.create(this), CameraAutoFocusCallbackImpl.create(this));
        engine.setUiListener(cameraSettings);
        // camera is set before the controller is told, so calls the controller makes from
        // onCameraCreated find the engine in place.
        camera = engine;
        cameraSettings.onCameraCreated(engine);
    }

    /**
     * The colour the shutter blinks in.
     */
    @Override
    public void setFlashMode(int flashMode) {
        shutterColor = flashMode;
    }

    @Override
    public void setFocusPoint(float x, float y) {
        camera.focusAt(x, y);
        // A new focus point replaces any earlier wait, so only the latest request times out, 3000
        // ms after it.
        removeCallbacks(focusTimeout);
        postDelayed(focusTimeout, FOCUS_TIMEOUT_MILLIS);
    }

    @Override
    public void onResume() {
        // Clears the block left by takePicture, so taps focus again after a resume.
        shooting = false;
        camera.resumeCamera();
    }

    @Override
    public void onPause() {
        // No focus timeout is reported while the camera is paused.
        removeCallbacks(focusTimeout);
        camera.onPause();
    }

    @Override
    public void show() {
        shooting = false;
        ViewUtils.show(this);
    }

    @Override
    public void hide() {
        ViewUtils.hide(this);
    }

    @Override
    public void takePicture() {
        // Touches are ignored and no focus timeout fires until onResume or show clears the flag.
        shooting = true;
        removeCallbacks(focusTimeout);
    }

    @Override
    public void switchCamera() {
        // A focus asked of the camera being left is no longer reported.
        removeCallbacks(focusTimeout);
        camera.toggleCamera();
    }
}

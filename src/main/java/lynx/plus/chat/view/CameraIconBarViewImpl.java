package lynx.plus.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import lynx.plus.R;
import lynx.plus.util.ViewUtils;

/**
 * The camera's buttons over the preview, with the focus ring. The capture button takes a photo,
 * records while recording is on (long press to start, tap to stop) and sends what was captured;
 * the others switch the camera, cycle the flash and open the gallery.
 */
public class CameraIconBarViewImpl extends FrameLayout implements CameraControlsView {
    private final View focusRing;
    private final View buttonRow;
    private final Button captureButton;
    private final Button switchButton;
    private final Button flashButton;
    private final Button galleryButton;

    private Listener listener;
    /**
     * Only onError clears this, and nothing here sets it back. The gallery button ignores it.
     */
    private boolean enabled = true;
    private boolean recordingEnabled;
    private boolean recording;
    /** A photo or video is shown, waiting to be sent. */
    private boolean sending;
    private boolean flashEnabled;

    public CameraIconBarViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.camera_icon_bar_views, this);
        focusRing = findViewById(R.id.camera_focus_ring);
        buttonRow = findViewById(R.id.camera_button_row);
        captureButton = (Button) findViewById(R.id.camera_capture_button);
        switchButton = (Button) findViewById(R.id.camera_switch_button);
        flashButton = (Button) findViewById(R.id.camera_flash_button);
        galleryButton = (Button) findViewById(R.id.camera_gallery_button);
        captureButton.setOnClickListener(CameraIconPrimaryClickListener.create(this));
        captureButton.setOnLongClickListener(CameraIconLongClickListener.create(this));
        switchButton.setOnClickListener(CameraIconSecondaryClickListener.create(this));
        flashButton.setOnClickListener(CameraIconTertiaryClickListener.create(this));
        galleryButton.setOnClickListener(CameraIconQuaternaryClickListener.create(this));
    }

    final void handlePrimaryPressRelease() {
        if (!enabled || listener == null) {
            return;
        }
        // The order matters. Sending wins, so the button sends what is shown. Otherwise a tap
        // stops a recording, and only from the live preview does it take a photo.
        if (sending) {
            listener.onCaptureReleased();
        } else if (recording) {
            listener.onRecordingChanged(false);
        } else {
            listener.onCapturePressed();
        }
    }

    /**
     * A long press starts a recording where recording is on; otherwise it counts as a tap.
     */
    final boolean onLongClickImpl(View view) {
        // Returning false lets the release still reach the click handler, so a long press with
        // recording off acts as a tap.
        if (!enabled || listener == null || !recordingEnabled || sending || recording) {
            return false;
        }
        listener.onRecordingChanged(true);
        return true;
    }

    final void handleSecondaryPressRelease() {
        if (enabled && listener != null) {
            listener.onSwitchCameraClicked();
        }
    }

    final void handleTertiaryPressRelease() {
        if (enabled && listener != null) {
            listener.onFlashClicked();
        }
    }

    final void handleQuaternaryPressRelease() {
        // There is no enabled check, so the gallery stays usable after onError.
        if (listener != null) {
            listener.onGalleryClicked();
        }
    }

    private void update() {
        // Label priority follows the press handling: send, then stop, then capture.
        captureButton.setText(sending ? R.string.camera_send : recording ? R.string.camera_stop : R.string.camera_capture);
        captureButton.setActivated(recording);
        // The gallery button is left out, so it stays enabled with the camera failing.
        for (View button : new View[] {captureButton, switchButton, flashButton}) {
            button.setEnabled(enabled);
        }
        // Switch and flash show only on the live preview, and flash only when flashEnabled is also
        // set.
        boolean live = !sending && !recording;
        switchButton.setVisibility(live ? VISIBLE : GONE);
        flashButton.setVisibility(live && flashEnabled ? VISIBLE : GONE);
        if (listener != null) {
            // The listener hears enabled and recordingEnabled on every state change, even when
            // neither changed.
            listener.onStateChanged(enabled, recordingEnabled);
        }
    }

    @Override
    public void reset() {
        // enabled is left as it is, so a camera error outlasts a reset.
        recording = false;
        sending = false;
        update();
    }

    @Override
    public void setFlashEnabled(boolean enabled) {
        flashEnabled = enabled;
        update();
    }

    /**
     * Turns the buttons so they stay upright on a device turned by the given degrees.
     */
    @Override
    public void setOrientation(int orientation) {
        for (View button : new View[] {captureButton, switchButton, flashButton, galleryButton}) {
            // The rotation is negated: with the device turned 90 degrees, the buttons turn -90 and
            // look upright.
            button.setRotation(-orientation);
        }
    }

    /**
     * Whether a long press on the capture button records.
     */
    @Override
    public void setRecording(boolean isRecording) {
        recordingEnabled = isRecording;
        update();
    }

    @Override
    public void setFlashMode(String flashMode) {
        // The mode string is shown as the flash button's label.
        flashButton.setText(flashMode);
    }

    /**
     * Shows the focus ring around the point.
     */
    @Override
    public void setFocusPoint(float x, float y) {
        // A new point starts unlocked. lockFocus marks it held.
        focusRing.setActivated(false);
        // This shifts by half the ring's size so the point falls at its centre. For a 100-px ring
        // at (300, 200), the shift is (250, 150).
        focusRing.setTranslationX(x - focusRing.getWidth() / 2f);
        focusRing.setTranslationY(y - focusRing.getHeight() / 2f);
        ViewUtils.show(focusRing);
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onResume() {
        ViewUtils.hide(focusRing);
    }

    /**
     * Turns the capture button into the send button for the photo or video shown.
     */
    @Override
    public void takePicture() {
        sending = true;
        update();
    }

    @Override
    public void switchCamera() {
        ViewUtils.hide(focusRing);
    }

    @Override
    public void showControls() {
        ViewUtils.show(buttonRow);
    }

    @Override
    public void hideControls() {
        ViewUtils.hide(buttonRow);
    }

    @Override
    public void startRecording() {
        recording = true;
        update();
    }

    @Override
    public void stopRecording() {
        recording = false;
        update();
    }

    /**
     * With the camera failing, only the gallery button stays.
     */
    @Override
    public void onError() {
        enabled = false;
        update();
    }

    /**
     * Marks the focus ring as held while a shot is taken.
     */
    @Override
    public void lockFocus() {
        focusRing.setActivated(true);
    }

    @Override
    public void unlockFocus() {
        ViewUtils.hide(focusRing);
    }

    @Override
    public void showGallery() {
        ViewUtils.show(galleryButton);
    }
}

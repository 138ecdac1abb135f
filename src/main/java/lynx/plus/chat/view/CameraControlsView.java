/*
 * Contract for the on-screen camera control layer. The owner pushes state into it: flash,
 * orientation, recording, errors and focus lock. It reports state changes, recording changes and
 * button presses for capture, switching, flash and gallery back through its Listener.
 */
package lynx.plus.chat.view;

public interface CameraControlsView
{
	void reset();
	void setFlashEnabled(boolean enabled);
	void setOrientation(int orientation);
	void setRecording(boolean isRecording);
	void setFlashMode(String flashMode);
	void setFocusPoint(float x, float y);

	void setListener(Listener listener);

	void onResume();
	void takePicture();
	void switchCamera();
	void showControls();
	void hideControls();
	void startRecording();
	void stopRecording();
	void onError();
	void lockFocus();
	void unlockFocus();

	void showGallery();

	public interface Listener
	{
		void onStateChanged(boolean canAllowCamera, boolean isRecording);
		void onRecordingChanged(boolean isRecording);
		void onCapturePressed();
		void onCaptureReleased();
		void onSwitchCameraClicked();
		void onFlashClicked();
		void onGalleryClicked();
	}
}

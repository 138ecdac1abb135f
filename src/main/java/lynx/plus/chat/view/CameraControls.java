/*
 * Contract for a camera surface that the caller drives through lifecycle, visibility, flash, focus
 * point and capture calls; it reports focus timeouts and touches back through its Listener.
 */
package lynx.plus.chat.view;

import lynx.plus.chat.dialog.CameraController;

public interface CameraControls
{
	void setListener(Listener listener);
	void setCameraSettings(CameraController cameraSettings);
	void setFlashMode(int flashMode);
	void setFocusPoint(float x, float y);

	void onResume();
	void onPause();

	void show();
	void hide();

	void takePicture();
	void switchCamera();

	public interface Listener
	{
		void onFocusTimeout();
		boolean onTouchEvent(float x, float y, boolean requestFocus);
	}
}

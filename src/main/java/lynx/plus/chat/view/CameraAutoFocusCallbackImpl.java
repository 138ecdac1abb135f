/*
 * Adapts the camera's auto-focus callback to its owning camera view: each auto-focus completion is
 * forwarded to handleAutoFocusImpl, and the success flag and camera argument are ignored.
 */
package lynx.plus.chat.view;

import android.hardware.Camera;

final class CameraAutoFocusCallbackImpl implements Camera.AutoFocusCallback
{
	private final CameraViewImpl owner;

	private CameraAutoFocusCallbackImpl(CameraViewImpl owner)
	{
		this.owner = owner;
	}

	public static Camera.AutoFocusCallback create(CameraViewImpl owner)
	{
		return new CameraAutoFocusCallbackImpl(owner);
	}

	@Override
	public final void onAutoFocus(boolean success, Camera camera)
	{
		owner.handleAutoFocusImpl();
	}
}

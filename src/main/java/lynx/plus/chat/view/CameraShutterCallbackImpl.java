/*
 * Bridges the camera's shutter callback, fired at the moment of capture, to the owning camera
 * view's handleShutterImpl; it holds no state beyond that owner.
 */
package lynx.plus.chat.view;

import android.hardware.Camera;

final class CameraShutterCallbackImpl implements Camera.ShutterCallback
{
	private final CameraViewImpl owner;

	private CameraShutterCallbackImpl(CameraViewImpl owner)
	{
		this.owner = owner;
	}

	public static Camera.ShutterCallback create(CameraViewImpl owner)
	{
		return new CameraShutterCallbackImpl(owner);
	}

	@Override
	public final void onShutter()
	{
		owner.handleShutterImpl();
	}
}

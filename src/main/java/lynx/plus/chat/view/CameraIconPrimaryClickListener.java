/*
 * Routes clicks to the owning icon bar's handlePrimaryPressRelease. The clicked view is discarded,
 * so whichever view this is attached to triggers the primary handler.
 */
package lynx.plus.chat.view;

import android.view.View;

final class CameraIconPrimaryClickListener implements View.OnClickListener
{
	private final CameraIconBarViewImpl owner;

	private CameraIconPrimaryClickListener(CameraIconBarViewImpl owner)
	{
		this.owner = owner;
	}

	public static View.OnClickListener create(CameraIconBarViewImpl owner)
	{
		return new CameraIconPrimaryClickListener(owner);
	}

	@Override
	public final void onClick(View view)
	{
		owner.handlePrimaryPressRelease();
	}
}

/*
 * Routes clicks to the owning icon bar's handleQuaternaryPressRelease. The clicked view is not
 * passed on, so the handler is fixed by the listener rather than by the view.
 */
package lynx.plus.chat.view;

import android.view.View;

final class CameraIconQuaternaryClickListener implements View.OnClickListener
{
	private final CameraIconBarViewImpl owner;

	private CameraIconQuaternaryClickListener(CameraIconBarViewImpl owner)
	{
		this.owner = owner;
	}

	public static View.OnClickListener create(CameraIconBarViewImpl owner)
	{
		return new CameraIconQuaternaryClickListener(owner);
	}

	@Override
	public final void onClick(View view)
	{
		owner.handleQuaternaryPressRelease();
	}
}

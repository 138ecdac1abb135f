/*
 * Routes clicks to the owning icon bar's handleTertiaryPressRelease. The clicked view is not
 * passed on, so the handler is chosen by the listener itself rather than by the view.
 */
package lynx.plus.chat.view;

import android.view.View;

final class CameraIconTertiaryClickListener implements View.OnClickListener
{
	private final CameraIconBarViewImpl owner;

	private CameraIconTertiaryClickListener(CameraIconBarViewImpl owner)
	{
		this.owner = owner;
	}

	public static View.OnClickListener create(CameraIconBarViewImpl owner)
	{
		return new CameraIconTertiaryClickListener(owner);
	}

	@Override
	public final void onClick(View view)
	{
		owner.handleTertiaryPressRelease();
	}
}

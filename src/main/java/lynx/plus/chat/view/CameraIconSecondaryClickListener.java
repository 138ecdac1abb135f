/*
 * Routes clicks to the owning icon bar's handleSecondaryPressRelease. The clicked view is
 * discarded, so any view carrying this listener triggers the secondary handler.
 */
package lynx.plus.chat.view;

import android.view.View;

final class CameraIconSecondaryClickListener implements View.OnClickListener
{
	private final CameraIconBarViewImpl owner;

	private CameraIconSecondaryClickListener(CameraIconBarViewImpl owner)
	{
		this.owner = owner;
	}

	public static View.OnClickListener create(CameraIconBarViewImpl owner)
	{
		return new CameraIconSecondaryClickListener(owner);
	}

	@Override
	public final void onClick(View view)
	{
		owner.handleSecondaryPressRelease();
	}
}

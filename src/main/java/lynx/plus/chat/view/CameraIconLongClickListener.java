/*
 * Forwards long clicks from a camera icon to the owning icon bar's onLongClickImpl, whose boolean
 * result tells Android whether the long click was consumed.
 */
package lynx.plus.chat.view;

import android.view.View;

final class CameraIconLongClickListener implements View.OnLongClickListener
{
	private final CameraIconBarViewImpl owner;

	private CameraIconLongClickListener(CameraIconBarViewImpl owner)
	{
		this.owner = owner;
	}

	public static View.OnLongClickListener create(CameraIconBarViewImpl owner)
	{
		return new CameraIconLongClickListener(owner);
	}

	@Override
	public final boolean onLongClick(View view)
	{
		return owner.onLongClickImpl(view);
	}
}

/*
 * Click listener that ignores the clicked view and calls onVideoClicked on the
 * VideoMediaItemFragment captured when create built it.
 */
package lynx.plus.chat.fragment;

import android.view.View;

final class VideoMediaItemFragmentClickListener implements View.OnClickListener
{
	private final VideoMediaItemFragment fragment;
	private VideoMediaItemFragmentClickListener(final VideoMediaItemFragment fragment) { this.fragment = fragment; }
	public static View.OnClickListener create(final VideoMediaItemFragment fragment) { return new VideoMediaItemFragmentClickListener(fragment); }

	@Override
	public final void onClick(final View view) { this.fragment.onVideoClicked(); }
}

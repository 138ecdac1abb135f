/*
 * Binds the preview view's still-image and video fields by resource id, casting each found view to
 * its field type; findRequiredView fails if either id is absent from the source. unbind clears
 * both references.
 */
package lynx.plus.chat.view;

import android.view.View;

import butterknife.ButterKnife;

import lynx.plus.R;

public class PreviewResultsViewImpl$$ViewBinder<T extends PreviewResultsViewImpl> implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(final ButterKnife.Finder finder, final T impl, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.camera_preview_image, "field '_previewImage'");
		impl._previewImage = finder.castView(view, R.id.camera_preview_image, "field '_previewImage'");
		view = finder.findRequiredView(source, R.id.video_preview_view, "field '_videoView'");
		impl._videoView = finder.castView(view, R.id.video_preview_view, "field '_videoView'");
	}

	@Override
	public void unbind(T impl)
	{
		impl._previewImage = null;
		impl._videoView = null;
	}
}

/*
 * Fills NewCameraFragment's four view fields from views found by id in the given source, and
 * clears them on unbind. Each lookup is required, and the field name passed along labels any error
 * the finder reports when a view is missing or has the wrong type.
 */
package lynx.plus.chat.fragment;

import android.view.View;

import butterknife.ButterKnife;

import lynx.plus.R;
import lynx.plus.chat.view.CameraControls;
import lynx.plus.chat.view.CameraControlsView;
import lynx.plus.chat.view.MediaPreviewView;

public class NewCameraFragment$$ViewBinder<T extends NewCameraFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target._cameraIconBarView = (CameraControlsView) finder.castView((View) finder.findRequiredView(source, R.id.camera_icon_bar, "field '_cameraIconBarView'"), R.id.camera_icon_bar, "field '_cameraIconBarView'");
        target._liveCameraContainer = (CameraControls) finder.castView((View) finder.findRequiredView(source, R.id.camera_view, "field '_liveCameraContainer'"), R.id.camera_view, "field '_liveCameraContainer'");
        target._previewContainer = (MediaPreviewView) finder.castView((View) finder.findRequiredView(source, R.id.picture_preview_view, "field '_previewContainer'"), R.id.picture_preview_view, "field '_previewContainer'");
        // The error cover stays a plain View, so it is only looked up and not cast.
        target._cameraErrorCover = (View) finder.findRequiredView(source, R.id.camera_locked_error_cover, "field '_cameraErrorCover'");
    }

    @Override
    public void unbind(T target) {
        // Setting the fields to null means the fragment no longer holds references to the views
        // once they are unbound.
        target._cameraIconBarView = null;
        target._liveCameraContainer = null;
        target._previewContainer = null;
        target._cameraErrorCover = null;
    }
}

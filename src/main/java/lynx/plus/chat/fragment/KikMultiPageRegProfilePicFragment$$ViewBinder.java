/*
 * Binds the profile picture page's views. bind looks up the picture view, next button, gallery
 * button and camera button by id, each required, and casts each into the matching fragment field;
 * unbind nulls all four.
 */
package lynx.plus.chat.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import lynx.plus.R;

public class KikMultiPageRegProfilePicFragment$$ViewBinder<T extends KikMultiPageRegProfilePicFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_pic, "field '_profilePic'");
    target._profilePic = finder.castView(view, R.id.profile_pic, "field '_profilePic'");
    view = finder.findRequiredView(source, R.id.next_button, "field '_nextButton'");
    target._nextButton = finder.castView(view, R.id.next_button, "field '_nextButton'");
    view = finder.findRequiredView(source, R.id.choose_gallery_button, "field '_chooseFromGalleryButton'");
    target._chooseFromGalleryButton = finder.castView(view, R.id.choose_gallery_button, "field '_chooseFromGalleryButton'");
    view = finder.findRequiredView(source, R.id.take_photo_button, "field '_takePhotoButton'");
    target._takePhotoButton = finder.castView(view, R.id.take_photo_button, "field '_takePhotoButton'");
  }

  /**
   * Clears the same four fields bind set; after this, fragment code that dereferences them would
   * throw a NullPointerException.
   */
  @Override public void unbind(T target) {
    target._profilePic = null;
    target._nextButton = null;
    target._chooseFromGalleryButton = null;
    target._takePhotoButton = null;
  }
}

/*
 * Fills the title text field of GifFeaturedTitleViewImpl from its id under source, and hooks the
 * back button to backClicked through a debouncing click listener. findRequiredView throws when an
 * id is missing. unbind clears only the text field; the click listener stays on the back button.
 */
package lynx.plus.gifs.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lynx.plus.R;

public class GifFeaturedTitleViewImpl$$ViewBinder<T extends GifFeaturedTitleViewImpl> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T impl, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gif_set_titletext, "field '_gifTitlebarText'");
    impl._gifTitlebarText = finder.<TextView>castView(view, R.id.gif_set_titletext, "field '_gifTitlebarText'");
    view = finder.findRequiredView(source, R.id.gif_set_titlebar_backbutton, "method 'backClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          impl.backClicked();
        }
      });
  }

  @Override
  public void unbind(T impl) {
    impl._gifTitlebarText = null;
  }
}

/*
 * Fills the two bound fields of GifFeaturedResultsViewImpl from views found by id under source.
 * findRequiredView throws when an id is missing, and the quoted field name appears in that error.
 * unbind sets both fields back to null.
 */
package lynx.plus.gifs.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import lynx.plus.R;

public class GifFeaturedResultsViewImpl$$ViewBinder<T extends GifFeaturedResultsViewImpl> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T impl, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gif_featured_setresults_gridview, "field '_resultGridView'");
    impl._resultGridView = finder.<RecyclerView>castView(view, R.id.gif_featured_setresults_gridview, "field '_resultGridView'");
    view = finder.findRequiredView(source, R.id.gif_set_titlebar, "field '_titleBar'");
    impl._titleBar = finder.<GifTitleBar>castView(view, R.id.gif_set_titlebar, "field '_titleBar'");
  }

  @Override
  public void unbind(T impl) {
    impl._resultGridView = null;
    impl._titleBar = null;
  }
}

/*
 * Binds the password page's views after inflation. bind looks up the password field and next
 * button by id and fails if either is missing. It then casts each into the fragment's field, and
 * unbind nulls both so the fragment drops its view references.
 */
package lynx.plus.chat.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import lynx.plus.R;

public class KikMultiPageRegPasswordFragment$$ViewBinder<T extends KikMultiPageRegPasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.password_field, "field '_passwordField'");
    target._passwordField = finder.castView(view, R.id.password_field, "field '_passwordField'");
    view = finder.findRequiredView(source, R.id.next_button, "field '_nextButton'");
    target._nextButton = finder.castView(view, R.id.next_button, "field '_nextButton'");
  }

  @Override public void unbind(T target) {
    target._passwordField = null;
    target._nextButton = null;
  }
}

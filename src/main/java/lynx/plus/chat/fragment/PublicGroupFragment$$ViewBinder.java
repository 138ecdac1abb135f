/*
 * Looks up each view the fragment needs in the given source by id, casts it into the target's
 * matching field, and attaches debouncing click listeners that forward to the fragment's clear and
 * add handlers. bind has to run before the fragment reads any of these fields. unbind only nulls
 * the four view fields; the click listeners stay on the views.
 */
package lynx.plus.chat.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lynx.plus.R;

public class PublicGroupFragment$$ViewBinder<T extends PublicGroupFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.public_group_filter_edittext, "field '_filterEditText'");
    target._filterEditText = finder.castView(view, R.id.public_group_filter_edittext, "field '_filterEditText'");
    view = finder.findRequiredView(source, R.id.public_groups_listview, "field '_groupList'");
    target._groupList = finder.castView(view, R.id.public_groups_listview, "field '_groupList'");
    // One lookup serves both the field and the click handler, so the description names both;
    // findRequiredView uses that text in the error it raises when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.clear_button, "field '_clearButton' and method 'onClearButtonPressed'");
    target._clearButton = finder.castView(view, R.id.clear_button, "field '_clearButton'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClearButtonPressed();
        }
      });
    view = finder.findRequiredView(source, R.id.empty_view_container, "field '_emptyViewContainer'");
    target._emptyViewContainer = finder.castView(view, R.id.empty_view_container, "field '_emptyViewContainer'");
    // The add button gets a listener but no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.add_button, "method 'onAddButtonPressed'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onAddButtonPressed();
        }
      });
  }

  @Override public void unbind(T target) {
    target._filterEditText = null;
    target._groupList = null;
    target._clearButton = null;
    target._emptyViewContainer = null;
  }
}

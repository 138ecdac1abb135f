/*
 * Fills the five view fields of WebWidgetViewHolder from the row layout after the parent binder
 * has filled the shared content fields, and unbind drops them after the parent's unbind.
 * findRequiredView fails when an id is missing from the row and names the field in its message,
 * and castView checks the view's type.
 */
package com.fenterex.view.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import lynx.plus.R;
import lynx.plus.widget.ProgressWheel;

public class WebWidgetViewBinder$WebWidgetViewHolder$$ViewBinder<T extends WebWidgetViewBinder.WebWidgetViewHolder> extends ContentMessageViewBinder$ContentViewHolder$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    // Kept as a plain View because createView only reads its parent and index before removing it.
    target.viewToReplace = (View) finder.findRequiredView(source, R.id.widget_webview, "field 'viewToReplace'");
    target.overlay = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.wubble_overlay, "field 'overlay'"), R.id.wubble_overlay, "field 'overlay'");
    target.webViewContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.webview_container, "field 'webViewContainer'"), R.id.webview_container, "field 'webViewContainer'");
    target.progressWheel = (ProgressWheel) finder.castView((View) finder.findRequiredView(source, R.id.progress_wheel, "field 'progressWheel'"), R.id.progress_wheel, "field 'progressWheel'");
    target.reloadButton = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.reload_button, "field 'reloadButton'"), R.id.reload_button, "field 'reloadButton'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields means the holder no longer refers to the row's views.
    target.viewToReplace = null;
    target.overlay = null;
    target.webViewContainer = null;
    target.progressWheel = null;
    target.reloadButton = null;
  }
}

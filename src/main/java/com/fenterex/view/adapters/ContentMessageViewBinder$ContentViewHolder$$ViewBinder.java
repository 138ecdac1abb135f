/*
 * Fills in the view fields of a content row's holder after the readable-row binder fills in its
 * own, and clears them again on unbind. Each view is looked up by id in the row. The label and
 * icon are also checked to be of their field's type.
 */
package com.fenterex.view.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import lynx.plus.R;
import lynx.plus.widget.IconImageView;

/**
 * Binds a content row's bubble, its app's label and icon and its forward button; a layout
 * without one of them fails at bind time.
 */
public class ContentMessageViewBinder$ContentViewHolder$$ViewBinder<T extends ContentMessageViewBinder.ContentViewHolder>
        extends ReadableMessageViewBinder$ReadableMessageViewHolder$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent binds its fields first, so a content holder also gets every readable-row
        // view.
        super.bind(finder, target, source);
        target.contentBubble = finder.findRequiredView(source, R.id.content_bubble, "field 'contentBubble'");
        // castView checks that the view found under this id is a TextView, and names the id and
        // field if it is not.
        target.appLabel = (TextView) finder.castView(finder.findRequiredView(source, R.id.content_app_label, "field 'appLabel'"),
                R.id.content_app_label, "field 'appLabel'");
        target.appIcon = (IconImageView) finder.castView(finder.findRequiredView(source, R.id.content_app_icon, "field 'appIcon'"),
                R.id.content_app_icon, "field 'appIcon'");
        target.forwardButton = finder.findRequiredView(source, R.id.content_forward_button, "field 'forwardButton'");
    }

    @Override
    public void unbind(T target) {
        // The parent clears its fields first, the reverse of bind.
        super.unbind(target);
        // Nulling the fields lets go of the row's views once the holder is unbound.
        target.contentBubble = null;
        target.appLabel = null;
        target.appIcon = null;
        target.forwardButton = null;
    }
}

/*
 * Extends the shared message row wiring with the system message text view. bind fills the shared
 * fields through the parent before it requires and stores the body view, and unbind clears the
 * shared fields before the body.
 */
package com.fenterex.view.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import lynx.plus.R;

public class SystemMessageViewBinder$SystemViewHolder$$ViewBinder<T extends SystemMessageViewBinder.SystemViewHolder> extends MessageViewBinder$MessageViewHolder$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.system_message_text, "field 'body'");
        target.body = finder.castView(view, R.id.system_message_text, "field 'body'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.body = null;
    }
}

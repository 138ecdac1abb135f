/*
 * Extends the shared message row wiring with the read receipt image. bind fills the shared fields
 * through the parent before it requires and stores the receipt view, and unbind clears the shared
 * fields before the receipt.
 */
package com.fenterex.view.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import lynx.plus.R;

public class ReadableMessageViewBinder$ReadableMessageViewHolder$$ViewBinder<T extends ReadableMessageViewBinder.ReadableMessageViewHolder> extends MessageViewBinder$MessageViewHolder$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.message_receipt_img, "field 'receipt'");
        target.receipt = finder.castView(view, R.id.message_receipt_img, "field 'receipt'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.receipt = null;
    }
}

/*
 * Extends the readable-message view binding with the bubble view: the parent binding runs first in
 * both bind and unbind, then this adds or clears bubbleView, found by required ID.
 */
package com.fenterex.view.adapters;

import android.view.View;

import butterknife.ButterKnife;

import lynx.plus.R;

public class BubbleMessageViewBinder$BubbleMessageViewHolder$$ViewBinder<T extends BubbleMessageViewBinder.BubbleMessageViewHolder>
        extends ReadableMessageViewBinder$ReadableMessageViewHolder$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        target.bubbleView = (View) finder.findRequiredView(source, R.id.message_bubble, "field 'bubbleView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.bubbleView = null;
    }
}

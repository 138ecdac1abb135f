/*
 * Forwards each click to FramelessMessageViewBinder.onImageClicked with the message actions and
 * view holder captured by the static create factory, so each listener is tied to one holder.
 */
package com.fenterex.view.adapters;

import android.view.View;


final class FramelessClickListener implements View.OnClickListener
{
    private final MessageListAdapter.MessageActions binder;
    private final FramelessMessageViewBinder.FramelessViewHolder holder;
    
    private FramelessClickListener(final MessageListAdapter.MessageActions binder, final FramelessMessageViewBinder.FramelessViewHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }
    
    public static View.OnClickListener create(final MessageListAdapter.MessageActions callback, final FramelessMessageViewBinder.FramelessViewHolder framelessViewHolder) {
        return new FramelessClickListener(callback, framelessViewHolder);
    }
    
    @Override
    public final void onClick(final View view) {
        // The clicked view is ignored; only the captured pair is passed on.
        FramelessMessageViewBinder.onImageClicked(this.binder, this.holder);
    }
}

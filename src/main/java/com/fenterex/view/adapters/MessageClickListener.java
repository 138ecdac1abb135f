package com.fenterex.view.adapters;

import android.view.View;

import kik.core.group.Message;

/**
 * Binds one message to a click listener, so the callback learns which message was tapped. The
 * clicked view itself is ignored.
 */
final class MessageClickListener implements View.OnClickListener
{
    private final MessageActionAdapter.Callback clickTarget;
    private final Message message;
    
    private MessageClickListener(final MessageActionAdapter.Callback clickTarget, final Message message) {
        this.clickTarget = clickTarget;
        this.message = message;
    }
    
    /**
     * Each call creates a new listener tied to that exact message instance.
     */
    public static View.OnClickListener create(final MessageActionAdapter.Callback clickTarget, final Message message) {
        return new MessageClickListener(clickTarget, message);
    }
    
    @Override
    public void onClick(final View view) {
        this.clickTarget.onMessageClick(this.message);
    }
}

/*
 * Binds one Message2 to a MessageActions target so that each click on the view calls
 * onMessageClick with that message. The message is fixed when create() runs, so a view that later
 * shows another message needs a new listener.
 */
package com.fenterex.view.adapters;

import android.view.View;

import kik.core.group.Message2;

final class MessageClickListener implements View.OnClickListener
{
    private final MessageListAdapter.MessageActions clickTarget;
    private final Message2 message;
    
    private MessageClickListener(final MessageListAdapter.MessageActions clickTarget, final Message2 message) {
        this.clickTarget = clickTarget;
        this.message = message;
    }
    
    public static View.OnClickListener create(final MessageListAdapter.MessageActions clickTarget, final Message2 message) {
        return new MessageClickListener(clickTarget, message);
    }
    
    @Override
    public void onClick(final View view) {
        this.clickTarget.onMessageClick(this.message);
    }
}

/*
 * Wraps a MessageActions target in a View.OnClickListener that calls its onActionClick on every
 * click, whatever view was clicked; create() is the only way to build one.
 */
package com.fenterex.view.adapters;

import android.view.View;

final class ActionClickListener implements View.OnClickListener
{
    private final MessageListAdapter.MessageActions clickTarget;
    
    private ActionClickListener(final MessageListAdapter.MessageActions clickTarget) {
        this.clickTarget = clickTarget;
    }
    
    public static View.OnClickListener create(final MessageListAdapter.MessageActions clickTarget) {
        return new ActionClickListener(clickTarget);
    }
    
    @Override
    public void onClick(final View view) {
        this.clickTarget.onActionClick();
    }
}

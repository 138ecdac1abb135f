/*
 * Hands each clicked view to the captured binder's openProfilePicture; instances come only from
 * the static create factory, since the constructor is private.
 */
package com.fenterex.view.adapters;

import android.view.View;


final class FriendAttributionClickListener implements View.OnClickListener
{
    private final FriendAttributionMessageViewBinder binder;
    
    private FriendAttributionClickListener(final FriendAttributionMessageViewBinder binder) {
        this.binder = binder;
    }
    
    public static View.OnClickListener create(final FriendAttributionMessageViewBinder friendAttributionMessageViewBinder) {
        return new FriendAttributionClickListener(friendAttributionMessageViewBinder);
    }
    
    @Override
    public final void onClick(final View view) {
        this.binder.openProfilePicture(view);
    }
}

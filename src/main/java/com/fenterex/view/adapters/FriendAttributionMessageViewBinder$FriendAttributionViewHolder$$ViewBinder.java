/*
 * Binds the attribution holder's username and attributionMessage text views from the
 * textview_username and textview_attribution_message ids, after the base message holder's views.
 * unbind runs the base unbind first and then sets both fields to null. The holder therefore drops
 * its references to the views.
 */
package com.fenterex.view.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import lynx.plus.R;

public class FriendAttributionMessageViewBinder$FriendAttributionViewHolder$$ViewBinder<T extends FriendAttributionMessageViewBinder.FriendAttributionViewHolder>
        extends MessageViewBinder$MessageViewHolder$$ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        target.username = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textview_username, "field 'username'"),
                R.id.textview_username, "field 'username'");
        // Both lookups are required, so a layout without either id fails here with the quoted
        // field name.
        target.attributionMessage = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.textview_attribution_message, "field 'attributionMessage'"), R.id.textview_attribution_message,
                "field 'attributionMessage'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.username = null;
        target.attributionMessage = null;
    }
}

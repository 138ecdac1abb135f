/*
 * Wires a MessageViewHolder's view fields from an inflated row: bind finds each view by resource
 * id, casts it to the field's type and stores it, and unbind nulls every field so the holder lets
 * go of the views. The timestamp, sender image and verified badge are required lookups.
 */
package com.fenterex.view.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenterex.cache.ContactImageView;

import lynx.plus.R;

public class MessageViewBinder$MessageViewHolder$$ViewBinder<T extends MessageViewBinder.MessageViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.message_timestamp, "field 'date'");
        target.date = finder.castView(view, R.id.message_timestamp, "field 'date'");
        view = finder.findRequiredView(source, R.id.message_sender_img, "field 'profPic'");
        target.profPic = finder.castView(view, R.id.message_sender_img, "field 'profPic'");
        view = finder.findRequiredView(source, R.id.message_sender_verified_star, "field 'contactBadge'");
        target.contactBadge = finder.castView(view, R.id.message_sender_verified_star, "field 'contactBadge'");
        // The reply button is looked up as optional, so layouts without it are accepted and
        // bindHolder checks replyButton for null.
        view = finder.findOptionalView(source, R.id.reply_button, null);
        target.replyButton = finder.castView(view, R.id.reply_button, "field 'replyButton'");
    }

    @Override
    public void unbind(T target) {
        target.date = null;
        target.profPic = null;
        target.contactBadge = null;
        target.replyButton = null;
    }
}

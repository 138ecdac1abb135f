/*
 * Binds the chat body text view after the bubble-level fields, applying the font style, font and
 * text size once when the holder is bound rather than on each message; unbind clears body after
 * the parent fields.
 */
package com.fenterex.view.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ui.theme.FontStyler;

import lynx.plus.R;

public class ChatMessageViewBinder$ChatViewHolder$$ViewBinder<T extends ChatMessageViewBinder.ChatViewHolder>
        extends BubbleMessageViewBinder$BubbleMessageViewHolder$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        TextView _body = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.message_body, "field 'body'"), R.id.message_body, "field 'body'");
        FontStyler.applyStyle(_body);
        FontStyler.applyFont(_body);
        FontStyler.applyTextSize(_body);
        target.body = _body;
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.body = null;
    }
}

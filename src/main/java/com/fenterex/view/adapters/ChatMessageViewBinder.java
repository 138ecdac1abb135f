/*
 * Renders a text chat message inside a bubble. createView inflates the layout and tags the root
 * with a ChatViewHolder; bindHolder runs the bubble binding and then wires the body's tap and
 * context menu. bindContent builds the display text, colors it for the bubble side, formats it
 * with emoji and formatting metadata, turns links into clickable spans and mirrors the horizontal
 * padding by side. getMessageText and getLayoutId can be overridden to change the text or the
 * layout.
 */
package com.fenterex.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.fenterex.cache.ImageCache;
import com.fenterex.inject.KikComponent;
import com.lynx.plus.AnalyticsTracker;
import com.lynx.plus.text.MessageTextFormatter;

import kik.core.group.Message2;
import kik.core.group.attachment.Attachment;
import kik.core.services.content.FormattedTextAttachment;
import kik.core.account.AccountStore2;

import lynx.plus.R;
import lynx.plus.chat.theme.BubbleColorScheme;
import lynx.plus.chat.theme.BubbleStyler;
import lynx.plus.chat.theme.ColorState;
import lynx.plus.emoji.EmojiProvider;
import lynx.plus.options.OptionsManager;
import lynx.plus.util.LinkPatterns;
import lynx.plus.util.LinkSpan;
import lynx.plus.util.Preferences;
import lynx.plus.util.TextLinkifier;
import lynx.plus.util.ViewUtils;

public class ChatMessageViewBinder extends BubbleMessageViewBinder {

    /**
     * Receives clicks on links found in the body text.
     */
    private LinkSpan.Callback linkHandler;
    private EmojiProvider emojiProvider;

    public ChatMessageViewBinder(LayoutInflater inflater,
                                 Context context,
                                 View.OnClickListener avatarClickListener,
                                 LinkSpan.Callback linkHandler,
                                 ContactProvider contactProvider,
                                 ImageCache imageCache,
                                 EmojiProvider emojiProvider,
                                 AnalyticsTracker analyticsTracker,
                                 AccountStore2 accountStore,
                                 BubbleColorScheme bubbleColors,
                                 KikComponent kikComponent)
    {

        super(inflater, context, avatarClickListener, contactProvider, imageCache, analyticsTracker, accountStore, bubbleColors, kikComponent);
        this.linkHandler = linkHandler;
        this.emojiProvider = emojiProvider;
    }

    @Override
    protected final boolean isCompatible(MessageViewHolder holder) {
        return holder instanceof ChatViewHolder;
    }

    protected int getLayoutId() {
        return R.layout.list_entry_chat;
    }

    @Override
    protected final View createView(ViewGroup parent) {
        View v = inflater.inflate(getLayoutId(), parent, false);
        // The holder is stored as the view's tag, so later binds can recover it from the view.
        v.setTag(new ChatViewHolder(v));
        return v;
    }

    protected String getMessageText(Message2 message) {
        //return text to be drawn on message body (anything here will be shown to user on screen)
        return message.getDisplayText();
    }

    @Override
    protected void bindContent(Message2 message, MessageViewHolder h) {

        ChatViewHolder holder = (ChatViewHolder) h;
        String messageText = getMessageText(message);
        FormattedTextAttachment metadata = Attachment.findAttachment(message, FormattedTextAttachment.class);
        // The marker is appended before formatting and linkifying, so it is styled along with the
        // rest of the body.
        if(message.getThumbnail() != null && (Boolean) OptionsManager.getInstance().getOption("show-lock-icon").getValue()) {
            messageText = messageText + " (E)";
        }

        ColorState colorState = null;
        // Group messages use the right-side colors and take the link color from that color state;
        // others use the left-side colors and the scheme's shared link color.
        if (message.isGroupMessage()) {
            colorState = bubbleColors.getRightBubbleColors();
            holder.body.setLinkTextColor(colorState.getLinkTextColor());
        } else {
            colorState = bubbleColors.getLeftBubbleColors();
            holder.body.setLinkTextColor(bubbleColors.getLinkColor());
        }

        BubbleStyler.applyColors(holder.body, colorState);
        // Formatting data from a FormattedTextAttachment is passed when the message has one;
        // otherwise null metadata is passed.
        holder.body.setText(MessageTextFormatter.format(
                holder.body.getContext(),
                messageText,
                metadata  == null ? null : metadata.getFormattingData(),
                21, false,
                emojiProvider));

        int paddingLeft = 12;
        int paddingRight = 17;

        TextView bodyText = holder.body;
        // Links matching LinkPatterns are turned into spans whose clicks go to linkHandler.
        TextLinkifier.linkify(bodyText,
                LinkPatterns.pattern(),
                LinkPatterns.prefixes(),
                linkHandler);

        TextLinkifier.enableClickableLinks(bodyText);

        // A second linkify pass runs only when the preference read from settings enables it.
        if (Preferences.isLinkifyEnabled(settings)){
            linkify(bodyText, linkHandler);
        }

        // Padding is mirrored by side: group messages get 12 on the left and 17 on the right;
        // others get 17 on the left and 12 on the right.
        if (!message.isGroupMessage()) {
            paddingLeft = paddingRight;
            paddingRight = 12;
        }

        ViewUtils.setHorizontalPadding(holder.bubbleView, paddingLeft, paddingRight);
    }

    @Override
    public final void bindHolder(MessageViewHolder h, Message2 message, boolean showDate, Context context, MessageListAdapter.MessageActions messageClickListener) {
        super.bindHolder(h, message, showDate, context, messageClickListener);
        ChatViewHolder holder = (ChatViewHolder) h;
        // Set after the parent binding, so the body gets its own tap listener in addition to the
        // bubble's.
        holder.body.setOnClickListener(ChatMessageClickListener.create(messageClickListener, holder));
        holder.body.setOnCreateContextMenuListener(NoOpChatContextMenuListener.get());
    }

    protected static class ChatViewHolder extends BubbleMessageViewHolder {

        @Bind(R.id.message_body)
        TextView body;

        public ChatViewHolder(View v) {
            super(v);
        }
    }
}

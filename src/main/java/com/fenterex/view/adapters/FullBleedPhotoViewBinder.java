/*
 * Binds content photo messages in the full-bleed layout as a subclass of ContentPhotoViewBinder.
 * Some overrides return a fixed choice: layout id, holder type, bubble colours and preview item.
 * The others call the parent version first and then adjust the photo view's mask, insets, overlay
 * and app label. bindUpload ties an upload to the row: it tracks the retry policy, wires cancel to
 * the progress widget, and updates the message store when the upload response delivers a value.
 */
package com.fenterex.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.fenterex.cache.ImageCache;
import com.fenterex.inject.KikComponent;
import com.fenterex.reactive.PromiseListener;
import com.lynx.plus.AnalyticsTracker;

import kik.core.group.Message2;
import kik.core.group.MessageBin;
import kik.core.group.UrlPayload;
import kik.core.group.attachment.Attachment;
import kik.core.group.content.MessageContent;
import kik.core.manager.ChatManager;
import kik.core.settings.SettingsStore;
import kik.core.account.AccountStore2;
import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.theme.BubbleColorScheme;
import lynx.plus.chat.theme.ColorState;
import lynx.plus.net.io.RetryPolicy;
import lynx.plus.net.upload.UploadManager;
import lynx.plus.util.ContentUtil;
import lynx.plus.util.TextStyles;
import lynx.plus.util.ViewUtils;
import lynx.plus.widget.ImageMask;
import lynx.plus.widget.ProgressWidget;

public final class FullBleedPhotoViewBinder extends ContentPhotoViewBinder
{
    public FullBleedPhotoViewBinder(final LayoutInflater layoutInflater, final Context context, final View.OnClickListener avatarClickListener, final View.OnClickListener contentClickListener, final MessageViewBinder.ContactProvider contactProvider, final ImageCache imageCache, final AnalyticsTracker analyticsTracker, final AccountStore2 accountStore2, final SettingsStore settingsStore, final BubbleColorScheme bubbleColorScheme, final KikComponent kikComponent) {
        super(layoutInflater, context, avatarClickListener, contentClickListener, contactProvider, imageCache, analyticsTracker, accountStore2, settingsStore, bubbleColorScheme, kikComponent);
    }
    
    @Override
    protected final ContentPhotoViewBinder.ContentPhotoViewHolder createViewHolder(final View view) {
        return new ContentPhotoViewBinder.ContentPhotoViewHolder(view);
    }
    
    @Override
    protected final int getLayoutId() {
        return R.layout.list_entry_chat_content_full_bleed;
    }
    
    @Override
    protected final void bindMessage(final Message2 message, final ContentMessageViewBinder.ContentViewHolder contentViewHolder) {
        // The parent bind runs before the full-bleed mask and insets are set, so these settings
        // come last.
        super.bindMessage(message, contentViewHolder);
        final ContentPhotoViewBinder.ContentPhotoViewHolder contentPhotoViewHolder = (ContentPhotoViewBinder.ContentPhotoViewHolder)contentViewHolder;
        contentPhotoViewHolder.image.setMaskMode(ImageMask.Mode.FULL_BLEED);
        // Group and non-group messages get the two paddings in swapped order.
        if (message.isGroupMessage()) {
            contentPhotoViewHolder.image.setHorizontalInsets(this.SMALL_PADDING, this.LARGE_PADDING);
        }
        else {
            contentPhotoViewHolder.image.setHorizontalInsets(this.LARGE_PADDING, this.SMALL_PADDING);
        }
    }
    
    @Override
    protected final void bindMessageContent(final MessageContent messageContent, final ContentMessageViewBinder.ContentViewHolder contentViewHolder, final boolean forwardDisabled) {
        super.bindMessageContent(messageContent, contentViewHolder, forwardDisabled);
        final ContentPhotoViewBinder.ContentPhotoViewHolder contentPhotoViewHolder = (ContentPhotoViewBinder.ContentPhotoViewHolder)contentViewHolder;
        contentPhotoViewHolder.image.setOverlayColor(KikApplication.getColorResource(R.color.content_overlay_color));
        // The app label, name, icon, width cap and style are set only when content exists; with
        // null content nothing here touches the label.
        if (messageContent != null) {
            ViewUtils.show(contentPhotoViewHolder.appLabel);
            contentPhotoViewHolder.appLabel.setText(ContentUtil.getAppName(messageContent));
            contentPhotoViewHolder.appIcon.loadAppIcon(messageContent, this.userLookup);
            contentPhotoViewHolder.appLabel.setMaxWidth(KikApplication.dpToPx(120));
            ViewUtils.applyStyle(contentPhotoViewHolder.appLabel, TextStyles.DEFAULT);
        }
    }
    
    @Override
    protected final ColorState getBubbleColors(final Message2 message) {
        return this.colorScheme.getContentBubbleStyle();
    }
    
    @Override
    protected final UrlPayload choosePreview(final MessageContent messageContent) {
        // The cast throws ClassCastException if the "preview" item is another payload type; a
        // missing item passes through as null.
        return (UrlPayload)messageContent.getContentItem("preview");
    }
    
    @Override
    protected final void bindExtras(final MessageContent messageContent) {
        super.bindExtras(messageContent);
        // Content loads only after the parent's extras are bound.
        this.loadContent(messageContent);
    }
    
    @Override
    protected final void bindUpload(final RetryPolicy retryPolicy, final ProgressWidget progressWidget, final ContentMessageViewBinder.ContentViewHolder contentViewHolder, final Message2 message) {
        // The bin is looked up once by message ID, and the cancel listener and status reset both
        // use that captured bin.
        final MessageBin bin = this.messageStore.getBin(message.getMessageId());
        this.loadContent(Attachment.findAttachment(message, MessageContent.class));
        // The retry policy is registered with the upload manager before the progress widget is
        // shown.
        UploadManager.getInstance().track(retryPolicy);
        progressWidget.setOnCancelListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                // The cancel event is sent on every tap, while the upload is cancelled only when a
                // retry policy exists.
                FullBleedPhotoViewBinder.this.analytics.createEvent("Content Upload Cancelled").send();
                if (retryPolicy != null) {
                    FullBleedPhotoViewBinder.this.cancelUpload(retryPolicy, contentViewHolder.receipt, progressWidget, bin, message.getBody());
                }
            }
        });
        progressWidget.show();
        // A message at priority FAILED (the error receipt in the conversation list) is reset to the
        // dot receipt and given status UPLOADING.
        if (message.getPriority() == ChatManager.FAILED) {
            contentViewHolder.receipt.setImageResource(R.drawable.receipt_dot);
            bin.setMessageStatus(message.getBody(), ChatManager.UPLOADING, this.profileManager);
        }
        // Only messages at UPLOADING have their store entry updated once the upload response delivers a
        // value. No listener is added for a failure.
        if (message.getPriority() == ChatManager.UPLOADING) {
            retryPolicy.getResponse().addListener(new PromiseListener() {
                @Override
                public final void onValue(final Object o) {
                    FullBleedPhotoViewBinder.this.messageStore.update(message);
                }
            });
        }
    }
}

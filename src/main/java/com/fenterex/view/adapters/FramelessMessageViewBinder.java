/*
 * Shows a message's content as a bare image with no bubble frame around it. createView inflates
 * the PNG photo layout and sets a FramelessViewHolder as the view's tag. isCompatible accepts only
 * that holder type, which the casts in bindContent and bindHolder rely on. bindContent chooses
 * which preview URL to load from the message's MessageContent attachment, or hides the image.
 * bindHolder aligns the image right or left by whether the message is a group message, then sets a
 * click listener that FramelessClickListener builds from the actions and the holder.
 */
package com.fenterex.view.adapters;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.fenterex.cache.ImageCache;
import com.fenterex.inject.KikComponent;
import com.lynx.plus.AnalyticsTracker;

import kik.core.account.AccountStore2;
import kik.core.group.Message2;
import kik.core.group.UrlPayload;
import kik.core.group.attachment.Attachment;
import kik.core.group.content.MessageContent;

import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.widget.LegacyLazyLoadingImage;

public final class FramelessMessageViewBinder extends ReadableMessageViewBinder
{
    public FramelessMessageViewBinder(final LayoutInflater inflater,
                                      final Context context,
                                      final View.OnClickListener onAvatarClickListener,
                                      final MessageViewBinder.ContactProvider contactProvider,
                                      final ImageCache userImageCache,
                                      final AnalyticsTracker analytics,
                                      final AccountStore2 userStore,
                                      final KikComponent component) {
        // The parent constructor takes analytics before userImageCache, the reverse of the order
        // in this constructor's parameters.
        super(inflater, context, onAvatarClickListener, contactProvider, analytics, userImageCache, userStore, component);
    }

    @Override
    protected final View createView(ViewGroup parent) {
        View view = this.inflater.inflate(R.layout.list_entry_chat_content_photo_png, parent, false);
        // Each inflated view carries a new FramelessViewHolder as its tag, and that is the only
        // holder type isCompatible accepts.
        view.setTag(new FramelessViewHolder(view));
        return view;
    }

    @Override
    protected final boolean isCompatible(MessageViewBinder.MessageViewHolder content) {
        return content instanceof FramelessViewHolder;
    }

    @Override
    protected final void bindContent(Message2 message, MessageViewBinder.MessageViewHolder content) {
        FramelessViewHolder holder = (FramelessViewHolder) content;
        // Padding is reset to zero on every bind, before the attachment check, so the image has no
        // inset even when nothing else is bound.
        holder.image.setPadding(0, 0, 0, 0);
        // If the message has no MessageContent attachment, the image's bitmap and visibility are
        // left as they were; only the padding and the context-menu listener are set.
        MessageContent pngPreviewAttachment = Attachment.findAttachment(message, MessageContent.class);
        if (pngPreviewAttachment != null) {
            // A non-null item under either key that is not a UrlPayload makes the cast throw
            // ClassCastException.
            UrlPayload pngPreview = (UrlPayload) pngPreviewAttachment.getContentItem("png-preview");
            UrlPayload preview = (UrlPayload) pngPreviewAttachment.getContentItem("preview");
            // The plain preview is used only when it has a URL and there is no png-preview item at
            // all. A png-preview item whose URL is null, next to a preview that has a URL, still
            // takes the PNG branch and hides the image. With no png-preview and a preview URL, the
            // preview is loaded. With neither item, the image is hidden.
            if (preview == null || preview.getUrl() == null || pngPreview != null) {
                if (pngPreview == null || pngPreview.getUrl() == null) {
                    // The bitmap is cleared and the view set to View.GONE, so a recycled view
                    // does not keep showing an earlier message's image.
                    holder.image.setImageBitmap(null);
                    holder.image.setVisibility(View.GONE);
                } else {
                    loadPreview(pngPreview, pngPreviewAttachment.getId(), holder);
                }
            } else {
                loadPreview(preview, pngPreviewAttachment.getId(), holder);
            }
        }
        // The listener adds no menu items. Setting it also makes the image long-clickable.
        holder.image.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener()
        {
            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            }
        });
    }

    @Override
    public final void bindHolder(MessageViewBinder.MessageViewHolder holder,
                                 Message2 message,
                                 boolean showDate,
                                 Context context,
                                 MessageListAdapter.MessageActions listener) {
        super.bindHolder(holder, message, showDate, context, listener);
        FramelessViewHolder viewHolder = (FramelessViewHolder) holder;
        // The cast requires the image's parent to be a RelativeLayout. The params are changed in
        // place and then set back on the image.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.image.getLayoutParams();
        // 0 removes the rule. Both rules are written in each branch
        // because the params object comes from a possibly recycled view.
        if (message.isGroupMessage()) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            // Group messages sit on the right with margins of 45dp on the left and 3dp on the
            // right. Other messages sit on the left with a 52dp left margin and no right margin.
            // In both cases the top and bottom margins are kept as they were.
            params.setMargins(KikApplication.dpToPx(45), params.topMargin, KikApplication.dpToPx(3), params.bottomMargin);
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            params.setMargins(KikApplication.dpToPx(52), params.topMargin, 0, params.bottomMargin);
        }
        // Setting the params again makes the view lay itself out with the changed rules and
        // margins.
        viewHolder.image.setLayoutParams(params);
        // A new click listener is built on each bind from the current actions and holder,
        // replacing any listener left on a reused view.
        viewHolder.image.setOnClickListener(FramelessClickListener.create(listener, viewHolder));
    }

    /**
     * Loads the preview URL keyed by the content key. View.VISIBLE undoes a GONE
     * left from an earlier bind.
     */
    private void loadPreview(UrlPayload imagePreview, String contentKey, FramelessViewHolder viewHolder) {
        viewHolder.image.load(imagePreview.getUrl(), contentKey, this.userLookup);
        viewHolder.image.setVisibility(View.VISIBLE);
    }

    /**
     * A tap on the image: the image goes to the adapter's item click, with no parent, position 0
     * and id 0.
     */
    static void onImageClicked(MessageListAdapter.MessageActions actions, FramelessViewHolder holder) {
        actions.onItemClick(null, holder.image, 0, 0L);
    }

    /**
     * Holds the frameless layout's content_image view in image; the matching ViewBinder class
     * fills the field.
     */
    public static class FramelessViewHolder extends ReadableMessageViewBinder.ReadableMessageViewHolder
    {
        @Bind(R.id.content_image)
        LegacyLazyLoadingImage image;

        public FramelessViewHolder(View view) {
            super(view);
        }
    }
}

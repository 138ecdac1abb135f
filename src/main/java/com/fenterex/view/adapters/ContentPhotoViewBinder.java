package com.fenterex.view.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.fenterex.cache.ImageCache;
import com.fenterex.cache.ImageRequest;
import com.fenterex.cache.ImageRequestFactory;
import com.fenterex.cards.web.kik.KikContentMessageParcelable;
import com.fenterex.inject.KikComponent;
import com.lynx.plus.AnalyticsTracker;

import kik.core.ContentPolicy;
import kik.core.account.AccountStore2;
import kik.core.group.BytesPayload;
import kik.core.group.Message2;
import kik.core.group.MessageBin;
import kik.core.group.UrlPayload;
import kik.core.group.attachment.Attachment;
import kik.core.group.content.MessageContent;
import kik.core.manager.ChatManager;
import kik.core.settings.SettingsStore;

import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.theme.BubbleColorScheme;
import lynx.plus.chat.theme.BubbleColors;
import lynx.plus.net.io.RetryPolicy;
import lynx.plus.net.upload.UploadManager;
import lynx.plus.util.ViewUtils;
import lynx.plus.widget.BubbleImageView;
import lynx.plus.widget.ProgressWidget;

/**
 * Base of the rows that show a content's picture: the preview the subclass chooses (its URL or
 * its image data), else the content's file in the content store, else the message's thumbnail. A
 * tap on the picture goes to the content listener, unless the content is a GIF. While the user's
 * content is on its way up, the row shows the upload.
 */
public abstract class ContentPhotoViewBinder extends ContentMessageViewBinder {

    public static class ContentPhotoViewHolder extends ContentMessageViewBinder.ContentViewHolder {
        @Bind(R.id.content_image)
        BubbleImageView image;
        @Bind(R.id.content_image_holder)
        View imageHolder;
        @Bind(R.id.content_app_info)
        ViewGroup appInfoContainer;
        @Bind(R.id.content_progress)
        ProgressWidget progress;
        /** The layout the row was made from. */
        int layoutId;

        public ContentPhotoViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Read once from the scheme, when the binder is made.
     */
    protected final BubbleColors contentBubbleColors;

    public ContentPhotoViewBinder(LayoutInflater inflater,
                                  Context context,
                                  View.OnClickListener avatarClickListener,
                                  View.OnClickListener contentClickListener,
                                  ContactProvider contactProvider,
                                  ImageCache imageCache,
                                  AnalyticsTracker analytics,
                                  AccountStore2 userLookup,
                                  SettingsStore settingsStore,
                                  BubbleColorScheme colorScheme,
                                  KikComponent component) {
        super(inflater, context, avatarClickListener, contentClickListener, contactProvider, imageCache, analytics, userLookup, settingsStore,
                colorScheme, component);
        this.contentBubbleColors = colorScheme.getBubbleColors();
    }

    protected abstract ContentPhotoViewHolder createViewHolder(View view);

    protected abstract int getLayoutId();

    @Override
    protected final View createView(ViewGroup parent) {
        // Not attached; the parent only supplies the layout params.
        View view = this.inflater.inflate(getLayoutId(), parent, false);
        ContentPhotoViewHolder holder = createViewHolder(view);
        // Kept so that isCompatible can tell this binder's rows from rows of another layout that
        // use the same holder class.
        holder.layoutId = getLayoutId();
        view.setTag(holder);
        return view;
    }

    /**
     * A row this binder's layout made.
     */
    @Override
    protected boolean isCompatible(MessageViewHolder holder) {
        // A row is reused only when it was made from the same layout, not just when its holder
        // type matches.
        return holder instanceof ContentPhotoViewHolder && ((ContentPhotoViewHolder) holder).layoutId == getLayoutId();
    }

    /**
     * Lays the row out for the message, then binds its content and the upload of the user's own.
     */
    @Override
    protected void bindContent(Message2 message, ContentViewHolder h) {
        ContentPhotoViewHolder holder = (ContentPhotoViewHolder) h;
        // Order: the row's layout, then the parent's colours, header and listeners, then the
        // picture. The picture's listener is set last, so it replaces any that getClickableViews
        // gave it.
        bindMessage(message, holder);
        bindPhotoMessage(message, holder);
        super.bindContent(message, holder);
        MessageContent content = Attachment.findAttachment(message, MessageContent.class);
        if (content == null) {
            return;
        }
        if (holder.image != null) {
            // Skipped when the layout has no picture view.
            holder.image.setImageRequest(pictureOf(content, message), KikApplication.getInstance().getImageCache(), 0, 0, true, false);
            // A GIF gets no listener. Clearing it also stops a recycled row that showed a still
            // picture from passing taps on.
            holder.image.setOnClickListener(getGifUrl(content) == null ? this.contentClickListener : null);
        }
        bindExtras(content);
        // Looked up by content id; null when no upload is under way.
        RetryPolicy upload = UploadManager.getInstance().getUpload(content.getId());
        if (holder.progress != null) {
            // Progress is shown only for isGroupMessage rows with an upload. Otherwise it is
            // hidden, so a recycled row does not keep the last message's progress.
            if (message.isGroupMessage() && upload != null) {
                bindUpload(upload, holder.progress, holder, message);
            } else {
                holder.progress.hide();
            }
        }
    }

    /**
     * Lays the row out for the message: its texts and colours.
     */
    protected void bindMessage(Message2 message, ContentViewHolder holder) {
    }

    /**
     * Lays the row's picture out for the side the message is on.
     */
    protected void bindPhotoMessage(Message2 message, ContentViewHolder holder) {
    }

    /**
     * Binds what the subclass shows of the content beside its picture, which bindContent shows.
     */
    @Override
    protected void bindMessageContent(MessageContent content, ContentViewHolder holder, boolean forwardDisabled) {
    }

    /**
     * The preview of the content: its image data, or a payload with its URL; null when it has
     * none.
     */
    protected BytesPayload choosePreview(MessageContent content) {
        return null;
    }

    /**
     * The animated GIF the content shows; null for a still picture.
     */
    protected String getGifUrl(MessageContent content) {
        return null;
    }

    /**
     * Work on the content beyond showing it.
     */
    protected void bindExtras(MessageContent content) {
    }

    /**
     * Loads the content's own picture from the content store into the image cache, where the
     * media viewer finds it.
     */
    protected void loadContent(MessageContent content) {
        // Without a file in the store, nothing is loaded. The empty callbacks mean the load only
        // fills the cache.
        if (content != null && content.findFile(this.profileManager) != null) {
            KikApplication.getInstance().getImageCache().load(fileRequest(content), new ImageCache.LoaderCallback() {
                @Override
                public void onResponse(ImageCache.LoaderResponse response, boolean immediate) {
                }

                @Override
                public void onErrorResponse(com.android.volley.VolleyError error) {
                }
            }, true);
        }
    }

    /**
     * Shows the upload of the user's content while it goes on.
     */
    protected void bindUpload(RetryPolicy upload, ProgressWidget progress, ContentViewHolder holder, Message2 message) {
    }

    /**
     * Stops the upload: the message did not go, and its row shows so.
     */
    protected final void cancelUpload(RetryPolicy upload, ImageView receipt, ProgressWidget progress, MessageBin bin, String uid) {
        // The upload is stopped before the row and the bin are marked failed.
        upload.cancel();
        progress.hide();
        receipt.setImageResource(R.drawable.receipt_error);
        bin.setMessageStatus(uid, ChatManager.FAILED, this.profileManager);
    }

    private ImageRequest pictureOf(MessageContent content, Message2 message) {
        // Preference: URL preview, then preview bytes, then the thumbnail when the store has no
        // file, then the store's file.
        BytesPayload preview = choosePreview(content);
        if (preview instanceof UrlPayload) {
            // A URL preview is loaded centre-cropped at ARGB_8888.
            return new ImageRequest(((UrlPayload) preview).getUrl(), null, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.ARGB_8888, null);
        }
        if (preview != null) {
            // Keyed by content id. The distinct prefixes keep a content's preview and thumbnail
            // apart in the cache.
            return ImageRequestFactory.create("content-preview:" + content.getId(), preview.getBytes());
        }
        // A file in the store wins over the message's thumbnail.
        if (content.findFile(this.profileManager) == null && message.getThumbnail() != null) {
            return ImageRequestFactory.create("content-thumbnail:" + content.getId(), message.getThumbnail());
        }
        // Also reached when there is neither a file nor a thumbnail.
        return fileRequest(content);
    }

    private ImageRequest fileRequest(MessageContent content) {
        return ImageRequestFactory.create(KikContentMessageParcelable.fromContentMessage(content), this.profileManager,
                ContentPolicy.fromSettings(this.profileManager));
    }
}

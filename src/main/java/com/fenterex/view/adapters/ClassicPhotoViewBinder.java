/*
 * Lays out a photo content message in the classic bubble style. bindMessage chooses between two
 * arrangements: when the content uses an image overlay, title and app label are shown on the image
 * over a grey gradient; otherwise they use the in-bubble text mode, the title is hidden and the
 * image width is clamped. getBubbleColors follows the same choice, and bindMessageContent fills
 * the title only in the overlay case. choosePreview picks the PNG or JPEG preview item, and the
 * static helpers classify content as preview-only from its title, text and preview items.
 */
package com.fenterex.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.fenterex.cache.ImageCache;
import com.fenterex.inject.KikComponent;
import com.lynx.plus.AnalyticsTracker;

import kik.core.group.BytesPayload;
import kik.core.group.Message2;
import kik.core.group.attachment.Attachment;
import kik.core.group.content.MessageContent;
import kik.core.settings.SettingsStore;
import kik.core.account.AccountStore2;

import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.theme.BubbleColorScheme;
import lynx.plus.chat.theme.BubbleStyler;
import lynx.plus.chat.theme.ColorState;
import lynx.plus.util.ContentMessageUtils;
import lynx.plus.util.ContentTextMode;
import lynx.plus.util.LayoutUtils;
import lynx.plus.util.StringUtil;
import lynx.plus.util.ViewUtils;
import lynx.plus.widget.BubbleImageView;

public final class ClassicPhotoViewBinder extends ContentPhotoViewBinder {

    public ClassicPhotoViewBinder(final LayoutInflater inflater,
                               final Context context,
                               final View.OnClickListener avatarClickListener,
                               final View.OnClickListener contentClickListener,
                               final ContactProvider contactProvider,
                               final ImageCache imageCache,
                               final AnalyticsTracker analyticsTracker,
                               final AccountStore2 accountStore,
                               final SettingsStore settings,
                               final BubbleColorScheme messageBubbleColors,
                               final KikComponent kikComponent)
    {

        super(inflater, context,
                avatarClickListener,
                contentClickListener,
                contactProvider,
                imageCache,
                analyticsTracker,
                accountStore,
                settings,
                messageBubbleColors,
                kikComponent);
    }

    @Override
    protected final ContentPhotoViewHolder createViewHolder(View v) {
        // Supplies the holder type that the casts in this class expect.
        return new ClassicPhotoViewHolder(v);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.list_entry_chat_content_photo;
    }

    @Override
    protected final void bindMessageContent(final MessageContent content,
                                  final ContentViewHolder h,
                                  final boolean forwardDisabled)
    {

        // The parent binding runs first; the title is then set only for overlay content.
        super.bindMessageContent(content, h, forwardDisabled);

        ClassicPhotoViewHolder holder = (ClassicPhotoViewHolder) h;

        if (content != null && ContentMessageUtils.usesImageOverlay(content)) {

            String title = content.getAttribute("title");
            // A present title shows on at most two lines, trimmed; a null title hides the view.
            // For non-overlay content the title is left alone here and hidden in bindMessage.
            if (title != null) {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setMaxLines(2);
                holder.title.setText(title.trim());
            }
            else {
                holder.title.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected final void bindPhotoMessage(Message2 message, ContentViewHolder h) {

        super.bindPhotoMessage(message, h);

        ClassicPhotoViewHolder holder = (ClassicPhotoViewHolder) h;
        holder.image.setStyle(BubbleImageView.Style.CLASSIC);
        // Group messages get SMALL_PADDING then LARGE_PADDING as insets, other messages the
        // reverse, mirroring the image by side.
        if (message.isGroupMessage()) {
            holder.image.setHorizontalInsets(SMALL_PADDING, LARGE_PADDING);
        } else {
            holder.image.setHorizontalInsets(LARGE_PADDING, SMALL_PADDING);
        }
    }

    @Override
    protected final BytesPayload choosePreview(final MessageContent content) {
        BytesPayload png = content.getContentItem("png-preview");
        BytesPayload jpg = content.getContentItem("preview");

        // The JPEG preview is used only if it has bytes and there is no PNG item; otherwise a PNG
        // with bytes is used. Example: both items present gives the PNG; a PNG item with null
        // bytes gives null even when the JPEG has bytes; neither present gives null.
        if (jpg != null && jpg.getBytes() != null && png == null) {
            return jpg;
        }
        else if (png != null && png.getBytes() != null) {
            return png;
        }

        return null;
    }

    @Override
    protected final boolean isCompatible(MessageViewHolder holder) {
        return holder instanceof ClassicPhotoViewHolder;
    }

    @Override
    protected final void bindMessage(final Message2 message, final ContentViewHolder h) {
        super.bindMessage(message, h);
        ClassicPhotoViewHolder holder = (ClassicPhotoViewHolder) h;

        // The same attachment lookup drives getBubbleColors, so layout and colors follow one
        // overlay decision.
        final MessageContent content = Attachment.findAttachment(message, MessageContent.class);

        // Hide/Show/Clamp Title and App Label.  Set Gradient Visibility.
        if (ContentMessageUtils.usesImageOverlay(content)) {
            ViewUtils.applyTextMode(holder.appLabel, ContentTextMode.ON_IMAGE);
            ViewUtils.applyTextMode(holder.title, ContentTextMode.ON_IMAGE);

            // Change the container size to use our gradient height dimension.
            ViewUtils.layoutOf(holder.appInfoContainer).setHeight(holder.appInfoContainer.getResources().getDimensionPixelSize(R.dimen.content_image_gradient_height));

            LayoutUtils.alignStartOf(holder.appInfoContainer, holder.imageHolder);

            // Show the gradient.
            holder.appInfoContainer.setBackgroundResource(R.drawable.content_gradient_grey);
        } else {
            ViewUtils.applyTextMode(holder.appLabel, ContentTextMode.IN_BUBBLE);
            ViewUtils.applyTextMode(holder.title, ContentTextMode.IN_BUBBLE);

            // In-bubble mode: the container is pinned to the image holder's bottom, sized to its
            // content, and carries the bubble colors itself.
            LayoutUtils.alignBottom(holder.appInfoContainer, holder.imageHolder);
            ViewUtils.layoutOf(holder.appInfoContainer).setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
            ViewUtils.hide(holder.title);
            BubbleStyler.applyColors(holder.appInfoContainer, getBubbleColors(message));

            // Width clamping happens only in the in-bubble arrangement.
            holder.image.clampWidth(KikApplication.dpToPx(40));
        }

        // Title and app label are colored in both modes, using the overlay or content colors
        // chosen by getBubbleColors.
        BubbleStyler.applyColors(holder.title, getBubbleColors(message));
        BubbleStyler.applyColors(holder.appLabel, getBubbleColors(message));
    }

    @Override
    protected final ColorState getBubbleColors(final Message2 message) {
        final MessageContent content = Attachment.findAttachment(message, MessageContent.class);
        // Overlay content gets the overlay color state and everything else the content colors,
        // both from contentBubbleColors.
        return ContentMessageUtils.usesImageOverlay(content) ? contentBubbleColors.getOverlayColors() : contentBubbleColors.getContentColors();
    }

    @Override
    protected final View[] getClickableViews(final ContentViewHolder h) {
        ClassicPhotoViewHolder holder = (ClassicPhotoViewHolder) h;
        // Returns exactly these three views; the image and title are not among them.
        return new View[] {
            holder.appIcon,
            holder.appLabel,
            holder.forwardButton,
        };
    }

    /**
     * Adds the title view to the content-photo holder; ButterKnife binds it.
     */
    protected static class ClassicPhotoViewHolder extends ContentPhotoViewHolder {

        @Bind(R.id.content_title)
        TextView title;

        public ClassicPhotoViewHolder(View root) {
            super(root);
        }
    }
    
    /**
     * The two checks together reduce to: no text and at least one preview item, whatever the
     * title. Example: title "x", empty text and a PNG item gives true; any text gives false; null
     * content gives false.
     */
    public static boolean isPreviewOnly(MessageContent content) {
        boolean previewOnly = false;
        
        if (content != null) {
            String text = content.getAttribute("text");
            previewOnly = StringUtil.isEmpty(content.getAttribute("title")) &&
                          StringUtil.isEmpty(text) && 
                          hasPreview(content);
        }

        return previewOnly || hasTitleOnly(content);
    }
    
    /**
     * True when there is a title, no text and at least one preview item; null content gives false.
     */
    public static boolean hasTitleOnly(MessageContent content) {
        boolean hasTitleOnly = false;
        
        if (content != null) {
            String text = content.getAttribute("text");
            hasTitleOnly = !StringUtil.isEmpty(content.getAttribute("title")) && 
                            StringUtil.isEmpty(text) && 
                            hasPreview(content);
        }
        
        return hasTitleOnly;
    }
    
    private static boolean hasPreview(MessageContent content) {
        boolean hasPreview = false;
        
        if (content != null) {                
            BytesPayload png = content.getContentItem("png-preview");
            BytesPayload jpg = content.getContentItem("preview");
            
            // Only checks that an item exists, not its bytes, so this can be true while
            // choosePreview returns null, for example with a PNG item whose bytes are null.
            hasPreview = (png != null) || (jpg != null);
        }
        
        return hasPreview;
    }
}

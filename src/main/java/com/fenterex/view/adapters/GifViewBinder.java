/*
 * Shows a GIF message as a content photo entry: a GifView, a sponsored bar, a title and an action
 * link. It builds on ContentPhotoViewBinder by supplying the layout, the holder type, the preview
 * and GIF URL choices and the bubble colors. After the parent binds the content, it starts the GIF
 * load and retries with a fallback URL on error. A DefaultGifLoader receives this binder as its
 * SponsoredGifListener; that listener's four methods show or hide a holder's sponsored bar and set
 * its title and action texts.
 */
package com.fenterex.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.fenterex.cache.ImageCache;
import com.fenterex.inject.KikComponent;
import com.fenterex.reactive.PromiseListener;
import com.lynx.plus.AnalyticsTracker;

import kik.core.account.AccountStore2;
import kik.core.group.UrlPayload;
import kik.core.group.Message2;
import kik.core.group.content.MessageContent;
import kik.core.settings.SettingsStore;

import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.dialog.DefaultGifLoader;
import lynx.plus.chat.dialog.GifLoader;
import lynx.plus.chat.theme.BubbleColorScheme;
import lynx.plus.chat.theme.ColorState;
import lynx.plus.gifs.GifConstants;
import lynx.plus.gifs.view.GifDrawable;
import lynx.plus.gifs.view.GifView;
import lynx.plus.util.ViewUtils;

public final class GifViewBinder extends ContentPhotoViewBinder implements SponsoredGifListener
{
    /**
     * Created once in the constructor from the parent's analytics and this binder. The same loader
     * serves every holder.
     */
    GifLoader gifLoader;

    public static class GifViewHolder extends ContentPhotoViewBinder.ContentPhotoViewHolder
    {
        @Bind(R.id.gif_action)
        protected TextView gifAction;
        @Bind(R.id.gif_view)
        protected GifView gifView;
        @Bind(R.id.sponsored_gif_bar)
        protected LinearLayout sponsoredGifBar;
        @Bind(R.id.title_text)
        protected TextView titleText;

        public GifViewHolder(View view) {
            super(view);
            // image points at gifView, so the parent binder's image handling acts on the GIF view.
            // If gifView is still unbound when super(view) returns, image is null.
            this.image = this.gifView;
        }
    }

    public GifViewBinder(LayoutInflater inflater,
                         Context context,
                         View.OnClickListener onAvatarClickListener,
                         View.OnClickListener contentClickListener,
                         MessageViewBinder.ContactProvider contactProvider,
                         ImageCache userImageCache,
                         AnalyticsTracker analytics,
                         AccountStore2 userStore,
                         SettingsStore settingsStore,
                         BubbleColorScheme messageColors,
                         KikComponent component) {
        super(inflater, context, onAvatarClickListener, contentClickListener, contactProvider, userImageCache, analytics, userStore, settingsStore, messageColors, component);
        this.gifLoader = new DefaultGifLoader(this.analytics, this);
    }

    @Override
    public final void hideSponsoredBar(GifViewHolder holder) {
        ViewUtils.hide(new View[]{holder.sponsoredGifBar});
    }

    @Override
    public final void showSponsoredBar(GifViewHolder holder) {
        ViewUtils.show(holder.sponsoredGifBar);
    }

    @Override
    public final void setGifActionText(GifViewHolder holder, String text) {
        ViewUtils.setText(text, holder.gifAction);
    }

    @Override
    public final void setTitleText(GifViewHolder holder, String text) {
        ViewUtils.setText(text, holder.titleText);
    }

    @Override
    protected final void bindMessageContent(final MessageContent content, final ContentMessageViewBinder.ContentViewHolder holder, boolean forwardDisabled) {
        // The parent binds the content first; the GIF-specific steps below add to that.
        super.bindMessageContent(content, holder, forwardDisabled);
        final GifViewHolder gifHolder = (GifViewHolder) holder;
        // The app info container is shown on every bind, before the null checks.
        ViewUtils.show(gifHolder.appInfoContainer);
        // The GIF loads for every message whose content has a GIF URL, the user's own as well.
        if (content != null) {
            String gifUrl = content.getAttribute(GifConstants.GIF_URL_KEY);
            // Without a GIF URL, the load, the loader call and the action listener are all
            // skipped.
            if (gifUrl != null) {
                gifHolder.gifView.load(gifUrl, GifConstants.PLACEHOLDER).addListener(new PromiseListener<GifDrawable>()
                {
                    @Override
                    public final void onError(Throwable throwable) {
                        // The fallback load uses the same placeholder and has no listener of its
                        // own, so a failed fallback is not retried.
                        gifHolder.gifView.load(content.getAttribute(GifConstants.FALLBACK_URL_KEY), GifConstants.PLACEHOLDER);
                    }
                });
                this.gifLoader.load(content.getGifKey(), gifHolder);
                // The action click uses the same gif key as the loader and the binder's context,
                // not the view's.
                gifHolder.gifAction.setOnClickListener(v -> this.gifLoader.onActionClicked(content.getGifKey(), this.context));
            }
        }
    }

    @Override
    protected final ColorState getBubbleColors(Message2 message) {
        // Every GIF bubble uses the content bubble style, whatever the message.
        return this.colorScheme.getContentBubbleStyle();
    }

    @Override
    protected final String getGifUrl(MessageContent content) {
        // Reads the same GIF_URL_KEY attribute that bindMessageContent loads.
        return content.getAttribute(GifConstants.GIF_URL_KEY);
    }

    @Override
    protected final UrlPayload choosePreview(MessageContent content) {
        // Only the plain preview item is used; png-preview is not consulted here.
        return (UrlPayload) content.getContentItem("preview");
    }

    @Override
    protected final ContentPhotoViewBinder.ContentPhotoViewHolder createViewHolder(View view) {
        return new GifViewHolder(view);
    }

    @Override
    protected final void bindPhotoMessage(Message2 message, ContentMessageViewBinder.ContentViewHolder holder) {
        super.bindPhotoMessage(message, holder);
        // The instanceof check lets other holder types through with only the parent's binding
        // applied.
        if (holder instanceof GifViewHolder) {
            GifViewHolder gifHolder = (GifViewHolder) holder;
            // Group messages get 0dp extra on the title and 5dp on the action; other messages get
            // the reverse. Each margin also adds the sponsored_gif_text_margin dimension. For
            // example, a group message's action right margin is dpToPx(5) plus that dimension's
            // pixel size.
            int titleMarginDp = message.isGroupMessage() ? 0 : 5;
            int actionMarginDp = message.isGroupMessage() ? 5 : 0;
            ViewUtils.marginsOf(gifHolder.titleText).setLeft(KikApplication.dpToPx(titleMarginDp) + this.context.getResources().getDimensionPixelSize(R.dimen.sponsored_gif_text_margin));
            ViewUtils.marginsOf(gifHolder.gifAction).setRight(KikApplication.dpToPx(actionMarginDp) + this.context.getResources().getDimensionPixelSize(R.dimen.sponsored_gif_text_margin));
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.list_entry_chat_content_gif;
    }

    @Override
    protected final View[] getClickableViews(ContentMessageViewBinder.ContentViewHolder holder) {
        return null;
    }

    @Override
    protected final boolean isCompatible(MessageViewBinder.MessageViewHolder holder) {
        return holder instanceof GifViewHolder;
    }
}

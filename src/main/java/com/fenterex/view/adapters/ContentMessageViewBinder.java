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

import kik.core.account.AccountStore2;
import kik.core.group.Message2;
import kik.core.group.attachment.Attachment;
import kik.core.group.content.MessageContent;
import kik.core.settings.SettingsStore;

import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.theme.BubbleColorScheme;
import lynx.plus.chat.theme.BubbleStyler;
import lynx.plus.chat.theme.ColorState;
import lynx.plus.util.ContentUtil;
import lynx.plus.util.ViewUtils;
import lynx.plus.widget.IconImageView;

/**
 * Base of the rows that show a message's content (its MessageContent): the content's bubble, on
 * the right for the user's own messages and on the left for the others', in the colours the
 * subclass picks, with the icon and name of the app the content comes from and, for content the
 * user received, a button that forwards it. The icon, the name and the forward button go to the
 * content listener. Subclasses make the row and bind the content itself.
 */
public abstract class ContentMessageViewBinder extends ReadableMessageViewBinder {

    /**
     * Its four views are bound by the generated ViewBinder, and all four are required.
     */
    public static class ContentViewHolder extends ReadableMessageViewBinder.ReadableMessageViewHolder {
        @Bind(R.id.content_bubble)
        View contentBubble;
        @Bind(R.id.content_app_label)
        TextView appLabel;
        @Bind(R.id.content_app_icon)
        IconImageView appIcon;
        @Bind(R.id.content_forward_button)
        View forwardButton;

        public ContentViewHolder(View view) {
            super(view);
        }
    }

    /** The room, in pixels, between a content bubble and the edge of the row on its side. */
    protected final int bubbleMargin = KikApplication.dpToPx(3);
    protected final BubbleColorScheme colorScheme;
    protected final View.OnClickListener contentClickListener;

    public ContentMessageViewBinder(LayoutInflater inflater,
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
        super(inflater, context, avatarClickListener, contactProvider, analytics, imageCache, userLookup, component);
        this.contentClickListener = contentClickListener;
        this.colorScheme = colorScheme;
    }

    @Override
    public void bindHolder(MessageViewHolder h, Message2 message, boolean showDate, Context context, MessageListAdapter.MessageActions actions) {
        super.bindHolder(h, message, showDate, context, actions);
        // Only holders of this class may come here; any other holder fails the cast.
        ContentViewHolder holder = (ContentViewHolder) h;
        // The bubble's parent must be a RelativeLayout, or this cast fails.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.contentBubble.getLayoutParams();
        // Both side rules are written each time, as the row may be recycled from the other side.
        if (message.isGroupMessage()) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            // Left margin 45dp, right margin bubbleMargin (3px at 1x density); top and bottom are
            // kept from the layout.
            params.setMargins(KikApplication.dpToPx(45), params.topMargin, bubbleMargin, params.bottomMargin);
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            // The right margin goes back to 0, so a row recycled from the right side drops
            // bubbleMargin.
            params.setMargins(KikApplication.dpToPx(52), params.topMargin, 0, params.bottomMargin);
        }
        // Setting the params again makes the changed rules and margins take effect.
        holder.contentBubble.setLayoutParams(params);
    }

    @Override
    protected final void bindContent(Message2 message, MessageViewHolder holder) {
        // Final, so subclasses override the ContentViewHolder overload, which every binding
        // reaches through this cast.
        bindContent(message, (ContentViewHolder) holder);
    }

    /**
     * Colours the bubble, binds the content (the user's own is not forwarded), then its app.
     */
    protected void bindContent(Message2 message, ContentViewHolder holder) {
        // Null when the message has no content; bindMessageContent is still called, with null.
        MessageContent content = Attachment.findAttachment(message, MessageContent.class);
        ColorState colors = getBubbleColors(message);
        if (colors != null) {
            BubbleStyler.applyBackground(holder.contentBubble, colors, R.drawable.content_bubble_mask);
        }
        // Runs before any binding, so whatever the row's last message left is cleared first.
        recycleContent(holder);
        bindMessageContent(content, holder, message.isGroupMessage());
        // An empty app name hides the header just as missing content does.
        if (content == null || ContentUtil.getAppName(content).isEmpty()) {
            hideHeaderViews(holder);
        } else {
            holder.appLabel.setText(ContentUtil.getAppName(content));
            ViewUtils.show(holder.appLabel);
            // When the icon can't be loaded, only the icon is hidden; the label stays.
            if (holder.appIcon.loadAppIcon(content, this.userLookup)) {
                ViewUtils.show(holder.appIcon);
            } else {
                ViewUtils.hide(holder.appIcon);
            }
            // Hidden under the same condition that sets forwardDisabled above.
            if (message.isGroupMessage()) {
                ViewUtils.hide(holder.forwardButton);
            } else {
                ViewUtils.show(holder.forwardButton);
            }
        }
        // Runs on every bind, including for hidden header views; every view gets the same
        // contentClickListener.
        View[] clickable = getClickableViews(holder);
        if (clickable != null) {
            for (View view : clickable) {
                view.setOnClickListener(contentClickListener);
            }
        }
    }

    /**
     * The colours of the message's bubble; null keeps the bubble the row's layout gives.
     */
    protected ColorState getBubbleColors(Message2 message) {
        // The default leaves the bubble's background untouched.
        return null;
    }

    /**
     * Called before a row is bound to show the content of the message it is given now.
     */
    protected void recycleContent(ContentViewHolder holder) {
    }

    /**
     * Takes away the content's app and the forward button, for content that comes from no app.
     */
    protected void hideHeaderViews(ContentViewHolder holder) {
        ViewUtils.hide(holder.appLabel, holder.appIcon, holder.forwardButton);
    }

    /**
     * The views whose taps go to the content listener; null for none.
     */
    protected View[] getClickableViews(ContentViewHolder holder) {
        // By default the app's icon and label and the forward button, which are all set up above.
        return new View[] {holder.appIcon, holder.appLabel, holder.forwardButton};
    }

    /**
     * Shows the content (null when the message has none); the user's own content is not
     * forwarded.
     */
    protected abstract void bindMessageContent(MessageContent content, ContentViewHolder holder, boolean forwardDisabled);
}

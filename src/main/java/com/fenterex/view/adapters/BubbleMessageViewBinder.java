/*
 * Positions and colors a message bubble according to the message kind, on top of the
 * readable-message binding it extends. bindHolder runs the parent binding first, then aligns group
 * messages to the right with the right-side colors and margins, and other messages to the left
 * with the left-side colors and a wider left margin. It then wires the bubble's tap to the message
 * actions and installs the context-menu listener from NoOpContextMenuListener. The holder passed
 * in must be a BubbleMessageViewHolder.
 */
package com.fenterex.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.fenterex.cache.ImageCache;
import com.fenterex.inject.KikComponent;
import com.lynx.plus.AnalyticsTracker;
import com.ui.theme.BubbleMaskResolver;

import kik.core.group.Message2;
import kik.core.account.AccountStore2;

import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.theme.BubbleColorScheme;
import lynx.plus.chat.theme.BubbleStyler;

public abstract class BubbleMessageViewBinder extends ReadableMessageViewBinder {

    /**
     * Left and right bubble color sets; subclasses also read it to color their content.
     */
    protected final BubbleColorScheme bubbleColors;

    public BubbleMessageViewBinder(LayoutInflater inflater,
                                   Context context,
                                   View.OnClickListener avatarClickListener,
                                   ContactProvider contactProvider,
                                   ImageCache imageCache,
                                   AnalyticsTracker analyticsTracker,
                                   AccountStore2 accountStore,
                                   BubbleColorScheme bubbleColors,
                                   KikComponent kikComponent)
    {

        // The parent takes analyticsTracker before imageCache, the reverse of this constructor's
        // parameter order.
        super(inflater, context, avatarClickListener, contactProvider, analyticsTracker, imageCache, accountStore, kikComponent);
        this.bubbleColors = bubbleColors;
    }

    @Override
    public void bindHolder(MessageViewHolder h,
                           Message2 message,
                           boolean showDate,
                           Context context,
                           MessageListAdapter.MessageActions messageClickListener)
    {
        super.bindHolder(h, message, showDate, context, messageClickListener);
        // The cast assumes the holder was created for a bubble layout; any other holder throws
        // ClassCastException.
        BubbleMessageViewHolder holder = (BubbleMessageViewHolder) h;

        if (holder != null && message != null) {

            // The existing layout params are edited in place, so the top and bottom margins from
            // the layout are kept by setMargins below.
            RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) holder.bubbleView.getLayoutParams();

            if (message.isGroupMessage()) {

                // Both alignment rules are set on every bind: TRUE enables a rule and 0 clears it. A
                // recycled holder would otherwise keep the rule from its previous message and end
                // up aligned to both sides.
                layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);

                BubbleStyler.applyBackground(holder.bubbleView, bubbleColors.getRightBubbleColors(), BubbleMaskResolver.resolveMask(false,true));

                // Group messages: 45dp inset on the left and 3dp on the right, converted to pixels
                // by dpToPx.
                layout.setMargins(KikApplication.dpToPx(45),
                        layout.topMargin,
                        KikApplication.dpToPx(3),
                        layout.bottomMargin);

            } else {

                layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

                BubbleStyler.applyBackground(holder.bubbleView, bubbleColors.getLeftBubbleColors(), BubbleMaskResolver.resolveMask(true,true));

                // Other messages: 52dp left margin and no right margin.
                layout.setMargins(KikApplication.dpToPx(52),
                        layout.topMargin,
                        0,
                        layout.bottomMargin);
            }

        }

        // Set on every bind so a recycled holder's listener is replaced with one tied to the
        // current actions.
        holder.bubbleView.setOnClickListener(BubbleMessageClickListener.create(messageClickListener, holder));
        holder.bubbleView.setOnCreateContextMenuListener(NoOpContextMenuListener.get());
    }

    /**
     * A tap on the bubble: the row's root view goes to the adapter's item click, with no parent,
     * position 0 and id 0.
     */
    static void onBubbleClicked(MessageListAdapter.MessageActions actions, BubbleMessageViewHolder holder) {
        actions.onItemClick(null, holder.itemView, 0, 0L);
    }

    public static class BubbleMessageViewHolder extends ReadableMessageViewHolder {

        @Bind(R.id.message_bubble)
        View bubbleView;

        public BubbleMessageViewHolder(View v) {
            super(v);
        }
    }
}

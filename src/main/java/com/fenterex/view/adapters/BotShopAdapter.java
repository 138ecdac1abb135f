/*
 * Drives a bot list that has three state rows besides the items: an empty row that opens the shop,
 * a retrieving row with a frame animation, and an error row that asks for a retry. Those rows and
 * the item rows all report clicks through the one BotShopListener.
 */
package com.fenterex.view.adapters;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenterex.cache.ImageCache;
import com.lynx.plus.AnalyticsTracker;

import kik.core.account.FriendStore;
import lynx.plus.R;
import lynx.plus.chat.bots.BotShopListener;

public final class BotShopAdapter extends StatefulListAdapter {

    BotShopListener listener;

    public BotShopAdapter(
            Context context,
            ImageCache imageCache,
            FriendStore friendStore,
            AnalyticsTracker analyticsTracker,
            BotShopListener listener) {
        super(context, imageCache, friendStore, analyticsTracker);
        this.listener = listener;
    }

    @Override
    protected final View createEmptyView(ViewGroup parent) {
        return inflateView(parent, R.layout.list_entry_bot_shop, DismissClickListener.newClickListener(this));
    }

    @Override
    protected final View createRetrievingView(ViewGroup parent) {
        View view = inflateView(parent, R.layout.list_entry_searching, null);

        ImageView progressBar = (ImageView) view.findViewById(R.id.progress_bar);
        AnimationDrawable animation = (AnimationDrawable) progressBar.getDrawable();
        // AnimationDrawable.start does nothing while the animation is already running, so stopping
        // it first makes each new retrieving row play from its first frame.
        animation.stop();
        animation.start();
        return view;
    }

    @Override
    protected final View createErrorView(ViewGroup parent) {
        return inflateView(parent, R.layout.list_entry_inline_bot_error, ReloadClickListener.newClickListener(this));
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // When placeholderType is nonzero, position 0 shows the placeholder instead of an item.
        if (placeholderType == 0 || position != 0) {
            view = super.getView(position, convertView, parent);
            // Reports a one-based position: the row at position 2 passes items.get(2) and 3.
            view.setOnClickListener(v -> listener.onBotClicked(items.get(position), position + 1));
        } else {
            view = createPlaceholderView(parent);
        }

        return view;
    }
}

package com.fenterex.view.adapters;

import android.view.View;

/**
 * Forwards a click to the bot shop row's action of the adapter it was created with: the bot shop
 * takes the place of the suggestions.
 */
final class DismissClickListener implements android.view.View.OnClickListener {

    private final BotShopAdapter owner;

    private DismissClickListener(BotShopAdapter botActionsView) {
        owner = botActionsView;
    }

    public static android.view.View.OnClickListener newClickListener(BotShopAdapter view) {
        return new DismissClickListener(view);
    }

    @Override
    public final void onClick(View view) {
        owner.listener.onBotShopClicked();
    }
}

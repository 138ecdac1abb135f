package com.fenterex.view.adapters;

import android.view.View;

/**
 * Forwards a click to the retry row's action of the adapter it was created with.
 */
final class ReloadClickListener implements android.view.View.OnClickListener {

    private final BotShopAdapter owner;

    private ReloadClickListener(BotShopAdapter botActionsView) {
        owner = botActionsView;
    }

    public static android.view.View.OnClickListener newClickListener(BotShopAdapter botActionsView) {
        return new ReloadClickListener(botActionsView);
    }

    @Override
    public final void onClick(View view) {
        owner.listener.onRetryClicked();
    }
}

package com.fenterex.view.adapters;

import android.view.View;

/**
 * Forwards a click to BotActionsView.onReloadClicked for the view it was created with.
 */
final class ReloadClickListener implements android.view.View.OnClickListener {

    private final BotActionsView owner;

    private ReloadClickListener(BotActionsView botActionsView) {
        owner = botActionsView;
    }

    public static android.view.View.OnClickListener newClickListener(BotActionsView botActionsView) {
        return new ReloadClickListener(botActionsView);
    }

    @Override
    public final void onClick(View view) {
        BotActionsView.onReloadClicked(owner);
    }
}

package com.fenterex.view.adapters;

import android.view.View;

/**
 * Forwards a click to BotActionsView.onDismissClicked for the view it was created with.
 */
final class DismissClickListener implements android.view.View.OnClickListener {

    private final BotActionsView owner;

    private DismissClickListener(BotActionsView botActionsView) {
        owner = botActionsView;
    }

    public static android.view.View.OnClickListener newClickListener(BotActionsView view) {
        return new DismissClickListener(view);
    }

    @Override
    public final void onClick(View view) {
        BotActionsView.onDismissClicked(owner);
    }
}

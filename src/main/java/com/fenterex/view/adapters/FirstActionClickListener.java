package com.fenterex.view.adapters;

import android.view.View;

/**
 * Click listener that ignores the clicked view and always acts on the owning adapter.
 */
final class FirstActionClickListener implements View.OnClickListener {
   private final BotShopAdapter owner;

   private FirstActionClickListener(BotShopAdapter owner) {
      this.owner = owner;
   }

   public static View.OnClickListener create(BotShopAdapter owner) {
      return new FirstActionClickListener(owner);
   }

   @Override
   public final void onClick(View view) {
      // Runs the bot shop row's action of the adapter captured at creation.
      this.owner.listener.onBotShopClicked();
   }
}

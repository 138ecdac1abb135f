package com.fenterex.view.adapters;

import android.view.View;

/**
 * Click listener that ignores the clicked view and always acts on the owning adapter.
 */
final class SecondActionClickListener implements View.OnClickListener {
   private final BotShopAdapter owner;

   private SecondActionClickListener(BotShopAdapter owner) {
      this.owner = owner;
   }

   public static View.OnClickListener create(BotShopAdapter owner) {
      return new SecondActionClickListener(owner);
   }

   @Override
   public final void onClick(View view) {
      // Runs the retry row's action of the adapter captured at creation.
      this.owner.listener.onRetryClicked();
   }
}

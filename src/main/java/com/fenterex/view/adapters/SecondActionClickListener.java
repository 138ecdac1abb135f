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
      // Forwards to access$4100 with the adapter captured at creation.
      BotShopAdapter.access$4100(this.owner);
   }
}

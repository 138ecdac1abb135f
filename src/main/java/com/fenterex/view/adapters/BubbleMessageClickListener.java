package com.fenterex.view.adapters;

import android.view.View;

/**
 * The binder and holder are captured when the listener is created. The clicked view itself is
 * never looked at.
 */
final class BubbleMessageClickListener implements View.OnClickListener {
   private final MessageListAdapter.MessageHandler binder;
   private final BubbleMessageViewBinder.BubbleMessageViewHolder holder;

   private BubbleMessageClickListener(MessageListAdapter.MessageHandler binder, BubbleMessageViewBinder.BubbleMessageViewHolder holder) {
      this.binder = binder;
      this.holder = holder;
   }

   public static View.OnClickListener create(MessageListAdapter.MessageHandler binder, BubbleMessageViewBinder.BubbleMessageViewHolder holder) {
      return new BubbleMessageClickListener(binder, holder);
   }

   @Override
   public final void onClick(View view) {
      // Passes the captured pair to BubbleMessageViewBinder.access$3900.
      BubbleMessageViewBinder.access$3900(this.binder, this.holder);
   }
}

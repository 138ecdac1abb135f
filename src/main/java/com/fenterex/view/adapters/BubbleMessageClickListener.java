/*
 * Turns a click on a bubble message view into a call to BubbleMessageViewBinder.onBubbleClicked,
 * passing the message actions and view holder captured when the listener was made. The clicked
 * view is ignored, so the holder must still describe the row when the click happens.
 */
package com.fenterex.view.adapters;

import android.view.View;

final class BubbleMessageClickListener implements View.OnClickListener {
   private final MessageListAdapter.MessageActions binder;
   private final BubbleMessageViewBinder.BubbleMessageViewHolder holder;

   private BubbleMessageClickListener(MessageListAdapter.MessageActions binder, BubbleMessageViewBinder.BubbleMessageViewHolder holder) {
      this.binder = binder;
      this.holder = holder;
   }

   public static View.OnClickListener create(MessageListAdapter.MessageActions binder, BubbleMessageViewBinder.BubbleMessageViewHolder holder) {
      return new BubbleMessageClickListener(binder, holder);
   }

   @Override
   public final void onClick(View view) {
      // Passes the captured pair to BubbleMessageViewBinder.onBubbleClicked.
      BubbleMessageViewBinder.onBubbleClicked(this.binder, this.holder);
   }
}

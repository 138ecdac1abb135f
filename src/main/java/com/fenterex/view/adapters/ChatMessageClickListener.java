package com.fenterex.view.adapters;

import android.view.View;

/**
 * The binder and holder are captured at creation. The clicked view is ignored.
 */
final class ChatMessageClickListener implements View.OnClickListener {
   private final MessageListAdapter.MessageHandler binder;
   private final ChatMessageViewBinder.ChatViewHolder holder;

   private ChatMessageClickListener(MessageListAdapter.MessageHandler binder, ChatMessageViewBinder.ChatViewHolder holder) {
      this.binder = binder;
      this.holder = holder;
   }

   public static View.OnClickListener create(MessageListAdapter.MessageHandler binder, ChatMessageViewBinder.ChatViewHolder holder) {
      return new ChatMessageClickListener(binder, holder);
   }

   @Override
   public final void onClick(View view) {
      // Passes the captured pair to ChatMessageViewBinder.access$3900.
      ChatMessageViewBinder.access$3900(this.binder, this.holder);
   }
}

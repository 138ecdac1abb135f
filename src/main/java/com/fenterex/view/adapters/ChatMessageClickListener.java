/*
 * Forwards a click on a chat message view to ChatMessageViewBinder.onBubbleClicked with the
 * actions and ChatViewHolder captured by create. Each call to create makes a new instance, and the
 * clicked view argument is never read.
 */
package com.fenterex.view.adapters;

import android.view.View;

final class ChatMessageClickListener implements View.OnClickListener {
   private final MessageListAdapter.MessageActions binder;
   private final ChatMessageViewBinder.ChatViewHolder holder;

   private ChatMessageClickListener(MessageListAdapter.MessageActions binder, ChatMessageViewBinder.ChatViewHolder holder) {
      this.binder = binder;
      this.holder = holder;
   }

   public static View.OnClickListener create(MessageListAdapter.MessageActions binder, ChatMessageViewBinder.ChatViewHolder holder) {
      return new ChatMessageClickListener(binder, holder);
   }

   @Override
   public final void onClick(View view) {
      // Passes the captured pair to ChatMessageViewBinder.onBubbleClicked.
      ChatMessageViewBinder.onBubbleClicked(this.binder, this.holder);
   }
}

/*
 * Wraps a call to the fragment's focusInputField with a view captured at creation, so the call can
 * be handed to anything that takes a Runnable and run later.
 */
package lynx.plus.chat.fragment;

import android.view.View;

final class ChatFragmentViewRunnable implements Runnable {
   private final KikChatFragment chatFragment;
   private final View view;

   private ChatFragmentViewRunnable(KikChatFragment chatFragment, View view) {
      this.chatFragment = chatFragment;
      this.view = view;
   }

   public static Runnable create(KikChatFragment chatFragment, View view) {
      return new ChatFragmentViewRunnable(chatFragment, view);
   }

   @Override
   public final void run() {
      this.chatFragment.focusInputField(this.view);
   }
}

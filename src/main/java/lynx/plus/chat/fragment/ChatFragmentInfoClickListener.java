package lynx.plus.chat.fragment;

import android.view.View;

/**
 * Click handler that opens the chat's info. It keeps the fragment
 * reachable while the listener is attached.
 */
final class ChatFragmentInfoClickListener implements View.OnClickListener {
   private final KikChatFragment chatFragment;

   private ChatFragmentInfoClickListener(KikChatFragment chatFragment) {
      this.chatFragment = chatFragment;
   }

   public static View.OnClickListener create(KikChatFragment chatFragment) {
      return new ChatFragmentInfoClickListener(chatFragment);
   }

   @Override
   public final void onClick(View view) {
      // The clicked view is not used. Every click opens the chat info again.
      this.chatFragment.openChatInfo();
   }
}

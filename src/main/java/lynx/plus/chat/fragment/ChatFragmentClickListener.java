package lynx.plus.chat.fragment;

import android.view.View;

/**
 * Click handler that sends what the chat's input holds, holding a strong reference to
 * the fragment.
 */
final class ChatFragmentClickListener implements View.OnClickListener {
   private final KikChatFragment chatFragment;

   private ChatFragmentClickListener(KikChatFragment chatFragment) {
      this.chatFragment = chatFragment;
   }

   public static View.OnClickListener create(KikChatFragment chatFragment) {
      return new ChatFragmentClickListener(chatFragment);
   }

   @Override
   public final void onClick(View view) {
      // The clicked view is not passed on.
      this.chatFragment.sendMessage();
   }
}

/*
 * Adapts the chat fragment to the AttachmentStore callback: each stored MessageContent is
 * forwarded to onMediaTrayContent along with the index fixed at creation.
 */
package lynx.plus.chat.fragment;

import kik.core.account.AttachmentStore;
import kik.core.group.content.MessageContent;

final class ChatFragmentMessageListener implements AttachmentStore {
   private final KikChatFragment chatFragment;
   /**
    * Passed back unchanged with every message, so several listeners on one fragment can be told
    * apart.
    */
   private final int index;

   private ChatFragmentMessageListener(KikChatFragment chatFragment, int index) {
      this.chatFragment = chatFragment;
      this.index = index;
   }

   public static AttachmentStore create(KikChatFragment chatFragment, int index) {
      return new ChatFragmentMessageListener(chatFragment, index);
   }

   @Override
   public final void store(MessageContent message) {
      this.chatFragment.onMediaTrayContent(this.index, message);
   }
}

/*
 * Base for message rows that carry a receipt image. bindHolder adds to the shared binding: group
 * messages hide the picture and badge and show a receipt icon chosen by the message's priority.
 * Other messages hide the receipt and show the contact's picture, passing it a flag computed by
 * the filter set through setFilter. A ReceiptFilter is given the stores and the message before
 * each use, so one filter instance serves every row in turn.
 */
package com.fenterex.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import butterknife.Bind;

import com.fenterex.cache.ImageCache;
import com.fenterex.inject.KikComponent;
import com.fenterex.filters.Filter;
import com.lynx.plus.AnalyticsTracker;

import kik.core.UserProfiles;
import kik.core.group.Conversation;
import kik.core.group.GroupConversation;
import kik.core.group.Message2;
import kik.core.account.AccountStore2;
import kik.core.account.FriendStore;
import kik.core.account.LocalStorage;
import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.util.ViewUtils;

public abstract class ReadableMessageViewBinder extends MessageViewBinder {

   static final int SMALL_PADDING = KikApplication.dpToPx(1);
   static final int LARGE_PADDING = KikApplication.dpToPx(5);

   protected final ImageCache imageCache;
   private Filter filter;

   /**
    * Needs setMessage, setUserStore and setProfileManager before use; until all three are set,
    * accept returns false.
    */
   public static final class ReceiptFilter implements Filter {
      private Message2 message;
      private FriendStore userStore;
      private LocalStorage profileManager;

      public final void setMessage(Message2 msg) {
         message = msg;
      }

      public final void setUserStore(FriendStore store) {
         userStore = store;
      }

      public final void setProfileManager(LocalStorage storage) {
         profileManager = storage;
      }

      @Override
      public final boolean accept(final Conversation convo) {
         if (convo == null || message == null || userStore == null || profileManager == null) {
            return false;
         }

         Conversation senderConvo = userStore.getConversationFor(message, true);

         boolean descModified = false;
         if (convo != null && convo instanceof GroupConversation) {
            descModified = ((GroupConversation) convo).hasDescription();
         }

         // True only when the conversation is not a group with a description and the sender either
         // has no conversation or is neither legacy-or-blocked nor the local profile's JID; e.g. a
         // message sent by the current user gives false.
         return !descModified && (senderConvo == null || !senderConvo.isLegacyOrBlocked() && !senderConvo.getJid().matchesBare(UserProfiles.getProfile(profileManager).getJid()));
      }
   }

   public static class ReadableMessageViewHolder extends MessageViewBinder.MessageViewHolder {

      @Bind(R.id.message_receipt_img) ImageView receipt;

      public ReadableMessageViewHolder(View view) {
         super(view);
      }
   }

   public final void setFilter(Filter filter) {
      this.filter = filter;
   }

   public ReadableMessageViewBinder(final LayoutInflater inflater, final Context context, final OnClickListener listener,
                                    final MessageViewBinder.ContactProvider contactProvider, final AnalyticsTracker mixpanel,
                                    final ImageCache imageCache, final AccountStore2 userLookup, final KikComponent component) {

      super(inflater, context, listener, contactProvider, mixpanel, userLookup, component);
      this.imageCache = imageCache;
   }

   @Override
   public void bindHolder(MessageViewBinder.MessageViewHolder holder, Message2 message, boolean showDate, Context context, MessageListAdapter.MessageActions actionsProvider) {

      super.bindHolder(holder, message, showDate, context, actionsProvider);

      ReadableMessageViewHolder messageHolder = (ReadableMessageViewHolder) holder;

      if (messageHolder == null || message == null) return;

      if (message.isGroupMessage()) {
         ViewUtils.hide(messageHolder.profPic, messageHolder.contactBadge);
         ViewUtils.show(messageHolder.receipt);
         // Priorities 200, 300, 400, 500 and 600 map to the sent, pushed, delivered, read and
         // error icons; any other value, such as 0 or 250, shows the plain dot.
         switch (message.getPriority()) {
            case 200: {
               messageHolder.receipt.setImageResource(R.drawable.receipt_sent);
               break;
            }
            case 300: {
               messageHolder.receipt.setImageResource(R.drawable.receipt_pushed);
               break;
            }
            case 400: {
               messageHolder.receipt.setImageResource(R.drawable.receipt_delivered);
               break;
            }
            case 500: {
               messageHolder.receipt.setImageResource(R.drawable.receipt_read);
               break;
            }
            case 600: {
               messageHolder.receipt.setImageResource(R.drawable.receipt_error);
               break;
            }
            default: {
               messageHolder.receipt.setImageResource(R.drawable.receipt_dot);
               break;
            }
         }
      } else {
         ViewUtils.invisible(messageHolder.receipt);
         ViewUtils.show(messageHolder.profPic);

         Conversation contact = contactProvider.getContact(message);
         Conversation sender = userStore.getConversationFor(message, true);

         // The filter is loaded with this row's message and stores before accept runs; otherwise
         // it would judge against whatever row used it last.
         if (filter instanceof ReceiptFilter) {
            ((ReceiptFilter)filter).setUserStore(userStore);
            ((ReceiptFilter)filter).setProfileManager(profileManager);
            ((ReceiptFilter)filter).setMessage(message);
         }

         // The filter judges the conversation looked up by the message id, while the picture shows
         // the contact returned by contactProvider.
         Conversation contactForFilter = userStore.getConversation(message.getMessageId(), false);
         messageHolder.profPic.setContent(contact, imageCache, filter.accept(contactForFilter), userStore, analytics);

         messageHolder.profPic.setOverlayContent(sender);

         // Read-only contacts get the verified badge and other contacts hide it.
         if (contact != null) {
            if (contact.isReadOnly()) {
               messageHolder.contactBadge.setImageResource(R.drawable.contact_verified_iconbadge);
               ViewUtils.show(messageHolder.contactBadge);
            } else {
               ViewUtils.hide(messageHolder.contactBadge);
            }
         }
      }
   }
}

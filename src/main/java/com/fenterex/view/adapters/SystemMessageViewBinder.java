/*
 * Binds system message rows, built from the list_entry_chat_system layout with a SystemViewHolder
 * as tag. bindContent looks up four attachment kinds on the message and renders only the first one
 * present, in this order: member list, media caption, decryption error, then system notification.
 * Each branch sets the body text and decides whether the sender picture and verified badge appear.
 * Text from the first three branches is run through the general link patterns, so links in it
 * become tappable.
 */
package com.fenterex.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.fenterex.cache.ImageCache;
import com.fenterex.inject.KikComponent;
import com.lynx.plus.AnalyticsTracker;

import kik.core.UserProfiles;
import kik.core.group.Conversation;
import kik.core.group.GroupConversation;
import kik.core.group.Message2;
import kik.core.group.attachment.Attachment;
import kik.core.group.attachment.MediaAttachment;
import kik.core.group.attachment.MemberListAttachment;
import kik.core.group.content.DecryptionErrorAttachment;
import kik.core.group.content.SystemAttachment;
import kik.core.account.AccountStore2;
import lynx.plus.R;
import lynx.plus.util.LinkSpan;
import lynx.plus.util.LinkPatterns;
import lynx.plus.util.Preferences;
import lynx.plus.util.StringUtil;
import lynx.plus.util.TextLinkifier;
import lynx.plus.util.ViewUtils;

public final class SystemMessageViewBinder extends MessageViewBinder {

   public static class SystemViewHolder extends MessageViewBinder.MessageViewHolder {
      @Bind(R.id.system_message_text) TextView body;

      public SystemViewHolder(View view) {
         super(view);
      }
   }

   private final ImageCache imageCache;
   private LinkSpan.Callback linkClickListener;

   public SystemMessageViewBinder(final LayoutInflater inflater, final Context context, final OnClickListener listener,
                                  final LinkSpan.Callback linkClickListener,
                                  final MessageViewBinder.ContactProvider contactProvider, final ImageCache imageCache,
                                  final AnalyticsTracker mixpanel,
                                  final AccountStore2 userLookup, final KikComponent component) {
      super(inflater, context, listener, contactProvider, mixpanel, userLookup, component);
      this.imageCache = imageCache;
      this.linkClickListener = linkClickListener;
   }

   @Override
   protected final boolean isCompatible(final MessageViewHolder tag) {
      // Lets obtainView reuse only rows built here; rows from other binders, and untagged rows,
      // fail this test and are rebuilt.
      return tag instanceof SystemViewHolder;
   }

   @Override
   protected final View createView(final ViewGroup parent) {
      final View view = inflater.inflate(R.layout.list_entry_chat_system, parent, false);
      // The tag is how obtainView and bindContent find the holder again for this row.
      view.setTag(new SystemViewHolder(view));
      return view;
   }

   @Override
   protected final void bindContent(Message2 message, MessageViewHolder holder) {

      SystemViewHolder systemHolder = (SystemViewHolder) holder;

      // All four lookups run up front, but the chain below uses only the first non-null one; e.g.
      // a message with both a member list and a media attachment shows only the member list text.
      MemberListAttachment member = Attachment.findAttachment(message, MemberListAttachment.class);
      MediaAttachment mediaAttachment = Attachment.findAttachment(message, MediaAttachment.class);
      DecryptionErrorAttachment errorAttachment = Attachment.findAttachment(message, DecryptionErrorAttachment.class);
      SystemAttachment notification = Attachment.findAttachment(message, SystemAttachment.class);
      Context context = systemHolder.body.getContext();
      ViewUtils.show(systemHolder.body);

      if (member != null) {
         systemHolder.body.setText(member.getValue());
         linkifyBody(systemHolder.body);

         // Only member-list entries that name someone get a picture; entries without an attributed
         // id hide both the picture and the badge.
         if (!StringUtil.isEmpty(member.getAttributedId())) {
            Conversation conversation = userStore.getConversation(message.getMessageId(), false);
            boolean descModified = false;
            if (conversation != null && conversation instanceof GroupConversation) {
               descModified = ((GroupConversation) conversation).hasDescription();
            }
            Conversation sender = contactProvider.getContact(message);
            systemHolder.profPic.setVisibility(View.VISIBLE);
            // The flag is true only when the conversation is not a group with a description,
            // avatars are enabled in settings, and the sender is unknown or is neither blocked nor
            // the local user; e.g. a sender whose JID matches the local profile gives false.
            boolean show = !descModified && Preferences.isAvatarEnabled(settings) ?
                    (sender == null || !sender.isBlockedFlag() && !UserProfiles.getProfile(profileManager).getJid().matchesBare(sender.getJid())) : false;
            systemHolder.profPic.setContent(sender, imageCache, show, userStore, analytics);
            // The badge is hidden first and shown again only for a read-only sender, so a reused
            // row does not keep an earlier badge.
            systemHolder.contactBadge.setVisibility(View.GONE);

            if (sender != null && sender.isReadOnly()) {
               systemHolder.contactBadge.setImageResource(R.drawable.contact_verified_iconbadge);
               systemHolder.contactBadge.setVisibility(View.VISIBLE);
            }
         } else {
            systemHolder.profPic.setVisibility(View.GONE);
            systemHolder.contactBadge.setVisibility(View.GONE);
         }
      } else if (mediaAttachment != null) {
         systemHolder.body.setText(mediaAttachment.getCaption());
         linkifyBody(systemHolder.body);
         // Media captions can be linkified twice: first with the general link patterns, then, when
         // linkify is enabled in settings, for hash-sign words as well.
         if (Preferences.isLinkifyEnabled(settings)) {
            linkify(systemHolder.body, linkClickListener);
         }

         systemHolder.profPic.setVisibility(View.GONE);
         systemHolder.contactBadge.setVisibility(View.GONE);
      } else if (errorAttachment != null) {
         // A count of exactly one uses the singular string; any other count, including 0, uses the
         // plural string filled with the count, e.g. 3.
         final String text = errorAttachment.getErasedCount() == 1
                 ? context.getString(R.string.message_decryption_error_single_message_erased)
                 : context.getString(R.string.message_decryption_error_multiple_messages_erased, errorAttachment.getErasedCount());

         systemHolder.body.setText(text);
         systemHolder.profPic.setVisibility(View.GONE);
         systemHolder.contactBadge.setVisibility(View.GONE);
         linkifyBody(systemHolder.body);
      } else if (notification != null) {
         // A notification that cannot be displayed blanks the whole row, including the date
         // bindHolder may have shown, because bindContent runs after bindHolder.
         if (notification.isDisplayable()) {
            Conversation sender = contactProvider.getContact(message);
            systemHolder.body.setText(notification.getText());
            // Notification rows always pass false as the picture flag, unlike member-list rows,
            // which compute it.
            systemHolder.profPic.setContent(sender, imageCache, false, userStore, analytics);
            ViewUtils.show(systemHolder.profPic);

            boolean verified = sender != null && sender.isReadOnly();
            systemHolder.contactBadge.setVisibility(verified ? View.VISIBLE : View.GONE);
         } else {
            // If the notification isn't displayable, then just clear the view.
            ViewUtils.hide(systemHolder.profPic, systemHolder.body, systemHolder.date, systemHolder.contactBadge);
         }
      }
   }

   /**
    * Text matching LinkPatterns becomes spans that report to linkClickListener, and the view is
    * then set to respond to taps on those spans.
    */
   private void linkifyBody(TextView textView) {
      TextLinkifier.linkify(textView, LinkPatterns.pattern(), LinkPatterns.prefixes(), linkClickListener);
      TextLinkifier.enableClickableLinks(textView);
   }
}

/*
 * Base for binders that turn one chat message into a list row. obtainView reuses the supplied row
 * only when its tagged holder passes the subclass's isCompatible and no new download is flagged;
 * otherwise it asks createView for a fresh row. It then runs bindHolder for the parts every row
 * shares (click listeners, reply button, timestamp) and bindContent for the subclass-specific
 * body, in that order. The stores are injected from the component in the constructor. The empty
 * hooks onItemAttached, onItemDetached, onItemBound and onRecycle exist for subclasses to
 * override.
 */
package com.fenterex.view.adapters;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenterex.cache.ContactImageView;
import com.fenterex.inject.KikComponent;
import com.fenterex.session.SessionManager;
import com.lynx.plus.AnalyticsTracker;

import java.util.regex.Pattern;

import javax.inject.Inject;

import kik.core.group.Conversation;
import kik.core.group.Message2;
import kik.core.account.AccountStore;
import kik.core.account.AccountStore2;
import kik.core.account.FriendStore;
import kik.core.account.GroupStore;
import kik.core.account.LocalStorage;
import kik.core.account.ParticipantStore;
import kik.core.account.TokenStore;
import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.util.DeviceUtils;
import lynx.plus.util.LinkSpan;
import lynx.plus.util.StringUtil;
import lynx.plus.util.TextLinkifier;
import lynx.plus.util.ViewUtils;

public abstract class MessageViewBinder {

   /**
    * Maps a message to the conversation whose picture and badge a row shows.
    */
   public interface ContactProvider {
      Conversation getContact(final Message2 message);
   }

   /**
    * Views shared by every message row; ButterKnife fills the annotated fields from the row at
    * construction, and itemView keeps the root so the whole row can take clicks.
    */
   public static class MessageViewHolder {
      @Bind(R.id.message_sender_verified_star) ImageView contactBadge;
      @Bind(R.id.message_timestamp) TextView date;
      @Bind(R.id.message_sender_img) ContactImageView profPic;
      @Bind(R.id.reply_button) TextView replyButton;

      View itemView;

      /**
       * Rows are reused, so obtainView overwrites this on every call.
       */
      int position;

      public MessageViewHolder(View view) {
         ButterKnife.bind(this, view);
         itemView = view;
      }
   }

   /**
    * All fields marked for injection are filled by component.inject in the constructor and are
    * null before that call.
    */
   @Inject
   protected LocalStorage profileManager;
   @Inject
   protected SessionManager eventBus;
   @Inject
   protected GroupStore messageStore;
   @Inject
   protected TokenStore conversationStore;
   @Inject
   protected AccountStore settings;
   @Inject
   protected ParticipantStore replyPolicy;
   @Inject
   protected FriendStore userStore;

   protected final AccountStore2 userLookup;

   protected final LayoutInflater inflater;
   protected final Context context;

   protected ContactProvider contactProvider;
   protected AnalyticsTracker analytics;

   private final OnClickListener clickListener;
   /**
    * Screens whose width converts to at most this many dp get the smaller reply button in
    * bindHolder.
    */
   private final int widthThreshold = 320; // This is in terms of dp.

   public MessageViewBinder(
       final LayoutInflater inflater,
       final Context context,
       final OnClickListener listener,
       final ContactProvider contactProvider,
       final AnalyticsTracker analytics,
       final AccountStore2 userLookup,
       final KikComponent component) {

      this.contactProvider = contactProvider;
      this.analytics = analytics;
      this.userLookup = userLookup;
      // Injection runs before inflater, context and the click listener are assigned, so anything
      // reached from inject cannot rely on those three yet.
      component.inject(this);

      // Debug builds fail fast on callers that don't supply valid args.
      if (DeviceUtils.isDebug()) {
         // Only the analytics tracker and contact provider are checked, and only in debug builds;
         // other builds accept null for both.
         if (this.analytics == null) {
            throw new IllegalArgumentException("MessageViewBinder must not have a null mixpanel");
         } else if (this.contactProvider == null) {
            throw new IllegalArgumentException("MessageViewBinder must have a contact provider");
         }
      }

      this.inflater = inflater;
      this.context = context;
      this.clickListener = listener;
   }

   public final View obtainView(final boolean newDownload, final int position, final View view, final ViewGroup parent,
                                final Message2 message, final boolean showDate, final MessageListAdapter.MessageActions actionsProvider) {

      View rootView = view;
      // A null view, a row tagged with another binder's holder type, or a forced rebuild after a
      // new download each lead to a fresh row; isCompatible receives whatever tag the reused row
      // carries, including null.
      if (rootView == null || !isCompatible((MessageViewHolder) rootView.getTag()) || newDownload) {
         rootView = createView(parent);
      }
      // Relies on createView having tagged the row with its holder.
      final MessageViewHolder holder = (MessageViewHolder) rootView.getTag();
      holder.position = position;

      // Shared parts are bound first and bindContent second, so a subclass can override visibility
      // set here; system rows hide the date for notifications that are not displayable.
      bindHolder(holder, message, showDate, context, actionsProvider);
      bindContent(message, holder);
      return rootView;
   }

   public void bindHolder(MessageViewHolder holder, Message2 message, boolean showDate, Context context, MessageListAdapter.MessageActions actionsProvider) {
      holder.profPic.setOnClickListener(this.clickListener);
      holder.itemView.setOnClickListener(ActionClickListener.create(actionsProvider));

      if (holder.replyButton != null) {
         if (canReply(message, replyPolicy, userStore)) {
            ViewUtils.show(holder.replyButton);
            holder.replyButton.setOnClickListener(MessageClickListener.create(actionsProvider, message));

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            final int widthDP = KikApplication.pixelsToDip(displayMetrics.widthPixels);

            // The comparison is inclusive: a width that converts to 320 dp gets 12sp text with 5
            // dp padding on every side but the right, while 321 dp keeps the button as bound so
            // far.
            if (widthDP <= widthThreshold) {
               holder.replyButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
               int padding = KikApplication.dpToPx(5);
               holder.replyButton.setPadding(padding, padding, 0, padding);
            }
         } else {
            ViewUtils.hide(holder.replyButton);
         }
      }

      // Only rows told to show a date, and having a date view, get the formatted timestamp; all
      // others hide the date view.
      if (showDate && holder.date != null) {
         StringUtil.FormattedTime formattedTime = StringUtil.formatTimestamp(message.getTimestamp(), false);
         holder.date.setText(formattedTime.text);
         ViewUtils.show(holder.date);
      } else {
         ViewUtils.hide(holder.date);
      }
   }

   public void onItemAttached(int position) {
   }

   public void onItemDetached(int position) {
   }

   public void onRecycle() {
   }

   /**
    * Turns a hash sign followed by 2 to 32 letters, digits, underscores or dots into a link, e.g.
    * "#team_1" but not "#a"; the pattern is compiled anew on each call.
    */
   protected static void linkify(TextView view, LinkSpan.Callback linkClickListener) {
      TextLinkifier.linkify(view, Pattern.compile("#[A-Za-z0-9_.]{2,32}\\b"), new String[]{""},
              linkClickListener);
   }

   public void onItemBound(int position) {
   }

   /**
    * True only when the sender's conversation is read-only, the sender id differs from the message
    * id, the conversation for the message id is blocked, the reply policy allows a reply, and
    * neither the sender's conversation nor the one from getConversationFor is verified; any null
    * argument gives false.
    */
   public static boolean canReply(Message2 message, ParticipantStore replyPolicy, FriendStore userStore) {
      if (message == null || replyPolicy == null || userStore == null) return false;

      boolean canReply = false;

      Conversation convo = userStore.getConversation(message.getSenderId(), true);
      Conversation msgConvo = userStore.getConversation(message.getMessageId(), true);

      if (convo.isReadOnly() && !message.getSenderId().equals(message.getMessageId())) {
         if (msgConvo.isBlocked() && replyPolicy.canReplyTo(message)
                 && !userStore.getConversationFor(message, true).isVerified() && !convo.isVerified()) {
            canReply = true;
         }
      }

      return canReply;
   }

   protected void clearContactProvider() {
      contactProvider = null;
   }

   /**
    * Tells obtainView whether a reused row's holder, which may be null, belongs to this binder.
    */
   protected abstract boolean isCompatible(MessageViewHolder tag);

   /**
    * Must inflate a row and set its holder as the row's tag, because obtainView reads the holder
    * back from the tag.
    */
   protected abstract View createView(ViewGroup parent);

   /**
    * Fills the message-specific body; it is called after bindHolder on the same holder.
    */
   protected abstract void bindContent(Message2 message, MessageViewHolder holder);
}

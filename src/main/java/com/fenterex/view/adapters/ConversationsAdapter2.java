/*
 * Binds each conversation bin in a list to a recycled row view, filling its name, last-message
 * preview, date, receipt icon, avatar, mute icon and new-message dot. getView finds the bin's
 * group or contact in the stores and picks a preview by the kinds of attachment on the last
 * notable message. It then sets the avatar and receipt state. getItem and getCount read the
 * conversations field, which setConversations swaps. The two constructors differ only in whether
 * the new-message dot can show, and avatarPolicy and typingVisible feed every later bind.
 */
package com.fenterex.view.adapters;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenterex.cache.ContactImageView;
import com.fenterex.cache.ImageCache;
import com.fenterex.policy.AvatarPolicy;
import com.fenterex.text.format.model.FormattingData;
import com.lynx.plus.AnalyticsTracker;
import com.lynx.plus.text.MessageTextFormatter;
import com.ui.theme.StringLookup;
import com.ui.theme.ThemeStore;

import java.util.ArrayList;
import java.util.List;

import kik.core.group.BytesPayload;
import kik.core.group.Conversation;
import kik.core.group.GroupConversation;
import kik.core.group.Message2;
import kik.core.group.MessageBin;
import kik.core.group.UrlPayload;
import kik.core.group.attachment.Attachment;
import kik.core.group.attachment.MediaAttachment;
import kik.core.group.attachment.MemberListAttachment;
import kik.core.group.content.DecryptionErrorAttachment;
import kik.core.group.content.MessageContent;
import kik.core.group.content.SystemAttachment;
import kik.core.services.content.FormattedTextAttachment;
import kik.core.account.AccountStore;
import kik.core.account.AccountStore2;
import kik.core.account.FriendStore;
import kik.core.account.MediaStore;
import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.util.StringUtil;
import lynx.plus.util.ViewUtils;
import lynx.plus.widget.IconImageView;
import lynx.plus.widget.preferences.PreferenceHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ConversationsAdapter2 extends ArrayAdapter
{
    private static final Logger LOG = LoggerFactory.getLogger("ConversationsAdapter");
    /**
     * When false, the new-message dot is never shown, whatever a bin's pending state; only the
     * second constructor clears it.
     */
    private boolean showNewMessageDot = true;
    /**
     * Combined with the list size in isEmpty; once disableEmptyState clears it, the adapter never
     * reports itself empty.
     */
    boolean emptyStateEnabled = true;
    /**
     * Read by getCount and getItem; it is the list given to super at construction until
     * setConversations replaces it.
     */
    private List<MessageBin> conversations;
    private final LayoutInflater inflater;
    private final ImageCache imageCache;
    private final AccountStore presenceStore;
    private AvatarPolicy avatarPolicy;
    private final AnalyticsTracker appContext;
    private final FriendStore userStore;
    private final MediaStore conversationStore;
    private AccountStore2 contactStore;
    /**
     * Handed to the avatar view on every bind; clearTyping resets it to false.
     */
    private boolean typingVisible = false;

    public ConversationsAdapter2(final Context context, final List conversations, final ImageCache imageCache, final FriendStore userStore, final MediaStore conversationStore, final AccountStore2 contactStore, final AnalyticsTracker appContext, final AccountStore presenceStore, final AvatarPolicy avatarPolicy) {
        super(context, 0, conversations);
        this.conversations = conversations;
        this.inflater = LayoutInflater.from(context);
        this.imageCache = imageCache;
        this.userStore = userStore;
        this.conversationStore = conversationStore;
        this.contactStore = contactStore;
        this.appContext = appContext;
        this.avatarPolicy = avatarPolicy;
        this.presenceStore = presenceStore;
    }

    /**
     * The trailing byte only selects this overload and is never read; otherwise this matches the
     * first constructor but turns the new-message dot off.
     */
    public ConversationsAdapter2(final Context context, final List conversations, final ImageCache imageCache, final FriendStore userStore, final MediaStore conversationStore, final AccountStore2 contactStore, final AnalyticsTracker appContext, final AccountStore presenceStore, final AvatarPolicy avatarPolicy, final byte b) {
        super(context, 0, conversations);
        this.conversations = conversations;
        this.inflater = LayoutInflater.from(context);
        this.showNewMessageDot = false;
        this.imageCache = imageCache;
        this.userStore = userStore;
        this.conversationStore = conversationStore;
        this.contactStore = contactStore;
        this.appContext = appContext;
        this.avatarPolicy = avatarPolicy;
        this.presenceStore = presenceStore;
    }

    /**
     * Takes effect on the next getView, when the flag is passed to the avatar view.
     */
    public final void clearTyping() {
        this.typingVisible = false;
    }

    @Override
    public final View getView(final int position, View view, final ViewGroup viewGroup) {
        // A recycled row still carries the previous conversation's text and visibility, which is
        // why each state below is set in both of its branches rather than only when it changes.
        ConversationViewHolder viewHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.list_entry_conversations, viewGroup, false);
            viewHolder = new ConversationViewHolder();
            viewHolder.avatarView = (ContactImageView) view.findViewById(R.id.conversation_contact_img);
            viewHolder.verifiedStar = (ImageView)view.findViewById(R.id.conversation_contact_verified_star);
            viewHolder.receiptIcon = (ImageView)view.findViewById(R.id.conversation_receipt_img);
            viewHolder.nameView = (TextView)view.findViewById(R.id.conversation_name);
            viewHolder.lastMessageView = (TextView)view.findViewById(R.id.conversation_last_msg);
            viewHolder.dateView = (TextView)view.findViewById(R.id.conversation_date);
            viewHolder.newMessageDot = (ImageView)view.findViewById(R.id.new_message_dot);
            viewHolder.appIconView = (IconImageView)view.findViewById(R.id.conversation_app_icon);
            (viewHolder.typingView = (TextView)view.findViewById(R.id.conversation_is_typing)).setText(ThemeStore.getStoredValue());
            viewHolder.muteIcon = (ImageView)view.findViewById(R.id.conversation_mute_icon);
            view.setTag((Object)viewHolder);
        }
        else {
            viewHolder = (ConversationViewHolder)view.getTag();
        }
        final MessageBin conversation = this.getConversation(position);
        // Looks the bin up as a group first and, if no group exists, falls back to a contact
        // lookup with the second flag true.
        Conversation contact = this.conversationStore.getGroup(conversation.getBinId(), false);

        if (contact == null) {
            contact = this.userStore.getContact(conversation.getBinId(), true);
        }

        if (conversation.isTimed()) {
            viewHolder.muteIcon.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.muteIcon.setVisibility(View.GONE);
        }

        // With no pending key the name comes from the contact or group; with one, the row shows
        // the pending contact's display name and a typing line of a leading space plus the stored
        // theme value.
        if (conversation.getPendingKey() == null) {
            // Non-group contacts, and groups that have an identifier, show the identifier
            // directly, with the retrieving string when it is null.
            if (!(contact instanceof GroupConversation) || contact.getIdentifier() != null) {
                String identifier = contact.getIdentifier();
                if (identifier == null) {
                    identifier = this.getContext().getString(R.string.retrieving_);
                }

                viewHolder.nameView.setText(identifier);
            }
            else {
                final GroupConversation groupConversation = (GroupConversation)contact;
                String groupName;
                // A local group whose store is still fetching shows the retrieving string instead
                // of a computed name.
                if (groupConversation.isLocal() && conversation.getStore().isFetching()) {
                    groupName = this.getContext().getString(R.string.retrieving_);
                }
                else {
                    groupName = StringUtil.getGroupDisplayName(groupConversation, this.userStore);
                }

                viewHolder.nameView.setText(groupName);
            }

            viewHolder.typingView.setText("");
        }
        else {
            final String pendingName = StringUtil.getDisplayName(this.userStore.getContact(conversation.getPendingKey(), true));
            this.getContext();
            final String typingText = " " + ThemeStore.getStoredValue();
            viewHolder.nameView.setText(pendingName);
            viewHolder.typingView.setText(typingText);
        }

        // Non-group contacts get the profile placeholder, and groups with a description get the
        // dark group picture, as the avatar's default bitmap.
        if (!(contact instanceof GroupConversation)) {
            viewHolder.avatarView.setDefaultBitmap(KikApplication.getDrawableBitmap(R.drawable.prof_pic_placeholder));
        }
        if (contact instanceof GroupConversation && ((GroupConversation)contact).hasDescription()) {
            viewHolder.avatarView.setDefaultBitmap(KikApplication.getDrawableBitmap(R.drawable.group_pic_dark));
        }

        final Message2 lastMessage = conversation.getLastNotable();
        // A conversation counts as blocked only while the store's blocking is active and the
        // resolved contact exists and is verified; blocked rows hide the preview even when a last
        // message exists.
        final boolean blocked = conversation.getStore().isBlockingActive() && contact != null && contact.isVerified();
        // Three outcomes follow: a preview for an unblocked last message, a blocked notice, or the
        // no-history text when there is no last notable message.
        if (lastMessage != null && !blocked) {
            final Conversation sender = this.userStore.getContact(lastMessage.getSenderId(), false);
            final Conversation messageContact = this.userStore.getContact(lastMessage.getMessageId(), false);

            viewHolder.dateView.setText(StringUtil.formatTimestamp(lastMessage.getTimestamp(), true).text);

            final MessageContent content = Attachment.findAttachment(lastMessage, MessageContent.class);
            final MemberListAttachment memberList = Attachment.findAttachment(lastMessage, MemberListAttachment.class);
            final MediaAttachment media = Attachment.findAttachment(lastMessage, MediaAttachment.class);
            final SystemAttachment systemAttachment = Attachment.findAttachment(lastMessage, SystemAttachment.class);

            // The first match wins. A verified sender or message contact masks the text with the
            // stored lookup value. After that come message content, member list, media caption, a
            // displayable system attachment, and finally the plain display text.
            if ((messageContact != null && messageContact.isVerified()) || (sender != null && sender.isVerified())) {
                this.getContext();
                viewHolder.lastMessageView.setText("     " + StringLookup.getStoredValue() + "     ");
                viewHolder.appIconView.setVisibility(View.GONE);
            }
            else if (content != null) {
                viewHolder.lastMessageView.setText("");

                boolean iconShown;
                // The content item under decoded entry 2 drives the icon: a UrlPayload supplies a
                // URL and the icon shows only when that URL is non-null, while any other payload
                // calls loadIconUrl with null and hides it. Without that item, loadAppIcon's own
                // result decides visibility.
                if (content.getContentItem(decodeString(2)) != null) {
                    final BytesPayload payload = content.getContentItem(decodeString(2));

                    String iconUrl = null;
                    if (payload instanceof UrlPayload) {
                        iconUrl = ((UrlPayload)payload).getUrl();
                    }

                    viewHolder.appIconView.loadIconUrl(iconUrl, this.contactStore);

                    iconShown = iconUrl != null;
                }
                else {
                    iconShown = viewHolder.appIconView.loadAppIcon(content, this.contactStore);
                }

                if (iconShown) {
                    viewHolder.appIconView.setVisibility(View.VISIBLE);
                }
                else {
                    viewHolder.appIconView.setVisibility(View.GONE);
                }
            }
            else if (memberList != null) {
                viewHolder.lastMessageView.setText("     " + memberList.getValue());
                if (!StringUtil.isEmpty(memberList.getAttributedId())) {
                    viewHolder.verifiedStar.setVisibility(sender != null && sender.isReadOnly() ? View.VISIBLE : View.GONE);
                }
                else {
                    viewHolder.verifiedStar.setVisibility(View.GONE);
                }
                ViewUtils.hide(viewHolder.appIconView);
            }
            else if (media != null) {
                viewHolder.lastMessageView.setText("     " + media.getCaption());
                ViewUtils.hide(viewHolder.appIconView);
            }
            else if (systemAttachment != null && systemAttachment.isDisplayable()) {
                viewHolder.lastMessageView.setText("     " + systemAttachment.getText());
                ViewUtils.hide(viewHolder.appIconView);
            }
            else {
                // Fallback preview: a decryption error replaces the text, which is then shortened
                // and passed through the message formatter.
                boolean truncated = false;
                viewHolder.appIconView.setImageBitmap(null);
                viewHolder.appIconView.setVisibility(View.GONE);

                String text = lastMessage.getDisplayText();
                final DecryptionErrorAttachment decryptionError = Attachment.findAttachment(lastMessage, DecryptionErrorAttachment.class);
                if (decryptionError != null) {
                    // An erased count of exactly 1 uses the singular string; any other count,
                    // including 0, fills the plural string with the number.
                    if (decryptionError.getErasedCount() == 1) {
                        text = this.getContext().getString(R.string.message_decryption_error_single_message_erased);
                    }
                    else {
                        text = this.getContext().getString(R.string.message_decryption_error_multiple_messages_erased, Integer.valueOf(decryptionError.getErasedCount()));
                    }
                }

                if (text != null) {
                    // Cut the preview at the tenth space
                    int spaceIndex = -1;
                    // Each pass searches from one past the last space found, so after ten passes
                    // spaceIndex is the tenth space. For "a b c" the first pass finds 1, the
                    // second searches from 2 and finds 3, the third finds nothing, and the text
                    // stays whole.
                    for (int i = 0; i < 10; i++) {
                        spaceIndex++;
                        spaceIndex = text.indexOf(' ', spaceIndex);
                        if (spaceIndex == -1) {
                            break;
                        }
                    }

                    // A text with ten or more spaces keeps everything before the tenth, which for
                    // single-spaced words is the first ten words.
                    if (spaceIndex != -1) {
                        truncated = true;
                        text = text.substring(0, spaceIndex);
                    }

                    // The length cap applies after the word cut, so a long run of words still ends
                    // at 60 characters; either cut marks the text as truncated.
                    if (text.length() > 60) {
                        text = text.substring(0, 60);
                        truncated = true;
                    }

                    if (truncated) {
                        // Decoded entry 1 is appended only after a cut, so previews that were not
                        // shortened are left as they are.
                        text = text.concat(decodeString(1));
                    }
                }
                else {
                    text = "";
                }

                final FormattedTextAttachment formatting = Attachment.findAttachment(lastMessage, FormattedTextAttachment.class);
                final FormattingData formattingData = formatting != null ? formatting.getFormattingData() : null;

                final CharSequence formatted = MessageTextFormatter.format(viewHolder.lastMessageView.getContext(), text, formattingData, KikApplication.pixelsToDip(viewHolder.lastMessageView.getLineHeight()), true, null);
                // When formatting returns a value and the preference named by decoded entry 0 is
                // enabled, the whole preview becomes decoded entry 1; otherwise the formatted text
                // is used.
                final CharSequence shownText = formatted != null && PreferenceHelper.isEnabled(decodeString(0)) ? decodeString(1) : formatted;
                // The five-space runs on both sides match the padding used by the other preview
                // branches.
                final SpannableStringBuilder builder = new SpannableStringBuilder("     ").append(shownText).append("     ");
                viewHolder.lastMessageView.setText(builder);
            }
        }
        else if (blocked) {
            // The date still shows for a blocked conversation with a last message, while the app
            // icon and receipt are hidden.
            if (lastMessage != null) {
                viewHolder.dateView.setText(StringUtil.formatTimestamp(lastMessage.getTimestamp(), true).text);
            }
            viewHolder.lastMessageView.setText(KikApplication.getResourceString(R.string.blocked_conversation));
            viewHolder.appIconView.setImageBitmap(null);
            viewHolder.appIconView.setVisibility(View.GONE);
            viewHolder.receiptIcon.setVisibility(View.GONE);
        }
        else {
            // Reached when there is no last notable message and the conversation is not blocked,
            // so the date is cleared and the no-history text shown.
            viewHolder.dateView.setText("");
            viewHolder.lastMessageView.setText(R.string.no_history);
            viewHolder.appIconView.setImageBitmap(null);
            viewHolder.appIconView.setVisibility(View.GONE);
        }


        // findViewById returns null when the inflated layout has no dot view, so the dot is only
        // touched when present.
        if (viewHolder.newMessageDot != null) {
            // The dot needs both pending messages and the constructor flag; INVISIBLE rather than
            // GONE keeps its space in the row.
            if (conversation.hasPendingMessages(this.userStore, false) && this.showNewMessageDot) {
                viewHolder.newMessageDot.setVisibility(View.VISIBLE);
            }
            else {
                viewHolder.newMessageDot.setVisibility(View.INVISIBLE);
            }
        }

        // avatarPolicy decides per contact whether the avatar is hidden, and setAvatarPolicy swaps
        // it for later binds.
        final boolean hideAvatar = this.avatarPolicy.shouldHideAvatar(contact);
        viewHolder.avatarView.setContent(contact, this.imageCache, hideAvatar, this.typingVisible, false, this.userStore, this.appContext, this.presenceStore);
        viewHolder.verifiedStar.setVisibility(!(contact instanceof GroupConversation) && contact.isReadOnly() ? View.VISIBLE : View.GONE);

        // Receipts show only for an unblocked last message; otherwise the icon is INVISIBLE, so
        // the row keeps its space.
        if (lastMessage != null && !blocked) {
            // Non-group messages always get the incoming receipt selector; group messages pick a
            // selector from the priority of the bin's last message.
            if (!lastMessage.isGroupMessage()) {
                viewHolder.receiptIcon.setVisibility(View.VISIBLE);
                viewHolder.receiptIcon.setImageResource(R.xml.incoming_reciept_selector);
            } else {
                viewHolder.receiptIcon.setVisibility(View.VISIBLE);
                // Priorities -100 and 600 both map to the error selector, 200 to sent, 300 to
                // pushed, 400 to delivered and 500 to read; any other value, such as 100, falls to
                // the dot selector.
                switch (conversation.getLastMessage().getPriority()) {
                    case -100:
                        viewHolder.receiptIcon.setImageDrawable(this.getContext().getResources().getDrawable(R.xml.convo_receipt_error_selector));
                        break;
                    case 200:
                        viewHolder.receiptIcon.setImageDrawable(this.getContext().getResources().getDrawable(R.xml.convo_receipt_sent_selector));
                        break;
                    case 300:
                        viewHolder.receiptIcon.setImageDrawable(this.getContext().getResources().getDrawable(R.xml.convo_receipt_pushed_selector));
                        break;
                    case 400:
                        viewHolder.receiptIcon.setImageDrawable(this.getContext().getResources().getDrawable(R.xml.convo_receipt_delivered_selector));
                        break;
                    case 500:
                        viewHolder.receiptIcon.setImageDrawable(this.getContext().getResources().getDrawable(R.xml.convo_receipt_read_selector));
                        break;
                    case 600:
                        viewHolder.receiptIcon.setImageDrawable(this.getContext().getResources().getDrawable(R.xml.convo_receipt_error_selector));
                        break;
                    default:
                        viewHolder.receiptIcon.setImageDrawable(this.getContext().getResources().getDrawable(R.xml.convo_receipt_dot_selector));
                        break;
                }
            }
        }
        else {
            viewHolder.receiptIcon.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    public final void setAvatarPolicy(final AvatarPolicy avatarPolicy) {
        this.avatarPolicy = avatarPolicy;
    }

    /**
     * Returns null for a position at or past the end of the list instead of throwing; a negative
     * position still reaches List.get.
     */
    private MessageBin getConversation(final int position) {
        MessageBin conversation;
        if (this.conversations.size() > position) {
            conversation = this.conversations.get(position);
        }
        else {
            conversation = null;
        }
        return conversation;
    }

    @Override
    public final Object getItem(final int position) {
        return this.getConversation(position);
    }

    @Override
    public final int getCount() {
        return this.conversations.size();
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    /**
     * Only swaps the reference read by getCount and getItem; nothing here notifies the list view,
     * so callers refresh it themselves.
     */
    public final void setConversations(final List<MessageBin> conversations) {
        this.conversations = conversations;
    }

    public final void disableEmptyState() {
        this.emptyStateEnabled = false;
    }

    @Override
    public final boolean isEmpty() {
        // True only when the count is zero and the empty state is still enabled;
        // BaseAdapter.isEmpty checks getCount, which reads the conversations field.
        return super.isEmpty() && this.emptyStateEnabled;
    }

    /**
     * Stored as each row's tag so recycled rows skip the findViewById calls.
     */
    private static final class ConversationViewHolder {
        IconImageView appIconView;
        ImageView receiptIcon;
        TextView nameView;
        TextView lastMessageView;
        ImageView newMessageDot;
        TextView typingView;
        ImageView muteIcon;
        TextView dateView;
        ImageView verifiedStar;
        ContactImageView avatarView;

        private ConversationViewHolder() {
        }
    }

    // Each entry is stored with its bits inverted
    private static String decodeString(final int index) {
        // Rebuilds all three entries on each call and returns the one at index, so an index
        // outside 0 to 2 throws IndexOutOfBoundsException. Each character is the bitwise
        // complement of one byte, cast to char.
        final ArrayList<String> list = new ArrayList<String>();
        for (final byte[] encoded : new byte[][] { { -109, -122, -111, -121, -47, -113, -115, -106, -119, -98, -100, -122 }, { -47, -47, -47 }, { -113, -111, -104, -46, -113, -115, -102, -119, -106, -102, -120 } }) {
            String s = "";
            for (final byte value : encoded) {
                s = s.concat(Character.toString((char) ~value));
            }
            list.add(s);
        }
        return list.get(index);
    }
}

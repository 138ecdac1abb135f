package com.fenterex.view.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kik.core.group.Message2;
import kik.core.group.attachment.Attachment;
import kik.core.group.attachment.MediaAttachment;
import kik.core.group.attachment.MemberListAttachment;
import kik.core.group.content.AttributionContent;
import kik.core.group.content.DecryptionErrorAttachment;
import kik.core.group.content.MessageContent;
import kik.core.group.content.SystemAttachment;
import kik.core.util.MessageFilter;
import lynx.plus.chat.ScrollCallback;
import lynx.plus.content.manager.ContentManager;
import lynx.plus.gifs.GifConstants;
import lynx.plus.util.ContentUtil;

/**
 * The chat's rows: one per shown message of the conversation, oldest first, each drawn by the
 * binder for its kind: text, system line, friend attribution, or content: a GIF, a transparent
 * (PNG) picture without a frame, the content of an app, or a picture of the user's filling its
 * bubble. A row shows its date when it
 * starts the conversation or comes an hour after the one before, or when its bubble was tapped.
 * The rows scrolling into and out of view are told to their binders.
 */
public final class MessageListAdapter extends BaseAdapter implements ScrollCallback {

    /**
     * What the rows' taps do: the row, its reply button, its bubble.
     */
    public interface MessageActions {
        void onActionClick();

        void onMessageClick(Message2 message);

        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * Each type is an index into binders: the constructor's order must match these values, and
     * getViewTypeCount is binders.length.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_SYSTEM = 1;
    public static final int TYPE_ATTRIBUTION = 2;
    public static final int TYPE_PHOTO = 3;
    public static final int TYPE_FULL_BLEED = 4;
    public static final int TYPE_FRAMELESS = 5;
    public static final int TYPE_GIF = 6;
    public static final int TYPE_WEB = 7;
    /**
     * One hour in milliseconds: 3,600,000.
     */
    private static final long DATE_GAP = 3600000L;

    private final MessageViewBinder[] binders;
    private final MessageActions listener;
    /**
     * Holds getBody() of messages whose date a tap turned on. Messages with the same body share
     * one toggle.
     */
    private final Set<String> datesShown = new HashSet<>();
    private List<Message2> messages = new ArrayList<>();

    public MessageListAdapter(ChatMessageViewBinder text, SystemMessageViewBinder system, FriendAttributionMessageViewBinder attribution,
                              ClassicPhotoViewBinder photo, FullBleedPhotoViewBinder fullBleed, FramelessMessageViewBinder frameless,
                              GifViewBinder gif, WebWidgetViewBinder web, MessageActions listener) {
        this.binders = new MessageViewBinder[] {text, system, attribution, photo, fullBleed, frameless, gif, web};
        this.listener = listener;
    }

    /**
     * Shows the messages that have something to show.
     */
    public void setMessages(List<Message2> messages) {
        // A new list, so later changes to the caller's list do not reach the adapter until
        // setMessages is called again.
        List<Message2> shown = new ArrayList<>();
        for (Message2 message : messages) {
            if (!MessageFilter.isHidden(message)) {
                shown.add(message);
            }
        }
        this.messages = shown;
        notifyDataSetChanged();
    }

    public static int typeOf(Message2 message) {
        // Checks run in priority order: attribution, then system, then text when there is no
        // content. Among content, a widget comes first, then GIF, then PNG, then the app name.
        if (Attachment.findAttachment(message, AttributionContent.class) != null) {
            return TYPE_ATTRIBUTION;
        }
        if (Attachment.findAttachment(message, MemberListAttachment.class) != null || Attachment.findAttachment(message, MediaAttachment.class) != null
                || Attachment.findAttachment(message, DecryptionErrorAttachment.class) != null
                || Attachment.findAttachment(message, SystemAttachment.class) != null) {
            return TYPE_SYSTEM;
        }
        MessageContent content = Attachment.findAttachment(message, MessageContent.class);
        if (content == null) {
            return TYPE_TEXT;
        }
        if (content.getLayouts().contains(MessageContent.ContentLayout.CONTENT_LAYOUT_WIDGET)) {
            return TYPE_WEB;
        }
        if (content.getAttribute(GifConstants.GIF_URL_KEY) != null) {
            return TYPE_GIF;
        }
        if ("image/png".equals(content.getAttribute(ContentManager.ATTRIBUTE_MIME_TYPE))) {
            return TYPE_FRAMELESS;
        }
        // No app name gives a full-bleed picture.
        return ContentUtil.getAppName(content).isEmpty() ? TYPE_FULL_BLEED : TYPE_PHOTO;
    }

    /**
     * The chat is gone: its binders let go of what they hold and bind no more rows.
     */
    public void release() {
        for (MessageViewBinder binder : this.binders) {
            binder.clearContactProvider();
        }
    }

    public boolean isDateShown(int position) {
        Message2 message = getItem(position);
        // Position 0 always shows its date. E.g. messages at 10:00 and 11:00 are a full hour
        // apart, so the second shows its date; one at 10:59 would not.
        return position == 0 || message.getTimestamp() - getItem(position - 1).getTimestamp() >= DATE_GAP
                || this.datesShown.contains(message.getBody());
    }

    /**
     * The message of the row the view is in.
     */
    public Message2 messageAt(View view) {
        return getItem(rowOf(view));
    }

    private static int rowOf(View view) {
        View row = view;
        // Walks up to the view tagged with a holder; the view must be inside a row, or the walk
        // runs off the top of the tree.
        while (!(row.getTag() instanceof MessageViewBinder.MessageViewHolder)) {
            row = (View) row.getParent();
        }
        return ((MessageViewBinder.MessageViewHolder) row.getTag()).position;
    }

    @Override
    public int getCount() {
        return this.messages.size();
    }

    @Override
    public Message2 getItem(int position) {
        return this.messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids move when messages are inserted before a row.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return this.binders.length;
    }

    @Override
    public int getItemViewType(int position) {
        return typeOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The rows get rowActions, not the screen's listener, so bubble taps toggle the date
        // first.
        return this.binders[getItemViewType(position)].obtainView(false, position, convertView, parent, getItem(position), isDateShown(position), this.rowActions);
    }

    @Override
    public void onItemShown(int position) {
        // Positions at or past the count are ignored, e.g. ones reported after the list shrank.
        if (position < getCount()) {
            this.binders[getItemViewType(position)].onItemAttached(position);
        }
    }

    @Override
    public void onItemHidden(int position) {
        if (position < getCount()) {
            this.binders[getItemViewType(position)].onItemDetached(position);
        }
    }

    /**
     * The rows' taps go to the screen; a tap on a row's bubble or picture first shows the row's
     * date, or hides it again.
     */
    private final MessageActions rowActions = new MessageActions() {
        @Override
        public void onActionClick() {
            listener.onActionClick();
        }

        @Override
        public void onMessageClick(Message2 message) {
            listener.onMessageClick(message);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            int row = rowOf(view);
            String uid = getItem(row).getBody();
            // If the body was present, removing it turns the date off; otherwise adding it turns
            // the date on.
            if (!datesShown.remove(uid)) {
                datesShown.add(uid);
            }
            // Redrawn before the screen hears of the tap. The screen gets the row found from the
            // view, not the position passed in.
            notifyDataSetChanged();
            listener.onItemClick(parent, view, row, getItemId(row));
        }
    };
}

/*
 * Shows a friend-attribution entry: the sender's profile picture, display name and attribution
 * text, plus a read-only badge. createView and isCompatible tie views to
 * FriendAttributionViewHolder. bindContent reads the AttributionContent attachment and the
 * sender's Conversation, fills the holder and gives the picture one click listener that is shared
 * by all rows. openProfilePicture takes a tapped ContactImageView, opens the viewer for its
 * conversation's profile picture and sends an analytics event.
 */
package com.fenterex.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.fenterex.cache.ContactImageView;
import com.fenterex.cache.ImageCache;
import com.fenterex.inject.KikComponent;
import com.lynx.plus.AnalyticsTracker;

import kik.core.account.AccountStore2;
import kik.core.group.Conversation;
import kik.core.group.Message2;
import kik.core.group.attachment.Attachment;
import kik.core.group.content.AttributionContent;

import lynx.plus.R;
import lynx.plus.chat.activity.ActivityLauncher;
import lynx.plus.chat.fragment.ViewPictureFragment;

public final class FriendAttributionMessageViewBinder extends MessageViewBinder
{
    private final ImageCache contactImageCache;
    private final View.OnClickListener profilePicClickListener;

    public FriendAttributionMessageViewBinder(LayoutInflater inflater,
                                              Context context,
                                              View.OnClickListener onAvatarClickListener,
                                              MessageViewBinder.ContactProvider contactProvider,
                                              ImageCache userImageCache,
                                              AnalyticsTracker analytics,
                                              AccountStore2 userStore,
                                              KikComponent component) {
        // userImageCache is not passed to the base constructor. It is kept here as
        // contactImageCache and used for the profile picture.
        super(inflater, context, onAvatarClickListener, contactProvider, analytics, userStore, component);
        // The listener is built once, from this binder, and set on every bound profile picture.
        this.profilePicClickListener = FriendAttributionClickListener.create(this);
        this.contactImageCache = userImageCache;
    }

    /**
     * The view must be a ContactImageView or the cast throws. Nothing happens when its
     * conversation is null, has no profile picture URL, or is blocked.
     */
    final void openProfilePicture(View view) {
        Conversation contact = ((ContactImageView) view).getContent();
        if (contact != null && contact.getProfilePicUrl() != null && !contact.isBlocked()) {
            ViewPictureFragment.Arguments arguments = new ViewPictureFragment.Arguments();
            // The arguments carry the contact's identifier and picture URL, and are marked as a
            // profile picture before the activity starts.
            arguments.setContactId(contact.getIdentifier()).setPictureUrl(contact.getProfilePicUrl()).setProfilePicture();
            ActivityLauncher.with(arguments, view.getContext()).start();
            // The event is sent only after the launch call, and only when all three checks passed.
            this.analytics.createEvent("Profile Header Photo Tapped").withTimestamp().send();
        }
    }

    @Override
    protected final View createView(ViewGroup parent) {
        View view = this.inflater.inflate(R.layout.list_entry_chat_attribution, parent, false);
        view.setTag(new FriendAttributionViewHolder(view));
        return view;
    }

    @Override
    protected final boolean isCompatible(MessageViewBinder.MessageViewHolder content) {
        return content instanceof FriendAttributionViewHolder;
    }

    @Override
    protected final void bindContent(Message2 message, MessageViewBinder.MessageViewHolder holder) {
        FriendAttributionViewHolder attributionHolder = (FriendAttributionViewHolder) holder;
        AttributionContent attachment = Attachment.findAttachment(message, AttributionContent.class);
        // Neither conversation nor attachment is null-checked. Every message bound here therefore
        // needs a contact from the provider and an AttributionContent attachment.
        Conversation conversation = this.contactProvider.getContact(message);
        // The same Conversation drives the picture, the display name and the read-only badge
        // below.
        attributionHolder.profPic.setContent(conversation, this.contactImageCache, false, this.userStore, this.analytics);
        attributionHolder.profPic.setOnClickListener(this.profilePicClickListener);
        attributionHolder.username.setText(conversation.getDisplayName());
        attributionHolder.attributionMessage.setText(attachment.getText());
        // Setting both ways resets the badge on recycled views.
        attributionHolder.contactBadge.setVisibility(conversation.isReadOnly() ? View.VISIBLE : View.GONE);
    }

    /**
     * profPic and contactBadge come from the base MessageViewHolder; this holder adds only the two
     * text views.
     */
    public static class FriendAttributionViewHolder extends MessageViewBinder.MessageViewHolder
    {
        @Bind(R.id.textview_attribution_message)
        TextView attributionMessage;
        @Bind(R.id.textview_username)
        TextView username;

        public FriendAttributionViewHolder(View view) {
            super(view);
        }
    }
}

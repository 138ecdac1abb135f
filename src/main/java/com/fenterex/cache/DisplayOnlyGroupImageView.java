/*
 * Shows a group's avatar using a separately supplied GroupInfo. setGroup must run before
 * setContent, because createImageDrawable builds a request only for a GroupConversation with a
 * group set. If the group matches the account store, that request is a GroupInfoBitmapDecoder with
 * a member-count placeholder; otherwise it comes from GroupImageRequestBuilder. createDrawable
 * uses the inherited drawable for matching groups and a RoundedBitmapDrawable for the rest.
 */
package com.fenterex.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.lynx.plus.AnalyticsTracker;

import kik.core.account.AccountStore;
import kik.core.account.FriendStore;
import kik.core.group.Conversation;
import kik.core.group.GroupConversation;
import kik.core.group.GroupInfo;

import lynx.plus.util.GroupFilter;
import lynx.plus.widget.ImageDrawable;
import lynx.plus.widget.RoundedBitmapDrawable;

public class DisplayOnlyGroupImageView extends SoftwareContactImageView {

	/**
	 * Read by createImageDrawable and createDrawable; setContent does not clear it.
	 */
	private GroupInfo group;

	public DisplayOnlyGroupImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DisplayOnlyGroupImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DisplayOnlyGroupImageView(Context context) {
		super(context);
	}

	/**
	 * Only stores the group; no new request starts until the next setContent.
	 */
	public final void setGroup(GroupInfo groupInfo) {
        group = groupInfo;
	}

	@Override
	protected final boolean isMediaContent() {
		// Always true, even when the current content is not a group.
		return true;
	}

	@Override
	protected final ImageRequest createImageDrawable(Conversation newContent, ImageCache imageCache, boolean isReadOnly, int scaleType,
                    boolean animatedIcon, boolean extraTransparency, FriendStore friendStore,
                    AnalyticsTracker analyticsTracker, AccountStore filterStore)
    {
        ImageRequest imageRequest = null;

        // Non-group content, null content or no group set yields a null request.
        if (newContent != null && group != null && newContent instanceof GroupConversation) {
            if (GroupFilter.matchesGroupInfo(group, filterStore)) {
                // The placeholder index comes from GroupInfo's member list; for example, 12
                // members selects the last icon.
                setDefaultBitmap(PlaceholderBitmaps.getPlaceholder(group.getMembers().size()));

                imageRequest = GroupInfoBitmapDecoder.create((GroupConversation)newContent,
                                ImageRequest.DEFAULT_LISTENER, Bitmap.Config.ARGB_8888, ImageRequest.DEFAULT_ERROR_LISTENER,
                                friendStore, extraTransparency, imageCache, analyticsTracker, group, isReadOnly);
            }
            else
                imageRequest = GroupImageRequestBuilder.create(group, ImageRequest.DEFAULT_LISTENER, ImageRequest.DEFAULT_ERROR_LISTENER, isReadOnly, scaleType, animatedIcon);
        }
        return imageRequest;
    }
	
    @Override
    protected ImageDrawable createDrawable(Bitmap bitmap, String url)
    {
        // The group is matched against contactFilter, the store kept from the last setContent
        // call.
        if (GroupFilter.matchesGroupInfo(group, contactFilter))
        {
            return super.createDrawable(bitmap, url);
        }
        return new RoundedBitmapDrawable(bitmap, url);
    }
}

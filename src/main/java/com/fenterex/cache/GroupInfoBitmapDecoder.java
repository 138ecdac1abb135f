package com.fenterex.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;
import com.lynx.plus.AnalyticsTracker;

import kik.core.account.FriendStore;
import kik.core.group.GroupConversation;
import kik.core.group.GroupInfo;

import lynx.plus.util.ImageUtils;

/**
 * Builds the request for a group's composite avatar from the member list of a GroupInfo (a group
 * known from a search, whose members are not in the roster).
 */
public final class GroupInfoBitmapDecoder {

    private GroupInfoBitmapDecoder() {
    }

    public static ImageRequest create(GroupConversation group, Response.Listener<Bitmap> listener, Bitmap.Config config,
            Response.ErrorListener errorListener, FriendStore friendStore, final boolean extraTransparency, final ImageCache imageCache,
            AnalyticsTracker analyticsTracker, final GroupInfo groupInfo, final boolean readOnly) {
        // The "groupinfo:" prefix keeps these composites apart from roster composites of the same
        // group. The member-list hash gives a new key when the members change.
        String key = "groupinfo:" + groupInfo.getGroupId() + ":" + groupInfo.getMembers().hashCode() + (readOnly ? "#ro" : "");
        return new ImageRequest(key, null, listener, 0, 0, ImageView.ScaleType.CENTER_INSIDE, config, errorListener) {
            // Reads the members from groupInfo each time the cache misses.
            @Override
            protected Bitmap loadHeld() {
                return ImageUtils.buildGroupAvatarFromList(groupInfo.getMembers(), 1, imageCache).bitmap;
            }
        }.readOnly(readOnly);
    }
}

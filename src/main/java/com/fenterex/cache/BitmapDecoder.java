package com.fenterex.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;
import com.lynx.plus.AnalyticsTracker;

import java.util.ArrayList;

import kik.core.account.FriendStore;
import kik.core.group.Conversation;
import kik.core.group.GroupConversation;

import lynx.plus.util.ImageUtils;

/**
 * Builds the request for a group's composite avatar: the avatars of its members, looked up in the
 * roster, drawn in a dot layout. The composite is made locally from the avatars the cache holds.
 */
public final class BitmapDecoder {

    private BitmapDecoder() {
    }

    public static ImageRequest create(final GroupConversation group, Response.Listener<Bitmap> listener, Bitmap.Config config,
            Response.ErrorListener errorListener, final FriendStore friendStore, final boolean extraTransparency, final ImageCache imageCache,
            AnalyticsTracker analyticsTracker, final boolean readOnly) {
        // Prefers the jid and falls back to the id. The hash of the member ids changes the key
        // when the members change, so an old composite is not reused. "#ro" keeps the read-only
        // composite apart.
        String key = "group:" + (group.getJid() != null ? group.getJid().getBareJid() : group.getId()) + ":" + group.getMemberIds().hashCode() + (readOnly ? "#ro" : "");
        return new ImageRequest(key, null, listener, 0, 0, ImageView.ScaleType.CENTER_INSIDE, config, errorListener) {
            // Runs on every cache miss, so contacts are looked up at load time, not when the
            // request is built.
            @Override
            protected Bitmap loadHeld() {
                ArrayList<Conversation> members = new ArrayList<>();
                for (String memberId : group.getMemberIds()) {
                    members.add(friendStore.getContact(memberId, false));
                }
                return ImageUtils.buildGroupAvatar(members, 1, !readOnly, imageCache).bitmap;
            }
        }.readOnly(readOnly);
    }
}

package com.fenterex.cache;

import android.graphics.Bitmap;

import com.android.volley.Response;

import kik.core.group.Conversation;

/**
 * Builds the request for a conversation's avatar, made from the avatar bytes the conversation
 * holds. The request is keyed by the conversation's jid, so the avatar of a contact loaded in one
 * place is found in the cache by the others.
 */
public final class ImageRequestBuilder {

    private ImageRequestBuilder() {
    }

    /**
     * The avatar request, or null when the conversation has no avatar. A read-only request gives
     * the avatar the read-only effect; scaleSmall limits it to a small size; animated is kept for
     * animated avatars, which are shown by their first frame here.
     */
    public static ImageRequest create(Conversation conversation, Response.Listener<Bitmap> listener, Response.ErrorListener errorListener,
            boolean readOnly, int scaleType, boolean scaleSmall, boolean animated) {
        // No conversation or no avatar bytes gives no request at all, so callers must handle null
        // before queueing anything.
        if (conversation == null || conversation.getAvatar() == null) {
            return null;
        }
        // The suffixes keep each variant in its own cache entry, so a read-only small avatar is
        // keyed "avatar:" + bare jid + "#ro#small" and never replaces the full one. A conversation
        // without a jid is keyed by its id instead.
        String key = avatarKey(conversation.getJid() != null ? conversation.getJid().getBareJid() : conversation.getId()) + (readOnly ? "#ro" : "")
                + (scaleSmall ? "#small" : "");
        int size = scaleSmall ? ProfileRequest.SMALL_SIZE : 0;
        return new ImageRequest(key, conversation.getAvatar(), listener, size, size, ImageRequest.scaleType(scaleType), Bitmap.Config.ARGB_8888, errorListener)
                .readOnly(readOnly);
    }

    /**
     * The cache key of the avatar of the contact or group with the given jid.
     */
    static String avatarKey(String jid) {
        return "avatar:" + jid;
    }
}

package com.fenterex.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

import kik.core.group.GroupMember;

/**
 * Builds requests for images known only by whose they are. A group member's avatar is the avatar
 * of the contact with the member's jid: the request finds it when that avatar has been loaded into
 * the cache, and fails otherwise.
 */
public final class ImageRequestFactory {

    private ImageRequestFactory() {
    }

    public static ImageRequest create(GroupMember member) {
        return new ImageRequest(ImageRequestBuilder.avatarKey(member.getMemberId()), null, null, 0, 0, ImageView.ScaleType.CENTER_CROP,
                Bitmap.Config.ARGB_8888, null);
    }
}

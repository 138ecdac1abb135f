package com.fenterex.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fenterex.cards.web.kik.KikContentMessageParcelable;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import kik.core.ContentPolicy;
import kik.core.account.LocalStorage;
import kik.core.group.GroupMember;
import lynx.plus.util.ErrorLog;

/**
 * Builds requests for images known only by whose they are. A group member's avatar is the avatar
 * of the contact with the member's jid: the request finds it when that avatar has been loaded into
 * the cache, and fails otherwise. A content message's image is decoded from the content's file in
 * the storage, at most as large as the content policy allows; the request fails when there is none.
 */
public final class ImageRequestFactory {

    private ImageRequestFactory() {
    }

    public static ImageRequest create(GroupMember member) {
        // Has no bytes and no loadHeld, so it answers only from the cache, from a non-read-only
        // avatar cached for the same load size. Otherwise the load fails.
        return new ImageRequest(ImageRequestBuilder.avatarKey(member.getMemberId()), null, null, 0, 0, ImageView.ScaleType.CENTER_CROP,
                Bitmap.Config.ARGB_8888, null);
    }

    /**
     * A request for the image the encoded bytes hold, named by the key in the cache.
     */
    public static ImageRequest create(String key, byte[] bytes) {
        // With null bytes, the request fails unless its key is already cached.
        return new ImageRequest(key, bytes, null, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.ARGB_8888, null);
    }

    public static ImageRequest create(final KikContentMessageParcelable content, final LocalStorage contentStore, ContentPolicy policy) {
        // The limit is in the key, so a change in the policy gives a new entry. One limit bounds
        // both sides.
        int size = policy.getMaxImageSize();
        return new ImageRequest("content-file:" + content.getContentId() + "#" + size, null, null, size, size, ImageView.ScaleType.CENTER_INSIDE,
                Bitmap.Config.ARGB_8888, null) {
            @Override
            protected Bitmap loadHeld() {
                // Looked up at load time. With no file the load fails and nothing is cached, so a
                // later load tries again.
                File file = content.toContentMessage().findFile(contentStore);
                if (file == null) {
                    return null;
                }
                try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                    byte[] bytes = new byte[(int) in.length()];
                    in.readFully(bytes);
                    return decode(bytes);
                } catch (IOException e) {
                    // A read error is logged and treated as no image.
                    ErrorLog.log(e);
                    return null;
                }
            }
        };
    }
}

/*
 * Robolectric tests for contact images. One encodes a small red bitmap as PNG, attaches it to a
 * conversation as its avatar, and checks that ContactImageView shows it unscaled and that the
 * image cache then holds the matching request. The other checks that DotLayout gives one point per
 * member, capped at nine.
 */
package com.fenterex.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kik.core.group.Conversation;
import kik.core.group.Jid;

import lynx.plus.util.DotLayout;
import lynx.plus.widget.ImageDrawable;

@RunWith(RobolectricTestRunner.class)
public class ContactImageViewTest {

    @Test
    public void avatarLoadsFromTheConversationAndIsCachedForItsContact() {
        Bitmap avatar = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        avatar.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        avatar.compress(Bitmap.CompressFormat.PNG, 100, png);
        Conversation contact = new Conversation(Jid.parse("alice@talk.lynx.plus"), "alice", "Alice", false, null, null);
        contact.setAvatar(png.toByteArray());
        // NoCache keeps Volley from caching responses, so the isCached assertion below can only be
        // met by ImageCache itself.
        ImageCache cache = new ImageCache(new RequestQueue(new NoCache(), new UrlNetwork()), 1 << 20);

        ContactImageView view = new ContactImageView(RuntimeEnvironment.getApplication());
        view.setContent(contact, cache, false, null, null);

        ImageDrawable shown = (ImageDrawable) view.getDrawable();
        assertNotNull(shown);
        assertEquals(8, shown.getBitmap().getWidth());
        // The pixel at (3, 3) lies inside the 8 by 6 bitmap, and the width check shows the decoded
        // image was not resized.
        assertEquals(Color.RED, shown.getBitmap().getPixel(3, 3));
        // The request is rebuilt with the same contact to look up the entry the view's load should
        // have cached.
        assertTrue(cache.isCached(ImageRequestBuilder.create(contact, null, null, false, 4, false, false)));
    }

    @Test
    public void groupAvatarHasADotForEachOfItsFirstNineMembers() {
        for (int members = 2; members <= 9; members++) {
            assertEquals(members, new DotLayout(members, 1).getPoints().size());
        }
        // Twelve members still give nine points, so the layout stops at nine.
        assertEquals(9, new DotLayout(12, 1).getPoints().size());
    }
}

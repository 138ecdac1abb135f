package com.fenterex.cards.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.fenterex.session.SessionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The last look of each web card, by its content's uid: what its page showed when it was revealed,
 * shown over the card while it loads again. Kept in memory, and in the app's cache folder so the
 * card looks the same when the app starts anew.
 */
public final class PreviewCache {
    private static final int MEMORY_BYTES = 4 * 1024 * 1024;

    private final File folder;
    private final LruCache<String, Bitmap> previews = new LruCache<String, Bitmap>(MEMORY_BYTES) {
        @Override
        protected int sizeOf(String uid, Bitmap preview) {
            return preview.getByteCount();
        }
    };

    public PreviewCache(SessionManager session, Context context) {
        this.folder = new File(context.getCacheDir(), "web-previews");
    }

    /**
     * The card's preview, or null when it has none.
     */
    public Bitmap getPreview(String uid) {
        Bitmap preview = previews.get(uid);
        if (preview == null) {
            File file = file(uid);
            if (file.isFile()) {
                preview = BitmapFactory.decodeFile(file.getPath());
                if (preview != null) {
                    previews.put(uid, preview);
                }
            }
        }
        return preview;
    }

    public void putPreview(String uid, Bitmap preview) {
        previews.put(uid, preview);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file(uid))) {
            preview.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Kept in memory only.
        }
    }

    public void removePreview(String uid) {
        previews.remove(uid);
        file(uid).delete();
    }

    private File file(String uid) {
        return new File(folder, UUID.nameUUIDFromBytes(uid.getBytes(StandardCharsets.UTF_8)) + ".png");
    }
}

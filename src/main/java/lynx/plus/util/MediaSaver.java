package lynx.plus.util;

import android.media.MediaScannerConnection;
import android.os.Environment;

import com.fenterex.cards.web.kik.KikContentMessageParcelable;
import com.fenterex.reactive.Promise;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kik.core.account.LocalStorage;
import lynx.plus.chat.KikApplication;

/**
 * Saves content media to the gallery: a copy of the content's file in the pictures folder, which
 * the media scanner is told of. The account's storage remembers what was saved.
 */
public final class MediaSaver {
    /**
     * The full key is this prefix plus the content id, e.g. "content.saved.abc".
     */
    private static final String KEY_SAVED = "content.saved.";
    private static final MediaSaver INSTANCE = new MediaSaver();

    /**
     * A single thread runs saves one at a time, in the order asked, so two saves of one content
     * never write its copy at once.
     */
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    /**
     * The writer thread adds to this while other threads read it. It holds only this run's saves;
     * isAlreadySaved covers earlier ones.
     */
    private final Set<String> saved = Collections.synchronizedSet(new HashSet<String>());

    private MediaSaver() {
    }

    public static MediaSaver getInstance() {
        return INSTANCE;
    }

    /**
     * The account saved this content before.
     */
    public static boolean isAlreadySaved(LocalStorage settings, KikContentMessageParcelable content) {
        return settings.isFlagged(KEY_SAVED + content.getContentId());
    }

    /**
     * The content was saved since the app started.
     */
    public boolean isSaved(String contentId) {
        return saved.contains(contentId);
    }

    /**
     * Copies the content's file into the gallery; the promise gets the copy, or fails when the
     * storage has no file for the content or it cannot be written.
     */
    public Promise<File> save(final KikContentMessageParcelable content, final LocalStorage contentStore) {
        final Promise<File> result = new Promise<File>();
        // The promise settles on the writer thread, not the caller's.
        writer.execute(() -> {
            try {
                File source = content.toContentMessage().findFile(contentStore);
                if (source == null) {
                    throw new FileNotFoundException("No file stored for " + content.getContentId());
                }
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Lynx");
                String name = source.getName();
                // The copy is named by content id plus the source's last extension, e.g. "a.b.png"
                // gives "<id>.png". With no dot, ".jpg" is used. Saving again overwrites the copy.
                File copy = new File(folder, content.getContentId() + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg"));
                // The folder is checked first, because mkdirs returns false for a folder that
                // already exists.
                if (!folder.isDirectory() && !folder.mkdirs()) {
                    throw new IOException("Cannot make " + folder);
                }
                copy(source, copy);
                // The content is flagged and remembered only after the copy succeeds, so a failed
                // save is never recorded.
                contentStore.setFlag(KEY_SAVED + content.getContentId(), true);
                saved.add(content.getContentId());
                // The scan makes the copy show in the gallery. Nothing waits for it to finish.
                MediaScannerConnection.scanFile(KikApplication.appContext, new String[] {copy.getPath()}, null, null);
                result.resolve(copy);
            } catch (IOException e) {
                result.reject(e);
            }
        });
        return result;
    }

    private static void copy(File from, File to) throws IOException {
        // Both streams close even when the copy fails, but a partly written copy is left in place.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}

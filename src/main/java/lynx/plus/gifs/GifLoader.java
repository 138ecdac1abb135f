package lynx.plus.gifs;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.fenterex.reactive.Promise;
import com.fenterex.reactive.Promises;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lynx.plus.chat.KikApplication;
import lynx.plus.gifs.model.GifItem;
import lynx.plus.gifs.view.GifDrawable;
import lynx.plus.gifs.view.GifView;

/**
 * Loads GIFs for the views that show them: fetches each URL once into the app's cache folder,
 * then decodes the file (through the DecodeCache) into an animation.
 */
public final class GifLoader {
    /** The longest side, in dp, GIFs are decoded at. */
    private static final int MAX_SIZE_DP = 240;

    /**
     * One loader for the whole app, so every view shares the same two download threads.
     */
    private static final GifLoader instance = new GifLoader();

    /**
     * At most two fetches and decodes run at once; later loads wait in the pool's queue.
     */
    private final ExecutorService downloads = Executors.newFixedThreadPool(2);
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    private GifLoader() {
    }

    public static GifLoader getInstance() {
        return instance;
    }

    /**
     * The animation of the GIF at the URL, for the view; fails when it cannot be fetched or
     * decoded.
     */
    public Promise<GifDrawable> load(final String url, final GifItem.Format format, GifView view) {
        final Promise<GifDrawable> result = new Promise<>();
        // A null URL fails at once, before any thread or the view's resources are touched.
        if (url == null) {
            result.reject(new IOException("No GIF to load"));
            return result;
        }
        // Resources and the pixel size are read here on the calling thread, because the task below
        // runs on a download thread.
        final Resources resources = view.getResources();
        final int maxSize = KikApplication.dpToPx(MAX_SIZE_DP);
        downloads.execute(() -> {
            try {
                Promises.orElse(GifDrawable.load(url, fetch(url), maxSize, format, resources), result);
            } catch (IOException e) {
                result.reject(e);
            }
        });
        return result;
    }

    /**
     * Runs the task on the main thread.
     */
    public void post(Runnable task) {
        mainThread.post(task);
    }

    private static File fetch(String url) throws IOException {
        File folder = new File(KikApplication.getInstance().getCacheDir(), "gifs");
        // The file is named by a name-based UUID of the URL, so the same URL always maps to the
        // same file and a file already there is reused.
        File file = new File(folder, UUID.nameUUIDFromBytes(url.getBytes("UTF-8")).toString());
        if (!file.exists()) {
            folder.mkdirs();
            // The download goes to a random name and is moved into place only once the copy has
            // finished, so the URL's name never holds a partial file.
            File part = new File(folder, UUID.randomUUID().toString());
            try (InputStream in = new URL(url).openStream()) {
                Files.copy(in, part.toPath());
            }
            // When two fetches of the same URL race, the last move wins.
            Files.move(part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }
}

package lynx.plus;

import android.content.Context;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's file provider, and the copying of streamed content into the app's cache so it can be
 * read as a file.
 */
public class KikFileProvider extends FileProvider {

    /**
     * Copies the stream into a new file in the app's cache directory.
     */
    public static File copyToFile(Context context, InputStream in) throws IOException {
        // A unique name in the cache directory, so two copies made at once never share a file.
        File file = File.createTempFile("content", null, context.getCacheDir());
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            // The output is closed even when reading fails, which can leave a partial file. The
            // input stays open for the caller.
            out.close();
        }
        return file;
    }
}

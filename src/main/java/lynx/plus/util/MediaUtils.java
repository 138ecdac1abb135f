package lynx.plus.util;

import android.webkit.MimeTypeMap;

/**
 * Facts about media files taken from their names.
 */
public final class MediaUtils {

    private MediaUtils() {
    }

    /**
     * The MIME type of the file by its extension, or null when the extension is unknown.
     */
    public static String getMimeType(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        return extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }
}

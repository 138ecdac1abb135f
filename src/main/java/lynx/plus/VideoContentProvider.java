/*
 * getContentUri builds a URI under AUTHORITY whose path openFile and getType read back unchanged
 * as a file path. A URI resolves only to a file that this process can open. Writes throw, and
 * query answers with no cursor.
 */
package lynx.plus;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

import lynx.plus.util.MediaUtils;

/**
 * Serves the app's video files to the players and the metadata reader by content:// URIs,
 * read-only; the URI's path is the file's path.
 */
public class VideoContentProvider extends ContentProvider {
    public static final String AUTHORITY = "lynx.plus.video";

    /**
     * The content URI of the video file at the given path.
     */
    public static Uri getContentUri(String path) {
        return new Uri.Builder().scheme("content").authority(AUTHORITY).path(path).build();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode argument is ignored, so even a request for "w" gets a read-only descriptor. A
        // path with no file behind it throws FileNotFoundException.
        return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        String type = MediaUtils.getMimeType(uri.getPath());
        return type != null ? type : "video/*";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Videos are read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Videos are read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Videos are read-only");
    }
}

package lynx.plus.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.IOException;
import java.io.InputStream;

/**
 * Picks a picture from the gallery or the camera app for a screen: it starts the pick, and the
 * screen hands it the result from onActivityResult. One pick is awaited at a time.
 */
public final class PhotoPicker {
    public static final int REQUEST_CAMERA = 10334;
    public static final int REQUEST_GALLERY = 10335;

    private static final PhotoPicker INSTANCE = new PhotoPicker();

    /** The request code of the pick awaited; 0 for none. */
    private int awaited;

    /**
     * Told the picked picture, or that none could be read.
     */
    public interface ImageCallback {
        void onImagePicked(Bitmap image);

        void onImageFailed();
    }

    private PhotoPicker() {
    }

    public static PhotoPicker getInstance() {
        return INSTANCE;
    }

    public void pickFromGallery(Fragment fragment) {
        start(fragment, new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
    }

    public void takePhoto(Fragment fragment) {
        start(fragment, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    private void start(Fragment fragment, Intent intent, int requestCode) {
        awaited = requestCode;
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Forgets the pick awaited, e.g. when the user closed the choice. */
    public void cancel() {
        awaited = 0;
    }

    /**
     * Handles the result of the pick awaited: the gallery's picture is read from its uri, the
     * camera's from its returned thumbnail. False when the result is not for a pick of this picker.
     */
    public boolean handleResult(Fragment fragment, Activity activity, int requestCode, Intent data, ImageCallback callback) {
        if (requestCode == 0 || requestCode != awaited) {
            return false;
        }
        awaited = 0;
        Bitmap image = null;
        if (data != null && requestCode == REQUEST_GALLERY && data.getData() != null) {
            try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
                image = in == null ? null : BitmapFactory.decodeStream(in);
            } catch (IOException | SecurityException e) {
                image = null;
            }
        } else if (data != null && requestCode == REQUEST_CAMERA) {
            Bundle extras = data.getExtras();
            Object thumbnail = extras == null ? null : extras.get("data");
            image = thumbnail instanceof Bitmap ? (Bitmap) thumbnail : null;
        }
        if (image != null) {
            callback.onImagePicked(image);
        } else {
            callback.onImageFailed();
        }
        return true;
    }
}

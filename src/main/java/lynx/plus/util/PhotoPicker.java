package lynx.plus.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a picture from the gallery or the camera app for a screen: it starts the pick, and the
 * screen hands it the result from onActivityResult. One pick is awaited at a time. A picked picture
 * may be confirmed, cropped to a square, and kept.
 */
public final class PhotoPicker {
    /**
     * Fragment request codes must fit in 16 bits, and 10334 to 10336 do (below 65536). They must
     * differ from the screen's own codes.
     */
    public static final int REQUEST_CAMERA = 10334;
    public static final int REQUEST_GALLERY = 10335;
    public static final int REQUEST_CONFIRM = 10336;

    /**
     * One instance serves every screen, so a new pick replaces whichever pick was awaited.
     */
    private static final PhotoPicker INSTANCE = new PhotoPicker();

    /** The request code of the pick awaited; 0 for none. */
    private int awaited;
    private File crop;
    private Bitmap confirmed;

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
        // The code is set before the activity starts, so its result is recognized.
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
        // A result after cancel() or for another request returns false, so the screen handles it
        // itself.
        if (requestCode == 0 || requestCode != awaited) {
            return false;
        }
        // The awaited code is cleared before decoding, so a second result with the same code is
        // not handled twice.
        awaited = 0;
        Bitmap image = null;
        // confirm() never sets awaited, so a REQUEST_CONFIRM result always falls through to the
        // screen.
        if (data != null && requestCode == REQUEST_GALLERY && data.getData() != null) {
            // A null stream, an IOException or a lost uri permission all end in onImageFailed.
            try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
                image = in == null ? null : BitmapFactory.decodeStream(in);
            } catch (IOException | SecurityException e) {
                image = null;
            }
        } else if (data != null && requestCode == REQUEST_CAMERA) {
            Bundle extras = data.getExtras();
            // Without EXTRA_OUTPUT, the camera app returns only a small bitmap under "data".
            Object thumbnail = extras == null ? null : extras.get("data");
            image = thumbnail instanceof Bitmap ? (Bitmap) thumbnail : null;
        }
        // Each handled result gets exactly one callback, and a null result gets onImageFailed.
        if (image != null) {
            callback.onImagePicked(image);
        } else {
            callback.onImageFailed();
        }
        return true;
    }

    /**
     * Has the user confirm the picture cropped to a square; the answer comes as REQUEST_CONFIRM.
     * False when the picture could not be handed to the crop.
     */
    public boolean confirm(Fragment fragment, Bitmap image) {
        File picked = new File(fragment.getActivity().getCacheDir(), "photo-picked.png");
        try (OutputStream out = new FileOutputStream(picked)) {
            // PNG is lossless, so the quality of 100 is ignored.
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
        crop = new File(fragment.getActivity().getCacheDir(), "photo-crop.jpg");
        // The old crop is deleted so confirmImage cannot take a stale file when the crop app
        // writes nothing.
        crop.delete();
        fragment.startActivityForResult(ImageUtils.createCropIntent(fragment.getActivity(), Uri.fromFile(picked), Uri.fromFile(crop)), REQUEST_CONFIRM);
        return true;
    }

    /**
     * Keeps the confirmed crop as the picture.
     */
    public void confirmImage() {
        // A missing or empty crop has length 0, and then the image kept before stays.
        if (crop != null && crop.length() > 0) {
            confirmed = BitmapFactory.decodeFile(crop.getPath());
        }
    }

    public boolean hasImage() {
        return confirmed != null;
    }

    public Bitmap getImage() {
        return confirmed;
    }

    /** Lets the kept picture go, e.g. once it has become the user's own profile picture. */
    public void clearImage() {
        confirmed = null;
    }
}

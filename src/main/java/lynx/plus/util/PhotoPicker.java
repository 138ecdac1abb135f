package lynx.plus.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;

/**
 * Picks a picture from the gallery or the camera, has the user confirm it cropped to a square, and
 * keeps the confirmed picture. Results come to the picking fragment's onActivityResult under the
 * request codes below.
 */
public final class PhotoPicker {
    public static final int REQUEST_CAMERA = 10334;
    public static final int REQUEST_GALLERY = 10335;
    public static final int REQUEST_CONFIRM = 10336;

    private static final PhotoPicker instance = new PhotoPicker();

    private File capture;
    private File crop;
    private Bitmap image;

    /**
     * Told the picture the user picked, before it is confirmed.
     */
    public interface Callback {
        void onImagePicked(Uri image);
    }

    private PhotoPicker() {
    }

    public static PhotoPicker getInstance() {
        return instance;
    }

    public void pickFromGallery(Fragment fragment) {
        fragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
    }

    public void takePhoto(Fragment fragment) {
        capture = new File(fragment.getActivity().getCacheDir(), "photo-capture.jpg");
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(capture)), REQUEST_CAMERA);
    }

    /**
     * Finds the picture a gallery or camera result carries and tells the callback; false when the
     * result carries none.
     */
    public boolean handleResult(Fragment fragment, Activity activity, int requestCode, Intent data, Callback callback) {
        Uri picked = null;
        if (requestCode == REQUEST_GALLERY && data != null) {
            picked = data.getData();
        } else if (requestCode == REQUEST_CAMERA && capture != null && capture.length() > 0) {
            picked = Uri.fromFile(capture);
        }
        if (picked == null) {
            return false;
        }
        callback.onImagePicked(picked);
        return true;
    }

    /**
     * Has the user confirm the picture cropped to a square; the answer comes as REQUEST_CONFIRM.
     */
    public void confirm(Fragment fragment, Uri picked) {
        crop = new File(fragment.getActivity().getCacheDir(), "photo-crop.jpg");
        crop.delete();
        fragment.startActivityForResult(ImageUtils.createCropIntent(fragment.getActivity(), picked, Uri.fromFile(crop)), REQUEST_CONFIRM);
    }

    /**
     * Keeps the confirmed crop as the picture.
     */
    public void confirmImage() {
        if (crop != null && crop.length() > 0) {
            image = BitmapFactory.decodeFile(crop.getPath());
        }
    }

    public boolean hasImage() {
        return image != null;
    }

    public Bitmap getImage() {
        return image;
    }
}

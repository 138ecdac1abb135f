/*
 * Does all its work in onCreate and finishes there without showing anything. A failed decode, a
 * missing output URI and a failed write each end in RESULT_CANCELED.
 */
package lynx.plus.chat.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The screen that crops a picture (the intent's data) to its centred square and writes the crop
 * to the intent's "output" URI; it finishes with RESULT_OK once written.
 */
public class KikCropActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri output = getIntent().getParcelableExtra("output");
        Bitmap picture = null;
        // The stream is closed by try-with-resources. Any IOException or RuntimeException while
        // opening or decoding leaves picture null, which the check below turns into a cancel.
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            picture = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            picture = null;
        }
        if (picture != null && output != null && writeCrop(picture, output)) {
            setResult(Activity.RESULT_OK);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    private boolean writeCrop(Bitmap picture, Uri output) {
        int side = Math.min(picture.getWidth(), picture.getHeight());
        // The square is centred by halving the surplus. For example, 400×300 gives side 300 and
        // offsets (50, 0); 401×300 also gives offset 50, because integer division drops the odd
        // column on the right.
        Bitmap crop = Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2, (picture.getHeight() - side) / 2, side, side);
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            // openOutputStream can return null, and compress returns false when it cannot write.
            // Both count as a failed crop.
            return out != null && crop.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}

/*
 * Tests the static CameraUtils helpers under Robolectric. Camera sizes are built on a shadow
 * Camera instance, and camera infos are registered with ShadowCamera so the orientation and
 * camera-id lookups find them. Further tests cover choosing an fps range and decoding pictures: a
 * JPEG made with ImageIO, and an all-zero NV21 preview frame.
 */
package lynx.plus.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.OrientationEventListener;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class CameraUtilsTest {

    private static List<Camera.Size> sizes(int... widthsAndHeights) {
        // Camera.Size is an inner class that needs a Camera instance; the shadow creates one
        // without opening any camera.
        Camera camera = Shadow.newInstanceOf(Camera.class);
        List<Camera.Size> sizes = new ArrayList<>();
        // Arguments are read as width, height pairs, so an odd count would index past the end.
        for (int i = 0; i < widthsAndHeights.length; i += 2) {
            sizes.add(camera.new Size(widthsAndHeights[i], widthsAndHeights[i + 1]));
        }
        return sizes;
    }

    private static Camera.CameraInfo camera(int id, int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        // The info is registered under its id, where the id lookups and openCamera below find it.
        ShadowCamera.addCameraInfo(id, info);
        return info;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void sizesMatchTheRatioAndTheScreen() {
        List<Camera.Size> video = sizes(1920, 1440, 1280, 960, 640, 480, 320, 240, 1280, 720);
        // The smallest 4:3 size within 1280 and at least 480 high.
        assertEquals(640, CameraUtils.choose4By3Size(video).width);
        // The only 4:3 size here, 320 by 240, is under 480 high, so there is no choice.
        assertNull(CameraUtils.choose4By3Size(sizes(1280, 720, 320, 240)));

        Activity activity = Robolectric.setupActivity(Activity.class);
        // The screen is 720 pixels wide: the 4:3 size nearest that height; without a 4:3 size, the nearest height.
        assertEquals(960, CameraUtils.chooseBestPreviewSizeForScreen(activity, video, 4.0 / 3).height);
        // Both sizes are 16:9, and 720 matches the screen exactly.
        assertEquals(720, CameraUtils.chooseBestPreviewSizeForScreen(activity, sizes(1280, 720, 640, 360), 4.0 / 3).height);
        // Pictures aim at a height of at least 1280.
        assertEquals(1440, CameraUtils.chooseBestPreviewSize(activity, video, 4.0 / 3).height);
    }

    @Test
    public void orientationsFollowTheSensorAndTheDevice() {
        Camera.CameraInfo back = camera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        Camera.CameraInfo front = camera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
        // The results depend on the infos registered above, whose ids are 0 and 1.
        assertEquals(90, CameraUtils.getCameraDisplayOrientation(0, 0));
        assertEquals(0, CameraUtils.getCameraDisplayOrientation(90, 1));
        // The back camera adds the device angle, 90 + 90 = 180, and the front one subtracts it,
        // 270 - 90 = 180.
        assertEquals(180, CameraUtils.getRelativeOrientation(back, 90));
        assertEquals(180, CameraUtils.getRelativeOrientation(front, 90));
        // With an unknown device orientation the result is 0.
        assertEquals(0, CameraUtils.getRelativeOrientation(back, OrientationEventListener.ORIENTATION_UNKNOWN));

        // A reading must move 50 degrees, around the circle, before it snaps again.
        assertEquals(0, CameraUtils.snapOrientation(350, 0));
        // 60 has moved at least 50 degrees from 0, so it snaps to the nearest right angle, 90.
        assertEquals(90, CameraUtils.snapOrientation(60, 0));
        // With no previous snap, 280 goes to the nearest right angle, 270.
        assertEquals(270, CameraUtils.snapOrientation(280, OrientationEventListener.ORIENTATION_UNKNOWN));

        assertEquals(0, CameraUtils.getBackCameraId());
        assertEquals(1, CameraUtils.getFrontCameraId());
        // Only registered ids open; id 2 and a negative id give null.
        assertNotNull(CameraUtils.openCamera(1));
        assertNull(CameraUtils.openCamera(2));
        assertNull(CameraUtils.openCamera(-1));
    }

    @Test
    public void fpsRangeCoversThirtyWithTheLowestMinimum() {
        // Ranges are frames per second times 1000: of the two that include 30000, the one with the
        // lower minimum is chosen.
        assertArrayEquals(new int[] {7500, 30000},
                CameraUtils.chooseBestFpsRange(Arrays.asList(new int[] {15000, 30000}, new int[] {7500, 30000}, new int[] {5000, 24000})));
        // With equal minimums, the range reaching 60000 is returned.
        assertArrayEquals(new int[] {7500, 60000},
                CameraUtils.chooseBestFpsRange(Arrays.asList(new int[] {7500, 30000}, new int[] {7500, 60000})));
        // Neither range includes 30000, so there is nothing to choose.
        assertNull(CameraUtils.chooseBestFpsRange(Arrays.asList(new int[] {5000, 24000}, new int[] {60000, 120000})));
    }

    @Test
    public void picturesAreDecodedWithinThePixelBudget() throws Exception {
        BufferedImage image = new BufferedImage(2400, 1800, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        // 4,320,000 pixels in a budget of 640,000: a sample of 3, rounded up to 4.
        Bitmap decoded = CameraUtils.decodeBytesToBitmap(jpeg.toByteArray(), 800 * 800);
        // 2400 / 4 = 600 and 1800 / 4 = 450.
        assertEquals(600, decoded.getWidth());
        assertEquals(450, decoded.getHeight());
        // Capped at 1200, the 2400-wide picture is halved to exactly 1200.
        assertEquals(1200, CameraUtils.decodeBytesToMaxSize(jpeg.toByteArray(), 1200).getWidth());

        // A preview frame in NV21, turned upright.
        Bitmap frame = CameraUtils.yuvToBitmap(new byte[64 * 48 * 3 / 2], 64, 48, 90, ImageFormat.NV21);
        assertEquals(48, frame.getWidth());
        assertEquals(64, frame.getHeight());
    }
}

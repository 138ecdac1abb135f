/*
 * Checks GifDrawable.load against the decode cache that startUp sets up, using the stub GIF search
 * service's "gif-wave" file. Each load is awaited, and its frame count, frame durations, frame
 * size and key are read. A second load runs after the ActivityManager shadow marks the device as
 * low on RAM, and a last load of a plain text file must fail.
 */
package lynx.plus.gifs;

import static lynx.plus.TestSupport.await;
import static lynx.plus.TestSupport.failure;
import static lynx.plus.TestSupport.startUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lynx.plus.chat.KikApplication;
import lynx.plus.gifs.model.GifItem;
import lynx.plus.gifs.view.GifDrawable;
import lynx.plus.stubs.GifSearchService;

/**
 * GIF decoding as the views ask for it: GifDrawable over the DecodeCache the app makes at start.
 */
@RunWith(RobolectricTestRunner.class)
public class GifDecodeTest {
    private Resources resources;

    @Before
    public void setUp() throws Exception {
        // startUp starts the app, and its resources are passed to each load.
        resources = startUp().getResources();
    }

    /** The file of the service's GIF (8 by 6 pixels: three frames of 100 ms). */
    private static File wave() {
        // The stub's URL for the WebM format is a file URI, so it converts straight into a File.
        return new File(URI.create(GifSearchService.getInstance().find("gif-wave").getUrl(GifItem.Format.WebM)));
    }

    @Test
    public void framesComeAtMostTheSizeAskedForALowEndDeviceGetsEveryOtherFrameOfTheSmallestFormatAndNoGifFails() throws Exception {
        // 4 is the largest frame size asked for; await blocks until the load completes.
        GifDrawable full = await(GifDrawable.load("wave", wave(), 4, GifItem.Format.WebM, resources));
        assertEquals(3, full.getNumberOfFrames());
        assertEquals(100, full.getDuration(0));
        // An 8 by 6 frame fitted into 4 pixels.
        BitmapDrawable frame = (BitmapDrawable) full.getFrame(0);
        assertEquals(4, frame.getBitmap().getWidth());
        // 8 by 6 scaled to a width of 4 keeps the ratio: 6 * 4 / 8 = 3.
        assertEquals(3, frame.getBitmap().getHeight());
        assertEquals("wave", full.getKey());

        // The low-RAM flag affects only the loads made after it is set.
        shadowOf((ActivityManager) KikApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE)).setIsLowRamDevice(true);
        GifDrawable nano = await(GifDrawable.load("wave", wave(), 8, GifItem.Format.NanoWebM, resources));
        // Every other frame is kept, so three frames become two, and a kept frame lasts for the
        // one dropped after it: 100 + 100 = 200 ms.
        assertEquals(2, nano.getNumberOfFrames());
        assertEquals(200, nano.getDuration(0));

        File text = File.createTempFile("not-a", ".gif");
        Files.write(text.toPath(), "hello".getBytes("UTF-8"));
        // Bytes that are not a GIF make the load fail; failure returns the error, which is not
        // null.
        assertTrue(failure(GifDrawable.load("text", text, 8, GifItem.Format.WebM, resources)) != null);
    }
}

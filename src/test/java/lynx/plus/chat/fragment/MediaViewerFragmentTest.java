/*
 * Tests of the full-screen media viewer, paging through the content attachments of one chat with
 * Bob. setUp injects a viewer and a photo page that are never shown, only to take the GroupStore
 * and LocalStorage the app's component supplies. receive puts messages with content attachments
 * into the chat, optionally storing a file. open starts the viewer through ActivityLauncher and
 * builds the host from the started intent. A page is read from the pager adapter at the current
 * item, and advance moves the paused main looper's clock so delayed work runs.
 */
package lynx.plus.chat.fragment;

import static lynx.plus.TestSupport.startUp;
import static lynx.plus.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;
import lynx.plus.widget.ImageDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import kik.core.account.GroupStore;
import kik.core.account.LocalStorage;
import kik.core.group.Message2;
import kik.core.group.attachment.TextAttachment;
import kik.core.group.content.MessageContent;
import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.activity.ActivityLauncher;
import lynx.plus.chat.activity.FragmentWrapperActivity;
import lynx.plus.util.MediaSaver;

@RunWith(RobolectricTestRunner.class)
public class MediaViewerFragmentTest {
    static final String CHAT = "bob@talk.lynx.plus";

    LocalStorage storage;
    private GroupStore bins;
    private FragmentWrapperActivity launcher;
    /**
     * Each message takes the next value, so messages keep the order they were received in.
     */
    private long time = 1000;

    /** The app started with its stores, and the launcher showing. */
    @Before
    public void setUp() throws Exception {
        KikApplication app = startUp();
        MediaViewerFragment viewer = new MediaViewerFragment();
        // The injected instances are used only for their stores; neither is attached to an
        // activity.
        app.getCoreComponent().inject(viewer);
        bins = viewer.groupStore;
        MediaItemFragment page = new PhotoMediaItemFragment();
        app.getCoreComponent().inject(page);
        storage = page.localStorage;
        launcher = Robolectric.setupActivity(FragmentWrapperActivity.class);
    }

    static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank bitmap of the given size; PNG is lossless, so the quality argument has no
        // effect.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A message from Bob in the chat with a content attachment, its file in the content store (none when null). */
    MessageContent receive(String id, byte[] file, String... attributes) {
        MessageContent content = new MessageContent();
        content.setAttribute("id", id);
        // Extra attributes come as name/value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < attributes.length; i += 2) {
            content.setAttribute(attributes[i], attributes[i + 1]);
        }
        if (file != null) {
            storage.fileFor(id, file, true, false, false);
        }
        // The message carries a 4-pixel-wide PNG; the photo test expects the page to fall back to
        // it after low memory.
        Message2 message = new Message2(CHAT, CHAT, false, "uid-" + id, time++, 400, false, 0, png(4, 4));
        message.addAttachment(content);
        bins.update(message);
        return content;
    }

    /** The viewer as the chat opens it: through ActivityLauncher, in the launcher activity. */
    MediaViewerFragment open(String contentId) throws InterruptedException {
        ActivityLauncher.with(new MediaViewerFragment.Arguments().setConversationId(CHAT).setContentId(contentId), launcher).start();
        // setup runs the whole lifecycle up to visible, unlike the conversations tests.
        FragmentWrapperActivity host = Robolectric.buildActivity(FragmentWrapperActivity.class, shadowOf(launcher).getNextStartedActivity())
                .setup().get();
        startUp();
        return (MediaViewerFragment) host.getFragment();
    }

    static <T extends MediaItemFragment> T shown(MediaViewerFragment viewer, Class<T> type) {
        // instantiateItem at the current index yields that page's fragment; the cast fails if the
        // page is of another type.
        return type.cast(viewer.adapter.instantiateItem(viewer.pager, viewer.pager.getCurrentItem()));
    }

    static boolean visible(MediaItemFragment page, int id) {
        return page.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void advance(long millis) {
        // Moves the main looper's clock forward, running tasks posted with a delay up to that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void viewerPagesTheChatsContentOpenedAtTheTappedOne() throws Exception {
        receive("cat", png(8, 8), "preview", "A cat");
        Message2 text = new Message2(CHAT, CHAT, false, "uid-text", time++, 400, false, 0, null);
        text.addAttachment(new TextAttachment("hello"));
        bins.update(text);
        receive("clip", null, "layouts", "video", "preview", "A clip");
        // The text message has no content attachment, so the three content messages make three
        // pages with the clip at index 1.
        receive("loop", null, "layouts", "video", "autoplay", "true");

        MediaViewerFragment viewer = open("clip");

        assertEquals(3, viewer.adapter.getCount());
        assertEquals(1, viewer.pager.getCurrentItem());
        // The clip has no autoplay attribute and gets full controls; loop's autoplay gives it the
        // autoplay page.
        FullControlVideoMediaItemFragment clip = shown(viewer, FullControlVideoMediaItemFragment.class);
        assertEquals("A clip", ((TextView) clip.getView().findViewById(R.id.media_caption)).getText().toString());
        assertTrue(viewer.adapter.getItem(0) instanceof PhotoMediaItemFragment);
        assertTrue(viewer.adapter.getItem(2) instanceof AutoplayVideoMediaItemFragment);

        // A tap on the media hides the viewer's bar; Done closes the viewer.
        clip._textureView.performClick();
        // The bar hides after a delay, so the clock is moved on before checking.
        advance(500);
        assertFalse(viewer.getView().findViewById(R.id.media_viewer_bar).getVisibility() == View.VISIBLE);
        viewer.getView().findViewById(R.id.media_viewer_close).performClick();
        assertTrue(viewer.getActivity().isFinishing());
    }

    @Test
    public void photoLoadsFromTheContentStoreWithinThePolicySizeAndSaves() throws Exception {
        receive("sunset", png(2400, 1200));
        MediaViewerFragment viewer = open("sunset");
        PhotoMediaItemFragment photo = shown(viewer, PhotoMediaItemFragment.class);

        waitUntil(() -> photo.imageLoaded);
        Bitmap shownBitmap = ((ImageDrawable) photo._contentImageView.getDrawable()).getBitmap();
        // The 2400×1200 file is scaled to the 1600-pixel width limit, keeping its aspect, so 1200
        // becomes 800.
        assertEquals(1600, shownBitmap.getWidth());
        assertFalse(visible(photo, R.id.media_progress));
        ImageView save = (ImageView) photo.getView().findViewById(R.id.media_save_button);
        assertTrue(save.isShown() && save.isEnabled());

        save.performClick();
        // The button is disabled as soon as the save starts, and stays so once the content counts
        // as saved.
        assertFalse(save.isEnabled());
        waitUntil(() -> "Saved to your gallery".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(MediaSaver.isAlreadySaved(storage, photo.contentMessage));
        assertFalse(save.isEnabled());

        // Low memory drops the image; a save tap then does nothing until it loads again.
        KikApplication.getInstance().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertFalse(photo.imageLoaded);
        // Dropping the full image leaves the message's 4-pixel-wide image in its place.
        assertEquals(4, ((ImageDrawable) photo._contentImageView.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void photoWithoutAFileShowsTheErrorAndAFailedSaveCanBeRetried() throws Exception {
        receive("lost", null);
        receive("gone", png(10, 10));
        MediaViewerFragment viewer = open("lost");
        PhotoMediaItemFragment lost = shown(viewer, PhotoMediaItemFragment.class);
        // No file was stored for this content, so loading fails and the error replaces the
        // progress indicator.
        waitUntil(() -> lost.loadFailed);
        assertTrue(visible(lost, R.id.media_load_error));
        assertFalse(visible(lost, R.id.media_progress));

        // false switches pages without a smooth scroll, so the new page is current at once.
        viewer.pager.setCurrentItem(1, false);
        PhotoMediaItemFragment gone = shown(viewer, PhotoMediaItemFragment.class);
        waitUntil(() -> gone.imageLoaded);
        // The file is deleted after loading so the save fails on a picture that is still shown.
        storage.getFile("gone", false).delete();
        ImageView save = (ImageView) gone.getView().findViewById(R.id.media_save_button);
        save.performClick();
        waitUntil(() -> "Couldn't save".equals(ShadowToast.getTextOfLatestToast()));
        // The button is re-enabled after a short delay, so the clock is moved on first.
        advance(100);
        assertTrue(save.isEnabled());
        assertFalse(MediaSaver.isAlreadySaved(storage, gone.contentMessage));
    }
}

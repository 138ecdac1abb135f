/*
 * Covers how the chat shows content messages and how media goes out from it. Incoming content
 * arrives through the stub message server. Rows are read by asking the chat's message adapter for
 * views directly. Outgoing content goes through ContentManager or the media tray and is checked on
 * the stub content and message servers. setUp starts the app, signs Alice in and calls
 * ContentManager's takeQueued with null before any chat opens.
 */
package lynx.plus.chat.fragment;

import static lynx.plus.TestSupport.connection;
import static lynx.plus.TestSupport.signInAlice;
import static lynx.plus.TestSupport.startUp;
import static lynx.plus.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.fenterex.view.adapters.MessageListAdapter;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kik.core.group.Message2;
import kik.core.group.UrlPayload;
import kik.core.group.content.MessageContent;
import kik.core.manager.ChatManager;
import lynx.plus.R;
import lynx.plus.content.manager.ContentManager;
import lynx.plus.gifs.model.GifItem;
import lynx.plus.gifs.view.GifDrawable;
import lynx.plus.gifs.view.GifView;
import lynx.plus.net.upload.UploadManager;
import lynx.plus.stubs.ChatServerConnection;
import lynx.plus.stubs.GifSearchService;
import lynx.plus.stubs.MessageServer;
import lynx.plus.widget.GifWidgetFragment;
import lynx.plus.widget.ImageDrawable;

/**
 * The chat's content rows (pictures and GIFs) and its media tray, from the chat as the app opens
 * it. Rows are drawn through the list's adapter.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatContentTest {
    private static final String BOB = "bob@talk.lynx.plus";

    private MessageServer server;

    @Before
    public void setUp() throws Exception {
        startUp();
        signInAlice();
        server = connection().getMessageServer();
        ContentManager.getInstance().takeQueued(null);
    }

    private static MessageContent content(String id, String... attributes) {
        // The content's id comes first, then the rest of the arguments as name and value pairs:
        // content("menu", "title", "x") sets id "menu" and title "x".
        MessageContent content = new MessageContent();
        content.setAttribute("id", id);
        for (int i = 0; i < attributes.length; i += 2) {
            content.setAttribute(attributes[i], attributes[i + 1]);
        }
        return content;
    }

    private static View row(KikChatFragment chat, int position) {
        // No view is passed in to reuse, so the adapter builds each row afresh; the chat's message
        // list serves only as the parent.
        return chat.messages.getView(position, null, chat.messageList);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Lays the chat out, so its pagers make their pages. */
    private static void layOut(KikChatFragment chat) {
        View root = chat.getView();
        // Two passes at 1080 by 1920: pages a pager adds during the first pass are measured and
        // placed in the second.
        for (int i = 0; i < 2; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
    }

    private static Drawable gifShown(View row) {
        return ((GifView) row.findViewById(R.id.gif_view)).getDrawable();
    }

    @Test
    public void receivedPicturesShowInTheirRowsAndATapOpensTheMediaViewer() throws Exception {
        KikChatFragment chat = ChatScreens.openShown(BOB);
        // png(6, 3) is 6 pixels wide and 3 high, so the row's bitmap width of 6 below shows which
        // picture it drew.
        server.deliver(BOB, content("sunset"), MediaViewerFragmentTest.png(6, 3));
        server.deliver(BOB, content("menu", "app-name", "Cafe", "title", "  Lunch menu ", "layouts", "overlay"), MediaViewerFragmentTest.png(4, 4));
        waitUntil(() -> chat.messages.getCount() == 2);
        // A plain picture gets the full-bleed row type; app content with the overlay layout gets
        // the photo type.
        assertEquals(MessageListAdapter.TYPE_FULL_BLEED, chat.messages.getItemViewType(0));
        assertEquals(MessageListAdapter.TYPE_PHOTO, chat.messages.getItemViewType(1));

        // A plain picture fills its bubble, from the message's thumbnail, without an app.
        View sunset = row(chat, 0);
        assertEquals(6, ((ImageDrawable) ((android.widget.ImageView) sunset.findViewById(R.id.content_image)).getDrawable()).getBitmap().getWidth());
        assertEquals(View.GONE, sunset.findViewById(R.id.content_app_label).getVisibility());
        assertEquals(View.GONE, sunset.findViewById(R.id.content_progress).getVisibility());

        // An app's content with the overlay layout has its title over the picture; a received one
        // can be forwarded.
        View menu = row(chat, 1);
        // The title is shown trimmed of the spaces it was sent with.
        assertEquals("Lunch menu", text(menu, R.id.content_title));
        assertTrue(shown(menu, R.id.content_title));
        assertEquals("Cafe", text(menu, R.id.content_app_label));
        assertTrue(shown(menu, R.id.content_forward_button));

        // A transparent picture has no frame; a tap on it shows its date, as a bubble's does.
        MessageContent sticker = content("cat", "mime-type", "image/png");
        // Only a PNG preview URL is given and no thumbnail bytes, so the row has to draw from that
        // URL.
        sticker.setContentItem("png-preview", new UrlPayload("file:/stickers/cat.png"));
        server.deliver(BOB, sticker, null);
        waitUntil(() -> chat.messages.getCount() == 3);
        assertEquals(MessageListAdapter.TYPE_FRAMELESS, chat.messages.getItemViewType(2));
        View cat = row(chat, 2);
        assertTrue(shown(cat, R.id.content_image));
        // A tap on the frameless picture toggles the row's date, which starts hidden.
        assertFalse(chat.messages.isDateShown(2));
        cat.findViewById(R.id.content_image).performClick();
        assertTrue(chat.messages.isDateShown(2));

        sunset.findViewById(R.id.content_image).performClick();
        MediaViewerFragment viewer = (MediaViewerFragment) ChatScreens.screenOf(shadowOf(chat.getActivity()).getNextStartedActivity());
        // The viewer pages through the chat's three pictures and opens on the sunset, the first of
        // them, which was tapped.
        assertEquals(3, viewer.adapter.getCount());
        assertEquals(0, viewer.pager.getCurrentItem());

        // Content whose file address is no local path has a row as well.
        server.deliver(BOB, content("shared", "file-url", "file:photo.jpg"), null);
        waitUntil(() -> chat.messages.getCount() == 4);
        assertTrue(shown(row(chat, 3), R.id.content_image));
    }

    @Test
    public void cameraPictureGoesUpToTheServerThenToTheConversation() throws Exception {
        KikChatFragment lobby = ChatScreens.openShown(BOB);
        MessageContent photo = ContentManager.getInstance().createPhotoContent(lobby.getActivity(), MediaViewerFragmentTest.png(8, 8), lobby.contactStore);
        // Content sent through ContentManager is queued, not sent; the chat opened next picks it
        // up.
        ContentManager.getInstance().send(photo, true, null);

        // The chat the camera returns to sends it.
        KikChatFragment chat = ChatScreens.openShown(BOB);
        Message2 sent = chat.friendStore.findBin(BOB).getLastMessage();
        assertEquals(photo.getId(), kik.core.group.attachment.Attachment.findAttachment(sent, MessageContent.class).getId());
        // The test waits for the message's priority to reach 400 before it looks at the servers.
        waitUntil(() -> sent.getPriority() == 400);
        // The bytes on the content server must equal the 8 by 8 picture that was sent.
        assertArrayEquals(MediaViewerFragmentTest.png(8, 8), connection().getContentServer().getFile(photo.getId()));
        MessageServer.Received received = server.inbox(BOB).get(0);
        assertEquals(photo.getId(), received.content.get("id"));

        // The picture it shows is the one in the content store; its upload is done.
        waitUntil(() -> chat.messages.getCount() == 1);
        View row = row(chat, 0);
        assertEquals(8, ((ImageDrawable) ((android.widget.ImageView) row.findViewById(R.id.content_image)).getDrawable()).getBitmap().getWidth());
        // Once the upload is done, UploadManager no longer holds an entry for the content.
        assertNull(UploadManager.getInstance().getUpload(photo.getId()));
        assertEquals(View.GONE, row.findViewById(R.id.content_progress).getVisibility());
    }

    @Test
    public void uploadUnderWayShowsItsProgressAndCancellingFailsTheMessage() throws Exception {
        KikChatFragment chat = ChatScreens.openShown(BOB);
        ChatServerConnection connection = connection();
        // Offline, the upload cannot finish, so the message stays at ChatManager.UPLOADING and its
        // row shows progress.
        connection.disconnect();
        MessageContent photo = ContentManager.getInstance().createPhotoContent(chat.getActivity(), MediaViewerFragmentTest.png(8, 8), chat.contactStore);
        chat.sendContent(photo);
        Message2 message = chat.friendStore.findBin(BOB).getLastMessage();
        assertEquals(ChatManager.UPLOADING, message.getPriority());

        waitUntil(() -> chat.messages.getCount() == 1);
        View row = row(chat, 0);
        assertTrue(shown(row, R.id.content_progress));
        row.findViewById(R.id.progress_widget_cancel).performClick();
        // Cancelling fails the message at once and hides the row's progress; the upload's entry is
        // then removed.
        assertEquals(ChatManager.FAILED, message.getPriority());
        assertEquals(View.GONE, row.findViewById(R.id.content_progress).getVisibility());
        waitUntil(() -> UploadManager.getInstance().getUpload(photo.getId()) == null);

        // Nothing went up or out, even once the connection is back.
        connection.reconnect();
        // The fixed wait gives any work started by reconnecting time to run before the checks that
        // nothing was uploaded or delivered.
        Thread.sleep(300);
        assertNull(connection.getContentServer().getFile(photo.getId()));
        assertTrue(server.inbox(BOB).isEmpty());
        assertEquals(ChatManager.FAILED, message.getPriority());
    }

    @Test
    public void receivedGifPlaysInItsRowAndASponsoredOneShowsItsSponsor() throws Exception {
        KikChatFragment chat = ChatScreens.openShown(BOB);
        GifItem party = GifSearchService.getInstance().find("gif-party");
        GifItem wave = GifSearchService.getInstance().find("gif-wave");
        // The first GIF points at its tiny WebM rendition and the second at a path that is not a
        // GIF, with the WebM one as fallback.
        server.deliver(BOB, content("g1", "gif-key", "gif-party", "gif-url", party.getUrl(GifItem.Format.TinyWebM)), null);
        // A URL that is no GIF falls back to the second one.
        server.deliver(BOB, content("g2", "gif-key", "gif-wave", "gif-url", "file:/nowhere/lost.gif", "gif-fallback-url",
                wave.getUrl(GifItem.Format.WebM)), null);
        waitUntil(() -> chat.messages.getCount() == 2);
        assertEquals(MessageListAdapter.TYPE_GIF, chat.messages.getItemViewType(0));

        View partyRow = row(chat, 0);
        // The row first shows a placeholder and then the decoded GifDrawable; the frame counts
        // below tell the two GIFs apart.
        waitUntil(() -> gifShown(partyRow) instanceof GifDrawable);
        assertEquals(4, ((GifDrawable) gifShown(partyRow)).getNumberOfFrames());
        assertTrue(shown(partyRow, R.id.sponsored_gif_bar));
        assertEquals("Party Co", text(partyRow, R.id.title_text));
        assertEquals("Shop now", text(partyRow, R.id.gif_action));
        partyRow.findViewById(R.id.gif_action).performClick();
        // The sponsor's action button opens the sponsor's link.
        assertEquals("https://party.example/shop", shadowOf(chat.getActivity()).getNextStartedActivity().getDataString());

        View waveRow = row(chat, 1);
        waitUntil(() -> gifShown(waveRow) instanceof GifDrawable);
        assertEquals(3, ((GifDrawable) gifShown(waveRow)).getNumberOfFrames());
        assertEquals(View.GONE, waveRow.findViewById(R.id.sponsored_gif_bar).getVisibility());
        // A tap on a GIF opens no viewer.
        waveRow.findViewById(R.id.gif_view).performClick();
        assertNull(shadowOf(chat.getActivity()).getNextStartedActivity());
    }

    @Test
    public void gifPickedInTheMediaTraySendsItAndTheCameraTabOpensTheCamera() throws Exception {
        KikChatFragment chat = ChatScreens.openShown(BOB);
        chat.getView().findViewById(R.id.chat_media_button).performClick();
        assertTrue(shown(chat.getView(), R.id.chat_media_tray));
        // The tray's pages and their child fragments exist only after layout, hence a layout pass
        // before each lookup.
        layOut(chat);
        GifWidgetFragment widget = (GifWidgetFragment) chat.mediaTray.getItem(0);
        layOut(chat);
        // Inside the GIF widget, the child fragment at index 1 holds the featured sets and the one
        // at index 0 the trending GIFs.
        GifWidgetFragment featured = (GifWidgetFragment) widget.getChildFragmentManager().getFragments().get(1);
        GifWidgetFragment trending = (GifWidgetFragment) widget.getChildFragmentManager().getFragments().get(0);

        // A featured set shows its GIFs under its title, until the title bar's back button.
        android.support.v7.widget.RecyclerView sets = (android.support.v7.widget.RecyclerView) featured.getView()
                .findViewById(R.id.gif_featured_setresults_gridview);
        assertEquals(3, sets.getAdapter().getItemCount());
        layOut(chat);
        // Tapping the third featured set opens it under its title, "Dance", and the same grid then
        // lists that set's three GIFs.
        sets.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("Dance", ((TextView) featured.getView().findViewById(R.id.gif_set_titletext)).getText().toString());
        assertEquals(3, sets.getAdapter().getItemCount());
        featured.getView().findViewById(R.id.gif_set_titlebar_backbutton).performClick();
        assertEquals(View.GONE, featured.getView().findViewById(R.id.gif_set_titlebar).getVisibility());

        // A trending GIF tapped goes to the conversation, and the tray closes.
        android.support.v7.widget.RecyclerView gifs = (android.support.v7.widget.RecyclerView) trending.getView()
                .findViewById(R.id.gif_featured_setresults_gridview);
        layOut(chat);
        // The second trending GIF is the wave; tapping it sends a message carrying gif-wave and
        // closes the tray.
        gifs.findViewHolderForAdapterPosition(1).itemView.performClick();
        Message2 sent = chat.friendStore.findBin(BOB).getLastMessage();
        MessageContent gif = kik.core.group.attachment.Attachment.findAttachment(sent, MessageContent.class);
        assertEquals("gif-wave", gif.getGifKey());
        assertEquals(View.GONE, chat.getView().findViewById(R.id.chat_media_tray).getVisibility());
        // The GIF counts as delivered only once its priority reaches 400; then the message
        // server's inbox must show its key.
        waitUntil(() -> sent.getPriority() == 400);
        assertEquals("gif-wave", server.inbox(BOB).get(0).content.get("gif-key"));
        waitUntil(() -> chat.messages.getCount() == 1);
        assertEquals(MessageListAdapter.TYPE_GIF, chat.messages.getItemViewType(0));
        // It plays in its row, as a received one does.
        View sentRow = row(chat, 0);
        waitUntil(() -> gifShown(sentRow) instanceof GifDrawable);

        chat.getView().findViewById(R.id.chat_media_button).performClick();
        ((android.view.ViewGroup) chat.getView().findViewById(R.id.chat_media_tray_tabs)).getChildAt(1).performClick();
        assertTrue(ChatScreens.screenOf(shadowOf(chat.getActivity()).getNextStartedActivity()) instanceof NewCameraFragment);
        assertEquals(Arrays.asList("gifs", "camera"), Arrays.asList(chat.mediaTray.getTitle(0), chat.mediaTray.getTitle(1)));
    }
}

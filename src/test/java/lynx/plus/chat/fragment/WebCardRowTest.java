/*
 * Drives a web card from arrival to display. Each test feeds a card message into the open chat's
 * friend store and waits for the message list to lay out its row. It then plays the load, error or
 * navigation callbacks on the row's web view client, as the system would, and checks the overlay,
 * wheel, reload button and recorded URLs. The Robolectric shadow only records the last URL and
 * reload calls, so every page state here comes from callbacks the tests call themselves. Rows are
 * found by exact position and count, so each test relies on the chat opened in setUp holding no
 * earlier rows.
 */
package lynx.plus.chat.fragment;

import static lynx.plus.TestSupport.signInAlice;
import static lynx.plus.TestSupport.startUp;
import static lynx.plus.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.fenterex.cards.web.CardsWebViewFragment;
import com.fenterex.cards.web.PreviewCache;
import com.fenterex.cards.web.WidgetWebView;
import com.fenterex.view.adapters.MessageListAdapter;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kik.core.group.Message2;
import kik.core.group.attachment.MemberListAttachment;
import kik.core.group.content.MessageContent;
import kik.core.util.ClockSync;
import lynx.plus.R;
import lynx.plus.chat.KikApplication;

/**
 * A web card Bob sends shows in the chat as its live page, through Android's WebView under
 * Robolectric's shadow: the shadow records what is loaded, and the tests play the page's loading.
 */
@RunWith(RobolectricTestRunner.class)
public class WebCardRowTest {
    /**
     * The contact whose chat setUp opens, and in whose name each message here is built.
     */
    private static final String BOB = "bob@talk.lynx.plus";
    private static final String WEATHER = "https://cards.lynx.plus/weather";

    /**
     * The shown chat screen, opened fresh for each test; its friendStore takes incoming messages,
     * and its messages adapter and messageList show them.
     */
    private KikChatFragment chat;

    /**
     * Runs before each test, so each one starts from a newly started, signed-in app with this chat
     * already open and shown.
     */
    @Before
    public void setUp() throws Exception {
        startUp();
        signInAlice();
        chat = ChatScreens.openShown(BOB);
    }

    /** Bob's card, of the given id, showing the weather page; the page asks for 150 x 100 dp. */
    private void receiveCard(String id, boolean previewOnly) {
        receiveCard(id, previewOnly, WEATHER);
    }

    /**
     * The attributes match what the tests check: app-width and app-height come back as the
     * container's size in dp, preview-only decides whether the page loads, and url is what the
     * shadow records as loaded.
     */
    private void receiveCard(String id, boolean previewOnly, String url) {
        MessageContent card = new MessageContent();
        card.setAttribute("id", id);
        card.setAttribute("layouts", "widget");
        card.setAttribute("url", url);
        card.setAttribute("app-name", "Weather");
        card.setAttribute("app-width", "150");
        card.setAttribute("app-height", "100");
        card.setAttribute("preview-only", Boolean.toString(previewOnly));
        // The uid joins the id and the flag, so card-1 with false gives uid-card-1false and each
        // call makes a distinct message; the timestamp is the server's current time.
        Message2 message = new Message2(BOB, BOB, false, "uid-" + id + previewOnly, ClockSync.getServerTime(), 400, false, 0, null);
        message.addAttachment(card);
        // Updating the store is how an incoming message reaches the chat; the list shows it only
        // later, which is why callers go through lastRow.
        chat.friendStore.update(message);
    }

    /** The chat's last row, as the list shows it. */
    private View lastRow(int rows) throws InterruptedException {
        // Waits for an exact count rather than a minimum, so the child read next is the newest row
        // and not an older one.
        waitUntil(() -> chat.messageList.getChildCount() == rows);
        return chat.messageList.getChildAt(rows - 1);
    }

    private static WidgetWebView page(View row) {
        // The row's web view is the first child of its container, which is also the view whose
        // layout params carry the card's size.
        return (WidgetWebView) ((ViewGroup) row.findViewById(R.id.webview_container)).getChildAt(0);
    }

    private static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    /** The page loads, as the web view tells its client, and the row settles. */
    private static void loaded(WidgetWebView page) {
        // The favicon is passed as null; settle lets the row react to the finish before the caller
        // reads visibilities.
        WebViewClient browser = shadowOf(page).getWebViewClient();
        browser.onPageStarted(page, WEATHER, null);
        browser.onPageFinished(page, WEATHER);
        ChatScreens.settle();
    }

    /**
     * Only the URL and the gesture flag vary. Every request is a main-frame GET that is no
     * redirect, so in these tests hasGesture is what tells a tapped link from the page moving on
     * by itself.
     */
    private static WebResourceRequest request(String url, boolean tapped) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return tapped;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    @Test
    public void cardShowsItsPageOnceLoadedAndALinkTappedInItOpensACardScreen() throws Exception {
        receiveCard("card-1", false);
        View row = lastRow(1);
        // Position 0 is this card, the only message, and it must be bound as a web row.
        assertEquals(MessageListAdapter.TYPE_WEB, chat.messages.getItemViewType(0));
        WidgetWebView page = page(row);
        // The page starts loading as soon as the row is bound, before any load callback has been
        // played.
        assertEquals(WEATHER, shadowOf(page).getLastLoadedUrl());
        ViewGroup.LayoutParams size = row.findViewById(R.id.webview_container).getLayoutParams();
        // 150 and 100 are the card's app-width and app-height, converted by the app's own dpToPx
        // so the check holds at any test density.
        assertEquals(KikApplication.dpToPx(150), size.width);
        assertEquals(KikApplication.dpToPx(100), size.height);
        // A white placeholder and the wheel cover the page while it loads.
        assertEquals(View.VISIBLE, shown(row, R.id.wubble_overlay));
        assertEquals(View.VISIBLE, shown(row, R.id.progress_wheel));

        loaded(page);
        // Once the load finishes, the page itself is visible and both covers are gone.
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, shown(row, R.id.wubble_overlay));
        assertEquals(View.GONE, shown(row, R.id.progress_wheel));

        // The page never learns where the device is.
        GeolocationPermissions.Callback answer = (origin, allow, retain) -> assertFalse(allow);
        // The lambda fails the test if the chrome client answers this prompt with allow set to
        // true.
        shadowOf(page).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://cards.lynx.plus", answer);

        // A page going on by itself stays in the card; a link tapped opens a card screen.
        WebViewClient browser = shadowOf(page).getWebViewClient();
        // A return of true means the client took the navigation: it loaded the new URL itself in
        // the same view, as the recorded URL on the next line shows.
        assertTrue(browser.shouldOverrideUrlLoading(page, request(WEATHER + "/today", false)));
        assertEquals(WEATHER + "/today", shadowOf(page).getLastLoadedUrl());
        browser.shouldOverrideUrlLoading(page, request("https://cards.lynx.plus/news", true));
        // The tap starts an activity; screenOf resolves it to its fragment, which must be a card
        // screen whose own web view got the tapped URL.
        View card = ((CardsWebViewFragment) ChatScreens.screenOf(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())).getView();
        assertEquals("https://cards.lynx.plus/news", shadowOf((WebView) card.findViewById(R.id.cards_web_view)).getLastLoadedUrl());
    }

    @Test
    public void aPageThatFailsOffersReloadAndIsTracked() throws Exception {
        receiveCard("card-2", false);
        View row = lastRow(1);
        WidgetWebView page = page(row);
        // The error is passed as null, so the client must handle a failure without reading its
        // details.
        WebResourceError error = null;
        shadowOf(page).getWebViewClient().onReceivedError(page, request(WEATHER, false), error);
        assertEquals(View.VISIBLE, shown(row, R.id.reload_button));
        assertEquals(View.GONE, shown(row, R.id.progress_wheel));
        // After the failure the page is hidden and the wheel is gone, leaving only the reload
        // button in their place.
        assertEquals(View.GONE, page.getVisibility());
        // Only the prefix of the tracked event's name is checked, so whatever follows it does not
        // matter to the test.
        assertTrue(MixpanelAPI.getInstance(chat.getActivity(), "lynx.plus").getTrackedEvents().stream()
                .anyMatch(event -> event.startsWith("Widget Load Failed ")));

        row.findViewById(R.id.reload_button).performClick();
        // Reload goes once to the same web view, and the row returns to its loading look: the
        // button hides and the wheel comes back.
        assertEquals(1, shadowOf(page).getReloadInvocations());
        assertEquals(View.GONE, shown(row, R.id.reload_button));
        assertEquals(View.VISIBLE, shown(row, R.id.progress_wheel));
    }

    @Test
    public void theCardsLastLookCoversItWhileItLoadsAndAPreviewOnlyCardIsNeverLoaded() throws Exception {
        // The cards were seen before: their last looks are kept.
        PreviewCache seen = new PreviewCache(null, chat.getActivity());
        seen.putPreview("card-3", Bitmap.createBitmap(150, 100, Bitmap.Config.ARGB_8888));
        seen.putPreview("card-4", Bitmap.createBitmap(150, 100, Bitmap.Config.ARGB_8888));
        receiveCard("card-3", false);
        View row = lastRow(1);
        WidgetWebView page = page(row);
        assertEquals(WEATHER, shadowOf(page).getLastLoadedUrl());
        // With a preview at hand the wheel stays hidden and the overlay shows the bitmap instead
        // of a plain placeholder, while the page still loads underneath.
        assertEquals(View.GONE, shown(row, R.id.progress_wheel));
        assertTrue(((ImageView) row.findViewById(R.id.wubble_overlay)).getDrawable() instanceof BitmapDrawable);
        loaded(page);
        assertEquals(View.GONE, shown(row, R.id.wubble_overlay));
        // Bound again to the same card, the row keeps its page.
        chat.messages.getView(0, row, chat.messageList);
        assertEquals(View.GONE, shown(row, R.id.wubble_overlay));

        // A card to be shown as its last look only is not loaded.
        receiveCard("card-4", true);
        View previewOnly = lastRow(2);
        // A preview-only card's web view gets about:blank instead of its URL, and the preview
        // stays over it.
        assertEquals("about:blank", shadowOf(page(previewOnly)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, shown(previewOnly, R.id.wubble_overlay));
    }

    @Test
    public void whenTheChatsOldestMessageGoesEachCardStaysWithItsMessage() throws Exception {
        // A full chat whose first message is older than two days: the next message pushes it out.
        long old = ClockSync.getServerTime() - 49L * 3600 * 1000;
        // The 199 lines plus card-a make 200 messages, the count the test treats as a full chat.
        for (int i = 0; i < 199; i++) {
            Message2 line = new Message2(BOB, BOB, false, "uid-line" + i, i == 0 ? old : old + 48L * 3600 * 1000, 400, false, 0, null);
            line.addAttachment(new MemberListAttachment("Carol joined", "carol@talk.lynx.plus"));
            chat.friendStore.update(line);
        }
        // card-a lands last, at position 199.
        receiveCard("card-a", false, WEATHER + "/a");
        waitUntil(() -> chat.messages.getCount() == 200);
        assertEquals(WEATHER + "/a", shadowOf(page(chat.messages.getView(199, null, chat.messageList))).getLastLoadedUrl());

        receiveCard("card-b", false, WEATHER + "/b");
        waitUntil(() -> chat.messages.getCount() == 200 && chat.messages.getItemViewType(198) == MessageListAdapter.TYPE_WEB);
        // A fresh row at 199 must load card-b's URL, not the page of card-a that held that
        // position before.
        assertEquals(WEATHER + "/b", shadowOf(page(chat.messages.getView(199, null, chat.messageList))).getLastLoadedUrl());
    }
}

/*
 * Robolectric tests of the bot list shown over a chat's input while "@" and a name are typed.
 * setUp signs Alice in, registers three bots on the connection's bot server and opens a shown chat
 * with Bob. It then keeps the list's adapter, which the tests read as its contents change. type
 * sets the input field's text and row builds a fresh row view to read one TextView. Results arrive
 * asynchronously, so each test waits on the adapter's count and first row's view type. View type 0
 * is a bot row; SHOP_ROW and RETRY_ROW mark the single rows that open the bot shop or retry a
 * refused search.
 */
package lynx.plus.chat.fragment;

import static lynx.plus.TestSupport.connection;
import static lynx.plus.TestSupport.signInAlice;
import static lynx.plus.TestSupport.startUp;
import static lynx.plus.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kik.core.group.Conversation;
import lynx.plus.R;
import lynx.plus.stubs.BotServer;

/**
 * The bots offered over the chat's input while a bot's name is typed, from the chat-server
 * stand-in's bots.
 */
@RunWith(RobolectricTestRunner.class)
public class InlineBotsTest {
    private static final String BOB = "bob@talk.lynx.plus";
    private static final int SHOP_ROW = 3;
    private static final int RETRY_ROW = 2;

    private KikChatFragment chat;
    private ListAdapter offered;

    @Before
    public void setUp() throws Exception {
        startUp();
        signInAlice();
        BotServer bots = connection().getBotServer();
        bots.addBot("weatherbot", "Weather");
        bots.addBot("Webby", "Web Helper");
        bots.addBot("sportsbot", "Sports");
        chat = ChatScreens.openShown(BOB);
        // Taken once, so later assertions rely on this same adapter being refilled rather than
        // replaced.
        offered = chat.bots.getAdapter();
    }

    private void type(String text) {
        chat.input.getField().setText(text);
    }

    /**
     * Passing null as the convert view makes the adapter build a new row for each call.
     */
    private String row(int position, int id) {
        return ((TextView) offered.getView(position, null, chat.bots).findViewById(id)).getText().toString();
    }

    @Test
    public void typingABotsNameOffersTheBotsItStartsAndPickingOnePutsItsNameBeforeTheText() throws Exception {
        type("@WE");
        // "@WE" matches weatherbot and Webby regardless of case, but not sportsbot; waiting for
        // view type 0 as well skips any row of another kind.
        waitUntil(() -> offered.getCount() == 2 && offered.getItemViewType(0) == 0);
        ChatScreens.settle();
        assertEquals(View.VISIBLE, chat.bots.getVisibility());
        // The list is as high as its two rows.
        assertEquals(2 * chat.getResources().getDimensionPixelSize(R.dimen.contacts_list_item_height), chat.bots.getLayoutParams().height);
        // By username, whatever its case.
        assertEquals("Weather", row(0, R.id.contact_name));
        assertEquals("weatherbot", row(0, R.id.contact_username));
        assertEquals("Web Helper", row(1, R.id.contact_name));

        // Clicking Webby's row writes its username in its own case plus a space, replacing the
        // typed "@WE".
        offered.getView(1, null, chat.bots).performClick();
        assertEquals("@Webby ", chat.input.getText());
        ChatScreens.settle();
        assertEquals(View.GONE, chat.bots.getVisibility());

        // Typing on past the name offers nothing.
        type("@sports hello");
        ChatScreens.settle();
        assertEquals(View.GONE, chat.bots.getVisibility());
    }

    @Test
    public void aNameNoBotHasOffersTheBotShopWhichShowsAllTheBots() throws Exception {
        type("@zed");
        waitUntil(() -> offered.getCount() == 1 && offered.getItemViewType(0) == SHOP_ROW);
        assertEquals(chat.getString(R.string.inline_bot_shop), ((TextView) offered.getView(0, null, chat.bots)).getText().toString());

        offered.getView(0, null, chat.bots).performClick();
        // The shop lists every bot, here all three, with Sports first.
        waitUntil(() -> offered.getCount() == 3 && offered.getItemViewType(0) == 0);
        assertEquals("Sports", ((Conversation) offered.getItem(0)).getDisplayName());
    }

    @Test
    public void aRefusedSearchOffersToRetry() throws Exception {
        // Banning Alice for 60000 ms makes the bot search fail, so the retry row is offered.
        connection().getBanServer().ban("alice@talk.lynx.plus", 60000L, "Spam");
        type("@sp");
        waitUntil(() -> offered.getCount() == 1 && offered.getItemViewType(0) == RETRY_ROW);

        // The ban is lifted before the click so the retried search can succeed.
        connection().getBanServer().lift("alice@talk.lynx.plus");
        offered.getView(0, null, chat.bots).performClick();
        // The retry row gives way to the searching row, not dimmed as a list of bots would be.
        assertEquals(1f, chat.bots.getAlpha(), 0f);
        waitUntil(() -> offered.getCount() == 1 && offered.getItemViewType(0) == 0);
        // "@sp" matches only sportsbot.
        assertEquals("sportsbot", ((Conversation) offered.getItem(0)).getIdentifier());
    }
}

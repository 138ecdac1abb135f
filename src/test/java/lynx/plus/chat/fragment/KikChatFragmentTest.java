/*
 * Tests the chat screen against the stub message server. Each test signs Alice in and opens a chat
 * as the app does: the launcher's started intent is hosted in a second wrapper activity. The test
 * then drives the input, the suggested-responses list and links, and reads results from the friend
 * store's bins, the list adapter, the server's inboxes and the intents started. Sends and
 * deliveries finish asynchronously, so the tests wait on conditions such as a message's priority,
 * which moves as the server takes, delivers, reads or refuses it. Screens opened from the chat are
 * hosted through ChatScreens.screenOf.
 */
package lynx.plus.chat.fragment;

import static lynx.plus.TestSupport.await;
import static lynx.plus.TestSupport.connection;
import static lynx.plus.TestSupport.signInAlice;
import static lynx.plus.TestSupport.startUp;
import static lynx.plus.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.fenterex.view.adapters.MessageListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import kik.core.group.Conversation;
import kik.core.group.FriendPickerRequest;
import kik.core.group.GroupConversation;
import kik.core.group.LinkSuggestedResponse;
import kik.core.group.Message2;
import kik.core.group.MessageBin;
import kik.core.group.PaymentResult;
import kik.core.group.TextSuggestedResponse;
import kik.core.group.attachment.MemberListAttachment;
import kik.core.group.content.AttributionContent;
import kik.core.util.ClockSync;
import lynx.plus.R;
import lynx.plus.chat.activity.ActivityLauncher;
import lynx.plus.chat.activity.FragmentWrapperActivity;
import lynx.plus.stubs.MessageServer;
import lynx.plus.util.LinkSpan;

/**
 * The chat is opened as the app opens it but not drawn as a whole: its text rows stop at
 * FontStyler's hidden strings (README). The rows that draw are drawn through the list's adapter.
 */
@RunWith(RobolectricTestRunner.class)
public class KikChatFragmentTest {
    /**
     * Bare jids on the stub server. Alice is the signed-in user, and Bob and Carol are her peers.
     */
    private static final String ALICE = "alice@talk.lynx.plus";
    private static final String BOB = "bob@talk.lynx.plus";
    private static final String CAROL = "carol@talk.lynx.plus";

    /**
     * The message side of the stub. It delivers to Alice, keeps each user's inbox, and plays read
     * receipts and group sends.
     */
    private MessageServer server;

    @Before
    public void setUp() throws Exception {
        startUp();
        signInAlice();
        server = connection().getMessageServer();
    }

    /** The chat of the conversation, opened from the app's first screen in a host started and resumed. */
    private static KikChatFragment open(String jid) throws InterruptedException {
        // Unlike ChatScreens.openShown, the chat's host is created, started and resumed but never
        // made visible.
        FragmentWrapperActivity launcher = Robolectric.buildActivity(FragmentWrapperActivity.class).create().start().resume().get();
        startUp();
        ActivityLauncher.with(new KikChatFragment.ChatArgsBuilder().setConversationJid(jid), launcher).start();
        // Robolectric records the intent instead of starting it, so the test builds the chat's
        // host from it.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        FragmentWrapperActivity host = Robolectric.buildActivity(FragmentWrapperActivity.class, intent).create().start().resume().get();
        startUp();
        return (KikChatFragment) host.getFragment();
    }

    private static Message2 last(KikChatFragment chat, String jid) {
        // Reads the newest message from the friend store's bin for the jid, not from the list
        // adapter.
        return chat.friendStore.findBin(jid).getLastMessage();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void send(KikChatFragment chat, String text) {
        // Fills the input's field and calls onSend directly, without clicking a send button.
        chat.input.getField().setText(text);
        chat.input.onSend();
    }

    /**
     * Gets a conversation for each member jid, with true passed to getConversation. It then blocks
     * until the store returns a group named "Cats" made of them.
     */
    private static GroupConversation group(KikChatFragment chat, String... members) throws InterruptedException {
        List<Conversation> contacts = new ArrayList<>();
        for (String member : members) {
            contacts.add(chat.conversationStore.getConversation(member, true));
        }
        return await(chat.groupStore.createGroup("Cats", null, null, contacts));
    }

    /** Lays the suggested responses out, so their rows exist. */
    private static View response(KikChatFragment chat, int position) {
        // The host is never shown, so the list is measured to exactly 1080 by 200 pixels and laid
        // out. The layout manager then holds rows for the positions that fit, and
        // findViewByPosition returns those rows.
        chat.suggestions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        chat.suggestions.layout(0, 0, 1080, 200);
        return chat.suggestions.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void conversationShowsEachMessageInTheRowOfItsKind() throws Exception {
        KikChatFragment chat = open(BOB);
        server.deliver(BOB, "hi");
        // Both built messages take the server's current time, so they follow "hi" closely. That is
        // why row 1 shows no date.
        long now = ClockSync.getServerTime();
        Message2 joined = new Message2(BOB, BOB, false, "uid-joined", now, 400, false, 0, null);
        joined.addAttachment(new MemberListAttachment("Carol joined, see http://lynx.plus/cats", CAROL));
        Message2 shared = new Message2(BOB, BOB, false, "uid-shared", now, 400, false, 0, null);
        shared.addAttachment(new AttributionContent("shared this with you"));
        // Waiting for "hi" first fixes the list order as text, system, attribution, which the type
        // check below relies on.
        waitUntil(() -> chat.messages.getCount() == 1);
        chat.friendStore.update(joined);
        chat.friendStore.update(shared);
        waitUntil(() -> chat.messages.getCount() == 3);

        assertEquals(Arrays.asList(MessageListAdapter.TYPE_TEXT, MessageListAdapter.TYPE_SYSTEM, MessageListAdapter.TYPE_ATTRIBUTION),
                Arrays.asList(chat.messages.getItemViewType(0), chat.messages.getItemViewType(1), chat.messages.getItemViewType(2)));
        // The first row shows its date; the next, a moment later, does not.
        assertTrue(chat.messages.isDateShown(0));
        assertFalse(chat.messages.isDateShown(1));

        View system = chat.messages.getView(1, null, chat.messageList);
        assertEquals("Carol joined, see http://lynx.plus/cats", text(system, R.id.system_message_text));
        assertEquals(View.VISIBLE, system.findViewById(R.id.message_sender_img).getVisibility());
        // The address in it is a link that opens where it points.
        LinkSpan[] links = ((Spanned) ((TextView) system.findViewById(R.id.system_message_text)).getText()).getSpans(0, 100, LinkSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(system);
        // The link's intent is recorded on the application, not on the chat's activity.
        assertEquals("http://lynx.plus/cats", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // A hashtag opens the public group search for it.
        chat.openLink("#cats");
        // Hosting the started intent shows the search screen received "cats", without the hash
        // sign.
        assertEquals("cats", ((PublicGroupFragment) ChatScreens.screenOf(shadowOf(chat.getActivity()).getNextStartedActivity())).searchQuery);

        View attribution = chat.messages.getView(2, null, chat.messageList);
        assertEquals("shared this with you", text(attribution, R.id.textview_attribution_message));
        assertEquals(View.GONE, attribution.findViewById(R.id.message_sender_verified_star).getVisibility());

        // A text row stops at FontStyler's hidden strings.
        assertThrows(LinkageError.class, () -> chat.messages.getView(0, null, chat.messageList));
    }

    @Test
    public void sentMessageGoesOutAndItsStateFollowsTheReceipts() throws Exception {
        KikChatFragment chat = open(BOB);
        // Leading and trailing spaces are trimmed from what is sent, and the input is cleared.
        send(chat, "  hello bob ");
        assertEquals("", chat.input.getText());
        Message2 sent = last(chat, BOB);
        assertEquals("hello bob", sent.getDisplayText());
        // In these tests, isGroupMessage is true for Alice's own messages and false for messages
        // received, even in a one-to-one chat.
        assertTrue(sent.isGroupMessage());
        assertEquals(1, chat.messages.getCount());

        // Taken by the server (200), then delivered to Bob (400), then read by him (500).
        waitUntil(() -> sent.getPriority() == 400);
        // Bob's inbox on the server holds one entry with Alice as sender and the trimmed text.
        List<MessageServer.Received> bobs = server.inbox(BOB);
        assertEquals(1, bobs.size());
        assertEquals(ALICE, bobs.get(0).from);
        assertEquals("hello bob", bobs.get(0).text);
        // Plays Bob's read receipt for Alice's messages, which moves the sent message to 500.
        server.read(BOB, ALICE);
        waitUntil(() -> sent.getPriority() == 500);

        // Nothing typed, nothing sent.
        send(chat, "   ");
        // The bin still holds just one message, so the blank input added nothing.
        assertEquals(1, chat.friendStore.findBin(BOB).getMessages().size());

        // The title opens Bob's info.
        chat.getView().findViewById(R.id.chat_title).performClick();
        // The title click starts Bob's info screen, which is hosted here to read the name it
        // shows.
        KikChatInfoFragment info = (KikChatInfoFragment) ChatScreens.screenOf(shadowOf(chat.getActivity()).getNextStartedActivity());
        assertEquals("bob", ((TextView) info.getView().findViewById(R.id.chat_info_name)).getText().toString());
    }

    @Test
    public void groupMessagesReachTheOtherMembersAndARefusedOneIsMarkedAnError() throws Exception {
        KikChatFragment lobby = open(BOB);
        // The group is created from Bob's chat. Its own chat is then opened by the group's bare
        // jid.
        String cats = group(lobby, BOB, CAROL).getJid().getBareJid();
        KikChatFragment chat = open(cats);
        send(chat, "meow");
        Message2 sent = last(chat, cats);
        waitUntil(() -> sent.getPriority() == 400);
        assertEquals("meow", server.inbox(BOB).get(0).text);
        // One send reaches each other member's inbox.
        assertEquals("meow", server.inbox(CAROL).get(0).text);

        // A group Alice never created. The server refuses the send, so the message reaches 600
        // instead of 400.
        KikChatFragment stranger = open("dogs@groups.lynx.plus");
        send(stranger, "woof");
        Message2 refused = last(stranger, "dogs@groups.lynx.plus");
        waitUntil(() -> refused.getPriority() == 600);
    }

    @Test
    public void messageAnotherMemberSendsToTheGroupAppearsInItsChat() throws Exception {
        KikChatFragment lobby = open(BOB);
        String cats = group(lobby, BOB, CAROL).getJid().getBareJid();
        KikChatFragment chat = open(cats);
        server.sendToGroup(cats, CAROL, "anyone there?");
        waitUntil(() -> chat.messages.getCount() == 1);
        Message2 received = chat.messages.getItem(0);
        assertEquals("anyone there?", received.getDisplayText());
        assertEquals(CAROL, received.getSenderId());
        assertFalse(received.isGroupMessage());
        // The server also passes Carol's group message on to Bob's inbox.
        assertTrue(server.inbox(BOB).get(0).text.equals("anyone there?"));
    }

    @Test
    public void suggestedResponsesShowUnderTheInputAndATapSendsOrOpensWhatTheyName() throws Exception {
        KikChatFragment chat = open(BOB);
        // The responses list stays hidden until a message carries responses.
        assertEquals(View.GONE, chat.suggestions.getVisibility());
        server.deliver(BOB, "Coffee?", new TextSuggestedResponse("Yes"), new TextSuggestedResponse("No"));
        waitUntil(() -> chat.suggestions.getVisibility() == View.VISIBLE);
        assertEquals(2, chat.suggestionsAdapter.getItemCount());
        assertEquals("Yes", ((TextView) response(chat, 0)).getText().toString());

        // Yes is sent, once however quickly it is tapped again, and only its row stays.
        View yes = response(chat, 0);
        yes.performClick();
        yes.performClick();
        assertEquals("Yes", last(chat, BOB).getDisplayText());
        // After a tap, the tapped row stays visible, the other rows are hidden, and the list
        // itself stays shown.
        assertEquals(View.VISIBLE, response(chat, 0).getVisibility());
        assertEquals(View.GONE, response(chat, 1).getVisibility());
        waitUntil(() -> last(chat, BOB).getPriority() == 400);
        assertEquals(View.VISIBLE, chat.suggestions.getVisibility());

        // A link opens its address; a payment opens the screen that adds a card for it; a friend picker the
        // contact picker, whose friends go to the chat.
        server.deliver(BOB, "Or see the menu", new LinkSuggestedResponse("http://lynx.plus/menu"),
                new PaymentResult("Cafe", 350, "tx-9", "Latte", "USD", "{}"), new FriendPickerRequest("Who's coming?", 1, 2, new ArrayList<String>()));
        // The three new responses take positions 0 to 2: link, payment, friend picker.
        waitUntil(() -> chat.suggestionsAdapter.getItemCount() == 3);
        response(chat, 0).performClick();
        assertEquals("http://lynx.plus/menu", shadowOf(chat.getActivity()).getNextStartedActivity().getDataString());
        response(chat, 1).performClick();
        // The add-card intent gets its own host, run through setup, so its fragment can be checked
        // and can return a result.
        ActivityController<FragmentWrapperActivity> addCard = Robolectric.buildActivity(FragmentWrapperActivity.class,
                shadowOf(chat.getActivity()).getNextStartedActivity()).setup();
        startUp();
        assertTrue(addCard.get().getFragment() instanceof AddPaymentMethodFragment);
        Bundle card = new Bundle();
        card.putString("result_last4", "4242");
        card.putString("result_type", "Visa");
        card.putString("result_token_id", "tok_1");
        // Setting the card bundle as the screen's result, then finishing and destroying the host,
        // hands the card back to the chat.
        addCard.get().setScreenResult(card);
        addCard.get().finish();
        addCard.destroy();
        // The chat then adds a fragment tagged "payment". Its arguments carry the amount of 350
        // and the card ending 4242.
        waitUntil(() -> chat.getFragmentManager().findFragmentByTag("payment") != null);
        PaymentConfirmationFragment.PaymentArgs confirm = new PaymentConfirmationFragment.PaymentArgs();
        confirm.setBundle(chat.getFragmentManager().findFragmentByTag("payment").getArguments());
        assertEquals(350, confirm.getPaymentAmount());
        assertEquals("4242", confirm.getCreditCard().getLastDigits());
        // The billing service refuses it, and the chat says why.
        ((PaymentConfirmationFragment) chat.getFragmentManager().findFragmentByTag("payment")).getView().findViewById(R.id.confirm_payment_button).performClick();
        waitUntil(() -> chat.getShownDialog() != null);
        assertEquals("Payment declined: this account is not set up for payments.", chat.getShownDialog().message);
        assertEquals("Who's coming?", ((TextView) response(chat, 2)).getText().toString());
        response(chat, 2).performClick();
        ActivityController<FragmentWrapperActivity> picker = Robolectric.buildActivity(FragmentWrapperActivity.class,
                shadowOf(chat.getActivity()).getNextStartedActivity()).setup();
        startUp();
        assertTrue(picker.get().getFragment() instanceof KikPickUsersFragment);
        Bundle picked = new Bundle();
        // The picked jids go back under RESULT_PICKED_JIDS. The chat then sends Bob "Picked: "
        // followed by Carol's jid.
        picked.putStringArrayList(KikPickUsersFragment.RESULT_PICKED_JIDS, new ArrayList<>(Arrays.asList(CAROL)));
        picker.get().setScreenResult(picked);
        picker.get().finish();
        picker.destroy();
        waitUntil(() -> ("Picked: " + CAROL).equals(last(chat, BOB).getDisplayText()));

        // A later message without responses takes them away.
        server.deliver(BOB, "ok");
        waitUntil(() -> chat.suggestions.getVisibility() == View.GONE);
        MessageBin bin = chat.friendStore.findBin(BOB);
        // Bob's last message carries no ChoiceAttachment, which matches the list being hidden.
        assertNull(kik.core.group.attachment.Attachment.findAttachment(bin.getLastMessage(), kik.core.group.attachment.ChoiceAttachment.class));
    }
}

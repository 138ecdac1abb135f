package lynx.plus.chat.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenterex.cache.ContactImageView;
import com.fenterex.cache.ImageCache;
import com.fenterex.inject.KikComponent;
import com.fenterex.media.MediaTrayTab;
import com.fenterex.reactive.PromiseListener;
import com.fenterex.reactive.SubscriptionManager;
import com.fenterex.session.SessionManager;
import com.fenterex.tabs.TabContent;
import com.fenterex.ui.fragment.FragmentBase;
import com.fenterex.util.TextWatcherAdapter;
import com.fenterex.view.adapters.BotShopAdapter;
import com.fenterex.view.adapters.ChatMessageViewBinder;
import com.fenterex.view.adapters.ClassicPhotoViewBinder;
import com.fenterex.view.adapters.FramelessMessageViewBinder;
import com.fenterex.view.adapters.FriendAttributionMessageViewBinder;
import com.fenterex.view.adapters.FullBleedPhotoViewBinder;
import com.fenterex.view.adapters.GifViewBinder;
import com.fenterex.view.adapters.MediaTrayTabAdapter;
import com.fenterex.view.adapters.MessageListAdapter;
import com.fenterex.view.adapters.MessageViewBinder;
import com.fenterex.view.adapters.ReadableMessageViewBinder;
import com.fenterex.view.adapters.SystemMessageViewBinder;
import com.fenterex.view.adapters.WebWidgetViewBinder;
import com.lynx.plus.AnalyticsTracker;
import com.lynx.plus.config.LynxConfig;
import com.ui.theme.ChatFragmentAction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kik.core.account.AccountStore;
import kik.core.account.ConnectionStore;
import kik.core.account.ContentStore;
import kik.core.account.FriendStore;
import kik.core.account.GroupStore;
import kik.core.account.LocalStorage;
import kik.core.account.MediaStore;
import kik.core.account.MessageStore;
import kik.core.account.ParticipantStore;
import kik.core.account.TokenStore;
import kik.core.UserProfiles;
import kik.core.client.SessionController;
import kik.core.group.Conversation;
import kik.core.group.CreditCard;
import kik.core.group.Draft;
import kik.core.group.FriendPickerRequest;
import kik.core.group.Message2;
import kik.core.group.MessageBin;
import kik.core.group.PaymentResult;
import kik.core.group.Snapshot;
import kik.core.group.SuggestedResponse;
import kik.core.group.TextSuggestedResponse;
import kik.core.group.attachment.Attachment;
import kik.core.group.attachment.ChoiceAttachment;
import kik.core.group.content.MessageContent;
import kik.core.manager.ChatManager;
import kik.core.net.requests.BotSearchRequest;
import kik.core.settings.SettingsStore;
import kik.core.util.ClockSync;
import lynx.plus.R;
import lynx.plus.chat.ChatFragmentRegistry;
import lynx.plus.chat.ChatScrollTracker;
import lynx.plus.chat.activity.ActivityLauncher;
import lynx.plus.chat.bots.BotShopListener;
import lynx.plus.chat.dialog.MessageActionListener;
import lynx.plus.chat.format.MessageFormatter;
import lynx.plus.chat.theme.BubbleColorScheme;
import lynx.plus.chat.theme.BubbleStyler;
import lynx.plus.chat.view.ChatInputLayout;
import lynx.plus.chat.view.InlineBotListView;
import lynx.plus.chat.view.SuggestedResponseRecyclerView;
import lynx.plus.content.manager.ContentManager;
import lynx.plus.net.upload.UploadManager;
import lynx.plus.util.DateFormatter;
import lynx.plus.util.FragmentInjector;
import lynx.plus.util.ImageLoader;
import lynx.plus.util.LinkSpan;
import lynx.plus.util.ResourceHelper;
import lynx.plus.util.StringUtil;
import lynx.plus.widget.GifWidgetFragment;


/**
 * The chat screen of one conversation, named by its jid: its messages, the input that sends the
 * user's text, and under it the responses the last message suggests. Messages that arrive and
 * the states of the sent ones show as the conversation's bin changes. The media tray under the
 * input sends GIFs and opens the camera, whose pictures the chat sends when it shows again; a
 * content's file goes up to the server before its message goes. A tap on a content's picture
 * opens the media viewer.
 */
public class KikChatFragment extends KikIqFragmentBase {

    public static final class ChatArgsBuilder extends FragmentBase.ArgsBuilder {
        private static final String CONVERSATION_JID = "conversationJid";

        public final ChatArgsBuilder setConversationJid(String jid) {
            putString(CONVERSATION_JID, jid);
            return this;
        }

        public final String getConversationJid() {
            return getString(CONVERSATION_JID);
        }
    }

    /**
     * A media item picked in the chat's media tray.
     */
    public static class MediaItem {
    }

    /** The media tray's tabs, by title. */
    static final String TRAY_GIFS = "gifs";
    static final String TRAY_CAMERA = "camera";

    /**
     * What the chat on screen does for the app while it is registered: the suggested responses'
     * actions.
     */
    public interface ChatCallback extends MessageActionListener {
    }

    protected ImageCache cache;
    protected ImageCache imageCache;
    protected ImageCache thumbnailCache;
    protected LocalStorage contactStore;
    protected MediaStore groupStore;
    protected DateFormatter dateFormatter;
    protected AnalyticsTracker analytics;
    protected MessageStore messageStore;
    protected SettingsStore connectionManager;
    protected FriendStore conversationStore;
    protected GroupStore friendStore;
    protected ConnectionStore botStore;
    protected ContentStore presenceStore;
    protected SessionManager eventBus;
    protected ParticipantStore profileStore;
    protected MessageActionListener mediaLoader;
    protected ImageLoader imageLoader;
    protected TokenStore roster;
    protected LynxConfig featureFlags;
    protected BubbleColorScheme messageBuilder;
    protected MessageFormatter messageFormatter;
    protected ResourceHelper resourceHelper;
    protected SessionController sessionManager;
    protected AccountStore blockStore;
    protected ChatManager chatManager;

    private final SubscriptionManager subscriptions = new SubscriptionManager();
    private String conversationJid;
    private Conversation conversation;
    ListView messageList;
    MessageListAdapter messages;
    ChatInputLayout input;
    SuggestedResponseRecyclerView suggestions;
    SuggestedResponseAdapter suggestionsAdapter;
    /** The message whose responses are shown; null when none are. */
    private Message2 suggesting;
    /** A bot's name as it is typed at the start of the input: "@" and its first letters. */
    private static final Pattern BOT_NAME = Pattern.compile("@([A-Za-z0-9_.]{0,20})");
    InlineBotListView bots;
    /** The start of the bots' names looked for; null while no bots are offered. */
    private String botQuery;
    MediaTrayTabAdapter mediaTray;
    ViewPager mediaTrayPager;
    private View mediaTrayView;
    private LinearLayout mediaTrayTabs;

    private final ChatCallback callback = new ChatCallback() {
        @Override
        public void onTextResponseClicked(View view, TextSuggestedResponse response) {
            chatManager.sendText(conversationJid, response.getText());
        }

        @Override
        public void onPaymentClicked(PaymentResult payment) {
            pay(payment);
        }

        @Override
        public void onFriendPickerClicked(FriendPickerRequest request, View view, int position) {
            pickFriends(request);
        }

        @Override
        public void onUnsupportedItemClicked(String content) {
            if (content != null) {
                openLink(content);
            }
        }

        @Override
        public boolean onItemTouched(int action, int position) {
            if (action == MotionEvent.ACTION_DOWN) {
                dismissKeyboard();
            }
            return false;
        }
    };

    /**
     * The bots offered over the input: one picked puts its name before the text, the bot shop's
     * row offers all the server's bots, the retry row looks again.
     */
    private final BotShopListener botShop = new BotShopListener() {
        @Override
        public void onBotShopClicked() {
            findBots("");
        }

        @Override
        public void onRetryClicked() {
            if (botQuery != null) {
                findBots(botQuery);
            }
        }

        @Override
        public void onBotClicked(Conversation bot, int position) {
            input.getField().setText("@" + bot.getIdentifier() + " ");
            input.getField().setSelection(input.getField().length());
        }
    };

    private final MessageListAdapter.MessageActions rowActions = new MessageListAdapter.MessageActions() {
        @Override
        public void onActionClick() {
            dismissKeyboard();
        }

        /**
         * The reply button: a private chat with the message's sender.
         */
        @Override
        public void onMessageClick(Message2 message) {
            openChat(message.getSenderId());
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            dismissKeyboard();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        FragmentInjector.getComponent(getActivity()).inject(this);
        super.onCreate(savedInstanceState);
        ChatArgsBuilder args = new ChatArgsBuilder();
        args.setBundle(getArguments());
        this.conversationJid = args.getConversationJid();
        this.conversation = conversationStore.getConversation(conversationJid, true);
        subscriptions.subscribe(friendStore.observeUpdates(), (source, bin) -> {
            if (conversationJid.equals(bin.getBinId())) {
                runOnUiThread(this::showMessages);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_chat, container, false);
        KikComponent component = FragmentInjector.getComponent(getActivity());
        MessageViewBinder.ContactProvider senders = message -> conversationStore.getContact(message.getSenderId(), true);
        View.OnClickListener avatarClick = view -> {
            Conversation contact = ((ContactImageView) view).getContent();
            if (contact != null && !conversationJid.equals(contact.getJid().getBareJid())) {
                openChat(contact.getJid().getBareJid());
            }
        };
        LinkSpan.Callback links = this::openLink;
        View.OnClickListener openContent = view -> openContent(messages.messageAt(view));
        ChatMessageViewBinder text = new ChatMessageViewBinder(inflater, getActivity(), avatarClick, links, senders, imageCache, null, analytics,
                null, messageBuilder, component);
        ClassicPhotoViewBinder photo = new ClassicPhotoViewBinder(inflater, getActivity(), avatarClick, openContent, senders, imageCache, analytics,
                null, connectionManager, messageBuilder, component);
        FullBleedPhotoViewBinder fullBleed = new FullBleedPhotoViewBinder(inflater, getActivity(), avatarClick, openContent, senders, imageCache,
                analytics, null, connectionManager, messageBuilder, component);
        FramelessMessageViewBinder frameless = new FramelessMessageViewBinder(inflater, getActivity(), avatarClick, senders, imageCache, analytics,
                null, component);
        GifViewBinder gif = new GifViewBinder(inflater, getActivity(), avatarClick, openContent, senders, imageCache, analytics, null,
                connectionManager, messageBuilder, component);
        WebWidgetViewBinder web = new WebWidgetViewBinder(inflater, getActivity(), avatarClick, openContent, senders, imageCache, analytics, null,
                connectionManager, messageBuilder, component, conversationJid);
        for (ReadableMessageViewBinder binder : new ReadableMessageViewBinder[] {text, photo, fullBleed, frameless, gif, web}) {
            binder.setFilter(new ReadableMessageViewBinder.ReceiptFilter());
        }
        messages = new MessageListAdapter(text,
                new SystemMessageViewBinder(inflater, getActivity(), avatarClick, links, senders, imageCache, analytics, null, component),
                new FriendAttributionMessageViewBinder(inflater, getActivity(), avatarClick, senders, imageCache, analytics, null, component),
                photo, fullBleed, frameless, gif, web, rowActions);
        messageList = (ListView) root.findViewById(R.id.chat_message_list);
        messageList.setAdapter(messages);
        messageList.setOnScrollListener(new ChatScrollTracker(messages));

        TextView title = (TextView) root.findViewById(R.id.chat_title);
        title.setText(StringUtil.getDisplayName(conversation));
        title.setOnClickListener(ChatFragmentInfoClickListener.create(this));
        root.findViewById(R.id.chat_jump_button).setOnClickListener(new com.ui.theme.ChatFragmentClickListener(this));

        suggestions = (SuggestedResponseRecyclerView) root.findViewById(R.id.chat_suggested_responses);
        suggestions.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        suggestionsAdapter = new SuggestedResponseAdapter(getResources().getDisplayMetrics().widthPixels).setActionListener(mediaLoader);
        suggestions.setAdapter(suggestionsAdapter);

        input = (ChatInputLayout) root.findViewById(R.id.chat_input);
        input.findViewById(R.id.chat_send_button).setOnClickListener(ChatFragmentClickListener.create(this));
        for (Draft draft : messageStore.getDrafts()) {
            if (draft.getJid().equals(conversationJid)) {
                input.getField().setText(draft.getSnapshot().getText());
            }
        }
        bots = (InlineBotListView) root.findViewById(R.id.chat_inline_bots);
        bots.bindAdapter(new BotShopAdapter(getActivity(), imageCache, conversationStore, analytics, botShop));
        input.getField().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable text) {
                suggestBots(text.toString());
            }
        });
        setUpMediaTray(root);
        showMessages();
        return root;
    }

    private void setUpMediaTray(View root) {
        mediaTrayView = root.findViewById(R.id.chat_media_tray);
        mediaTrayPager = (ViewPager) root.findViewById(R.id.chat_media_tray_pager);
        mediaTrayTabs = (LinearLayout) root.findViewById(R.id.chat_media_tray_tabs);
        mediaTray = new MediaTrayTabAdapter(getChildFragmentManager());
        mediaTray.setContext(getActivity());
        addTrayTab(TRAY_GIFS, R.drawable.media_tray_gifs, new GifWidgetFragment());
        addTrayTab(TRAY_CAMERA, R.drawable.media_tray_camera, new EmptyMediaTrayTab());
        mediaTrayPager.setAdapter(mediaTray);
        for (int i = 0; i < mediaTray.getCount(); i++) {
            final int position = i;
            View tab = mediaTray.createTabView(position, mediaTrayTabs);
            tab.setOnClickListener(view -> selectTrayTab(position));
            mediaTrayTabs.addView(tab);
        }
        root.findViewById(R.id.chat_media_button).setOnClickListener(view -> showMediaTray(mediaTrayView.getVisibility() != View.VISIBLE));
    }

    private <T extends Fragment & TabContent & MediaTrayTab> void addTrayTab(String title, int icon, T tab) {
        tab.onAttachmentStore(ChatFragmentMessageListener.create(this, mediaTray.getCount()));
        mediaTray.addTab(title, icon, tab);
    }

    /**
     * Opens the media tray at the tab it shows, or closes it; its tabs then forget what they
     * showed.
     */
    final void showMediaTray(boolean show) {
        mediaTrayView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            dismissKeyboard();
            selectTrayTab(mediaTrayPager.getCurrentItem());
        } else {
            for (int i = 0; i < mediaTray.getCount(); i++) {
                ((MediaTrayTab) mediaTray.getItem(i)).onClear();
            }
        }
    }

    /**
     * Shows the tray's tab; the camera's opens the camera.
     */
    final void selectTrayTab(int position) {
        if (TRAY_CAMERA.equals(mediaTray.getTitle(position))) {
            ActivityLauncher.with(new NewCameraFragment.Args(), getActivity()).start();
            return;
        }
        mediaTrayPager.setCurrentItem(position);
        for (int i = 0; i < mediaTrayTabs.getChildCount(); i++) {
            mediaTrayTabs.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * Content a tab of the media tray picked: it goes to the conversation, and the tray closes.
     */
    final void onMediaTrayContent(int index, MessageContent content) {
        analytics.createEvent("Media Tray Content Sent").put("Tab", mediaTray.getTitle(index)).send();
        sendContent(content);
        showMediaTray(false);
    }

    /**
     * Sends the content to the conversation: at once, or, when it has a file, once the file is up
     * on the server; until then its message waits in the chat, and a file that does not go up
     * fails it.
     */
    final void sendContent(MessageContent content) {
        final Message2 message = Message2.newMessage(conversationJid);
        message.addAttachment(content);
        File file = content.findFile(contactStore);
        if (file == null) {
            chatManager.send(message);
            return;
        }
        friendStore.update(message);
        friendStore.findBin(conversationJid).setMessageStatus(message, ChatManager.UPLOADING, contactStore);
        UploadManager.getInstance().upload(botStore, content, file).getResponse().addListener(new PromiseListener<Object>() {
            @Override
            public void onValue(Object uploaded) {
                chatManager.send(message);
            }

            @Override
            public void onError(Throwable error) {
                chatManager.setState(message, ChatManager.FAILED);
            }
        });
    }

    /**
     * The message's content in the media viewer.
     */
    final void openContent(Message2 message) {
        MessageContent content = Attachment.findAttachment(message, MessageContent.class);
        if (content != null && content.getId() != null) {
            ActivityLauncher.with(new MediaViewerFragment.Arguments().setConversationId(conversationJid).setContentId(content.getId()), getActivity())
                    .start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ChatFragmentRegistry.register(callback, conversation);
        // What the camera took while it showed goes to this chat.
        for (MessageContent content : ContentManager.getInstance().takeQueued(null)) {
            sendContent(content);
        }
        for (MessageContent content : ContentManager.getInstance().takeQueued(conversationJid)) {
            sendContent(content);
        }
        markSeen(friendStore.findBin(conversationJid));
        input.post(ChatFragmentViewRunnable.create(this, input.getField()));
    }

    @Override
    public void onPause() {
        ChatFragmentRegistry.register(null, null);
        String draft = input.getText();
        if (draft.trim().isEmpty()) {
            messageStore.removeDraft(conversationJid);
        } else {
            messageStore.saveDraft(new Draft(conversationJid, new Snapshot(draft, ClockSync.getServerTime())));
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        subscriptions.unsubscribeAll();
        if (messages != null) {
            messages.release();
        }
        super.onDestroy();
    }

    /**
     * The bin's messages as they are now, and the responses its last message from the others
     * suggests.
     */
    final void showMessages() {
        if (messages == null) {
            return;
        }
        MessageBin bin = friendStore.findBin(conversationJid);
        List<Message2> all = bin == null ? new ArrayList<Message2>() : new ArrayList<Message2>(bin.getMessages());
        messages.setMessages(all);
        if (isResumed()) {
            markSeen(bin);
        }
        Message2 last = null;
        for (Message2 message : all) {
            if (!message.isGroupMessage()) {
                last = message;
            }
        }
        ChoiceAttachment choices = last == null ? null : Attachment.findAttachment(last, ChoiceAttachment.class);
        if (choices == null || choices.getChoices().isEmpty()) {
            suggesting = null;
            suggestions.setVisibility(View.GONE);
        } else if (last != suggesting) {
            // New responses show all their rows; the same ones keep the row picked among them.
            suggesting = last;
            suggestionsAdapter.setItems(new ArrayList<SuggestedResponse>(choices.getChoices()),
                    row -> BubbleStyler.applyColors(row, messageBuilder.getRightBubbleColors()));
            suggestionsAdapter.notifyDataSetChanged();
            suggestions.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The messages the user has not seen yet count as read once the chat shows them.
     */
    private void markSeen(MessageBin bin) {
        if (bin != null && !bin.getCachedMessages(true).isEmpty()) {
            friendStore.markRead(conversationJid);
        }
    }

    /**
     * The send button: the typed text goes to the conversation and the input empties.
     */
    final void sendMessage() {
        String text = input.getText().trim();
        if (!input.isEnabled() || text.isEmpty()) {
            return;
        }
        chatManager.sendText(conversationJid, text);
        input.clearText();
        messageStore.removeDraft(conversationJid);
    }

    /**
     * While the input holds only a bot's name being typed, the bots whose names start so are
     * offered over it; otherwise none are.
     */
    final void suggestBots(String text) {
        Matcher name = BOT_NAME.matcher(text);
        if (name.matches()) {
            findBots(name.group(1));
        } else if (botQuery != null) {
            botQuery = null;
            bots.showLoading();
        }
    }

    /**
     * Asks the server for the bots whose names start with the query; the list searches meanwhile.
     * The answer is posted to the list, after the list's own posted change, even when it came at
     * once; an answer to an earlier query is dropped.
     */
    private void findBots(final String query) {
        botQuery = query;
        bots.hideLoading();
        botStore.send(new BotSearchRequest(query)).addListener(new PromiseListener<BotSearchRequest>() {
            @Override
            public void onValue(final BotSearchRequest search) {
                bots.post(() -> {
                    if (query.equals(botQuery)) {
                        if (search.getBots().isEmpty()) {
                            bots.clear();
                        } else {
                            bots.setChatItems(search.getBots());
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable error) {
                bots.post(() -> {
                    if (query.equals(botQuery)) {
                        bots.refresh();
                    }
                });
            }
        });
    }

    /**
     * The title: a group's chat info, or in a one-to-one chat the contact's.
     */
    final void openChatInfo() {
        KikChatInfoFragment.ChatInfoArgsBuilder info = new KikChatInfoFragment.ChatInfoArgsBuilder();
        startFragment(conversation.isGroup() ? info.setGroupJid(conversationJid) : info.setContactJid(conversationJid));
    }

    /**
     * Puts the keyboard up for the field once the screen shows.
     */
    final void focusInputField(View field) {
        focusInput((EditText) field, InputMethodManager.SHOW_IMPLICIT);
    }

    public final void scrollToLatest() {
        messageList.setSelection(messages.getCount() - 1);
    }

    public final void performAction(ChatFragmentAction action) {
        action.run(this);
    }

    /**
     * A hashtag opens the public group search for it; any other link opens where it points.
     */
    final void openLink(String url) {
        if (url.startsWith("#")) {
            startFragment(new PublicGroupFragment.SearchArgsBuilder().setHashtagSearch(url.substring(1)));
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    private void openChat(String jid) {
        startFragment(new ChatArgsBuilder().setConversationJid(jid));
    }

    /**
     * Friends asked for: the ones picked go to the conversation as a list of them.
     */
    private void pickFriends(final FriendPickerRequest request) {
        ActivityLauncher.with(new KikPickUsersFragment.PickUsersArgsBuilder().setMaxSelection(request.getMaxSelection()), getActivity()).start()
                .addListener(new PromiseListener<Bundle>() {
                    @Override
                    public void onValue(Bundle result) {
                        List<String> picked = KikPickUsersFragment.getPickedJids(result);
                        if (picked.size() >= request.getMinSelection()) {
                            chatManager.send(Message2.createFromList(picked, conversationJid, Message2.MessageKind.TEXT, conversationStore,
                                    getString(R.string.friend_picker_picked)));
                        }
                    }
                });
    }

    /**
     * A payment asked for: a card is added, then the payment confirmed over the chat.
     */
    private void pay(final PaymentResult payment) {
        AddPaymentMethodFragment.PaymentResult args = new AddPaymentMethodFragment.PaymentResult();
        args.setTransactionId(payment.getTransactionId());
        ActivityLauncher.with(args, getActivity()).start().addListener(new PromiseListener<Bundle>() {
            @Override
            public void onValue(final Bundle card) {
                runOnUiThread(() -> confirmPayment(payment, card));
            }
        });
    }

    private void confirmPayment(PaymentResult payment, Bundle card) {
        PaymentConfirmationFragment confirmation = new PaymentConfirmationFragment();
        confirmation.setArguments(new PaymentConfirmationFragment.PaymentArgs()
                .setPaymentResult(payment)
                .setCreditCard(new CreditCard(card.getString("result_last4"), card.getString("result_type")))
                .setTokenId(card.getString("result_token_id"))
                .setRememberCard(card.getBoolean("remember_card"))
                .setRecipientDisplay(payment.getSellerName())
                .setUsername(UserProfiles.getProfile(contactStore).getUsername())
                .setConfirmationMsgId(suggesting == null ? null : suggesting.getBody())
                .toBundle());
        // A refused payment's reason is shown in the chat.
        confirmation.getResultSubject().addListener(new PromiseListener<Bundle>() {
            @Override
            public void onFailure(final Throwable reason) {
                runOnUiThread(() -> showErrorDialog(getString(R.string.title_oops), reason.getMessage()));
            }
        });
        confirmation.show(getFragmentManager(), "payment");
    }
}

package lynx.plus.chat.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenterex.cache.ContactImageView;
import com.fenterex.reactive.Listener;
import com.fenterex.reactive.Promise;
import com.fenterex.reactive.PromiseListener;
import com.fenterex.reactive.SubscriptionManager;
import com.fenterex.ui.fragment.FragmentBase;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kik.core.account.ContentStore;
import kik.core.account.FriendStore;
import kik.core.account.GroupStore;
import kik.core.account.LocalStorage;
import kik.core.account.SettingsStore;
import kik.core.group.Conversation;
import kik.core.group.GroupConversation;
import kik.core.group.GroupInfo;
import kik.core.group.GroupMember;
import kik.core.group.MessageBin;
import kik.core.group.Role;
import kik.core.net.requests.GroupAdminRequest;
import kik.core.storage.ProfileStore;

import lynx.plus.R;
import lynx.plus.activity.HostActivity;
import lynx.plus.chat.activity.ActivityLauncher;
import lynx.plus.chat.dialog.ChatDialog;
import lynx.plus.chat.dialog.ReportController;
import lynx.plus.scan.ScanManager;
import lynx.plus.util.AppUtilities;
import lynx.plus.util.FragmentInjector;
import lynx.plus.util.GridLayoutBase;
import lynx.plus.util.GroupMemberActions;
import lynx.plus.util.PhotoPicker;
import lynx.plus.util.StringUtil;
import lynx.plus.util.ViewUtils;

/**
 * The chat-info screen of a contact or a group. It shows the name, the picture and, for a group,
 * the member grid (add, share, you, then the members); its buttons and option lists mute, block,
 * clear, delete, report, rename, change the photo, add members, change member roles, share and
 * leave. Group actions go through the group manager to the chat server. A public group the user is
 * not in, opened from the group search, shows its members read-only.
 */
public class KikChatInfoFragment extends BaseChatInfoFragment implements GroupMemberActions {
    /** Members a group can hold; the grid offers to add only below it. */
    private static final int MAX_GROUP_MEMBERS = 50;
    /** How the report tells where it was started. */
    private static final String REPORT_SCREEN = "Chat Info";

    /**
     * Filled by the inject call in onCreate, before super.onCreate.
     */
    @Inject
    protected AppUtilities utilService;
    @Inject
    protected GroupStore groupStore;
    @Inject
    protected FriendStore friendStore;
    @Inject
    protected ContentStore contentStore;
    @Inject
    protected LocalStorage localStorage;
    @Inject
    protected SettingsStore settingsStore;
    @Inject
    protected ProfileStore profileStore;
    @Inject
    protected ScanManager scanManager;

    /**
     * Filled from the arguments in onCreate and read by every method that needs a jid.
     */
    private final ChatInfoArgsBuilder args = new ChatInfoArgsBuilder();
    private final SubscriptionManager subscriptions = new SubscriptionManager();
    /**
     * One listener is shared by all group requests, so every failure ends in onRequestFailed.
     */
    private final ErrorListener errorListener = new ErrorListener();

    /** The contact or group shown; null for a public group the user is not in. */
    Conversation conversation;
    /** The public group as the server describes it, when the user is not in it. */
    GroupInfo groupInfo;
    ChatInfoGridAdapter membersAdapter;
    GridMembersAdapter publicMembersAdapter;
    /** The member last tapped in the grid, whose options act on them; the chat's own options let go of them. */
    Conversation selectedMember;
    /** The picture picked for the group, waiting for the user to confirm it. */
    Bitmap pickedPhoto;
    /** The picker's result, waiting to be handled on the main thread. */
    Bundle pickedUsers;
    /** The request the progress dialog waits for; cancelling drops it. */
    private Promise<?> pendingRequest;
    private ProgressDialogFragment progress;

    private View root;
    private ContactImageView photoView;
    private TextView nameView;
    private TextView subtitleView;
    ListView grid;
    private GridSize gridSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        FragmentInjector.getComponent(getActivity()).inject(this);
        super.onCreate(savedInstanceState);
        args.setBundle(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.chat_info_fragment, container, false);
        photoView = (ContactImageView) root.findViewById(R.id.chat_info_photo);
        nameView = (TextView) root.findViewById(R.id.chat_info_name);
        subtitleView = (TextView) root.findViewById(R.id.chat_info_subtitle);
        grid = (ListView) root.findViewById(R.id.chat_info_members_grid);
        gridSize = new GridSize(getActivity());
        photoView.setOnClickListener(ChatInfoPhotoClickListener.create(this));
        root.findViewById(R.id.chat_info_edit_name).setOnClickListener(ChatInfoEditClickListener.create(this));
        root.findViewById(R.id.chat_info_mute).setOnClickListener(ChatInfoMuteToggleClickListener.create(this));
        root.findViewById(R.id.chat_info_invite).setOnClickListener(ChatInfoInviteClickListener.create(this));
        root.findViewById(R.id.chat_info_add_members).setOnClickListener(ChatInfoAddMembersClickListener.create(this));
        root.findViewById(R.id.chat_info_add_contact).setOnClickListener(ChatInfoSearchClickListener.create(this));
        root.findViewById(R.id.chat_info_members).setOnClickListener(ChatInfoViewClickListener.create(this));
        root.findViewById(R.id.chat_info_clear_history).setOnClickListener(ChatInfoHistoryClickListener.create(this));
        root.findViewById(R.id.chat_info_more).setOnClickListener(ChatInfoSettingsClickListener.create(this));
        loadConversation();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(args.getHashtag() != null ? args.getHashtag() : getString(R.string.chat_info_title));
        // Subscribed only between onResume and onPause. Changes to other conversations are
        // ignored; this one reloads on the main thread.
        subscriptions.subscribe(friendStore.getConversationUpdates(), new Listener<Conversation>() {
            @Override
            public void accept(Object sender, Conversation changed) {
                if (changed != null && changed.getId().equals(args.getJid())) {
                    runOnUiThread(ChatInfoLoadRunnable.create(KikChatInfoFragment.this));
                }
            }
        });
        // Posted, so the sync request leaves after onResume returns.
        runOnUiThread(ChatInfoSyncRunnable.create(this));
    }

    @Override
    public void onPause() {
        subscriptions.unsubscribeAll();
        super.onPause();
    }

    // ---- showing the contact or group ----

    /**
     * Looks the conversation up in the roster and shows it; a group the user is not in is asked
     * of the server.
     */
    void loadConversation() {
        String jid = args.getJid();
        // Without a jid nothing is shown from the roster.
        conversation = jid == null ? null : friendStore.getConversation(jid, false);
        // Only a contact jid gets a stand-alone conversation; a group that is not in the roster
        // stays null.
        if (conversation == null && args.getGroupJid() == null && jid != null) {
            // A user not in the roster: shown as they are until an action saves them.
            conversation = Conversation.create(jid);
        }
        // Runs for a null conversation too, so a public group the user is not in is fetched.
        if (!isGroupMember() && args.getGroupJid() != null) {
            reloadGroupInfo();
        }
        refreshView();
    }

    /**
     * Asks the server for the group's current state; the roster announces it when it arrives.
     */
    void syncGroup() {
        // Only a group the user is in is refreshed; other cases do nothing.
        if (isGroupMember()) {
            mediaStore.refreshGroup(conversation.getId());
        }
    }

    /**
     * Asks the server for the group's description and members: the read-only grid of a public
     * group, or the member names of a group the user is in.
     */
    void reloadGroupInfo() {
        mediaStore.getGroupInfo(args.getGroupJid()).addListener(new MemberUpdateListener());
    }

    /** Shows the name, the picture, which buttons apply and the member grid. */
    void refreshView() {
        // Reloads can arrive before onCreateView or after; they wait for a root.
        if (root == null) {
            return;
        }
        boolean group = conversation != null && conversation.isGroup();
        boolean member = isGroupMember();
        // The conversation wins unless it is a group the user is not in and the server's
        // description has arrived.
        if (conversation != null && (member || !group || groupInfo == null)) {
            nameView.setText(StringUtil.getDisplayName(conversation));
            String subtitle = group ? ((GroupConversation) conversation).getDescription() : conversation.getJid().getNode();
            subtitleView.setText(subtitle);
            subtitleView.setOnClickListener(ChatInfoNamedClickListener.create(this, subtitle));
            byte[] avatar = conversation.getAvatar();
            // An empty array, which removePhoto uploads, counts as no picture and falls back to
            // setContent.
            if (avatar != null && avatar.length > 0) {
                photoView.setImageBitmap(BitmapFactory.decodeByteArray(avatar, 0, avatar.length));
            } else {
                photoView.setContent(conversation, imageCache, false, friendStore, analyticsTracker);
            }
            ((TextView) root.findViewById(R.id.chat_info_mute)).setText(conversation.isMuted() ? R.string.chat_info_unmute : R.string.chat_info_mute);
            root.findViewById(R.id.chat_info_chat).setOnClickListener(ChatInfoContactClickListener.create(this, conversation));
            root.findViewById(R.id.chat_info_share).setOnClickListener(group ? ChatInfoShareGroupClickListener.create(this) : ChatInfoShareClickListener.create(this));
        } else if (groupInfo != null) {
            nameView.setText(groupInfo.getGroupName());
            subtitleView.setText(groupInfo.getDescription());
        }
        // Shown first, then setShown hides it for a group the user is not in.
        ViewUtils.show(root.findViewById(R.id.chat_info_actions));
        setShown(R.id.chat_info_actions, conversation != null && (!group || member));
        setShown(R.id.chat_info_edit_name, member && canEditInfo());
        setShown(R.id.chat_info_invite, member);
        // Short-circuit order matters: myRole casts to GroupConversation and is only reached for a
        // member.
        setShown(R.id.chat_info_add_members, member && myRole().canAddMembers());
        setShown(R.id.chat_info_members, member);
        setShown(R.id.chat_info_add_contact, conversation != null && !group && !isContact(conversation));
        refreshMembers();
    }

    private void setShown(int id, boolean shown) {
        root.findViewById(id).setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** Shows the member grid: the group's members, or the public group's read-only members. */
    void refreshMembers() {
        if (root == null) {
            return;
        }
        // At least one column, even when the width gives none.
        int columns = Math.max(1, gridSize.columns());
        int padding = gridSize.padding(columns);
        if (isGroupMember()) {
            GroupConversation group = (GroupConversation) conversation;
            List<Conversation> members = currentMembers();
            // The adapter is created once and then only updated, so the grid keeps its scroll
            // position.
            if (membersAdapter == null) {
                membersAdapter = new ChatInfoGridAdapter(group, members, contentStore, imageCache, this, columns, padding,
                        myRole().canAddMembers(), friendStore, analyticsTracker, accountStore);
                grid.setAdapter(membersAdapter);
            } else {
                membersAdapter.updateMembers(members, columns, padding, myRole().canAddMembers(), group);
            }
        } else if (groupInfo != null) {
            if (publicMembersAdapter == null) {
                publicMembersAdapter = new GridMembersAdapter(groupInfo, imageCache, columns, padding);
                grid.setAdapter(publicMembersAdapter);
            } else {
                publicMembersAdapter.update(groupInfo, columns, padding);
            }
        } else {
            // Neither a member nor described yet: the grid is empty.
            grid.setAdapter(null);
        }
    }

    /** Tells the grid its members changed. */
    void notifyMembersChanged() {
        refreshMembers();
    }

    /** The group's members other than the user, as roster conversations. */
    private List<Conversation> currentMembers() {
        List<Conversation> members = new ArrayList<Conversation>();
        String self = selfJid();
        for (String id : ((GroupConversation) conversation).getMemberIds()) {
            // The user is left out; the grid gives them their own cell.
            if (!id.equals(self)) {
                members.add(friendStore.getContact(id, true));
            }
        }
        return members;
    }

    private String selfJid() {
        // A user without a jid gives null, and then no group counts them as a member.
        return contentStore.getCachedUser().getJid() == null ? null : contentStore.getCachedUser().getJid().getBareJid();
    }

    boolean isGroupMember() {
        return conversation != null && conversation.isGroup() && ((GroupConversation) conversation).getMemberIds().contains(selfJid());
    }

    private Role myRole() {
        return ((GroupConversation) conversation).getRoleObject();
    }

    private boolean canEditInfo() {
        return isGroupMember() && myRole().canEditInfo();
    }

    /** The user has added the contact, not only looked them up (one who wrote first, a group member). */
    private boolean isContact(Conversation contact) {
        // The user never counts as their own contact.
        return contact.isInRoster() && !contact.getJid().getBareJid().equals(selfJid());
    }

    // ---- the buttons ----

    /** Opens the chat with the conversation. */
    void openChat(Conversation chat) {
        ActivityLauncher.with(new KikChatFragment.ChatArgsBuilder().setConversationJid(chat.getId()), getActivity()).start();
    }

    /** Opens the list of the group's members. */
    void openMembersList() {
        ActivityLauncher.with(new KikGroupMembersListFragment.GroupMembersArgsBuilder().setGroupJid(conversation.getId()), getActivity()).start();
    }

    /** Opens the rename screen; the new name shows when the roster announces it. */
    void editGroupName() {
        ActivityLauncher.with(new KikChangeGroupNameFragment.ChangeGroupNameArgsBuilder().setGroupJid(conversation.getId()), getActivity()).start();
    }

    /** Opens the add-contact screen with the contact's username. */
    void openAddContact() {
        Promise<Bundle> added = ActivityLauncher.with(new KikAddContactFragment.AddContactArgsBuilder().setUsername(conversation.getJid().getNode()),
                getActivity()).start();
        added.addListener(new PromiseListener<Bundle>() {
            @Override
            public void onValue(Bundle result) {
                // The contact may now be in the roster, so the screen reloads to drop the add
                // button.
                runOnUiThread(ChatInfoLoadRunnable.create(KikChatInfoFragment.this));
            }
        });
    }

    /** Copies the text to the clipboard. */
    void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
        Toast.makeText(getActivity(), R.string.chat_info_copied, Toast.LENGTH_SHORT).show();
    }

    /** Unmutes at once; muting asks first. */
    void toggleMute() {
        // Unmuting applies at once; muting waits for the confirm dialog's mute().
        if (conversation.isMuted()) {
            conversation.setMuted(false);
            runOnUiThread(ChatInfoSaveRunnable.create(this));
        } else {
            confirm(R.string.chat_info_mute_title, getString(R.string.chat_info_mute_message, StringUtil.getDisplayName(conversation)),
                    R.string.chat_info_mute, ChatInfoMuteListener.create(this));
        }
    }

    void mute() {
        conversation.setMuted(true);
        runOnUiThread(ChatInfoSaveRunnable.create(this));
    }

    /** Writes the conversation's changed flags to the roster, which announces them. */
    void saveConversation() {
        // Commit persists the change; refreshView swaps the mute label.
        friendStore.updateConversation(conversation, true, true);
        friendStore.commit();
        refreshView();
    }

    /** Asks whether to clear the chat's messages. */
    void confirmClearHistory() {
        confirm(R.string.chat_info_clear_title, getString(R.string.chat_info_clear_message), R.string.chat_info_clear, ChatInfoClearClickListener.create(this));
    }

    /** Clears the chat's messages. */
    void clearChat() {
        MessageBin bin = groupStore.findBin(conversation.getId());
        if (bin != null) {
            // A chat with no bin only gets the toast.
            bin.loadAsync(localStorage).subscribe();
        }
        Toast.makeText(getActivity(), R.string.chat_info_cleared, Toast.LENGTH_SHORT).show();
    }

    /** Clears the chat's messages and drops the chat, then closes the screen. */
    void deleteChat() {
        MessageBin bin = groupStore.findBin(conversation.getId());
        if (bin != null) {
            bin.loadAsync(localStorage).subscribe();
            // The screen closes even when there was no bin.
            groupStore.removeBin(bin.getBinId());
        }
        finish();
    }

    void block() {
        conversation.setBlocked(true);
        runOnUiThread(ChatInfoSaveRunnable.create(this));
    }

    void unblock() {
        conversation.setBlocked(false);
        runOnUiThread(ChatInfoSaveRunnable.create(this));
    }

    /** Shows the report dialog for the contact, the group, or the selected member in the group. */
    void report() {
        // A member tapped in the grid is reported as a user in the group; otherwise the report is
        // about the chat itself.
        Conversation target = selectedMember != null ? selectedMember : conversation;
        ReportController.ReportTarget kind = selectedMember != null ? ReportController.ReportTarget.USERINGROUP
                : conversation.isGroup() ? ReportController.ReportTarget.GROUP : ReportController.ReportTarget.USER;
        ReportController controller = new ReportController(FragmentInjector.getComponent(getActivity()), this, getActivity(), target,
                selectedMember != null ? (GroupConversation) conversation : null, groupStore.findBin(conversation.getId()), groupStore,
                REPORT_SCREEN, kind, (HostActivity) getActivity());
        controller.setScreenHeight(getResources().getConfiguration().screenHeightDp);
        controller.showReportDialog();
    }

    /**
     * Shows the chat's options: block or unblock, delete, report; for a group leave, delete, report.
     * They are about the chat itself, whatever member was tapped before.
     */
    void showChatOptions() {
        selectedMember = null;
        // Keys are 0, 1, 2… in order of insertion, which showOptions depends on. A group member
        // gets 0 leave, 1 delete, 2 report group.
        HashMap<Integer, Integer> options = new HashMap<Integer, Integer>();
        if (conversation.isGroup()) {
            if (isGroupMember()) {
                options.put(options.size(), R.string.chat_info_leave);
            }
        } else {
            options.put(options.size(), conversation.isBlocked() ? R.string.chat_info_unblock : R.string.chat_info_block);
        }
        options.put(options.size(), R.string.chat_info_delete);
        options.put(options.size(), conversation.isGroup() ? R.string.title_report_group : R.string.title_report_user);
        showOptions(options);
    }

    private void showOptions(HashMap<Integer, Integer> options) {
        CharSequence[] labels = new CharSequence[options.size()];
        // Reads keys 0 to size-1, so a gap in the keys would throw here.
        for (int i = 0; i < labels.length; i++) {
            labels[i] = getString(options.get(i));
        }
        setDialog(new KikDialogFragment.DialogBuilder().setItems(labels, ChatInfoMapClickListener.create(this, options)).build());
    }

    /** Runs the option chosen from a list: the options map each position to its label. */
    void onOptionChosen(HashMap options, int which) {
        // A position that is not in the map does nothing.
        Integer option = (Integer) options.get(which);
        if (option == null) {
            return;
        }
        // Falls back to the chat's name, then to "" when neither exists.
        String name = selectedMember != null ? StringUtil.getDisplayName(selectedMember) : conversation != null ? StringUtil.getDisplayName(conversation) : "";
        switch (option) {
            case R.string.chat_info_leave:
                confirm(R.string.chat_info_leave, getString(R.string.chat_info_leave_message, name), R.string.chat_info_leave, ChatInfoLeaveListener.create(this));
                break;
            case R.string.chat_info_block:
                confirm(R.string.chat_info_block, getString(R.string.chat_info_block_message, name), R.string.chat_info_block, ChatInfoBlockListener.create(this));
                break;
            case R.string.chat_info_unblock:
                confirm(R.string.chat_info_unblock, getString(R.string.chat_info_unblock_message, name), R.string.chat_info_unblock, ChatInfoUnblockListener.create(this));
                break;
            case R.string.chat_info_delete:
                confirm(R.string.chat_info_delete, getString(R.string.chat_info_delete_message, name), R.string.chat_info_delete, ChatInfoDeleteListener.create(this));
                break;
            case R.string.title_report_group:
            case R.string.title_report_user:
                // The report option's own string is the title, so the group and user wordings
                // differ.
                confirm(option, getString(R.string.chat_info_report_message, name), R.string.chat_info_report, ChatInfoReportListener.create(this));
                break;
            case R.string.chat_info_open_chat:
                openChat(selectedMember);
                break;
            case R.string.chat_info_view_profile:
                ActivityLauncher.with(new ChatInfoArgsBuilder().setContactJid(selectedMember.getId()), getActivity()).start();
                break;
            case R.string.chat_info_make_admin:
            case R.string.chat_info_remove_admin:
                // The progress is made before confirming so that onRoleChanged can tell whether it
                // is still the one shown.
                ProgressDialogFragment roleProgress = newProgress();
                confirm(option, getString(option == R.string.chat_info_make_admin ? R.string.chat_info_make_admin_message
                        : R.string.chat_info_remove_admin_message, name), option,
                        ChatInfoProgressClickListener.create(this, roleProgress, option == R.string.chat_info_make_admin));
                break;
            case R.string.chat_info_take_photo:
                PhotoPicker.getInstance().takePhoto(this);
                break;
            case R.string.chat_info_choose_photo:
                PhotoPicker.getInstance().pickFromGallery(this);
                break;
            case R.string.chat_info_remove_photo:
                confirm(R.string.chat_info_remove_photo, getString(R.string.chat_info_remove_photo_message), R.string.chat_info_remove_photo,
                        ChatInfoRemoveListener.create(this));
                break;
            default:
                break;
        }
    }

    private void confirm(int title, String message, int positive, DialogInterface.OnClickListener listener) {
        setDialog(new KikDialogFragment.DialogBuilder().setTitle(getString(title)).setMessage(message)
                .setPositiveButton(getString(positive), listener)
                .setNegativeButton(getString(R.string.title_cancel), ChatInfoDismissListener.getInstance()).build());
    }

    /** Closes the dialog that was clicked. */
    static void dismissDialog(DialogInterface dialog) {
        dialog.dismiss();
    }

    /** An information dialog's OK: the dialog closes itself and nothing else follows. */
    static void acknowledge() {
    }

    // ---- group actions ----

    /** Shares the group's hashtag, or for a private group its name, through the share sheet. */
    void shareGroup() {
        share(getString(R.string.chat_info_share_group, groupLink()));
    }

    /** Shares the contact's username through the share sheet. */
    void shareProfile() {
        share(getString(R.string.chat_info_share_profile, conversation.getJid().getNode()));
    }

    private void share(String text) {
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text),
                getString(R.string.share)));
    }

    private String groupLink() {
        GroupConversation group = (GroupConversation) conversation;
        return group.hasDescription() ? group.getDescription() : StringUtil.getDisplayName(group);
    }

    /** Shows the invitation to the group, which the user can send on. */
    void inviteFriends() {
        ChatDialog dialog = (ChatDialog) new ChatDialog.Builder().setTitle(getString(R.string.chat_info_invite))
                .setMessage(getString(R.string.chat_info_invite_loading))
                .setPositiveButton(getString(R.string.share), ChatInfoConfirmListener.create(this))
                .setNegativeButton(getString(R.string.title_cancel), ChatInfoDismissListener.getInstance()).build();
        setDialog(dialog);
        // The dialog shows a loading text until the share string reaches it.
        rx.Observable.just(getString(R.string.chat_info_share_group, groupLink())).subscribe(ChatInfoStringConsumer.create(dialog));
        // Kept so that shareInvitation can read the text back.
        invitation = dialog;
    }

    private ChatDialog invitation;

    /** Sends the invitation the dialog shows. */
    void shareInvitation() {
        share(invitation.getText());
    }

    /**
     * Opens the contact picker for up to the members the group has room for; the picked users are
     * added when it closes.
     */
    void addMembers() {
        // Room left counts the user too: 12 members allow up to 38 picks. Current members cannot
        // be picked.
        List<String> excluded = new ArrayList<String>(((GroupConversation) conversation).getMemberIds());
        Promise<Bundle> picked = ActivityLauncher.with(new KikPickUsersFragment.PickUsersArgsBuilder()
                .setMaxSelection(MAX_GROUP_MEMBERS - excluded.size()).setExcludedJids(excluded), getActivity()).start();
        picked.addListener(new PromiseListener<Bundle>() {
            @Override
            public void onValue(Bundle result) {
                pickedUsers = result;
                runOnUiThread(ChatInfoCallbackRunnable.create(KikChatInfoFragment.this));
            }
        });
    }

    /** Adds the users the picker returned to the group. */
    void runCallback() {
        List<String> jids = KikPickUsersFragment.getPickedJids(pickedUsers);
        // Cleared before the checks, so a result is used at most once.
        pickedUsers = null;
        // If the user left the group while picking, nothing is added.
        if (jids.isEmpty() || !isGroupMember()) {
            return;
        }
        List<Conversation> members = new ArrayList<Conversation>();
        for (String jid : jids) {
            members.add(friendStore.getContact(jid, true));
        }
        startRequest(mediaStore.addMembers((GroupConversation) conversation, members), new GroupUpdateListener());
    }

    /** Leaves the group; the screen closes once the server has taken the user out. */
    void leaveGroup() {
        startRequest(mediaStore.resetGroup((GroupConversation) conversation), new LeaveGroupListener());
    }

    /** Offers a new picture for the group: from the camera or the gallery, or removing it. */
    void changePhoto() {
        // Users whose role cannot edit the group get no choice.
        if (!canEditInfo()) {
            return;
        }
        HashMap<Integer, Integer> options = new HashMap<Integer, Integer>();
        options.put(options.size(), R.string.chat_info_take_photo);
        options.put(options.size(), R.string.chat_info_choose_photo);
        // Any non-null avatar, even an empty one, offers removal.
        if (conversation.getAvatar() != null) {
            options.put(options.size(), R.string.chat_info_remove_photo);
        }
        showOptions(options);
        // Closing the list without a choice lets the picker stop waiting.
        if (getShownDialog() != null) {
            getShownDialog().setCancelListener(ChatInfoCancelCallback.create(PhotoPicker.getInstance()));
        }
    }

    /** The photo choice was closed without a choice: no pick is awaited. */
    static void onPickerCancelled(PhotoPicker picker) {
        picker.cancel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK drops the pending pick.
        if (resultCode != Activity.RESULT_OK) {
            PhotoPicker.getInstance().cancel();
            return;
        }
        PhotoPicker.getInstance().handleResult(this, getActivity(), requestCode, data, new PhotoPicker.ImageCallback() {
            @Override
            public void onImagePicked(Bitmap image) {
                pickedPhoto = image;
                setDialog(new KikDialogFragment.DialogBuilder().setTitle(getString(R.string.chat_info_change_photo))
                        .setMessage(getString(R.string.chat_info_change_photo_message))
                        .setPositiveButton(getString(R.string.ok), ChatInfoDialogClickListener.create(KikChatInfoFragment.this))
                        .setNegativeButton(getString(R.string.title_cancel), ChatInfoDismissListener.getInstance()).build());
            }

            @Override
            public void onImageFailed() {
                showInfo(getString(R.string.chat_info_photo_failed));
            }
        });
    }

    /** The picked picture is confirmed: it becomes the group's photo. */
    void onDialogConfirmed() {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // JPEG at quality 90. The bitmap is released before the request goes.
        pickedPhoto.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        pickedPhoto = null;
        startRequest(mediaStore.updateGroup(conversation.getId(), null, jpeg.toByteArray()), new PhotoUpdateListener());
    }

    void removePhoto() {
        // An empty byte array is the no-picture value that refreshView falls back on.
        startRequest(mediaStore.updateGroup(conversation.getId(), null, new byte[0]), new PhotoUpdateListener());
    }

    /** Makes the selected member an admin, or a regular member again, with the progress shown. */
    void changeMemberRole(final ProgressDialogFragment roleProgress, boolean promote) {
        runOnUiThread(ChatInfoProgressTaskRunnable.create(this, roleProgress));
        PromiseListener<GroupAdminRequest> done = new PromiseListener<GroupAdminRequest>() {
            @Override
            public void onValue(GroupAdminRequest request) {
                runOnUiThread(ChatInfoProgressCompleteRunnable.create(KikChatInfoFragment.this, roleProgress));
            }

            @Override
            public void onError(Throwable error) {
                errorListener.onError(error);
            }
        };
        if (promote) {
            mediaStore.promoteToAdmin(conversation.getId(), selectedMember.getId(), done);
        } else {
            mediaStore.demoteToBasic(conversation.getId(), selectedMember.getId(), done);
        }
    }

    /** Shows the progress dialog of a request. */
    void showProgress(ProgressDialogFragment shown) {
        progress = shown;
        setDialog(shown);
    }

    /** The role change is done: the progress goes and the grid shows the new badges. */
    void onRoleChanged(ProgressDialogFragment done) {
        // Closes the progress only if it is still the current one; a newer request keeps its own.
        if (progress == done) {
            runOnUiThread(ChatInfoRestoreRunnable.create(this));
        }
        // Re-read so that the grid shows the new roles.
        conversation = friendStore.getConversation(conversation.getId(), false);
        refreshView();
    }

    private ProgressDialogFragment newProgress() {
        ProgressDialogFragment shown = new ProgressDialogFragment(getString(R.string.chat_info_working), false);
        // Cancel on any progress dialog goes to cancelRequest.
        shown.negativeButton = new KikDialogFragment.DialogButton(getString(R.string.title_cancel), ChatInfoCancelListener.create(this));
        return shown;
    }

    private <T> void startRequest(Promise<T> request, PromiseListener<? super T> listener) {
        // Only the latest request is kept for cancelling; an earlier one keeps running.
        pendingRequest = request;
        runOnUiThread(ChatInfoProgressTaskRunnable.create(this, newProgress()));
        ((Promise<T>) request).addListener((PromiseListener<T>) listener);
    }

    /** Cancel on the progress dialog: the request's outcome is no longer awaited. */
    void cancelRequest() {
        if (pendingRequest != null) {
            // The request is cancelled and forgotten, so a late outcome is not awaited.
            pendingRequest.cancel();
            pendingRequest = null;
        }
        restoreControls();
    }

    /** Closes the progress dialog once its request is done. */
    void restoreControls() {
        if (progress != null) {
            // Another dialog shown over the progress stays open.
            if (getShownDialog() == progress) {
                setDialog(null);
            }
            progress = null;
        }
        pendingRequest = null;
    }

    void onGroupUpdated() {
        restoreControls();
        // The roster copy may have changed, so the conversation is re-read before redrawing.
        conversation = friendStore.getConversation(conversation.getId(), false);
        refreshView();
    }

    void onPhotoUpdated() {
        onGroupUpdated();
        Toast.makeText(getActivity(), R.string.chat_info_photo_changed, Toast.LENGTH_SHORT).show();
    }

    void onGroupLeft() {
        restoreControls();
        finish();
    }

    /** A request failed: its progress goes and an error dialog says so. */
    void onRequestFailed(Throwable error) {
        restoreControls();
        setDialog(new KikDialogFragment.DialogBuilder().setTitle(getString(R.string.title_oops))
                .setMessage(getString(R.string.chat_info_request_failed))
                .setPositiveButton(getString(R.string.ok), ChatInfoDismissClickListener.create(this)).build());
    }

    /** The group could not be loaded: retry or close the screen. */
    void onLoadFailed() {
        setDialog(new KikDialogFragment.DialogBuilder().setTitle(getString(R.string.title_oops))
                .setMessage(getString(R.string.chat_info_load_failed))
                .setPositiveButton(getString(R.string.chat_info_retry), ChatInfoRetryListener.create(this))
                .setNegativeButton(getString(R.string.chat_info_close), ChatInfoCloseListener.create(this)).build());
    }

    /** The error was read: the screen shows the state the server has. */
    void dismissError() {
        setDialog(null);
        // Reloading shows the state as it is now, whatever the failed request changed.
        loadConversation();
    }

    private void showInfo(String message) {
        setDialog(new KikDialogFragment.DialogBuilder().setMessage(message)
                .setPositiveButton(getString(R.string.ok), ChatInfoNoOpClickListener.getInstance()).build());
    }

    // ---- the member grid ----

    @Override
    public void onAddClicked() {
        addMembers();
    }

    @Override
    public void onShareClicked() {
        shareGroup();
    }

    /** The user's own cell: their username is copied. */
    @Override
    public void onSelfClicked() {
        copyToClipboard(contentStore.getCachedUser().getUsername());
    }

    /** A member's options: chat, profile, admin role as the user's role allows, add contact, report. */
    @Override
    public void onMemberClicked(Conversation member, String groupJid) {
        selectedMember = member;
        GroupConversation group = (GroupConversation) conversation;
        HashMap<Integer, Integer> options = new HashMap<Integer, Integer>();
        options.put(options.size(), R.string.chat_info_open_chat);
        options.put(options.size(), R.string.chat_info_view_profile);
        // Only a role that can promote to regular admin sees the option. A super admin is never
        // offered, a regular admin gets "remove" and anyone else gets "make".
        Role.RoleType role = group.createRoleFor(member.getId()).getRole();
        if (myRole().canPromoteTo(Role.RoleType.REGULAR_ADMIN) && role != Role.RoleType.SUPER_ADMIN) {
            options.put(options.size(), role == Role.RoleType.REGULAR_ADMIN ? R.string.chat_info_remove_admin : R.string.chat_info_make_admin);
        }
        options.put(options.size(), R.string.title_report_user);
        showOptions(options);
    }

    // ---- request outcomes, handed to the main thread ----

    /** Members added: the grid shows them. */
    final class GroupUpdateListener extends PromiseListener<GroupConversation> {
        @Override
        public void onValue(GroupConversation group) {
            runOnUiThread(ChatInfoGroupUpdateRunnable.create(this));
        }

        @Override
        public void onFailure(Throwable error) {
            // errorListener hands the error to the main thread, where it ends in onRequestFailed.
            errorListener.onError(error);
        }

        void deliver() {
            onGroupUpdated();
        }
    }

    /** The group's photo changed. */
    final class PhotoUpdateListener extends PromiseListener<GroupConversation> {
        @Override
        public void onValue(GroupConversation group) {
            runOnUiThread(ChatInfoPhotoUpdateRunnable.create(this));
        }

        @Override
        public void onFailure(Throwable error) {
            errorListener.onError(error);
        }

        void deliver() {
            onPhotoUpdated();
        }
    }

    /** The user left the group. */
    final class LeaveGroupListener extends PromiseListener<GroupConversation> {
        @Override
        public void onValue(GroupConversation group) {
            runOnUiThread(ChatInfoLeaveGroupRunnable.create(this));
        }

        @Override
        public void onFailure(Throwable error) {
            errorListener.onError(error);
        }

        void deliver() {
            onGroupLeft();
        }
    }

    /** A group request failed. */
    final class ErrorListener extends PromiseListener<Object> {
        @Override
        public void onError(Throwable error) {
            runOnUiThread(ChatInfoErrorRunnable.create(this, error));
        }

        void deliver(Throwable error) {
            onRequestFailed(error);
        }
    }

    /**
     * The group's description arrived: a public group's read-only grid shows it; for a group the
     * user is in, members whose details came refresh the grid while they are among the first shown.
     */
    final class MemberUpdateListener extends PromiseListener<GroupInfo> {
        final KikChatInfoFragment fragment = KikChatInfoFragment.this;

        @Override
        public void onValue(final GroupInfo info) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Not a member: the description feeds the read-only grid and nothing else.
                    if (!isGroupMember()) {
                        groupInfo = info;
                        runOnUiThread(ChatInfoRefreshRunnable.create(fragment));
                        return;
                    }
                    // Each member in turn, on the main thread, before one grid refresh.
                    for (GroupMember member : info.getMembers()) {
                        ChatInfoVisibleContactRunnable.create(MemberUpdateListener.this, member).run();
                    }
                    runOnUiThread(ChatInfoNotifyRunnable.create(fragment));
                }
            });
        }

        @Override
        public void onError(Throwable error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A failed load offers retry or close rather than an empty screen.
                    onLoadFailed();
                }
            });
        }
    }

    /** Column count and padding of the member grid, from the screen's width. */
    private static final class GridSize extends GridLayoutBase {
        GridSize(Context context) {
            // The second argument is passed as null.
            super(context, null);
        }

        int columns() {
            return getColumnCount();
        }

        int padding(int columns) {
            return getGridPadding(columns);
        }
    }

    public static final class ChatInfoArgsBuilder extends FragmentBase.ArgsBuilder {
        private static final String HASHTAG = "hashtag";
        private static final String GROUP_JID = "groupJid";
        private static final String CONTACT_JID = "contactJid";

        public final ChatInfoArgsBuilder setHashtag(String hashtag) {
            putString(HASHTAG, hashtag);
            return this;
        }

        public final ChatInfoArgsBuilder setGroupJid(String groupJid) {
            putString(GROUP_JID, groupJid);
            return this;
        }

        /** Opens the info of a contact instead of a group. */
        public final ChatInfoArgsBuilder setContactJid(String contactJid) {
            putString(CONTACT_JID, contactJid);
            return this;
        }

        final String getHashtag() {
            return getString(HASHTAG);
        }

        final String getGroupJid() {
            return getString(GROUP_JID);
        }

        /** The jid of the group or contact shown. */
        final String getJid() {
            // A group jid takes precedence over a contact jid when both are set.
            return getGroupJid() != null ? getGroupJid() : getString(CONTACT_JID);
        }
    }
}

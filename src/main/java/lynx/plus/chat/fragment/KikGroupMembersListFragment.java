/*
 * Loads a group's members from mediaStore, sorts them and shows each member's row text in a list
 * whose rows match the members list one for one. A tap checks the locally stored group and the
 * user's role, then shows a KikDialogFragment confirmation. Its listeners call back into
 * onConfirmClicked or onCancelClicked. onConfirmClicked shows the progress dialog and asks
 * mediaStore to promote or demote, as the promoting flag set at the tap decides. It hands either
 * outcome to a refresh callback.
 */
package lynx.plus.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenterex.cache.ImageCache;
import com.fenterex.reactive.PromiseListener;
import com.fenterex.sdkutils.RequestScheduler;
import com.fenterex.ui.fragment.FragmentBase;
import com.lynx.plus.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import kik.core.account.FriendStore;
import kik.core.account.GroupStore;
import kik.core.account.LocalStorage;
import kik.core.account.MediaStore;
import kik.core.group.Conversation;
import kik.core.group.GroupConversation;
import kik.core.group.GroupInfo;
import kik.core.group.GroupMember;
import kik.core.group.MemberComparator;
import kik.core.group.Role;
import kik.core.net.requests.GroupAdminRequest;
import kik.core.util.ResultCallback;
import lynx.plus.R;
import lynx.plus.util.FragmentInjector;

/**
 * The list of a group's members as the server describes them: super admins, then admins, then the
 * rest, each by name. Where the user's role allows, tapping a member asks whether to make them an
 * admin or take the role away; the list shows the result.
 */
public class KikGroupMembersListFragment extends KikIqFragmentBase {
    @Inject
    protected FriendStore friendStore;
    @Inject
    protected LocalStorage localStorage;
    @Inject
    protected MediaStore mediaStore;
    @Inject
    protected ImageCache imageCache;
    @Inject
    protected GroupStore groupStore;
    @Inject
    protected AnalyticsTracker analyticsTracker;

    /**
     * Filled from the fragment's arguments in onCreate.
     */
    private final GroupMembersArgsBuilder args = new GroupMembersArgsBuilder();
    /**
     * Kept in the same order as the adapter's rows: row i shows members.get(i), and the click
     * listener relies on that.
     */
    final List<GroupMember> members = new ArrayList<GroupMember>();
    ArrayAdapter<String> adapter;
    /** Whether the confirmation shown makes the member an admin or takes the role away. */
    private boolean promoting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so the injected fields are already set while the
        // base class's onCreate runs.
        FragmentInjector.getComponent(getActivity()).inject(this);
        super.onCreate(savedInstanceState);
        args.setBundle(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = (ListView) inflater.inflate(R.layout.fragment_group_members, container, false);
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onMemberClicked(members.get(position));
            }
        });
        // Loading starts every time the view is created.
        refresh();
        return list;
    }

    @Override
    protected int getTitleResId() {
        return R.string.group_members_title;
    }

    /** Loads the members from the server and shows them in order. */
    void refresh() {
        RequestScheduler.attach(this, mediaStore.getGroupInfo(args.getGroupJid())).addListener(new PromiseListener<GroupInfo>() {
            @Override
            public void onValue(GroupInfo info) {
                // members is cleared, refilled and sorted before any row is added, so the
                // adapter's rows come out in the same order as the list.
                members.clear();
                members.addAll(info.getMembers());
                Collections.sort(members, GroupMembersComparator.instance());
                adapter.clear();
                for (GroupMember member : members) {
                    adapter.add(rowText(member));
                }
            }
        });
    }

    private String rowText(GroupMember member) {
        // For example, a super admin gets group_members_super_admin formatted with the name, a
        // regular admin gets group_members_admin, and anyone else gets just the name.
        if (member.getRole() == Role.RoleType.SUPER_ADMIN) {
            return getString(R.string.group_members_super_admin, member.getName());
        }
        return member.getRole() == Role.RoleType.REGULAR_ADMIN ? getString(R.string.group_members_admin, member.getName()) : member.getName();
    }

    private void onMemberClicked(GroupMember member) {
        GroupConversation group = mediaStore.getGroup(args.getGroupJid(), false);
        // Nothing happens when the group isn't found locally, when the user's role cannot grant
        // regular admin, or when the tapped member is a super admin.
        if (group == null || !group.getRoleObject().canPromoteTo(Role.RoleType.REGULAR_ADMIN) || member.getRole() == Role.RoleType.SUPER_ADMIN) {
            return;
        }
        // Anyone who is not already a regular admin is offered promotion; a regular admin is
        // offered demotion.
        boolean promote = member.getRole() != Role.RoleType.REGULAR_ADMIN;
        // Created now but shown only if the user confirms; the confirm listener passes it back to
        // onConfirmClicked.
        ProgressDialogFragment progress = new ProgressDialogFragment(getString(R.string.chat_info_working), false);
        // Saved on the fragment because onConfirmClicked receives only the progress dialog and the
        // contact. Each tap overwrites it, so the latest confirmation shown decides the request.
        promoting = promote;
        Conversation target = friendStore.getContact(member.getMemberId(), true);
        setDialog(new KikDialogFragment.DialogBuilder()
                .setMessage(getString(promote ? R.string.chat_info_make_admin_message : R.string.chat_info_remove_admin_message, member.getName()))
                .setPositiveButton(getString(promote ? R.string.chat_info_make_admin : R.string.chat_info_remove_admin),
                        GroupMembersConfirmListener.create(this, progress, target))
                .setNegativeButton(getString(R.string.title_cancel), GroupMembersCancelListener.create(this)).build());
    }

    /** The member's role changes with the progress shown; the list loads again when it is done. */
    void onConfirmClicked(ProgressDialogFragment progress, Conversation member) {
        // Replaces the confirmation dialog with the progress dialog while the request runs.
        setDialog(progress);
        final ResultCallback<Object> refresh = GroupMembersRefreshCallback.create(this);
        PromiseListener<GroupAdminRequest> done = RequestScheduler.wrapForFragment(this, new PromiseListener<GroupAdminRequest>() {
            @Override
            public void onValue(GroupAdminRequest request) {
                setDialog(null);
                analyticsTracker.createEvent("Group Member Role Changed").build().send();
                refresh.onResult(request);
            }

            @Override
            public void onError(Throwable error) {
                // On failure the error dialog is shown and the error goes to the same refresh
                // callback that a success reaches.
                showErrorDialog(getString(R.string.title_oops), getString(R.string.chat_info_request_failed));
                refresh.onError(error);
            }
        });
        // Both calls take the group's JID, the target's id and the same listener, so success and
        // failure are handled alike.
        if (promoting) {
            mediaStore.promoteToAdmin(args.getGroupJid(), member.getId(), done);
        } else {
            mediaStore.demoteToBasic(args.getGroupJid(), member.getId(), done);
        }
    }

    void onCancelClicked() {
        // Closes the confirmation; promoting keeps its value until the next tap sets it again.
        setDialog(null);
    }

    static int compareMembers(GroupMember first, GroupMember second) {
        return MemberComparator.getInstance().compare(first, second);
    }

    public static final class GroupMembersArgsBuilder extends FragmentBase.ArgsBuilder {
        /**
         * Bundle key under which setGroupJid stores the group's JID and getGroupJid reads it.
         */
        private static final String GROUP_JID = "groupJid";

        public final GroupMembersArgsBuilder setGroupJid(String groupJid) {
            putString(GROUP_JID, groupJid);
            return this;
        }

        final String getGroupJid() {
            return getString(GROUP_JID);
        }
    }
}

package lynx.plus.chat.fragment;

import kik.core.account.FriendStore;

/**
 * The promoted chats screen, known here only by its injector.
 */
public class KikPromotedChatsFragment extends KikSponsoredBaseFragment {
    FriendStore friendStore;
}

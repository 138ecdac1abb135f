package lynx.plus.chat.fragment;

/**
 * The base of the sponsored-chat screens, known here only as the promoted chats' parent.
 */
public class KikSponsoredBaseFragment extends KikIqFragmentBase {
}

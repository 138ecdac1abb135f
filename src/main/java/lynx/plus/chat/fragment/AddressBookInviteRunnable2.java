package lynx.plus.chat.fragment;

/**
 * Runnable that calls back into the fragment when run. It keeps the fragment reachable for as long
 * as the runnable is referenced.
 */
final class AddressBookInviteRunnable2 implements Runnable
{
    private final AddressBookFindPeopleInviteFriendsFragment fragment;

    private AddressBookInviteRunnable2(final AddressBookFindPeopleInviteFriendsFragment fragment)
    {
        this.fragment = fragment;
    }

    public static Runnable create(final AddressBookFindPeopleInviteFriendsFragment fragment)
    {
        return new AddressBookInviteRunnable2(fragment);
    }

    @Override
    public final void run()
    {
        fragment.onSyncSucceeded();
    }

}

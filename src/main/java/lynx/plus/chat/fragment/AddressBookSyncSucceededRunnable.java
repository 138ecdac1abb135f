/*
 * Adapts a fragment's onSyncSucceeded to the Runnable interface, so the call can be handed to code
 * that runs tasks; the private constructor leaves create as the only way to build one.
 */
package lynx.plus.chat.fragment;

final class AddressBookSyncSucceededRunnable implements Runnable
{
    private final AddressBookFindPeopleInviteFriendsFragment fragment;

    private AddressBookSyncSucceededRunnable(final AddressBookFindPeopleInviteFriendsFragment fragment)
    {
        this.fragment = fragment;
    }

    public static Runnable create(final AddressBookFindPeopleInviteFriendsFragment fragment)
    {
        return new AddressBookSyncSucceededRunnable(fragment);
    }

    @Override
    public final void run()
    {
        fragment.onSyncSucceeded();
    }

}

package lynx.plus.chat.fragment;

import kik.core.account.SettingsStore.Outcome;

/**
 * Holds the fragment and the outcome until run. Neither is checked here, so a null outcome reaches
 * onSyncOutcome unchanged.
 */
final class AddressBookInviteRunnable implements Runnable
{
    private final AddressBookFindPeopleInviteFriendsFragment fragment;
    private final Outcome outcome;
    
    private AddressBookInviteRunnable(final AddressBookFindPeopleInviteFriendsFragment fragment, final Outcome outcome) {
        this.fragment = fragment;
        this.outcome = outcome;
    }
    
    public static Runnable create(final AddressBookFindPeopleInviteFriendsFragment fragment, final Outcome outcome) {
        return new AddressBookInviteRunnable(fragment, outcome);
    }
    
    @Override
    public final void run() {
        this.fragment.onSyncOutcome(this.outcome);
    }
}

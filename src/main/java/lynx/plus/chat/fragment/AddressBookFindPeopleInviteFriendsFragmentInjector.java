/*
 * Builds injectors that complete an AddressBookFindPeopleInviteFriendsFragment once the base-class
 * injector has run. The constructor is private, so create is the only way in. It stores the base
 * injector and eight providers. Each injectMembers call delegates to the base injector first, then
 * pulls five values straight from providers and wraps three providers in DoubleCheck.lazy. The
 * injector keeps no per-fragment state, so one instance can fill many fragments. Every call asks
 * the providers again, so whether fragments share objects depends on how those providers are
 * scoped.
 */
package lynx.plus.chat.fragment;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import com.lynx.plus.AnalyticsTracker;
import javax.inject.Provider;
import kik.core.account.ContentStore;
import kik.core.account.FriendStore;
import kik.core.account.GroupStore;
import kik.core.account.SettingsStore;
import lynx.plus.chat.dialog.AddressBookController;
import lynx.plus.chat.dialog.ContactListController;
import lynx.plus.chat.dialog.InviteController;

/**
 * Fills an AddressBookFindPeopleInviteFriendsFragment after the AddressbookFragmentBase injector
 * has run. Five fields take a value from get(), and three take the result of DoubleCheck.lazy
 * applied to a provider.
 */
public final class AddressBookFindPeopleInviteFriendsFragmentInjector
    implements MembersInjector<AddressBookFindPeopleInviteFriendsFragment>
{
  /**
   * Runs first in injectMembers, so the base-class fields are filled before any field this class
   * assigns.
   */
  private final MembersInjector<AddressbookFragmentBase> membersInjector;
  /**
   * Despite the shared name, this provider fills the fragment's abmSettings. The fragment's own
   * contactsProvider field is fed from preferencesProvider instead.
   */
  private final Provider<SettingsStore> contactsProvider;
  private final Provider<AnalyticsTracker> appProvider;
  private final Provider<InviteController> inviteProvider;
  private final Provider<ContactListController> contactsListProvider;
  private final Provider<AddressBookController> addressBookProvider;
  private final Provider<FriendStore> friendsProvider;
  private final Provider<ContentStore> inviteeProvider;
  private final Provider<GroupStore> preferencesProvider;

  @Override
  public final void injectMembers(AddressBookFindPeopleInviteFriendsFragment instance)
  {
    // A null fragment is rejected before any provider is touched, so no get() call is made and no
    // lazy wrapper is built for it.
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    membersInjector.injectMembers(instance);
    instance.abmSettings = contactsProvider.get();
    instance.analytics = appProvider.get();
    instance.abmMatchesPresenter = inviteProvider.get();
    instance.contactListPresenter = contactsListProvider.get();
    instance.searchPresenter = addressBookProvider.get();
    // These three fields receive DoubleCheck.lazy applied to the provider itself, not a get()
    // result. Each field's type must match what DoubleCheck.lazy returns.
    instance.accountProvider = DoubleCheck.lazy(friendsProvider);
    // For all three lazy fields, the wrapped provider's get() runs only on the first Lazy.get().
    // That value is then cached and returned on later calls, so none of these stores is obtained
    // during injection itself.
    instance.accountInfoProvider = DoubleCheck.lazy(inviteeProvider);
    instance.contactsProvider = DoubleCheck.lazy(preferencesProvider);
  }

  private AddressBookFindPeopleInviteFriendsFragmentInjector(MembersInjector<AddressbookFragmentBase> membersInjector, Provider<SettingsStore> contactsProvider, Provider<AnalyticsTracker> appProvider, Provider<InviteController> inviteProvider, Provider<ContactListController> contactsListProvider, Provider<AddressBookController> addressBookProvider, Provider<FriendStore> friendsProvider, Provider<ContentStore> inviteeProvider, Provider<GroupStore> preferencesProvider)
  {
    // These asserts reject null only when assertions are enabled. Otherwise a null is kept and
    // fails only once that provider is used.
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
    assert (contactsProvider != null);
    this.contactsProvider = contactsProvider;
    assert (appProvider != null);
    this.appProvider = appProvider;
    assert (inviteProvider != null);
    this.inviteProvider = inviteProvider;
    assert (contactsListProvider != null);
    this.contactsListProvider = contactsListProvider;
    assert (addressBookProvider != null);
    this.addressBookProvider = addressBookProvider;
    assert (friendsProvider != null);
    this.friendsProvider = friendsProvider;
    assert (inviteeProvider != null);
    this.inviteeProvider = inviteeProvider;
    assert (preferencesProvider != null);
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Every parameter type differs, so passing two providers in the wrong order fails to compile
   * rather than filing a value into the wrong field.
   */
  public static MembersInjector<AddressBookFindPeopleInviteFriendsFragment> create(MembersInjector<AddressbookFragmentBase> membersInjector, Provider<SettingsStore> contactsProvider, Provider<AnalyticsTracker> appProvider, Provider<InviteController> inviteProvider, Provider<ContactListController> contactsListProvider, Provider<AddressBookController> addressBookProvider, Provider<FriendStore> friendsProvider, Provider<ContentStore> inviteeProvider, Provider<GroupStore> preferencesProvider)
  {
    return new AddressBookFindPeopleInviteFriendsFragmentInjector(membersInjector, contactsProvider, appProvider, inviteProvider, contactsListProvider, addressBookProvider, friendsProvider, inviteeProvider, preferencesProvider);
  }
}

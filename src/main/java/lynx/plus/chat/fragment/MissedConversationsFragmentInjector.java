/*
 * Completes a MissedConversationsFragment. The ConversationsBaseFragment injector runs first, then
 * settingsStore, accountStore, imageCache and imageLoader each take a fresh get() from their
 * provider. Instances come only from create and hold no per-fragment state, so one injector can
 * fill many fragments.
 */
package lynx.plus.chat.fragment;

import dagger.MembersInjector;
import com.fenterex.cache.ImageCache;
import javax.inject.Provider;
import kik.core.account.AccountStore;
import kik.core.account.SettingsStore;
import lynx.plus.util.ImageLoader;

public final class MissedConversationsFragmentInjector
    implements MembersInjector<MissedConversationsFragment>
{
  private final MembersInjector<ConversationsBaseFragment> membersInjector;
  /**
   * Supplies the fragment's settingsStore, while conversationsProvider supplies accountStore.
   * These provider names don't follow the fields they fill.
   */
  private final Provider<SettingsStore> contactsProvider;
  private final Provider<AccountStore> conversationsProvider;
  private final Provider<ImageCache> cacheProvider;
  private final Provider<ImageLoader> imageProvider;

  @Override
  public final void injectMembers(MissedConversationsFragment instance)
  {
    // A null fragment fails fast, before the base injector or any provider runs.
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // Base-class fields are set before this class's own four, which follow in the order below.
    membersInjector.injectMembers(instance);
    instance.settingsStore = contactsProvider.get();
    instance.accountStore = conversationsProvider.get();
    instance.imageCache = cacheProvider.get();
    instance.imageLoader = imageProvider.get();
  }

  private MissedConversationsFragmentInjector(MembersInjector<ConversationsBaseFragment> membersInjector, Provider<SettingsStore> contactsProvider, Provider<AccountStore> conversationsProvider, Provider<ImageCache> cacheProvider, Provider<ImageLoader> imageProvider)
  {
    // Enforced only when assertions are enabled; otherwise a null provider is stored and fails at
    // injection.
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
    assert (contactsProvider != null);
    this.contactsProvider = contactsProvider;
    assert (conversationsProvider != null);
    this.conversationsProvider = conversationsProvider;
    assert (cacheProvider != null);
    this.cacheProvider = cacheProvider;
    assert (imageProvider != null);
    this.imageProvider = imageProvider;
  }

  public static MembersInjector<MissedConversationsFragment> create(MembersInjector<ConversationsBaseFragment> membersInjector, Provider<SettingsStore> contactsProvider, Provider<AccountStore> conversationsProvider, Provider<ImageCache> cacheProvider, Provider<ImageLoader> imageProvider)
  {
    return new MissedConversationsFragmentInjector(membersInjector, contactsProvider, conversationsProvider, cacheProvider, imageProvider);
  }
}

/*
 * Fills the add-contact fragment's injected fields. Instances come from create, which hands the
 * base-class injector and four providers to the private constructor. injectMembers rejects null,
 * lets the base injector fill the inherited fields first, then takes one value from each provider
 * for analyticsTracker, friendStore, settingsStore and accountStore.
 */
package lynx.plus.chat.fragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import com.lynx.plus.AnalyticsTracker;
import kik.core.account.AccountStore;
import kik.core.account.FriendStore;
import kik.core.account.SettingsStore;

public final class KikAddContactFragment_MembersInjector implements MembersInjector {
   private final MembersInjector<KikIqFragmentBase> baseMembersInjector;
   private final Provider<FriendStore> contactsProvider;
   private final Provider<SettingsStore> dataProvider;
   private final Provider<AccountStore> featureProvider;
   private final Provider<AnalyticsTracker> settingsProvider;

   private KikAddContactFragment_MembersInjector(MembersInjector<KikIqFragmentBase> baseMembersInjector, Provider<AnalyticsTracker> settingsProvider, Provider<FriendStore> contactsProvider, Provider<SettingsStore> dataProvider, Provider<AccountStore> featureProvider) {
      // These asserts run only when assertions are enabled; otherwise a null provider is stored
      // and fails later, when get is called.
      assert baseMembersInjector != null;
      this.baseMembersInjector = baseMembersInjector;
      assert settingsProvider != null;
      this.settingsProvider = settingsProvider;
      assert contactsProvider != null;
      this.contactsProvider = contactsProvider;
      assert dataProvider != null;
      this.dataProvider = dataProvider;
      assert featureProvider != null;
      this.featureProvider = featureProvider;
   }

   public static MembersInjector<KikAddContactFragment> create(MembersInjector<KikIqFragmentBase> baseMembersInjector, Provider<AnalyticsTracker> settingsProvider, Provider<FriendStore> contactsProvider, Provider<SettingsStore> dataProvider, Provider<AccountStore> featureProvider) {
      return new KikAddContactFragment_MembersInjector(baseMembersInjector, settingsProvider, contactsProvider, dataProvider, featureProvider);
   }

   @Override
   public final void injectMembers(Object instance) {
      // The cast comes before the null check: null passes the cast and reaches the explicit check,
      // while an object of another type throws ClassCastException.
      KikAddContactFragment fragment = (KikAddContactFragment)instance;
      if(fragment == null) {
         throw new NullPointerException("Cannot inject members into a null reference");
      } else {
         this.baseMembersInjector.injectMembers(fragment);
         // Parameter names differ from the types they supply: settingsProvider yields the
         // AnalyticsTracker and featureProvider the AccountStore.
         fragment.analyticsTracker = this.settingsProvider.get();
         fragment.friendStore = this.contactsProvider.get();
         fragment.settingsStore = this.dataProvider.get();
         fragment.accountStore = this.featureProvider.get();
      }
   }
}

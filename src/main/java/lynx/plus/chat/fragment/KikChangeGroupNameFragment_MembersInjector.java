/*
 * Fills the change-group-name fragment's injected fields. create passes the base-class injector
 * and three providers to the private constructor, whose asserts check them only when assertions
 * are enabled. injectMembers throws NullPointerException on a null instance, runs the base
 * injector first so inherited fields are set, then assigns analyticsTracker, friendStore and
 * mediaStore from one get call each.
 */
package lynx.plus.chat.fragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import com.lynx.plus.AnalyticsTracker;
import kik.core.account.FriendStore;
import kik.core.account.MediaStore;

public final class KikChangeGroupNameFragment_MembersInjector implements MembersInjector {
   private final MembersInjector<KikIqFragmentBase> baseMembersInjector;
   private final Provider<FriendStore> contactsProvider;
   private final Provider<MediaStore> groupProvider;
   private final Provider<AnalyticsTracker> settingsProvider;

   private KikChangeGroupNameFragment_MembersInjector(MembersInjector<KikIqFragmentBase> baseMembersInjector, Provider<AnalyticsTracker> settingsProvider, Provider<FriendStore> contactsProvider, Provider<MediaStore> groupProvider) {
      assert baseMembersInjector != null;
      this.baseMembersInjector = baseMembersInjector;
      assert settingsProvider != null;
      this.settingsProvider = settingsProvider;
      assert contactsProvider != null;
      this.contactsProvider = contactsProvider;
      assert groupProvider != null;
      this.groupProvider = groupProvider;
   }

   public static MembersInjector<KikChangeGroupNameFragment> create(MembersInjector<KikIqFragmentBase> baseMembersInjector, Provider<AnalyticsTracker> settingsProvider, Provider<FriendStore> contactsProvider, Provider<MediaStore> groupProvider) {
      return new KikChangeGroupNameFragment_MembersInjector(baseMembersInjector, settingsProvider, contactsProvider, groupProvider);
   }

   @Override
   public final void injectMembers(Object instance) {
      // A non-null object of another type fails here with ClassCastException before the null check
      // is reached.
      KikChangeGroupNameFragment fragment = (KikChangeGroupNameFragment)instance;
      if(fragment == null) {
         throw new NullPointerException("Cannot inject members into a null reference");
      } else {
         this.baseMembersInjector.injectMembers(fragment);
         fragment.analyticsTracker = this.settingsProvider.get();
         fragment.friendStore = this.contactsProvider.get();
         // groupProvider supplies the MediaStore and settingsProvider the AnalyticsTracker,
         // despite their names.
         fragment.mediaStore = this.groupProvider.get();
      }
   }
}

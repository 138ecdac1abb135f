/*
 * Completes a PaymentConfirmationFragment. The injector for the support-library DialogFragment
 * runs first, then five fields are set from providers with a fresh get() on each call. create is
 * the only entry point, and since the injector holds no per-fragment state, one instance can serve
 * many fragments.
 */
package lynx.plus.chat.fragment;

import dagger.MembersInjector;
import android.support.v4.app.DialogFragment;
import com.lynx.plus.AnalyticsTracker;
import javax.inject.Provider;
import kik.core.account.GroupStore;
import kik.core.account.KeyStore;
import kik.core.account.LocalStorage;
import kik.core.account.ParticipantStore;

public final class PaymentConfirmationFragmentInjector
    implements MembersInjector<PaymentConfirmationFragment>
{
  private final MembersInjector<DialogFragment> membersInjector;
  /**
   * Fields pair with providers by type. paymentStore takes this KeyStore, accountStore the
   * LocalStorage from userProvider, cardStore the GroupStore from preferencesProvider, and
   * settings the ParticipantStore from paymentRequestProvider.
   */
  private final Provider<KeyStore> paymentProvider;
  private final Provider<LocalStorage> userProvider;
  private final Provider<GroupStore> preferencesProvider;
  private final Provider<AnalyticsTracker> appProvider;
  private final Provider<ParticipantStore> paymentRequestProvider;

  @Override
  public final void injectMembers(PaymentConfirmationFragment instance)
  {
    // A null fragment throws before any injector or provider runs.
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // DialogFragment's members are injected before this class's five, which follow in the order
    // below.
    membersInjector.injectMembers(instance);
    instance.paymentStore = paymentProvider.get();
    instance.accountStore = userProvider.get();
    instance.cardStore = preferencesProvider.get();
    instance.analytics = appProvider.get();
    instance.settings = paymentRequestProvider.get();
  }

  private PaymentConfirmationFragmentInjector(MembersInjector<DialogFragment> membersInjector, Provider<KeyStore> paymentProvider, Provider<LocalStorage> userProvider, Provider<GroupStore> preferencesProvider, Provider<AnalyticsTracker> appProvider, Provider<ParticipantStore> paymentRequestProvider)
  {
    // Effective only with assertions enabled; otherwise a null is stored and fails when first
    // used.
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
    assert (paymentProvider != null);
    this.paymentProvider = paymentProvider;
    assert (userProvider != null);
    this.userProvider = userProvider;
    assert (preferencesProvider != null);
    this.preferencesProvider = preferencesProvider;
    assert (appProvider != null);
    this.appProvider = appProvider;
    assert (paymentRequestProvider != null);
    this.paymentRequestProvider = paymentRequestProvider;
  }

  public static MembersInjector<PaymentConfirmationFragment> create(MembersInjector<DialogFragment> membersInjector, Provider<KeyStore> paymentProvider, Provider<LocalStorage> userProvider, Provider<GroupStore> preferencesProvider, Provider<AnalyticsTracker> appProvider, Provider<ParticipantStore> paymentRequestProvider)
  {
    return new PaymentConfirmationFragmentInjector(membersInjector, paymentProvider, userProvider, preferencesProvider, appProvider, paymentRequestProvider);
  }
}

/*
 * Completes a PhoneVerificationCountryCodePickerFragment. The KikScopedDialogFragment injector
 * runs first, then presenter takes a CountryCodeController and analytics an AnalyticsTracker, each
 * from a fresh get(). create is the only way to build one.
 */
package lynx.plus.chat.fragment;

import dagger.MembersInjector;
import com.lynx.plus.AnalyticsTracker;
import javax.inject.Provider;
import lynx.plus.chat.dialog.CountryCodeController;

public final class PhoneVerificationCountryCodePickerFragmentInjector
    implements MembersInjector<PhoneVerificationCountryCodePickerFragment>
{
  private final MembersInjector<KikScopedDialogFragment> membersInjector;
  private final Provider<CountryCodeController> countryCodeProvider;
  private final Provider<AnalyticsTracker> appProvider;

  @Override
  public final void injectMembers(PhoneVerificationCountryCodePickerFragment instance)
  {
    // Null is refused before anything is injected.
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // Base-class injection precedes the two assignments, so a throwing provider leaves the later
    // fields unset.
    membersInjector.injectMembers(instance);
    instance.presenter = countryCodeProvider.get();
    instance.analytics = appProvider.get();
  }

  private PhoneVerificationCountryCodePickerFragmentInjector(MembersInjector<KikScopedDialogFragment> membersInjector, Provider<CountryCodeController> countryCodeProvider, Provider<AnalyticsTracker> appProvider)
  {
    // Checked only when assertions are enabled; otherwise a null provider fails at injection.
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
    assert (countryCodeProvider != null);
    this.countryCodeProvider = countryCodeProvider;
    assert (appProvider != null);
    this.appProvider = appProvider;
  }

  public static MembersInjector<PhoneVerificationCountryCodePickerFragment> create(MembersInjector<KikScopedDialogFragment> membersInjector, Provider<CountryCodeController> countryCodeProvider, Provider<AnalyticsTracker> appProvider)
  {
    return new PhoneVerificationCountryCodePickerFragmentInjector(membersInjector, countryCodeProvider, appProvider);
  }
}

/*
 * Dagger members injector for the phone-number fragment: injectMembers has the supertype injector
 * fill the base-class fields, then sets presenter, analytics and challenge from their providers,
 * in that order. Instances come only from the static create factory. Every call asks each provider
 * again, so sharing between fragments depends on how each provider is scoped.
 */
package lynx.plus.chat.fragment.registration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationPhoneVerificationFragmentMembersInjector implements MembersInjector<RegistrationPhoneVerificationFragment>
{
    private final MembersInjector<lynx.plus.chat.fragment.KikIqFragmentBase> supertypeInjector;
    /**
     * Supplies the presenter that onCreateView attaches to the number-entry view.
     */
    private final Provider<lynx.plus.chat.dialog.PhoneNumberPresenter> presenterProvider;
    private final Provider<com.lynx.plus.AnalyticsTracker> analyticsProvider;
    private final Provider<lynx.plus.challenge.ChallengeService> challengeProvider;

    @Override
    public final void injectMembers(RegistrationPhoneVerificationFragment instance)
    {
        // A null instance is rejected before the supertype injector or any provider is called.
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class fields are filled before the three fields of this class.
        supertypeInjector.injectMembers(instance);
        instance.presenter = presenterProvider.get();
        instance.analytics = analyticsProvider.get();
        instance.challenge = challengeProvider.get();
    }

    private RegistrationPhoneVerificationFragmentMembersInjector(MembersInjector<lynx.plus.chat.fragment.KikIqFragmentBase> supertypeInjector, Provider<lynx.plus.chat.dialog.PhoneNumberPresenter> presenterProvider, Provider<com.lynx.plus.AnalyticsTracker> analyticsProvider, Provider<lynx.plus.challenge.ChallengeService> challengeProvider)
    {
        // These asserts are active only with Java assertions enabled; otherwise a null provider
        // surfaces later as a NullPointerException in injectMembers.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert challengeProvider != null;
        this.challengeProvider = challengeProvider;
    }

    /**
     * The provider order here is presenter, analytics, challenge, matching the order of the
     * private constructor's parameters.
     */
    public static MembersInjector<RegistrationPhoneVerificationFragment> create(MembersInjector<lynx.plus.chat.fragment.KikIqFragmentBase> supertypeInjector, Provider<lynx.plus.chat.dialog.PhoneNumberPresenter> presenterProvider, Provider<com.lynx.plus.AnalyticsTracker> analyticsProvider, Provider<lynx.plus.challenge.ChallengeService> challengeProvider)
    {
        return new RegistrationPhoneVerificationFragmentMembersInjector(supertypeInjector, presenterProvider, analyticsProvider, challengeProvider);
    }
}

/*
 * Dagger members injector for the enter-code fragment: injectMembers first lets the supertype
 * injector fill the base-class fields, then pulls one object from each of the four providers into
 * the fragment's package-visible fields. Callers get an instance only through the static create
 * factory, which hands its arguments unchanged to the private constructor. Every injectMembers
 * call asks each provider again, so whether two fragments share an object depends on how each
 * provider is scoped.
 */
package lynx.plus.chat.fragment.registration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationPhoneVerificationEnterCodeFragmentMembersInjector implements MembersInjector<RegistrationPhoneVerificationEnterCodeFragment>
{
    /**
     * Injector for the base fragment class; it runs before any field of this class is set.
     */
    private final MembersInjector<lynx.plus.chat.fragment.KikIqFragmentBase> supertypeInjector;
    private final Provider<lynx.plus.chat.dialog.EnterCodePresenter> presenterProvider;
    private final Provider<kik.core.account.SettingsStore> coreServicesProvider;
    private final Provider<lynx.plus.challenge.ChallengeService> challengeProvider;
    private final Provider<com.lynx.plus.AnalyticsTracker> analyticsProvider;

    @Override
    public final void injectMembers(RegistrationPhoneVerificationEnterCodeFragment instance)
    {
        // A null instance is rejected before any provider is asked for a value.
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class fields are filled first, so they are already set when this class's own fields
        // are assigned.
        supertypeInjector.injectMembers(instance);
        instance.presenter = presenterProvider.get();
        // The SettingsStore provider feeds the settings field. The provider name and the target
        // field name differ.
        instance.settings = coreServicesProvider.get();
        instance.challengeManager = challengeProvider.get();
        instance.analytics = analyticsProvider.get();
    }

    private RegistrationPhoneVerificationEnterCodeFragmentMembersInjector(MembersInjector<lynx.plus.chat.fragment.KikIqFragmentBase> supertypeInjector, Provider<lynx.plus.chat.dialog.EnterCodePresenter> presenterProvider, Provider<kik.core.account.SettingsStore> coreServicesProvider, Provider<lynx.plus.challenge.ChallengeService> challengeProvider, Provider<com.lynx.plus.AnalyticsTracker> analyticsProvider)
    {
        // These asserts only run when Java assertions are enabled; otherwise a null provider is
        // stored and fails later with a NullPointerException inside injectMembers.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert coreServicesProvider != null;
        this.coreServicesProvider = coreServicesProvider;
        assert challengeProvider != null;
        this.challengeProvider = challengeProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * The only way to build this injector, since the constructor is private; it stores the
     * arguments in the order given.
     */
    public static MembersInjector<RegistrationPhoneVerificationEnterCodeFragment> create(MembersInjector<lynx.plus.chat.fragment.KikIqFragmentBase> supertypeInjector, Provider<lynx.plus.chat.dialog.EnterCodePresenter> presenterProvider, Provider<kik.core.account.SettingsStore> coreServicesProvider, Provider<lynx.plus.challenge.ChallengeService> challengeProvider, Provider<com.lynx.plus.AnalyticsTracker> analyticsProvider)
    {
        return new RegistrationPhoneVerificationEnterCodeFragmentMembersInjector(supertypeInjector, presenterProvider, coreServicesProvider, challengeProvider, analyticsProvider);
    }
}

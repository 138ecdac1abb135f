/*
 * Declares an overloaded inject method for each class that needs its fields filled, plus one
 * provider for the captcha handler. Callers get the component through FragmentInjector and pass
 * themselves. PreCaptchaDescriptiveDialogFragment, for example, does this in onCreate before it
 * reads its analytics tracker, so inject has to run before any injected field is used. Java
 * chooses which overload runs at compile time, from the argument's declared type and not its
 * runtime class.
 */
package com.fenterex.inject;

import com.fenterex.view.adapters.MessageViewBinder;
import com.fenterex.view.adapters.WebWidgetViewBinder;

import kik.core.account.CaptchaHandler;

import lynx.plus.chat.KikApplication;
import lynx.plus.chat.dialog.ReportController;
import lynx.plus.chat.fragment.AddPaymentMethodFragment;
import lynx.plus.chat.fragment.DeprecatedDescriptiveDialogFragment;
import lynx.plus.chat.fragment.EmailConfirmationReminderFragment;
import lynx.plus.chat.fragment.AddressBookFindPeopleInviteFriendsFragment;
import lynx.plus.chat.fragment.FullScreenAddressbookFragment;
import lynx.plus.chat.fragment.KikComposeFragment;
import lynx.plus.chat.fragment.KikDefaultContactsListFragment;
import lynx.plus.chat.fragment.KikPickContactFragment;
import lynx.plus.chat.fragment.KikPickUsersFragment;
import lynx.plus.chat.fragment.SendToFragment;
import lynx.plus.chat.fragment.KikChatFragment;
import lynx.plus.chat.fragment.KikCodeFragment;
import lynx.plus.chat.fragment.KikAddContactFragment;
import lynx.plus.chat.fragment.KikChangeGroupNameFragment;
import lynx.plus.chat.fragment.KikChatInfoFragment;
import lynx.plus.chat.fragment.KikGroupMembersListFragment;
import lynx.plus.chat.fragment.KikConversationsFragment;
import lynx.plus.chat.fragment.KikIqFragmentBase;
import lynx.plus.chat.fragment.KikLoginFragmentAbstract;
import lynx.plus.chat.fragment.KikMultiPageRegFragmentBase;
import lynx.plus.chat.fragment.KikPermissionsFragment;
import lynx.plus.chat.fragment.ChatBubbleSelectionFragment;
import lynx.plus.chat.fragment.KikPreferenceLaunchpad;
import lynx.plus.chat.fragment.KikPreregistrationFragmentBase;
import lynx.plus.chat.fragment.KikPromotedChatsFragment;
import lynx.plus.chat.fragment.KikStartGroupFragment;
import lynx.plus.chat.fragment.MissedConversationsFragment;
import lynx.plus.chat.fragment.NewCameraFragment;
import lynx.plus.chat.fragment.PublicGroupFragment;
import lynx.plus.chat.fragment.SimpleFragmentWrapperActivity;
import lynx.plus.chat.fragment.TemporaryBanDialog;
import lynx.plus.chat.fragment.PaymentConfirmationFragment;
import lynx.plus.chat.fragment.MediaItemFragment;
import lynx.plus.chat.fragment.MediaViewerFragment;
import lynx.plus.chat.fragment.ScanCodeTabFragment;
import lynx.plus.chat.fragment.VideoTrimmingFragment;
import lynx.plus.chat.fragment.ViewPictureFragment;
import lynx.plus.widget.preferences.ClearChatMessagesPreference;
import lynx.plus.widget.preferences.KikCheckBoxPreference;
import lynx.plus.widget.preferences.KikModalPreference;
import lynx.plus.widget.preferences.KikPreference;
import lynx.plus.widget.preferences.LetFriendsFindMePreference;
import lynx.plus.widget.preferences.NotifyNewPeoplePreference;
import lynx.plus.widget.preferences.ResetKikPreference;
import lynx.plus.widget.preferences.ShareSocialPreference;
import lynx.plus.widget.preferences.ShowKikCodePreference;
import lynx.plus.widget.preferences.UsePhoneContactsPreference;
import lynx.plus.widget.preferences.UsernamePreference;
import lynx.plus.chat.fragment.PhoneVerificationCountryCodePickerFragment;
import lynx.plus.chat.fragment.registration.RegistrationPhoneVerificationEnterCodeFragment;
import lynx.plus.chat.fragment.registration.RegistrationPhoneVerificationFragment;

/**
 * The app's component: fills the injected fields of the application and of its screens, one
 * inject method per class that has an injector, and hands out what the app wires by hand.
 */
public interface KikComponent {
    /**
     * This is the only overload that takes the application object rather than a screen,
     * preference, binder or controller.
     */
    void inject(KikApplication application);

    void inject(KikIqFragmentBase fragment);

    /**
     * PreCaptchaDescriptiveDialogFragment's inject(this) resolves to this overload because its
     * superclass is the closest declared parameter type. Adding an overload for that subclass
     * would redirect the call at the next compile without any change to the fragment.
     */
    void inject(DeprecatedDescriptiveDialogFragment fragment);

    void inject(SimpleFragmentWrapperActivity activity);

    void inject(PublicGroupFragment fragment);

    void inject(KikStartGroupFragment fragment);

    void inject(KikConversationsFragment fragment);

    void inject(MissedConversationsFragment fragment);

    void inject(KikChatFragment fragment);

    /**
     * View binders are targets as well as screens. A new binder class whose declared type is none
     * of these, and which extends none of them, gets a compile error from inject(this).
     */
    void inject(MessageViewBinder binder);

    void inject(WebWidgetViewBinder binder);

    void inject(TemporaryBanDialog dialog);

    void inject(AddPaymentMethodFragment fragment);

    void inject(PaymentConfirmationFragment fragment);

    void inject(MediaViewerFragment fragment);

    void inject(MediaItemFragment fragment);

    void inject(ViewPictureFragment fragment);

    void inject(KikPreregistrationFragmentBase fragment);

    void inject(KikLoginFragmentAbstract fragment);

    void inject(KikMultiPageRegFragmentBase fragment);

    void inject(ScanCodeTabFragment fragment);

    void inject(KikCodeFragment fragment);

    void inject(KikPermissionsFragment fragment);

    void inject(ChatBubbleSelectionFragment fragment);

    void inject(KikPreferenceLaunchpad fragment);

    void inject(KikPromotedChatsFragment fragment);

    /**
     * Preference overloads follow. Inside a base preference class, this has that class's static
     * type, so the call reaches that class's overload even when the running object is a subclass
     * listed below.
     */
    void inject(KikPreference preference);

    void inject(KikModalPreference preference);

    void inject(KikCheckBoxPreference preference);

    void inject(UsernamePreference preference);

    void inject(ShareSocialPreference preference);

    void inject(ShowKikCodePreference preference);

    void inject(UsePhoneContactsPreference preference);

    void inject(LetFriendsFindMePreference preference);

    void inject(NotifyNewPeoplePreference preference);

    void inject(ClearChatMessagesPreference preference);

    void inject(ResetKikPreference preference);

    /**
     * An exact type match always wins over an overload for a supertype, so each of these screens
     * resolves to its own overload and never to one for a shared base.
     */
    void inject(KikChatInfoFragment fragment);

    void inject(KikGroupMembersListFragment fragment);

    void inject(KikChangeGroupNameFragment fragment);

    void inject(KikAddContactFragment fragment);

    /**
     * A controller is injected the same way as a screen. It resolves to this overload only if the
     * argument's declared type is ReportController or a subclass of it.
     */
    void inject(ReportController controller);

    void inject(RegistrationPhoneVerificationFragment fragment);

    void inject(RegistrationPhoneVerificationEnterCodeFragment fragment);

    void inject(PhoneVerificationCountryCodePickerFragment fragment);

    void inject(NewCameraFragment fragment);

    void inject(VideoTrimmingFragment fragment);

    void inject(EmailConfirmationReminderFragment fragment);

    void inject(FullScreenAddressbookFragment fragment);

    void inject(AddressBookFindPeopleInviteFriendsFragment fragment);

    /**
     * The contact-list, compose and pick screens each have their own overload. If one of them is
     * split into subclasses, calls made with the subclass type still resolve here unless that
     * subclass gets an overload of its own.
     */
    void inject(KikDefaultContactsListFragment fragment);

    void inject(KikComposeFragment fragment);

    void inject(KikPickContactFragment fragment);

    void inject(KikPickUsersFragment fragment);

    /**
     * A new class that needs injection adds its own overload and its import here, because the
     * interface names every target type explicitly.
     */
    void inject(SendToFragment fragment);

    /**
     * Has the user solve the captchas the server asks for; the application gives it to the
     * connection.
     */
    CaptchaHandler captchaHandler();
}

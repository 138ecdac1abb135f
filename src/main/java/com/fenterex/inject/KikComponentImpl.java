/*
 * Builds the app's object graph once and then fills the injected members of its application,
 * fragments, dialogs, view binders and preferences. The Builder collects modules and core objects
 * the application has already made, and build() stops if any of them is null. The constructor then
 * binds each core object as given through InstanceFactory and wraps shared services in DoubleCheck
 * so each is made at most once. It also assembles one MembersInjector per injectable type, many of
 * them created with the injector of a base type (or a no-op for that base) as their first
 * argument. After construction, each inject method hands its argument to the matching injector,
 * and captchaHandler() asks its provider on every call.
 */
package com.fenterex.inject;

import android.support.multidex.MultiDexApplication;
import android.support.v4.app.DialogFragment;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.support.v4.app.FragmentActivity;

import com.fenterex.cache.ImageCache;
import com.fenterex.di.AndroidStorageFactory;
import com.fenterex.di.AppUtilitiesFactory;
import com.fenterex.di.AppUtilitiesModule;
import com.fenterex.di.AndroidStorageModule;
import com.fenterex.di.ChallengeViewFactory;
import com.fenterex.di.ChallengeViewModule;
import com.fenterex.di.ChallengeFactory;
import com.fenterex.di.ChallengeManagerFactory;
import com.fenterex.di.ChallengeModule;
import com.fenterex.di.ChatBuilderFactory;
import com.fenterex.di.ChatClientFactory;
import com.fenterex.di.ChatFactory;
import com.fenterex.di.ChatProviderFactory;
import com.fenterex.di.ChatSessionModule;
import com.fenterex.di.ChatSyncFactory;
import com.fenterex.di.ChatViewFactory;
import com.fenterex.di.ChatViewFactory2;
import com.fenterex.di.ChatViewModule;
import com.fenterex.di.ConfigManagerFactory;
import com.fenterex.di.ConfigModule;
import com.fenterex.di.CoreRouterFactory;
import com.fenterex.di.CoreServiceModule;
import com.fenterex.di.EmptyModule2;
import com.fenterex.di.EmptyModule3;
import com.fenterex.di.MemberModule;
import com.fenterex.di.MemberStoreFactory;
import com.fenterex.di.MetricsModule;
import com.fenterex.di.ScanManagerFactory;
import com.fenterex.di.ScanManagerModule;
import com.fenterex.di.ScanModule;
import com.fenterex.di.ScanStoreFactory;
import com.fenterex.di.UtilModule;
import com.fenterex.di.UtilitiesFactory;
import com.fenterex.di.ViewFactory;
import com.fenterex.di.EmptyModule;
import com.fenterex.session.SessionManager;
import com.fenterex.view.adapters.MessageViewBinder;
import com.fenterex.view.adapters.MessageViewBinderInjector;
import com.fenterex.view.adapters.WebWidgetViewBinder;
import com.fenterex.view.adapters.WebWidgetViewBinderMembersInjector;
import com.lynx.plus.AnalyticsTracker;
import com.lynx.plus.config.LynxConfig;

import javax.inject.Provider;
import kik.core.group2.GroupManager;
import kik.core.account.UserSettingsStore;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import kik.core.AccountManager;
import kik.core.AccountService;
import kik.core.MessageQueue;
import kik.core.account.AccountStore;
import kik.core.account.AccountStore2;
import kik.core.account.CaptchaHandler;
import kik.core.account.ConnectionStore;
import kik.core.account.ConversationStore;
import kik.core.account.ContentStore;
import kik.core.account.FriendStore;
import kik.core.account.GroupStore;
import kik.core.account.KeyStore;
import kik.core.account.LocalStorage;
import kik.core.account.LoginStore;
import kik.core.account.MediaStore;
import kik.core.account.MetadataStore;
import kik.core.account.ParticipantStore;
import kik.core.account.RegistrationStore;
import kik.core.account.SettingsStore;
import kik.core.account.TokenStore;
import kik.core.account.UserStore;
import kik.core.groupsearch.GroupSearchSource;
import kik.core.interfaces.CoreService;
import kik.core.interfaces.Storage;
import kik.core.client.SessionController;
import kik.core.manager.ChatManager;
import kik.core.manager.ClientManager;
import kik.core.storage.DraftStorage;
import kik.core.storage.ProfileStore;
import kik.core.storage.TypedCache;

import lynx.plus.challenge.ChallengeService;
import lynx.plus.chat.KikApplication;
import lynx.plus.challenge.TemporaryBanChallenge;
import lynx.plus.chat.ChatFragmentRegistry;
import lynx.plus.chat.KikApplicationMembersInjector;
import lynx.plus.chat.format.MessageFormatter;
import lynx.plus.chat.fragment.ChatFragmentMembersInjector;
import lynx.plus.chat.dialog.ReportController;
import lynx.plus.chat.dialog.ReportControllerMembersInjector;
import lynx.plus.chat.fragment.ConversationsBaseFragment;
import lynx.plus.chat.fragment.ConversationsFragmentInjector;
import lynx.plus.chat.fragment.ConversationsBaseFragmentInjector;
import lynx.plus.chat.fragment.CustomDialogFragment;
import lynx.plus.chat.fragment.AddPaymentMethodFragment;
import lynx.plus.chat.fragment.AddPaymentMethodFragmentMembersInjector;
import lynx.plus.chat.dialog.CameraController;
import lynx.plus.chat.dialog.CountryCodeController;
import lynx.plus.chat.dialog.EnterCodePresenter;
import lynx.plus.chat.dialog.PhoneNumberPresenter;
import lynx.plus.chat.fragment.DeprecatedDescriptiveDialogFragment;
import lynx.plus.chat.fragment.DeprecatedDescriptiveFragmentInjector;
import lynx.plus.chat.fragment.BaseChatInfoFragment;
import lynx.plus.chat.fragment.BaseChatInfoFragmentInjector;
import lynx.plus.chat.fragment.ChatInfoFragmentMembersInjector;
import lynx.plus.chat.fragment.DescriptiveDialogFragment;
import lynx.plus.chat.fragment.EmailConfirmationInjector;
import lynx.plus.chat.fragment.EmailConfirmationReminderFragment;
import lynx.plus.chat.fragment.AddressbookFragmentBase;
import lynx.plus.chat.fragment.AddressbookFragmentBaseMembersInjector;
import lynx.plus.chat.fragment.FullScreenAddressbookFragment;
import lynx.plus.chat.fragment.FullScreenAddressbookInjector;
import lynx.plus.chat.fragment.AddressBookFindPeopleInviteFriendsFragment;
import lynx.plus.chat.fragment.AddressBookFindPeopleInviteFriendsFragmentInjector;
import lynx.plus.chat.dialog.AddressBookController;
import lynx.plus.chat.dialog.ContactListController;
import lynx.plus.chat.dialog.InviteController;
import lynx.plus.chat.fragment.ContactsListFragmentInjector;
import lynx.plus.chat.fragment.KikComposeFragment;
import lynx.plus.chat.fragment.KikComposeFragmentMembersInjector;
import lynx.plus.chat.fragment.KikContactsListFragment;
import lynx.plus.chat.fragment.KikContactsListFragmentMembersInjector;
import lynx.plus.chat.fragment.KikDefaultContactsListFragment;
import lynx.plus.chat.fragment.KikMultiselectContactsListFragment;
import lynx.plus.chat.fragment.KikPickContactFragment;
import lynx.plus.chat.fragment.KikPickUsersFragment;
import lynx.plus.chat.fragment.MultiselectContactsListFragmentInjector;
import lynx.plus.chat.fragment.PickContactFragmentInjector;
import lynx.plus.chat.fragment.PickUsersFragmentInjector;
import lynx.plus.chat.fragment.SendToFragment;
import lynx.plus.chat.fragment.SendToFragmentMembersInjector;
import lynx.plus.chat.fragment.GroupMembersListFragmentInjector;
import lynx.plus.chat.fragment.KikAddContactFragment;
import lynx.plus.chat.fragment.KikAddContactFragment_MembersInjector;
import lynx.plus.chat.fragment.KikChangeGroupNameFragment;
import lynx.plus.chat.fragment.KikChangeGroupNameFragment_MembersInjector;
import lynx.plus.chat.fragment.KikChatInfoFragment;
import lynx.plus.chat.fragment.KikGroupMembersListFragment;
import lynx.plus.chat.fragment.IqFragmentBaseInjector;
import lynx.plus.chat.fragment.KikChatFragment;
import lynx.plus.chat.fragment.KikCodeFragment;
import lynx.plus.chat.fragment.KikCodeFragmentMembersInjector;
import lynx.plus.chat.fragment.KikConversationsFragment;
import lynx.plus.chat.fragment.KikIqFragmentBase;
import lynx.plus.chat.fragment.KikLoginFragmentAbstract;
import lynx.plus.chat.fragment.KikMultiPageRegFragmentBase;
import lynx.plus.chat.fragment.KikPermissionsFragment;
import lynx.plus.chat.fragment.ChatBubbleSelectionFragment;
import lynx.plus.chat.fragment.ChatBubbleSelectionFragmentInjector;
import lynx.plus.chat.fragment.KikPreferenceLaunchpad;
import lynx.plus.chat.fragment.KikPreregistrationFragmentBase;
import lynx.plus.chat.fragment.KikPromotedChatsFragment;
import lynx.plus.chat.fragment.KikSponsoredBaseFragment;
import lynx.plus.chat.fragment.LoginFragmentAbstractInjector;
import lynx.plus.chat.fragment.MultiPageRegFragmentInjector;
import lynx.plus.chat.fragment.PermissionsFragmentInjector;
import lynx.plus.chat.fragment.PreferenceLaunchpadInjector;
import lynx.plus.chat.fragment.PreregistrationFragmentBaseInjector;
import lynx.plus.chat.fragment.PromotedChatsFragmentInjector;
import lynx.plus.chat.fragment.KikScopedDialogFragment;
import lynx.plus.chat.fragment.KikStartGroupFragment;
import lynx.plus.chat.fragment.KikStartGroupFragmentMembersInjector;
import lynx.plus.chat.fragment.MissedConversationsFragment;
import lynx.plus.chat.fragment.MissedConversationsFragmentInjector;
import lynx.plus.chat.fragment.NewCameraFragment;
import lynx.plus.chat.fragment.NewCameraFragmentInjector;
import lynx.plus.chat.fragment.PaymentConfirmationFragment;
import lynx.plus.chat.fragment.PaymentConfirmationFragmentInjector;
import lynx.plus.chat.fragment.MediaItemFragment;
import lynx.plus.chat.fragment.MediaItemFragmentInjector;
import lynx.plus.chat.fragment.MediaViewerFragment;
import lynx.plus.chat.fragment.MediaViewerFragmentInjector;
import lynx.plus.chat.fragment.PhoneVerificationCountryCodePickerFragment;
import lynx.plus.chat.fragment.PhoneVerificationCountryCodePickerFragmentInjector;
import lynx.plus.chat.fragment.PublicGroupFragment;
import lynx.plus.chat.fragment.PublicGroupFragmentMembersInjector;
import lynx.plus.chat.fragment.ScanCodeTabFragment;
import lynx.plus.chat.fragment.ScanCodeTabFragmentMembersInjector;
import lynx.plus.chat.fragment.settings.KikPreferenceFragment;
import lynx.plus.chat.fragment.SimpleFragmentWrapperActivity;
import lynx.plus.chat.fragment.SimpleFragmentWrapperActivityMembersInjector;
import lynx.plus.chat.fragment.TemporaryBanDialog;
import lynx.plus.chat.fragment.TemporaryBanDialogMembersInjector;
import lynx.plus.chat.fragment.TrimmingFragmentInjector;
import lynx.plus.chat.fragment.VideoTrimmingFragment;
import lynx.plus.chat.fragment.ViewPictureFragment;
import lynx.plus.chat.fragment.ViewPictureFragmentInjector;
import lynx.plus.chat.fragment.registration.RegistrationPhoneVerificationEnterCodeFragment;
import lynx.plus.chat.fragment.registration.RegistrationPhoneVerificationEnterCodeFragmentMembersInjector;
import lynx.plus.chat.fragment.registration.RegistrationPhoneVerificationFragment;
import lynx.plus.chat.fragment.registration.RegistrationPhoneVerificationFragmentMembersInjector;
import lynx.plus.chat.theme.BubbleColorScheme;
import lynx.plus.scan.ScanManager;
import lynx.plus.chat.view.EmptyConversationsLayoutResolver;
import lynx.plus.util.DateFormatter;
import lynx.plus.util.FragmentUtils;
import lynx.plus.util.ImageLoader;
import lynx.plus.util.Preferences;
import lynx.plus.util.ResourceHelper;
import lynx.plus.util.SharedUtils;
import lynx.plus.util.Theme;
import lynx.plus.widget.preferences.ClearChatMessagesPreference;
import lynx.plus.widget.preferences.ClearChatMessagesPreferenceInjector;
import lynx.plus.widget.preferences.KikCheckBoxPreference;
import lynx.plus.widget.preferences.KikCheckBoxPreferenceInjector;
import lynx.plus.widget.preferences.KikModalPreference;
import lynx.plus.widget.preferences.KikModalPreferenceInjector;
import lynx.plus.widget.preferences.KikPreference;
import lynx.plus.widget.preferences.KikPreferenceInjector;
import lynx.plus.widget.preferences.LetFriendsFindMePreference;
import lynx.plus.widget.preferences.LetFriendsFindMePreferenceInjector;
import lynx.plus.widget.preferences.NotifyNewPeoplePreference;
import lynx.plus.widget.preferences.NotifyNewPeoplePreferenceMembersInjector;
import lynx.plus.widget.preferences.PreferenceInjectors;
import lynx.plus.widget.preferences.ResetKikPreference;
import lynx.plus.widget.preferences.ResetKikPreferenceMembersInjector;
import lynx.plus.widget.preferences.ShareSocialPreference;
import lynx.plus.widget.preferences.ShowKikCodePreference;
import lynx.plus.widget.preferences.UsePhoneContactsPreference;
import lynx.plus.widget.preferences.UsernamePreference;

/**
 * KikComponent written by hand the way Dagger would generate it: the com.fenterex.di factories
 * provide the bindings, the core objects built by the application are bound as they are, each
 * singleton binding is built once (DoubleCheck), and each inject method runs the class's injector.
 * The contact pictures have their own ImageCache, bound as @Named("ContactImageLoader").
 */
public final class KikComponentImpl implements KikComponent {
    /**
     * Its base-type argument is a no-op for MultiDexApplication; the rest are the analytics,
     * config, bubble scheme, theme, image cache, preferences, core service, account store, client
     * manager and participant store providers.
     */
    private final MembersInjector<KikApplication> applicationInjector;
    /**
     * Shared base-type argument for many fragment injectors below, among them public group, start
     * group, conversations, media, registration, code, chat info, group members and contacts.
     * Those injectors take its value when they are created, so it has to be assigned before any of
     * them.
     */
    private final MembersInjector<KikIqFragmentBase> iqFragmentInjector;
    private final MembersInjector<DeprecatedDescriptiveDialogFragment> descriptiveDialogInjector;
    private final MembersInjector<SimpleFragmentWrapperActivity> wrapperActivityInjector;
    private final MembersInjector<PublicGroupFragment> publicGroupInjector;
    private final MembersInjector<KikStartGroupFragment> startGroupInjector;
    private final MembersInjector<KikConversationsFragment> conversationsInjector;
    private final MembersInjector<MissedConversationsFragment> missedConversationsInjector;
    /**
     * Unlike most fragment injectors, this one is created with a no-op for KikScopedDialogFragment
     * as its base step rather than with iqFragmentInjector.
     */
    private final MembersInjector<KikChatFragment> chatInjector;
    /**
     * Created without a base-type argument, and reused through a method reference as the base step
     * of webWidgetInjector.
     */
    private final MembersInjector<MessageViewBinder> messageViewBinderInjector;
    private final MembersInjector<WebWidgetViewBinder> webWidgetInjector;
    private final MembersInjector<TemporaryBanDialog> temporaryBanDialogInjector;
    private final MembersInjector<AddPaymentMethodFragment> addPaymentInjector;
    private final MembersInjector<PaymentConfirmationFragment> paymentConfirmationInjector;
    private final MembersInjector<MediaViewerFragment> mediaViewerInjector;
    private final MembersInjector<MediaItemFragment> mediaItemInjector;
    private final MembersInjector<ViewPictureFragment> viewPictureInjector;
    /**
     * Serves both as the injector for KikPreregistrationFragmentBase and as the base-type argument
     * of loginInjector.
     */
    private final MembersInjector<KikPreregistrationFragmentBase> preregistrationInjector;
    private final MembersInjector<KikLoginFragmentAbstract> loginInjector;
    private final MembersInjector<KikMultiPageRegFragmentBase> registrationPageInjector;
    private final MembersInjector<ScanCodeTabFragment> scanCodeTabInjector;
    private final MembersInjector<KikCodeFragment> codeInjector;
    private final MembersInjector<KikPermissionsFragment> permissionsInjector;
    private final MembersInjector<ChatBubbleSelectionFragment> bubbleSelectionInjector;
    private final MembersInjector<KikPreferenceLaunchpad> launchpadInjector;
    private final MembersInjector<KikPromotedChatsFragment> promotedChatsInjector;
    /**
     * Base-type argument for the share-social and reset preference injectors, and also used on its
     * own for ShowKikCodePreference.
     */
    private final MembersInjector<KikPreference> preferenceInjector;
    /**
     * Base-type argument for the username and clear-chat-messages preference injectors.
     */
    private final MembersInjector<KikModalPreference> modalPreferenceInjector;
    /**
     * Base-type argument for the use-phone-contacts, let-friends-find-me and notify-new-people
     * preference injectors.
     */
    private final MembersInjector<KikCheckBoxPreference> checkBoxPreferenceInjector;
    private final MembersInjector<UsernamePreference> usernamePreferenceInjector;
    private final MembersInjector<ShareSocialPreference> shareSocialPreferenceInjector;
    private final MembersInjector<UsePhoneContactsPreference> usePhoneContactsPreferenceInjector;
    private final MembersInjector<LetFriendsFindMePreference> letFriendsFindMePreferenceInjector;
    private final MembersInjector<NotifyNewPeoplePreference> notifyNewPeoplePreferenceInjector;
    private final MembersInjector<ClearChatMessagesPreference> clearChatMessagesPreferenceInjector;
    private final MembersInjector<ResetKikPreference> resetPreferenceInjector;
    private final MembersInjector<KikChatInfoFragment> chatInfoInjector;
    private final MembersInjector<KikGroupMembersListFragment> groupMembersInjector;
    private final MembersInjector<KikChangeGroupNameFragment> changeGroupNameInjector;
    private final MembersInjector<KikAddContactFragment> addContactInjector;
    private final MembersInjector<ReportController> reportControllerInjector;
    private final MembersInjector<RegistrationPhoneVerificationFragment> phoneNumberInjector;
    private final MembersInjector<RegistrationPhoneVerificationEnterCodeFragment> enterCodeInjector;
    private final MembersInjector<PhoneVerificationCountryCodePickerFragment> countryCodeInjector;
    private final MembersInjector<NewCameraFragment> newCameraInjector;
    private final MembersInjector<VideoTrimmingFragment> trimmingInjector;
    /**
     * The only non-injector field. It is a method reference to get() on a factory created once in
     * the constructor, with no DoubleCheck around it, so the component itself never caches a
     * CaptchaHandler.
     */
    private final Provider<CaptchaHandler> captchaHandler;
    private final MembersInjector<EmailConfirmationReminderFragment> emailConfirmationInjector;
    private final MembersInjector<FullScreenAddressbookFragment> fullScreenAddressbookInjector;
    private final MembersInjector<AddressBookFindPeopleInviteFriendsFragment> findPeopleInjector;
    /**
     * Both the injector for KikDefaultContactsListFragment and the base-type argument of
     * composeInjector and pickContactInjector.
     */
    private final MembersInjector<KikDefaultContactsListFragment> contactsListInjector;
    private final MembersInjector<KikComposeFragment> composeInjector;
    private final MembersInjector<KikPickContactFragment> pickContactInjector;
    private final MembersInjector<KikPickUsersFragment> pickUsersInjector;
    private final MembersInjector<SendToFragment> sendToInjector;

    /**
     * Runs once for each build() call. Every provider is a local variable, so only those captured
     * by an injector, a lambda or a method reference stay reachable after the constructor returns.
     * Core objects from the builder are bound as given: every injector that asks for the friend
     * store, for example, receives the very object the application passed in.
     */
    private KikComponentImpl(Builder builder) {
        // InstanceFactory.create wraps an existing object in a Provider whose get() always returns
        // that object. Dagger's version rejects null, which build() has already ruled out for
        // every builder field.
        Provider<ConnectionStore> connectionStore = InstanceFactory.create(builder.connectionStore);
        Provider<LocalStorage> localStorage = InstanceFactory.create(builder.localStorage);
        Provider<ContentStore> contentStore = InstanceFactory.create(builder.contentStore);
        Provider<TypedCache> typedCache = InstanceFactory.create(builder.typedCache);
        Provider<SettingsStore> settingsStore = InstanceFactory.create(builder.settingsStore);
        Provider<MessageQueue> messageQueue = InstanceFactory.create(builder.messageQueue);
        Provider<ParticipantStore> participantStore = InstanceFactory.create(builder.participantStore);
        // The contact image cache on the next line has the same type. Injectors below take one or
        // the other by position, and swapping them would still compile, so check the argument
        // order when editing a call.
        Provider<ImageCache> imageCache = InstanceFactory.create(builder.imageCache);
        Provider<ImageCache> contactImageCache = InstanceFactory.create(builder.contactImageCache);
        Provider<FriendStore> friendStore = InstanceFactory.create(builder.friendStore);
        // The builder's MediaStore is bound here under the name groupManager. The contacts-list
        // injector further down casts the same object to GroupManager, so it must implement both
        // types.
        Provider<MediaStore> groupManager = InstanceFactory.create(builder.groupManager);
        Provider<Theme> theme = InstanceFactory.create(builder.theme);
        Provider<Preferences> preferences = InstanceFactory.create(builder.preferences);
        Provider<ClientManager> clientManager = InstanceFactory.create(builder.clientManager);
        Provider<AccountService> accountService = InstanceFactory.create(builder.accountService);
        Provider<KeyStore> keyStore = InstanceFactory.create(builder.keyStore);
        Provider<GroupStore> groupStore = InstanceFactory.create(builder.groupStore);
        Provider<AccountStore2> accountStore2 = InstanceFactory.create(builder.accountStore2);
        // Not wrapped in DoubleCheck, so this component does not cache the SessionManager. Whether
        // repeated get() calls return one instance or several is decided by MemberStoreFactory.
        Provider<SessionManager> sessionManager = MemberStoreFactory.create(builder.memberModule);
        Provider<MetadataStore> metadataStore = InstanceFactory.create(builder.metadataStore);
        Provider<TokenStore> tokenStore = InstanceFactory.create(builder.tokenStore);
        Provider<AccountManager> accountManager = InstanceFactory.create(builder.accountManager);
        Provider<LoginStore> loginStore = InstanceFactory.create(builder.loginStore);
        Provider<RegistrationStore> registrationStore = InstanceFactory.create(builder.registrationStore);
        // Binds the same Preferences object a second time, as kik.core.settings.SettingsStore. The
        // explicit type argument compiles only because Preferences is assignable to that type, so
        // no runtime cast is involved. The chat, web widget, login, registration, code and
        // launchpad injectors take this binding.
        Provider<kik.core.settings.SettingsStore> preferenceFiles = InstanceFactory.<kik.core.settings.SettingsStore>create(builder.preferences);
        // DoubleCheck.provider memoizes: the first get() calls the factory under a lock and every
        // later get() returns that same object. The code fragment and the chat info fragment
        // therefore share one ScanManager.
        Provider<ScanManager> scanManager = DoubleCheck.provider(ScanManagerFactory.create(builder.scanManagerModule));

        // A single Storage instance, read by both the analytics tracker and the account store
        // providers below.
        Provider<Storage> storage = DoubleCheck.provider(AndroidStorageFactory.create(builder.androidStorageModule));
        // This starts a chain of singletons: storage feeds analyticsTracker, those two feed
        // accountStore, and accountStore feeds coreService. Each link is a DoubleCheck, so however
        // many injectors request them, each object is made at most once per component.
        Provider<AnalyticsTracker> analyticsTracker = DoubleCheck.provider(
                ChatClientFactory.create(builder.metricsModule, typedCache, connectionStore, localStorage, contentStore, storage));
        Provider<AccountStore> accountStore = DoubleCheck.provider(ChatProviderFactory.create(builder.chatSessionModule, analyticsTracker, storage));
        Provider<CoreService> coreService = DoubleCheck.provider(
                CoreRouterFactory.create(builder.coreServiceModule, connectionStore, contentStore, localStorage, settingsStore, messageQueue, accountStore));
        // Neither lynxConfig nor bubbleColorScheme is wrapped in DoubleCheck, so whether the
        // application injector and the chat, code and bubble-selection injectors see one instance
        // or several depends on these factories.
        Provider<LynxConfig> lynxConfig = ConfigManagerFactory.create(builder.configModule);
        Provider<BubbleColorScheme> bubbleColorScheme = ChatViewFactory2.create(builder.chatViewModule);
        Provider<GroupSearchSource> groupSearchSource = DoubleCheck.provider(ScanStoreFactory.create(builder.scanModule));
        // One EmptyModule instance is shared by the challenge service and the three
        // phone-verification providers that follow.
        EmptyModule emptyModule = new EmptyModule();
        // One phone challenge for the app: the number and code screens share its one-minute cooldown.
        Provider<ChallengeService> challengeService = DoubleCheck.provider(ChallengeFactory.create(emptyModule, connectionStore));
        // Unlike the challenge service, these three providers are not memoized here; each goes
        // only to its own screen's injector.
        Provider<PhoneNumberPresenter> phoneNumberPresenter = ChatViewFactory.create(emptyModule);
        Provider<EnterCodePresenter> enterCodePresenter = ChatFactory.create(emptyModule);
        Provider<CountryCodeController> countryCodeController = ChatBuilderFactory.create(emptyModule);
        // The method reference turns the factory into a javax.inject.Provider and keeps that one
        // factory alive for the component's lifetime.
        captchaHandler = ChallengeManagerFactory.create(builder.challengeModule)::get;

        // The three-argument lines above must come first because this call reads analyticsTracker,
        // lynxConfig, bubbleColorScheme and coreService, which are locals declared earlier.
        applicationInjector = KikApplicationMembersInjector.create(MembersInjectors.<MultiDexApplication>noOp(), analyticsTracker, lynxConfig,
                bubbleColorScheme, theme, imageCache, preferences, coreService, accountStore, clientManager, participantStore);
        // Built from the connection store alone, plus a no-op for KikScopedDialogFragment.
        iqFragmentInjector = IqFragmentBaseInjector.create(MembersInjectors.<KikScopedDialogFragment>noOp(), connectionStore);
        descriptiveDialogInjector = DeprecatedDescriptiveFragmentInjector.create(MembersInjectors.<DescriptiveDialogFragment>noOp(), analyticsTracker);
        wrapperActivityInjector = SimpleFragmentWrapperActivityMembersInjector.create(MembersInjectors.<FragmentActivity>noOp(), accountService);
        // This injector receives contactImageCache, not the general imageCache, along with the
        // memoized group search source.
        publicGroupInjector = PublicGroupFragmentMembersInjector.create(iqFragmentInjector, groupSearchSource, friendStore, contactImageCache, analyticsTracker);
        // Besides the base step, this injector's only input is the MediaStore bound as
        // groupManager.
        startGroupInjector = KikStartGroupFragmentMembersInjector.create(iqFragmentInjector, groupManager);

        // The ImageLoader provider is not memoized here; the conversations, chat, registration and
        // preregistration injectors all take this same provider.
        Provider<ImageLoader> imageLoader = UtilitiesFactory.create(builder.utilModule);
        // Memoized, so every conversations fragment injected by this component sees the same
        // TemporaryBanChallenge.
        Provider<TemporaryBanChallenge> temporaryBanChallenge = DoubleCheck.provider(ChallengeViewFactory.create(builder.challengeViewModule));
        // Each component gets a fresh EmptyModule3 here, paired with the settings store.
        Provider<EmptyConversationsLayoutResolver> emptyLayoutResolver = ViewFactory.create(new EmptyModule3(), settingsStore);
        // A local base injector with no inject method of its own. The conversations and
        // missed-conversations injectors both take it as their base-type argument.
        MembersInjector<ConversationsBaseFragment> conversationsBaseInjector = ConversationsBaseFragmentInjector.create(iqFragmentInjector, groupStore, friendStore,
                contentStore, localStorage, groupManager, accountStore2, analyticsTracker, sessionManager, accountStore);
        // SharedUtils, UserStore and FragmentUtils are created right here and wrapped in
        // InstanceFactory. Each therefore exists once per component, is seen only by this
        // injector, and is shared by every conversations fragment it fills.
        conversationsInjector = ConversationsFragmentInjector.create(conversationsBaseInjector, InstanceFactory.create(new SharedUtils()), settingsStore, contentStore,
                accountStore, temporaryBanChallenge, sessionManager, imageLoader, InstanceFactory.create(new UserStore()),
                InstanceFactory.create(new FragmentUtils()), emptyLayoutResolver, contactImageCache);
        // The missed-conversations injector reuses the conversations base but takes far fewer
        // providers than the full conversations injector above.
        missedConversationsInjector = MissedConversationsFragmentInjector.create(conversationsBaseInjector, settingsStore, accountStore, contactImageCache, imageLoader);
        // The lambda reads builder.connectionStore, builder.groupStore and builder.localStorage
        // when its first get() runs, not when the constructor runs. It therefore keeps the Builder
        // reachable, and a setter called on that builder between build() and the first get()
        // changes what ChatManager receives. After that first call, DoubleCheck returns the same
        // ChatManager.
        Provider<ChatManager> chatManager = DoubleCheck.provider(() -> new ChatManager(builder.connectionStore, builder.groupStore, builder.localStorage));
        // The only injector here besides the report controller's that is created with no base-type
        // argument; it draws on stores and the session manager only.
        messageViewBinderInjector = MessageViewBinderInjector.create(friendStore, localStorage, sessionManager, groupStore, tokenStore, accountStore, participantStore);
        // The roster is the conversation store too.
        webWidgetInjector = WebWidgetViewBinderMembersInjector.create(messageViewBinderInjector::injectMembers, preferenceFiles,
                InstanceFactory.create((ConversationStore) builder.friendStore), analyticsTracker, sessionManager);
        // imageCache fills both the second and fourth positions and contactImageCache the third.
        // DateFormatter, DraftStorage, OpenChatActions, MessageFormatter, ResourceHelper and
        // SessionController are each created once here, so every chat fragment injected by this
        // component shares them.
        chatInjector = ChatFragmentMembersInjector.create(MembersInjectors.<KikScopedDialogFragment>noOp(), imageCache, contactImageCache, imageCache,
                localStorage, groupManager, InstanceFactory.create(new DateFormatter()), analyticsTracker, InstanceFactory.create(new DraftStorage()),
                preferenceFiles, friendStore, groupStore, connectionStore, contentStore, sessionManager,
                participantStore, InstanceFactory.create(new ChatFragmentRegistry.OpenChatActions()), imageLoader, tokenStore, lynxConfig,
                bubbleColorScheme, InstanceFactory.create(new MessageFormatter()), InstanceFactory.create(new ResourceHelper()),
                InstanceFactory.create(new SessionController()), accountStore, chatManager);
        // The base step is a no-op typed for CustomDialogFragment, not KikScopedDialogFragment.
        temporaryBanDialogInjector = TemporaryBanDialogMembersInjector.create(MembersInjectors.<CustomDialogFragment>noOp(), accountService, analyticsTracker);
        addPaymentInjector = AddPaymentMethodFragmentMembersInjector.create(MembersInjectors.<KikScopedDialogFragment>noOp(), analyticsTracker);
        // The base step is a no-op typed for the support DialogFragment, so this injector does not
        // chain through iqFragmentInjector.
        paymentConfirmationInjector = PaymentConfirmationFragmentInjector.create(MembersInjectors.<DialogFragment>noOp(), keyStore, localStorage,
                groupStore, analyticsTracker, participantStore);
        // Both media injectors chain through iqFragmentInjector and receive the general
        // imageCache.
        mediaViewerInjector = MediaViewerFragmentInjector.create(iqFragmentInjector, groupStore, analyticsTracker, imageCache);
        mediaItemInjector = MediaItemFragmentInjector.create(iqFragmentInjector, imageCache, analyticsTracker, accountStore2, settingsStore, localStorage, sessionManager);
        // View-picture is given both caches, general first and contact second, along with the
        // stores used by the media item injector.
        viewPictureInjector = ViewPictureFragmentInjector.create(iqFragmentInjector, imageCache, contactImageCache, friendStore, contentStore, analyticsTracker,
                accountStore2, settingsStore, localStorage, sessionManager);
        // Chains through iqFragmentInjector and is in turn the base-type argument of
        // loginInjector, so the login chain runs three injectors deep.
        preregistrationInjector = PreregistrationFragmentBaseInjector.create(iqFragmentInjector, accountStore, analyticsTracker, tokenStore, contentStore,
                localStorage, accountManager, imageLoader, connectionStore, accountService);
        // Takes preregistrationInjector, not iqFragmentInjector, as its base-type argument.
        loginInjector = LoginFragmentAbstractInjector.create(preregistrationInjector, preferenceFiles, sessionManager, loginStore, settingsStore, groupStore);
        // Multi-page registration pages chain directly through iqFragmentInjector, not through the
        // preregistration injector.
        registrationPageInjector = MultiPageRegFragmentInjector.create(iqFragmentInjector, analyticsTracker, tokenStore, settingsStore, imageLoader, accountStore2,
                preferenceFiles, contentStore, accountStore, registrationStore);
        // The base step is a no-op; the tab's only inputs are analytics and the MediaStore bound
        // as groupManager.
        scanCodeTabInjector = ScanCodeTabFragmentMembersInjector.create(MembersInjectors.<KikScopedDialogFragment>noOp(), analyticsTracker, groupManager);
        // Shares the memoized scanManager with the chat info injector, and reads the contact cache
        // and the preference-file binding.
        codeInjector = KikCodeFragmentMembersInjector.create(iqFragmentInjector, contactImageCache, preferenceFiles, accountStore, localStorage, friendStore,
                contentStore, analyticsTracker, bubbleColorScheme, scanManager, groupManager);
        // The permissions screen is handed both image caches, general first.
        permissionsInjector = PermissionsFragmentInjector.create(MembersInjectors.<KikScopedDialogFragment>noOp(), contentStore, imageCache, contactImageCache,
                analyticsTracker);
        bubbleSelectionInjector = ChatBubbleSelectionFragmentInjector.create(MembersInjectors.<KikScopedDialogFragment>noOp(), bubbleColorScheme, analyticsTracker);
        // The base step is a no-op typed for KikPreferenceFragment.
        launchpadInjector = PreferenceLaunchpadInjector.create(MembersInjectors.<KikPreferenceFragment>noOp(), preferenceFiles, accountStore2, localStorage,
                contactImageCache);
        promotedChatsInjector = PromotedChatsFragmentInjector.create(MembersInjectors.<KikSponsoredBaseFragment>noOp(), friendStore);
        // The three preference base injectors each get only the metadata store, on top of a no-op
        // for the framework Preference class it extends.
        preferenceInjector = KikPreferenceInjector.create(MembersInjectors.<Preference>noOp(), metadataStore);
        modalPreferenceInjector = KikModalPreferenceInjector.create(MembersInjectors.<Preference>noOp(), metadataStore);
        checkBoxPreferenceInjector = KikCheckBoxPreferenceInjector.create(MembersInjectors.<CheckBoxPreference>noOp(), metadataStore);
        // PreferenceInjectors builds the username and share-social injectors from a base injector
        // plus their own providers; username builds on the modal base, share-social on the plain
        // one.
        usernamePreferenceInjector = PreferenceInjectors.username(modalPreferenceInjector, accountStore, contentStore, analyticsTracker, contactImageCache);
        shareSocialPreferenceInjector = PreferenceInjectors.shareSocial(preferenceInjector, contentStore);
        usePhoneContactsPreferenceInjector = PreferenceInjectors.usePhoneContacts(checkBoxPreferenceInjector, settingsStore, analyticsTracker);
        // Let-friends-find-me and notify-new-people both build on the check-box base, next to
        // use-phone-contacts.
        letFriendsFindMePreferenceInjector = LetFriendsFindMePreferenceInjector.create(checkBoxPreferenceInjector, settingsStore, analyticsTracker);
        notifyNewPeoplePreferenceInjector = NotifyNewPeoplePreferenceMembersInjector.create(checkBoxPreferenceInjector, contentStore, analyticsTracker,
                accountStore);
        // Clear-chat-messages builds on the modal base, like username.
        clearChatMessagesPreferenceInjector = ClearChatMessagesPreferenceInjector.create(modalPreferenceInjector, analyticsTracker, groupStore);
        // Reset builds on the plain preference base and takes the account service and connection
        // store as well.
        resetPreferenceInjector = ResetKikPreferenceMembersInjector.create(preferenceInjector, accountService, groupStore, accountStore, analyticsTracker,
                connectionStore);
        // The content store is the profile store the application built.
        Provider<ProfileStore> profileStore = InstanceFactory.create((ProfileStore) builder.contentStore);
        // A local base shared only by chatInfoInjector; it has no inject method of its own.
        MembersInjector<BaseChatInfoFragment> baseChatInfoInjector = BaseChatInfoFragmentInjector.create(iqFragmentInjector, groupManager, analyticsTracker,
                accountStore, contactImageCache);
        // This call creates its own AppUtilitiesModule and factory. The contacts-list base
        // injector further down creates another, so the two screens do not share a module
        // instance.
        chatInfoInjector = ChatInfoFragmentMembersInjector.create(baseChatInfoInjector, AppUtilitiesFactory.create(new AppUtilitiesModule()), groupStore,
                friendStore, contentStore, localStorage, settingsStore, profileStore,
                scanManager, accountStore);
        // Group members list chains through iqFragmentInjector and uses the contact cache.
        groupMembersInjector = GroupMembersListFragmentInjector.create(iqFragmentInjector, friendStore, localStorage, groupManager, contactImageCache,
                groupStore, analyticsTracker);
        // Change-group-name and add-contact both chain through iqFragmentInjector and take the
        // friend store.
        changeGroupNameInjector = KikChangeGroupNameFragment_MembersInjector.create(iqFragmentInjector, analyticsTracker, friendStore, groupManager);
        addContactInjector = KikAddContactFragment_MembersInjector.create(iqFragmentInjector, analyticsTracker, friendStore, settingsStore, accountStore);
        // Created with no base-type argument, like the message view binder injector.
        reportControllerInjector = ReportControllerMembersInjector.create(analyticsTracker, localStorage, friendStore);
        // The number screen and the enter-code screen on the next line receive the same memoized
        // challengeService provider.
        phoneNumberInjector = RegistrationPhoneVerificationFragmentMembersInjector.create(iqFragmentInjector, phoneNumberPresenter, analyticsTracker, challengeService);
        enterCodeInjector = RegistrationPhoneVerificationEnterCodeFragmentMembersInjector.create(iqFragmentInjector, enterCodePresenter, settingsStore,
                challengeService, analyticsTracker);
        // The base step is a no-op, so the country picker does not chain through
        // iqFragmentInjector.
        countryCodeInjector = PhoneVerificationCountryCodePickerFragmentInjector.create(MembersInjectors.<KikScopedDialogFragment>noOp(), countryCodeController,
                analyticsTracker);

        // Not memoized, and built with its own fresh EmptyModule2; only the new camera injector
        // reads it.
        Provider<CameraController> cameraController = ChatSyncFactory.create(new EmptyModule2(), analyticsTracker, localStorage, sessionManager, accountStore);
        newCameraInjector = NewCameraFragmentInjector.create(MembersInjectors.<KikScopedDialogFragment>noOp(), accountStore, localStorage,
                analyticsTracker, sessionManager, cameraController);
        // The trimming fragment's only input besides its no-op base step is the session manager.
        trimmingInjector = TrimmingFragmentInjector.create(MembersInjectors.<KikScopedDialogFragment>noOp(), sessionManager);

        // The contacts area's screens.
        emailConfirmationInjector = EmailConfirmationInjector.create(iqFragmentInjector, contentStore, analyticsTracker);
        // A local base shared by the full-screen address book injector and the find-people
        // injector; it has no inject method of its own.
        MembersInjector<AddressbookFragmentBase> addressbookInjector = AddressbookFragmentBaseMembersInjector.create(iqFragmentInjector, settingsStore,
                accountStore, analyticsTracker);
        // The find-people injector that follows takes three providers instead of shared objects.
        // The InviteController lambda builds a new controller on every get(), reading the contact
        // cache, friend store and analytics tracker at that moment. The two constructor references
        // likewise create a new ContactListController and AddressBookController on each get().
        fullScreenAddressbookInjector = FullScreenAddressbookInjector.create(addressbookInjector, settingsStore);
        // The screen's presenters are its own.
        findPeopleInjector = AddressBookFindPeopleInviteFriendsFragmentInjector.create(addressbookInjector, settingsStore, analyticsTracker,
                () -> new InviteController(contactImageCache.get(), friendStore.get(), analyticsTracker.get()), ContactListController::new,
                AddressBookController::new, friendStore, contentStore, groupStore);
        // The cast of builder.groupManager to GroupManager runs during construction, so a
        // MediaStore that is not a GroupManager makes build() fail with a ClassCastException. This
        // call also creates its own UserSettingsStore, a different object from the one compose
        // receives.
        MembersInjector<KikContactsListFragment> contactsListBaseInjector = KikContactsListFragmentMembersInjector.create(iqFragmentInjector, groupManager,
                friendStore, AppUtilitiesFactory.create(new AppUtilitiesModule()), accountStore, InstanceFactory.create(new UserSettingsStore()),
                InstanceFactory.create((GroupManager) builder.groupManager), analyticsTracker, contactImageCache);
        // Built on the contacts-list base and in turn the base for compose and pick-contact.
        contactsListInjector = ContactsListFragmentInjector.create(contactsListBaseInjector, analyticsTracker, contentStore, contactImageCache);
        // Compose gets a UserSettingsStore created for it alone, separate from the one in the
        // contacts-list base.
        composeInjector = KikComposeFragmentMembersInjector.create(contactsListInjector, InstanceFactory.create(new UserSettingsStore()));
        pickContactInjector = PickContactFragmentInjector.create(contactsListInjector, localStorage);
        // A local base for pickUsersInjector; it also chains through the contacts-list base, not
        // through contactsListInjector.
        MembersInjector<KikMultiselectContactsListFragment> multiselectInjector = MultiselectContactsListFragmentInjector.create(contactsListBaseInjector,
                contactImageCache, analyticsTracker);
        pickUsersInjector = PickUsersFragmentInjector.create(multiselectInjector, contentStore);
        // The base step is a no-op; send-to takes both account stores, both group bindings and the
        // contact cache.
        sendToInjector = SendToFragmentMembersInjector.create(MembersInjectors.<KikScopedDialogFragment>noOp(), friendStore, groupManager, accountStore2,
                groupStore, localStorage, accountStore, analyticsTracker, contactImageCache);
    }

    /**
     * The constructor is private, so this is the only way to obtain a Builder; each call returns a
     * new one with every field null.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(KikApplication application) {
        // Like every inject method here, this only delegates, so it can be called again on the
        // same object and will simply run the injector again.
        applicationInjector.injectMembers(application);
    }

    @Override
    public void inject(KikIqFragmentBase fragment) {
        // Uses the same injector instance that many other fragment injectors were given as their
        // base step.
        iqFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(DeprecatedDescriptiveDialogFragment fragment) {
        descriptiveDialogInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SimpleFragmentWrapperActivity activity) {
        wrapperActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(PublicGroupFragment fragment) {
        publicGroupInjector.injectMembers(fragment);
    }

    @Override
    public void inject(KikStartGroupFragment fragment) {
        startGroupInjector.injectMembers(fragment);
    }

    @Override
    public void inject(KikConversationsFragment fragment) {
        conversationsInjector.injectMembers(fragment);
    }

    @Override
    public void inject(MissedConversationsFragment fragment) {
        missedConversationsInjector.injectMembers(fragment);
    }

    @Override
    public void inject(KikChatFragment fragment) {
        // Chat fragments get a no-op base step here, so nothing from iqFragmentInjector runs for
        // them through this method.
        chatInjector.injectMembers(fragment);
    }

    @Override
    public void inject(MessageViewBinder binder) {
        messageViewBinderInjector.injectMembers(binder);
    }

    @Override
    public void inject(WebWidgetViewBinder binder) {
        // This runs the message-binder injector as its base step through the method reference,
        // then the web-widget-specific providers.
        webWidgetInjector.injectMembers(binder);
    }

    @Override
    public void inject(TemporaryBanDialog dialog) {
        temporaryBanDialogInjector.injectMembers(dialog);
    }

    @Override
    public void inject(AddPaymentMethodFragment fragment) {
        addPaymentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(PaymentConfirmationFragment fragment) {
        paymentConfirmationInjector.injectMembers(fragment);
    }

    @Override
    public void inject(MediaViewerFragment fragment) {
        mediaViewerInjector.injectMembers(fragment);
    }

    @Override
    public void inject(MediaItemFragment fragment) {
        mediaItemInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ViewPictureFragment fragment) {
        viewPictureInjector.injectMembers(fragment);
    }

    @Override
    public void inject(KikPreregistrationFragmentBase fragment) {
        preregistrationInjector.injectMembers(fragment);
    }

    @Override
    public void inject(KikLoginFragmentAbstract fragment) {
        loginInjector.injectMembers(fragment);
    }

    @Override
    public void inject(KikMultiPageRegFragmentBase fragment) {
        registrationPageInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ScanCodeTabFragment fragment) {
        scanCodeTabInjector.injectMembers(fragment);
    }

    @Override
    public void inject(KikCodeFragment fragment) {
        codeInjector.injectMembers(fragment);
    }

    @Override
    public void inject(KikPermissionsFragment fragment) {
        permissionsInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ChatBubbleSelectionFragment fragment) {
        bubbleSelectionInjector.injectMembers(fragment);
    }

    @Override
    public void inject(KikPreferenceLaunchpad fragment) {
        launchpadInjector.injectMembers(fragment);
    }

    @Override
    public void inject(KikPromotedChatsFragment fragment) {
        promotedChatsInjector.injectMembers(fragment);
    }

    @Override
    public void inject(KikPreference preference) {
        // Also used by inject(ShowKikCodePreference), which has no injector of its own.
        preferenceInjector.injectMembers(preference);
    }

    @Override
    public void inject(KikModalPreference preference) {
        modalPreferenceInjector.injectMembers(preference);
    }

    @Override
    public void inject(KikCheckBoxPreference preference) {
        checkBoxPreferenceInjector.injectMembers(preference);
    }

    @Override
    public void inject(UsernamePreference preference) {
        usernamePreferenceInjector.injectMembers(preference);
    }

    @Override
    public void inject(ShareSocialPreference preference) {
        shareSocialPreferenceInjector.injectMembers(preference);
    }

    @Override
    public void inject(ShowKikCodePreference preference) {
        // Compiles only because ShowKikCodePreference is a KikPreference. It gets exactly the
        // members preferenceInjector sets, since the component has no dedicated injector for it.
        preferenceInjector.injectMembers(preference);
    }

    @Override
    public void inject(UsePhoneContactsPreference preference) {
        usePhoneContactsPreferenceInjector.injectMembers(preference);
    }

    @Override
    public void inject(LetFriendsFindMePreference preference) {
        letFriendsFindMePreferenceInjector.injectMembers(preference);
    }

    @Override
    public void inject(NotifyNewPeoplePreference preference) {
        notifyNewPeoplePreferenceInjector.injectMembers(preference);
    }

    @Override
    public void inject(ClearChatMessagesPreference preference) {
        clearChatMessagesPreferenceInjector.injectMembers(preference);
    }

    @Override
    public void inject(ResetKikPreference preference) {
        resetPreferenceInjector.injectMembers(preference);
    }

    @Override
    public void inject(KikChatInfoFragment fragment) {
        chatInfoInjector.injectMembers(fragment);
    }

    @Override
    public void inject(KikGroupMembersListFragment fragment) {
        groupMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(KikChangeGroupNameFragment fragment) {
        changeGroupNameInjector.injectMembers(fragment);
    }

    @Override
    public void inject(KikAddContactFragment fragment) {
        addContactInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ReportController controller) {
        reportControllerInjector.injectMembers(controller);
    }

    @Override
    public void inject(RegistrationPhoneVerificationFragment fragment) {
        phoneNumberInjector.injectMembers(fragment);
    }

    @Override
    public void inject(RegistrationPhoneVerificationEnterCodeFragment fragment) {
        enterCodeInjector.injectMembers(fragment);
    }

    @Override
    public void inject(PhoneVerificationCountryCodePickerFragment fragment) {
        countryCodeInjector.injectMembers(fragment);
    }

    @Override
    public void inject(NewCameraFragment fragment) {
        newCameraInjector.injectMembers(fragment);
    }

    @Override
    public void inject(VideoTrimmingFragment fragment) {
        trimmingInjector.injectMembers(fragment);
    }

    @Override
    public void inject(EmailConfirmationReminderFragment fragment) {
        emailConfirmationInjector.injectMembers(fragment);
    }

    @Override
    public void inject(FullScreenAddressbookFragment fragment) {
        fullScreenAddressbookInjector.injectMembers(fragment);
    }

    @Override
    public void inject(AddressBookFindPeopleInviteFriendsFragment fragment) {
        // The controllers this fragment receives come from the per-call providers set up in the
        // constructor, not from shared instances.
        findPeopleInjector.injectMembers(fragment);
    }

    @Override
    public void inject(KikDefaultContactsListFragment fragment) {
        contactsListInjector.injectMembers(fragment);
    }

    @Override
    public void inject(KikComposeFragment fragment) {
        composeInjector.injectMembers(fragment);
    }

    @Override
    public void inject(KikPickContactFragment fragment) {
        pickContactInjector.injectMembers(fragment);
    }

    @Override
    public void inject(KikPickUsersFragment fragment) {
        pickUsersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SendToFragment fragment) {
        sendToInjector.injectMembers(fragment);
    }

    @Override
    public CaptchaHandler captchaHandler() {
        // Each call goes through the stored method reference to the factory's get(); any caching
        // is up to that factory.
        return captchaHandler.get();
    }

    /**
     * Takes the modules and the core objects the bindings are made from; build() checks that each
     * was given.
     */
    public static final class Builder {
        /**
         * Every field here is listed in the required array in build(). A field added without being
         * listed there would let build() pass while it is null.
         */
        private AndroidStorageModule androidStorageModule;
        private MetricsModule metricsModule;
        private ChatSessionModule chatSessionModule;
        private CoreServiceModule coreServiceModule;
        private ConfigModule configModule;
        private ChatViewModule chatViewModule;
        private ScanModule scanModule;
        private ScanManagerModule scanManagerModule;
        private ChallengeViewModule challengeViewModule;
        private UtilModule utilModule;
        private ChallengeModule challengeModule;
        private ConnectionStore connectionStore;
        private FriendStore friendStore;
        private MediaStore groupManager;
        private LocalStorage localStorage;
        private ContentStore contentStore;
        private TypedCache typedCache;
        private SettingsStore settingsStore;
        private MessageQueue messageQueue;
        private ParticipantStore participantStore;
        private ImageCache imageCache;
        private ImageCache contactImageCache;
        private Theme theme;
        private Preferences preferences;
        private ClientManager clientManager;
        private AccountService accountService;
        private KeyStore keyStore;
        private GroupStore groupStore;
        private AccountStore2 accountStore2;
        private MemberModule memberModule;
        private MetadataStore metadataStore;
        private TokenStore tokenStore;
        private AccountManager accountManager;
        private LoginStore loginStore;
        private RegistrationStore registrationStore;

        private Builder() {
        }

        public Builder androidStorageModule(AndroidStorageModule module) {
            this.androidStorageModule = module;
            return this;
        }

        public Builder metricsModule(MetricsModule module) {
            this.metricsModule = module;
            return this;
        }

        public Builder chatSessionModule(ChatSessionModule module) {
            this.chatSessionModule = module;
            return this;
        }

        public Builder coreServiceModule(CoreServiceModule module) {
            this.coreServiceModule = module;
            return this;
        }

        public Builder configModule(ConfigModule module) {
            this.configModule = module;
            return this;
        }

        public Builder chatViewModule(ChatViewModule module) {
            this.chatViewModule = module;
            return this;
        }

        public Builder scanModule(ScanModule module) {
            this.scanModule = module;
            return this;
        }

        public Builder scanManagerModule(ScanManagerModule module) {
            this.scanManagerModule = module;
            return this;
        }

        public Builder challengeViewModule(ChallengeViewModule module) {
            this.challengeViewModule = module;
            return this;
        }

        public Builder utilModule(UtilModule module) {
            this.utilModule = module;
            return this;
        }

        /**
         * Read only for the captcha provider, which the constructor builds from this module.
         */
        public Builder challengeModule(ChallengeModule module) {
            this.challengeModule = module;
            return this;
        }

        /**
         * Besides being bound through InstanceFactory, this field is read directly by the
         * ChatManager lambda at its first get().
         */
        public Builder connectionStore(ConnectionStore connectionStore) {
            this.connectionStore = connectionStore;
            return this;
        }

        public Builder localStorage(LocalStorage localStorage) {
            this.localStorage = localStorage;
            return this;
        }

        /**
         * The constructor also casts this object to ConversationStore for the web widget binder,
         * so it must implement that type or build() fails.
         */
        public Builder friendStore(FriendStore friendStore) {
            this.friendStore = friendStore;
            return this;
        }

        /**
         * Typed MediaStore but named groupManager; the constructor also casts it to GroupManager,
         * so the object must implement both.
         */
        public Builder groupManager(MediaStore groupManager) {
            this.groupManager = groupManager;
            return this;
        }

        /**
         * The constructor casts this object to ProfileStore for the chat info injector, so it must
         * implement that type or build() fails.
         */
        public Builder contentStore(ContentStore contentStore) {
            this.contentStore = contentStore;
            return this;
        }

        public Builder typedCache(TypedCache typedCache) {
            this.typedCache = typedCache;
            return this;
        }

        public Builder settingsStore(SettingsStore settingsStore) {
            this.settingsStore = settingsStore;
            return this;
        }

        public Builder messageQueue(MessageQueue messageQueue) {
            this.messageQueue = messageQueue;
            return this;
        }

        public Builder participantStore(ParticipantStore participantStore) {
            this.participantStore = participantStore;
            return this;
        }

        public Builder imageCache(ImageCache imageCache) {
            this.imageCache = imageCache;
            return this;
        }

        /**
         * Kept apart from imageCache even though the type is the same; the injectors choose one or
         * the other by argument position.
         */
        public Builder contactImageCache(ImageCache contactImageCache) {
            this.contactImageCache = contactImageCache;
            return this;
        }

        public Builder theme(Theme theme) {
            this.theme = theme;
            return this;
        }

        /**
         * Bound twice in the constructor, as Preferences and as kik.core.settings.SettingsStore,
         * and the same object is behind both bindings.
         */
        public Builder preferences(Preferences preferences) {
            this.preferences = preferences;
            return this;
        }

        public Builder clientManager(ClientManager clientManager) {
            this.clientManager = clientManager;
            return this;
        }

        public Builder accountService(AccountService accountService) {
            this.accountService = accountService;
            return this;
        }

        public Builder keyStore(KeyStore keyStore) {
            this.keyStore = keyStore;
            return this;
        }

        public Builder groupStore(GroupStore groupStore) {
            this.groupStore = groupStore;
            return this;
        }

        public Builder accountStore2(AccountStore2 accountStore2) {
            this.accountStore2 = accountStore2;
            return this;
        }

        /**
         * Not bound as an instance; it is handed to MemberStoreFactory to provide the
         * SessionManager.
         */
        public Builder memberModule(MemberModule module) {
            this.memberModule = module;
            return this;
        }

        public Builder metadataStore(MetadataStore metadataStore) {
            this.metadataStore = metadataStore;
            return this;
        }

        public Builder tokenStore(TokenStore tokenStore) {
            this.tokenStore = tokenStore;
            return this;
        }

        public Builder accountManager(AccountManager accountManager) {
            this.accountManager = accountManager;
            return this;
        }

        public Builder loginStore(LoginStore loginStore) {
            this.loginStore = loginStore;
            return this;
        }

        public Builder registrationStore(RegistrationStore registrationStore) {
            this.registrationStore = registrationStore;
            return this;
        }

        /**
         * Each call creates a new component with its own DoubleCheck singletons. Two components
         * built from one builder share the builder's core objects but not those singletons.
         */
        public KikComponent build() {
            Object[] required = {androidStorageModule, metricsModule, chatSessionModule, coreServiceModule, configModule, chatViewModule,
                    scanModule, scanManagerModule, challengeViewModule, utilModule, connectionStore, friendStore, groupManager, localStorage, contentStore, typedCache, settingsStore, messageQueue, participantStore,
                    imageCache, contactImageCache, theme, preferences, clientManager, accountService, keyStore, groupStore, accountStore2, memberModule, challengeModule,
                    metadataStore, tokenStore, accountManager, loginStore, registrationStore};
            // The first null found throws, and the message does not say which field it was, so
            // every setter call has to be checked; setters accept null, and a later call replaces
            // an earlier value.
            for (Object part : required) {
                if (part == null) {
                    throw new IllegalStateException("KikComponentImpl.Builder is missing a module or a core object");
                }
            }
            // Passes the builder itself, which the ChatManager lambda keeps referring to after
            // build() returns.
            return new KikComponentImpl(this);
        }
    }
}

/*
 * Injects seven dependencies into a MessageViewBinder by reading one provider per field each time
 * injectMembers runs. create() is the only way to build an instance, and the constructor checks
 * each provider for null only when Java assertions are enabled. injectMembers rejects a null
 * target with a NullPointerException before touching any provider, then assigns fields in a fixed
 * order.
 */
package com.fenterex.view.adapters;

import com.fenterex.session.SessionManager;
import dagger.MembersInjector;
import kik.core.account.AccountStore;
import kik.core.account.FriendStore;
import kik.core.account.GroupStore;
import kik.core.account.LocalStorage;
import kik.core.account.ParticipantStore;
import kik.core.account.TokenStore;

import javax.inject.Provider;

/**
 * Fills MessageViewBinder's injected fields from seven providers.
 */
public final class MessageViewBinderInjector implements MembersInjector<MessageViewBinder>
{
    /**
     * Fields are named after the type each provider supplies, not after the binder field it fills;
     * the pairing is set only in injectMembers, where for example the FriendStore goes into
     * userStore and the SessionManager into eventBus.
     */
    private final Provider<FriendStore> friendStoreProvider;
    private final Provider<LocalStorage> localStorageProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<GroupStore> groupStoreProvider;
    private final Provider<TokenStore> tokenStoreProvider;
    private final Provider<AccountStore> accountStoreProvider;
    private final Provider<ParticipantStore> participantStoreProvider;
    
    private MessageViewBinderInjector(final Provider<FriendStore> friendStoreProvider, final Provider<LocalStorage> localStorageProvider, final Provider<SessionManager> sessionManagerProvider, final Provider<GroupStore> groupStoreProvider, final Provider<TokenStore> tokenStoreProvider, final Provider<AccountStore> accountStoreProvider, final Provider<ParticipantStore> participantStoreProvider) {
        // These asserts run only with assertions enabled; otherwise a null provider is stored and
        // fails later, at its get() call in injectMembers.
        assert friendStoreProvider != null;
        this.friendStoreProvider = friendStoreProvider;
        assert localStorageProvider != null;
        this.localStorageProvider = localStorageProvider;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
        assert groupStoreProvider != null;
        this.groupStoreProvider = groupStoreProvider;
        assert tokenStoreProvider != null;
        this.tokenStoreProvider = tokenStoreProvider;
        assert accountStoreProvider != null;
        this.accountStoreProvider = accountStoreProvider;
        assert participantStoreProvider != null;
        this.participantStoreProvider = participantStoreProvider;
    }
    
    /**
     * Parameter order must match the constructor, but each parameter is a Provider with a
     * different type argument, so swapping two arguments is a compile error rather than a silent
     * mix-up.
     */
    public static MembersInjector<MessageViewBinder> create(final Provider<FriendStore> friendStoreProvider, final Provider<LocalStorage> localStorageProvider, final Provider<SessionManager> sessionManagerProvider, final Provider<GroupStore> groupStoreProvider, final Provider<TokenStore> tokenStoreProvider, final Provider<AccountStore> accountStoreProvider, final Provider<ParticipantStore> participantStoreProvider) {
        return new MessageViewBinderInjector(friendStoreProvider, localStorageProvider, sessionManagerProvider, groupStoreProvider, tokenStoreProvider, accountStoreProvider, participantStoreProvider);
    }
    
    @Override
    public void injectMembers(final MessageViewBinder messageViewBinder) {
        if (messageViewBinder == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called afresh on every injection, so whether two binders share an instance
        // depends on each provider. If a provider throws, the fields assigned before it stay set
        // and the later ones stay untouched.
        messageViewBinder.userStore = this.friendStoreProvider.get();
        messageViewBinder.profileManager = this.localStorageProvider.get();
        messageViewBinder.eventBus = this.sessionManagerProvider.get();
        messageViewBinder.messageStore = this.groupStoreProvider.get();
        messageViewBinder.conversationStore = this.tokenStoreProvider.get();
        messageViewBinder.settings = this.accountStoreProvider.get();
        messageViewBinder.replyPolicy = this.participantStoreProvider.get();
    }
}

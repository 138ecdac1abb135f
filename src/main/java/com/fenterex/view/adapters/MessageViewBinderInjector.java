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
 * Fills MessageViewBinder's injected fields from seven providers. The provider field names don't
 * match the types they supply; what counts is the type-to-field mapping in injectMembers.
 */
public final class MessageViewBinderInjector implements MembersInjector<MessageViewBinder>
{
    private final Provider<FriendStore> userProvider;
    private final Provider<LocalStorage> contactProvider;
    private final Provider<SessionManager> clientProvider;
    private final Provider<GroupStore> chatProvider;
    private final Provider<TokenStore> groupProvider;
    private final Provider<AccountStore> mediaProvider;
    private final Provider<ParticipantStore> stickerProvider;
    
    /**
     * These asserts only run when assertions are enabled. Otherwise a null provider is accepted
     * here and fails at injectMembers on get().
     */
    private MessageViewBinderInjector(final Provider<FriendStore> provider, final Provider<LocalStorage> provider2, final Provider<SessionManager> provider3, final Provider<GroupStore> provider4, final Provider<TokenStore> provider5, final Provider<AccountStore> provider6, final Provider<ParticipantStore> provider7) {
        assert provider != null;
        this.userProvider = provider;
        assert provider2 != null;
        this.contactProvider = provider2;
        assert provider3 != null;
        this.clientProvider = provider3;
        assert provider4 != null;
        this.chatProvider = provider4;
        assert provider5 != null;
        this.groupProvider = provider5;
        assert provider6 != null;
        this.mediaProvider = provider6;
        assert provider7 != null;
        this.stickerProvider = provider7;
    }
    
    public static MembersInjector<MessageViewBinder> create(final Provider<FriendStore> provider, final Provider<LocalStorage> provider2, final Provider<SessionManager> provider3, final Provider<GroupStore> provider4, final Provider<TokenStore> provider5, final Provider<AccountStore> provider6, final Provider<ParticipantStore> provider7) {
        return new MessageViewBinderInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }
    
    @Override
    public void injectMembers(final MessageViewBinder messageViewBinder) {
        // A null target is rejected before any provider is called, so no provider side effects
        // occur.
        if (messageViewBinder == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on every provider at each injection, so whether a binder shares or gets
        // fresh instances depends on each provider's scope.
        messageViewBinder.userStore = this.userProvider.get();
        messageViewBinder.profileManager = this.contactProvider.get();
        messageViewBinder.eventBus = this.clientProvider.get();
        messageViewBinder.messageStore = this.chatProvider.get();
        messageViewBinder.conversationStore = this.groupProvider.get();
        messageViewBinder.settings = this.mediaProvider.get();
        messageViewBinder.replyPolicy = this.stickerProvider.get();
    }
}

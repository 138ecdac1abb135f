package com.fenterex.di;

import com.lynx.plus.AnalyticsTracker;

import javax.inject.Provider;

import dagger.internal.Factory;

import kik.core.account.AccountStore;
import kik.core.interfaces.Storage;

public final class ChatProviderFactory implements Factory<AccountStore> {
  private final ChatSessionModule module;
  private final Provider<AnalyticsTracker> clientProvider;
  private final Provider<Storage> userProvider;

  @Override
  public AccountStore get() {
    // Resolves the tracker before the storage on each call; the module builds a new
    // AccountStoreImpl every time, so no instance is cached here.
    AccountStore ptr = module.provideChatSession(clientProvider.get(), userProvider.get());
    return ptr;
  }

  private ChatProviderFactory(ChatSessionModule module, Provider<AnalyticsTracker> clientProvider, Provider<Storage> userProvider) {
    // Asserts run only with assertions enabled; otherwise a null is stored and fails in get().
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  public static Factory<AccountStore> create(ChatSessionModule module, Provider<AnalyticsTracker> clientProvider, Provider<Storage> userProvider) {
    return new ChatProviderFactory(module, clientProvider, userProvider);
  }
}

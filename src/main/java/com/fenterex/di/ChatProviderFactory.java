/*
 * Produces the AccountStore by pulling an AnalyticsTracker and a Storage from their providers on
 * each get() and handing both to ChatSessionModule.provideChatSession. That method supplies the
 * remaining stores it captured at construction. Because it builds a new AccountStoreImpl on every
 * call, each get() through this factory returns a new object, returned without a null check.
 */
package com.fenterex.di;

import com.lynx.plus.AnalyticsTracker;

import javax.inject.Provider;

import dagger.internal.Factory;

import kik.core.account.AccountStore;
import kik.core.interfaces.Storage;

public final class ChatProviderFactory implements Factory<AccountStore> {
  private final ChatSessionModule module;
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<Storage> storageProvider;

  @Override
  public AccountStore get() {
    AccountStore ptr = module.provideChatSession(analyticsProvider.get(), storageProvider.get());
    return ptr;
  }

  private ChatProviderFactory(ChatSessionModule module, Provider<AnalyticsTracker> analyticsProvider, Provider<Storage> storageProvider) {
    assert module != null;
    this.module = module;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  public static Factory<AccountStore> create(ChatSessionModule module, Provider<AnalyticsTracker> analyticsProvider, Provider<Storage> storageProvider) {
    return new ChatProviderFactory(module, analyticsProvider, storageProvider);
  }
}

/*
 * Supplies the CoreService by resolving six providers on each get() and passing their values to
 * CoreServiceModule.provideCoreService. That method adds the Subscribers it holds and constructs a
 * CoreServiceImpl. Because it builds a new object on every call, each get() here returns a
 * distinct CoreService, returned without a null check.
 */
package com.fenterex.di;

import javax.inject.Provider;

import dagger.internal.Factory;

import kik.core.MessageQueue;
import kik.core.account.AccountStore;
import kik.core.account.ConnectionStore;
import kik.core.account.ContentStore;
import kik.core.interfaces.CoreService;
import kik.core.account.LocalStorage;
import kik.core.account.SettingsStore;

public final class CoreRouterFactory implements Factory<CoreService> {
  private final CoreServiceModule module;
  private final Provider<ConnectionStore> connectionProvider;
  private final Provider<ContentStore> contentProvider;
  private final Provider<LocalStorage> localStorageProvider;
  private final Provider<SettingsStore> settingsProvider;
  private final Provider<MessageQueue> messageQueueProvider;
  private final Provider<AccountStore> accountProvider;

  @Override
  public CoreService get() {
    // Providers are queried left to right: connection, content, local storage, settings, message
    // queue, account. A provider that throws stops the chain, and the later providers are not
    // called.
    CoreService ptr = module.provideCoreService(connectionProvider.get(), contentProvider.get(), localStorageProvider.get(), settingsProvider.get(), messageQueueProvider.get(), accountProvider.get());
    return ptr;
  }

  /**
   * Each assert runs only when Java assertions are enabled. With them off, a null argument is
   * stored silently and shows up as a NullPointerException on the first get().
   */
  private CoreRouterFactory(CoreServiceModule module, Provider<ConnectionStore> connectionProvider, Provider<ContentStore> contentProvider, Provider<LocalStorage> localStorageProvider, Provider<SettingsStore> settingsProvider, Provider<MessageQueue> messageQueueProvider, Provider<AccountStore> accountProvider) {
    assert module != null;
    this.module = module;
    assert connectionProvider != null;
    this.connectionProvider = connectionProvider;
    assert contentProvider != null;
    this.contentProvider = contentProvider;
    assert localStorageProvider != null;
    this.localStorageProvider = localStorageProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert messageQueueProvider != null;
    this.messageQueueProvider = messageQueueProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
  }

  /**
   * The constructor is private, so this is the single way to build the factory. The factory does
   * no caching of its own.
   */
  public static Factory<CoreService> create(CoreServiceModule module, Provider<ConnectionStore> connectionProvider, Provider<ContentStore> contentProvider, Provider<LocalStorage> localStorageProvider, Provider<SettingsStore> settingsProvider, Provider<MessageQueue> messageQueueProvider, Provider<AccountStore> accountProvider) {
    return new CoreRouterFactory(module, connectionProvider, contentProvider, localStorageProvider, settingsProvider, messageQueueProvider, accountProvider);
  }
}

/*
 * Wires five providers into MetricsModule.provideChatClient to produce an AnalyticsTracker. Each
 * get() pulls a current value from every provider and passes them straight to the module, which
 * builds a new MetricsTracker and a new AnalyticsTracker each time. The result is returned without
 * a null check.
 */
package com.fenterex.di;

import com.lynx.plus.AnalyticsTracker;

import javax.inject.Provider;

import dagger.internal.Factory;

import kik.core.storage.TypedCache;
import kik.core.account.ConnectionStore;
import kik.core.account.ContentStore;
import kik.core.account.LocalStorage;
import kik.core.interfaces.Storage;

public final class ChatClientFactory implements Factory<AnalyticsTracker> {
  private final MetricsModule module;
  private final Provider<TypedCache> typedCacheProvider;
  private final Provider<ConnectionStore> connectionProvider;
  private final Provider<LocalStorage> localStorageProvider;
  private final Provider<ContentStore> contentProvider;
  private final Provider<Storage> storageProvider;

  @Override
  public AnalyticsTracker get() {
    // Java evaluates the arguments left to right, so the providers are queried in this order:
    // typed cache, connection, local storage, content, storage. If one throws, the later providers
    // are not called.
    AnalyticsTracker ptr = module.provideChatClient(typedCacheProvider.get(), connectionProvider.get(), localStorageProvider.get(), contentProvider.get(), storageProvider.get());
    return ptr;
  }

  /**
   * Each assert checks one argument only when Java assertions are enabled; with them off, a null
   * provider is stored and surfaces as a NullPointerException at the first get().
   */
  private ChatClientFactory(MetricsModule module, Provider<TypedCache> typedCacheProvider, Provider<ConnectionStore> connectionProvider, Provider<LocalStorage> localStorageProvider, Provider<ContentStore> contentProvider, Provider<Storage> storageProvider) {
    assert module != null;
    this.module = module;
    assert typedCacheProvider != null;
    this.typedCacheProvider = typedCacheProvider;
    assert connectionProvider != null;
    this.connectionProvider = connectionProvider;
    assert localStorageProvider != null;
    this.localStorageProvider = localStorageProvider;
    assert contentProvider != null;
    this.contentProvider = contentProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  /**
   * The constructor is private, so every instance is made through this static method.
   */
  public static Factory<AnalyticsTracker> create(MetricsModule module, Provider<TypedCache> typedCacheProvider, Provider<ConnectionStore> connectionProvider, Provider<LocalStorage> localStorageProvider, Provider<ContentStore> contentProvider, Provider<Storage> storageProvider) {
    return new ChatClientFactory(module, typedCacheProvider, connectionProvider, localStorageProvider, contentProvider, storageProvider);
  }
}
